import java.io.IOException;
import java.util.Calendar;
import java.util.Timer;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class hijri extends MIDlet implements CommandListener, PlayerListener, ItemStateListener, ItemCommandListener
{
    public boolean accessDenied = false;
    String message;
    long startTime;
    long endTime;
    int id;
    public long alarmTime2=-1;
    public int checkedCount=0;
    public int currentYear2=0;
    public int counter=0;
    public Displayable currentScreen2;

    hijri owner;
    public int volume=100;
    public int category=0;

    public MIDlet midlet;
    public Command backCommand;
    public int calendarMode=0;
    public RecordStore recordStore=null;
    public int language=0;
    public int dayAdjustment=2;
    public int eventCount;
    public int calcMode=1;

    public Form mainForm;
    SunTimesCalculator alarmView;
    public String fajrText="";
    public  String dayFormat="";
    public  String asrText="";
    public String maghrebText="";
    public  String ishaText="";
    public int savedYear;
    public int savedMonth;
    public int savedDay;
    public int currentDay;
    public int currentMonth;
    public  int currentYear=0;
    public boolean dirty=false;
    public boolean finished=false;
    public int displayLimit=5;
    public int autoFill=0;
    public String alertTitle="مسح ملحوظة";
    public String alertText="تم المسح";
    public EventGroup[] buckets;
    public EventRecord[] events;
    String buffer1="";
    String buffer2="";
    public Command exitCommand;
    public int retries=2;
    Timer timer = new Timer();
    short offsetX=20,height=20;
    int  startOffset=0;
    public int cycleIndex=0;
    public String invalidDateText="Invalid date";
    public int day=1;
    public int month=12;
    public int hijriYear=1427;
    public int gregorianYear=2006;
    public int gregMonth=1;
    public int gregDay=12;
    /**
     * Index 0 is the first month, and the English and Arabic arrays must stay aligned by index.
     */
    public String[] hijriMonthNames = new String[] {
        "Moharram", "Safar", "Rabi-I", "Rabi-II", "Jamasey-I",
        "Jamasey-II", "Rajab", "Shaban", "Ramadan", "Shawwal",
        "Zilqada", "Zilhijja"
      };
      public String[] arabicHijriMonthNames = new String[] {
        "محرم", "صفر", "ربيع الأول", "ربيع الثاني", "جمادي الأول",
        "جمادي الثاني", "رجب", "شعبان", "رمضان", "شوال",
        "ذي القعدة", "ذي الحجة"
      };
      /**
       * Both weekday arrays start at Sunday and must keep the same order.
       */
      public String[] hijriDayNames = new String[] {
        "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
        "Friday", "Saturday"
      };
      public String[] arabicWeekdayNames = new String[] {
            "الأحد", "الأثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة", "السبت"
      };
      public String[] gregorianMonthNames = new String[] {
        "January", "February", "March", "April", "May ", "June",
        "July", "August", "September", "October", "November",
        "December"
      };
      public String[] arabicGregorianMonthNames = new String[] {
        "يناير", "فبراير", "مارس", "أبريل", "مايو", "يونيو",
        "يوليو", "أغسطس", "سبتمبر", "أكتوبر", "نوفمبر",
        "ديسمبر"
      };
    public Display display;
    public Command backToMainCommand;

    String fajrLabel = "Fajr:";
     String shrookLabel = "Shrook:";
   String dhuhrLabel = "Dhuhr:";
   String asrLabel = "Asr:";
    String maghribLabel ="Maghrib:";
    String ishaLabel = "Isha:";

    String fajrTime = fajrLabel;
    String labelAbout = shrookLabel;
    String dhuhrTime = dhuhrLabel;
    String asrTime = asrLabel;
    String labelTime = maghribLabel;
    String ishaTime = ishaLabel;
    int hijriDay=15;
    int hijriMonth=12;
    int hijriYear2=2003;
    public  int latitude = 2;
    public int calcMethod = 1;
    public int asrMethod = 3;
    public int highLatitude=0;
   public  int calcMethodIndex=1;
    public int daylightSaving=0;
    int firstRun=0;

   /**
    * Reads owner and midlet, so it must not start before the constructor has set both.
    */
   public Thread calcThread = new Thread() {
        int state = 0;
        boolean done = false;
        public final void run() {
            state = 0;
            HijriCalendar hjc=new HijriCalendar(owner,midlet);
            hjc.loadForPrayerTimes();
            alarmView=new SunTimesCalculator();
            alarmView.calculateDay(latitude, asrMethod, (short) hjc.year, (short) hjc.month, (short) hjc.day, calcMethod,calcMethodIndex,daylightSaving,false);
        done = true;
        }
    };
public hijri() {
        new Alert("Info", "", null, AlertType.INFO);
        new TextField(" ", "", 2, TextField.NUMERIC);

        this.owner=this;
        this.midlet=this;
        computeToday();
        calcThread.setPriority(Thread.MAX_PRIORITY);
       buckets=new EventGroup[20];
       events=new EventRecord[50];
       buckets[0]=new EventGroup();
        
        display=Display.getDisplay(midlet);
        // The store must be open before it is counted. If opening failed, recordStore stays null
        // and the count throws. That exception is caught, so firstRun stays 0 and the defaults are
        // used.
        openStore();
       
        try {
      firstRun=recordStore.getNumRecords();
    }
    catch (Exception e) {}
    if (firstRun != 0) {
    loadSettings();
      }
 // Started only after the settings are loaded, so the calculation uses the stored latitude,
 // asrMethod, calcMethod, calcMethodIndex and daylightSaving.
 calcThread.start();
         Image img=null;
      try {
          if(language==0)
      img = Image.createImage("/OrganizerAsga.png");
          else
              img = Image.createImage("/OrganizerAsgaAr.png");
      } catch (IOException e) {
           // A missing logo aborts construction, so the MIDlet cannot start.
           throw new RuntimeException("Unable to load logo: "+e);
      }
      // Only language values 0 and 1 create mainForm and the commands. Any other stored value
      // leaves them null.
      if (language == 0) {
            mainForm = new Form("Organizer");
       mainForm.append(img);

      backToMainCommand = new Command("Close", Command.BACK, 1);
      exitCommand=new Command("Ok", Command.OK, 1);
      backCommand = new Command("Back", Command.BACK, 1);
      }
      else if (language == 1) {
        mainForm = new Form("التقويم ");
        mainForm.append(img);
       backToMainCommand = new Command("غلق", Command.BACK, 1);
      exitCommand=new Command("نعم", Command.OK, 1);
      backCommand = new Command("رجوع", Command.BACK, 1);
      }

    }
    public final void addTextRecord(String str) {
    byte[] b = str.getBytes();
    try {
      recordStore.addRecord(b, 0, b.length);
    }
    catch (Exception e) {
      System.err.println(e.toString());
    }
  }
  public final void addRecord(byte[] b) {
    try {
      recordStore.addRecord(b, 0, b.length);
    }
    catch (Exception e) {
      System.err.println(e.toString());
    }
  }
    /**
     * Appends in fixed order, so it yields ids 1 to 14 only on an empty store. A store that
     * already has records gets extra records and the ids shift.
     */
    public final void saveSettings() {
    addTextRecord(Integer.toString(language));
    addTextRecord(Integer.toString(eventCount));
    addTextRecord(Integer.toString(latitude));
    addTextRecord(Integer.toString(asrMethod));
    addTextRecord(Integer.toString(calendarMode));
     addTextRecord(Integer.toString(highLatitude));
    addTextRecord(Integer.toString(daylightSaving));
    addTextRecord(Integer.toString(calcMethodIndex));
    addTextRecord(Integer.toString(calcMethod));
    addTextRecord(Integer.toString(calcMode));
    addTextRecord(Integer.toString(dayAdjustment));
    addTextRecord(Integer.toString(volume));
    addTextRecord(Integer.toString(category));
    try {
      addRecord(buckets[0].toBytes());

      }

    catch (IOException e) {
System.out.println(e.toString());
    }
  }
  /**
   * Overwrites ids 1 to 14 in place. A missing id is only logged, because setTextRecord and
   * setRecord swallow every exception.
   */
  public final void saveAll() {
	setTextRecord(1, Integer.toString(language));
	setTextRecord(2, Integer.toString(eventCount));
	setTextRecord(3, Integer.toString(latitude));
	setTextRecord(4, Integer.toString(asrMethod));
	setTextRecord(5, Integer.toString(calendarMode));
	setTextRecord(6, Integer.toString(highLatitude));
	setTextRecord(7, Integer.toString(daylightSaving));
	setTextRecord(8, Integer.toString(calcMethodIndex));
	setTextRecord(9, Integer.toString(calcMethod));
	setTextRecord(10, Integer.toString(calcMode));
	setTextRecord(11, Integer.toString(dayAdjustment));
	setTextRecord(12, Integer.toString(volume));
	setTextRecord(13, Integer.toString(category));
	try {
		setRecord(14, buckets[0].toBytes());

		// every further group of ten events goes to its own record from 15 on
		if (eventCount > 10) {
			// eventCount / 10 further groups are written. For example, 25 events write buckets[1]
			// and buckets[2] to records 15 and 16.
			int NoOfLists = eventCount / 10;
			for (int i = 0; i < NoOfLists; i++) {
				// A group whose id is not yet in the store is appended. This lands on 15 + i only
				// while ids run with no gaps.
				if ((15 + i) > recordStore.getNumRecords()) {
					recordStore.addRecord(buckets[1 + i].toBytes(), 0, buckets[1 + i].toBytes().length);
				} else {
					setRecord(15 + i,
							  buckets[1 + i].toBytes());
				}
			}
		}
	} catch (Exception e) {
		System.out.println(e.toString());
	}

  }
  /**
   * ids are the 1-based RecordStore record ids.
   */
  public final void setTextRecord(int id, String str) {
    byte[] b = str.getBytes();
    try {
      recordStore.setRecord(id, b, 0, b.length);
    }
    catch (Exception e) {
      System.err.println(e.toString());
    }
  }
  public final void setRecord(int id, byte[] b) {
    try {
      recordStore.setRecord(id, b, 0, b.length);
    }
    catch (Exception e) {
      System.err.println(e.toString());
    }
  }
  public final void openStore() {
    try {
      recordStore =  RecordStore.openRecordStore("hiijri_calender", true);
    }
    catch (Exception e) {
      System.err.println(e.toString());
    }
  }
  // Records 1-13 hold the settings, 14 the first event group, 15 onwards the further groups.
  public final void loadSettings() {
	try {	  	
		// The buffer only ever grows and is reused for every record, so the string is built from
		// the returned length and not from the buffer size.
		byte[] b = new byte[5];	  
		byte[] rmsData = null;
		int len = 0, n = 0;		
		String s = null;
							  
		for (int i = 1; i <= recordStore.getNumRecords(); i++) {	
			  if (recordStore.getRecordSize(i) > b.length) {
			  	b = new byte[recordStore.getRecordSize(i)];
			  }		  
			  len = recordStore.getRecord(i, b, 0);
			  s = new String(b, 0, len);
			  if (i == 1) {
					language = Integer.parseInt(s);
			  } else if (i == 2) {
					eventCount      = Integer.parseInt(s);
			  } else if (i == 3) {
					latitude     = Integer.parseInt(s);
			  } else if (i == 4) {
					asrMethod     = Integer.parseInt(s);
				} else if (i == 5) {
					 calendarMode     = Integer.parseInt(s); 
			    } else if (i == 6) {
					 highLatitude     = Integer.parseInt(s); 
		        } else if (i == 7) {
					  daylightSaving    = Integer.parseInt(s);  
					} else if (i == 8) {
						calcMethodIndex      = Integer.parseInt(s);  
					} else if (i == 9) {
					calcMethod      = Integer.parseInt(s); 
					} else if (i == 10) {
						calcMode      = Integer.parseInt(s);
					} else if (i == 11) {
						dayAdjustment      = Integer.parseInt(s); 
					} else if (i == 12) {
    volume  = Integer.parseInt(s); 
    } else if (i == 13) {
						category      = Integer.parseInt(s);
				} else if (i == 14) {
					    try{						  
						buckets[0].fromBytes(b);
					    }catch(IOException e){
					    System.out.println(e.toString());
					
					    }
						n = 0;						   
					
					}
			  else if(i>14){
			  // The buckets array has 20 slots, so record ids above 33 throw here and stop the
			  // load.
			  buckets[i-14]=new EventGroup();
			  buckets[i-14].fromBytes(b);
			  }
		 }
  } catch (Exception e) {
	System.err.println(e.toString());
  }

  }

    protected void pauseApp() {
    }

    protected void startApp() {
        display.setCurrent(mainForm);

        Calendar.getInstance();
       
        StartupTask alarmLoad = new StartupTask(owner,midlet);
        startOffset = 15;
        alarmLoad.start();

    }

    protected void destroyApp(boolean unconditional) {
    }

     /**
      * The saved Hijri values are read only after the conversion call, so that call must stay
      * first. The Gregorian fields come straight from the loaded date.
      */
     public  final void computeToday(){
        HijriCalendar h=new HijriCalendar(this,midlet);
        h.load();
       
fromIslamicDay(gregorianToJulian(h.day,h.month,h.year));
 savedYear=hijriYear;
 savedMonth =month;
 savedDay  =day;
 gregDay=h.day;
 gregMonth=h.month;

 gregorianYear=h.year;
 currentDay=h.day;
 currentMonth=h.month;
 currentYear=h.year;

 }
     public void itemStateChanged(Item item){}
     
}
