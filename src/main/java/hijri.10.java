import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimerTask;

import javax.microedition.io.PushRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.pim.Event;
import javax.microedition.pim.EventList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;

/**
 * MIDlet that turns the current day into prayer times, announces each one when its minute arrives,
 * and stores alarms as events in the device PIM event lists.
 */
public class hijri extends MIDlet implements CommandListener, PlayerListener, ItemStateListener, ItemCommandListener {
	
	public boolean accessDenied=false;
	String title;
	long startTime=0;
	long endTime;
	long lastUpdate=0;
	int count;
	private long alarmTime;
	public long alarmTime2=-1;
	public int checkedCount=0;
	public int currentMinute=0;
	public int currentYear2=0;
	public int currentDay2=0;
	public int counter=0;
	public long timestamp;
	Date now=new Date();
	Calendar calendar=Calendar.getInstance();
    Calendar alarmCalendar;
	public Displayable currentScreen2;
	EventRecord eventRecord;
	hijri owner;
	public int volume = 100;
	public Command okCommand2;
	public MenuScreen controlCanvas;
	public MIDlet midlet;	
	public boolean isSet=false;
	public AlarmSettings eventCatalog;
	public LoadTask loader;
	public String appName="aaaaaaaaa";
	Thread calcThreadRef;
	public int language=0;
	SunTimesCalculator alarmView;
	public String fajrText;
	public String dayFormat;
	public String asrText;
	public String maghrebText;
	public String ishaText;
	public Form aboutForm;
	public int inputDay;
	public int savedMonth;
	public int savedDay;
	public int currentDay;
	public int currentMonth;
	public int currentYear;
	public int day;
	public int month;
	public int hijriYear;
	public Display display;
	public int latitude;
	public int calcMethod;
	public int asrMethod;
	public int highLatitude;
	public int calcMethodIndex;
	public int daylightSaving;
	public Thread calcThread;
	
	public final void setAlarmEvent(final String name, //alarm UID
			final int type,				//Event type
			String repeatPattern, 	//summary text, the list name if empty
			Date startTime, 		//Alarm start time
			Date endTime,			//Alarm end time
			final Date masterDate)  		// alarm reference time

	{
		
		int listNumber = 0;

		java.util.TimeZone def = java.util.TimeZone.getDefault();

		this.accessDenied=false;
		// the alarm type selects which PIM event list to use
		switch (type) {
		
		case 1 : 
			listNumber = 0;
			// Type 1 only: when start and end differ by less than 30 s in either direction, end is
			// pushed 30 s later, e.g. start 05:00:00 and end 05:00:10 give end 05:00:40. Equal
			// times are left as they are.
			if ((endTime.getTime()-startTime.getTime()<30000L && (endTime.getTime()-startTime.getTime()>0L) ||
					(startTime.getTime()-endTime.getTime()<30000L && (startTime.getTime()-endTime.getTime()>0L) )))
				{
				endTime=new Date(endTime.getTime()+30000L);
				}
			break;
		
		case 2 : 
			listNumber = 3;
			break;

		case 3 : 
			listNumber = 4;
			break;



		case 4 : 
			listNumber=2;
			break;

		
			
		default: 
			//invalid event type.
			break;
		}
		
		//try to open the event list
		EventList listEvents = null;
		String[] lists2=null;
		PIM pim =null;
        Enumeration liste = null;
    	String headline = null;
		int[] fieldsEvents = null;
		try {  
			
				pim = PIM.getInstance();
				lists2=pim.listPIMLists(PIM.EVENT_LIST);

				// Types map to list indexes 1→0, 2→3, 3→4, 4→2, and any other type uses 0. The
				// device must report enough event lists for that index, or the array access throws
				// out of this method.
				listEvents=(EventList) pim.openPIMList(PIM.EVENT_LIST,PIM.READ_WRITE,lists2[listNumber]);				
				// items(name) can return events that merely contain the name, so the exact UID
				// comparison below picks the event to update.
				liste=listEvents.items(name);
		
		while(liste != null && liste.hasMoreElements()) {        
			Event datec = (Event) liste.nextElement();
			fieldsEvents = datec.getFields();
			for (int i = 0; i < fieldsEvents.length; i++) {
				if (fieldsEvents[i] == Event.UID ) {
					headline = datec.getString(Event.UID,0);
				}
			}
			if (name.equals(headline))
			{

				// setString throws IndexOutOfBoundsException when the field has no value yet, so
				// each catch below adds the value instead.
				try{
					if (listEvents.isSupportedField(Event.SUMMARY)){
						// An empty summary is replaced by the list name, which is also recorded on
						// eventRecord.
						if(repeatPattern.equals(""))
						{
							repeatPattern=lists2[listNumber];
							eventRecord.listName=lists2[listNumber];
						}
						datec.setString(Event.SUMMARY,0,0,repeatPattern);
					}
				}

			catch (IndexOutOfBoundsException e){
				datec.addString(Event.SUMMARY,0,repeatPattern);
			}
			try{
				if (listEvents.isSupportedField(Event.START)){
					datec.setDate(Event.START,0,0,startTime.getTime());
				}
			}
			catch (IndexOutOfBoundsException e){
				datec.addDate(Event.START,0,(startTime.getTime()));
			}
			try{
				if (listEvents.isSupportedField(Event.END))
				{
					datec.setDate(Event.END,0,0,endTime.getTime());
				}
			}
			catch (IndexOutOfBoundsException e){
				datec.addDate(Event.END,0,endTime.getTime());
			}
			if (listEvents.isSupportedField(Event.ALARM) && masterDate != null) {
				try {
					// The alarm value is the seconds from masterDate to startTime, e.g. a 05:00
					// start with a 04:50 masterDate gives 600.
					datec.setInt(Event.ALARM,0,0, ((int)((startTime.getTime()-masterDate.getTime())/1000L)));
				} catch (IndexOutOfBoundsException e) {
					datec.addInt(Event.ALARM,0,((int)((startTime.getTime()-masterDate.getTime())/1000L)));
				}
			}
			try{
				// Only list index 2 (type 4) stores the start year as text in the note.
				if (listNumber==2 && listEvents.isSupportedField(Event.NOTE)){
					Calendar cal=Calendar.getInstance();
					cal.setTime(startTime);
						datec.setString(Event.NOTE, 0, 0, ""+cal.get(Calendar.YEAR));
				}
		    }
		    catch (IndexOutOfBoundsException e){
		    	Calendar cal=Calendar.getInstance();
				cal.setTime(startTime);
					datec.addString(Event.NOTE, 0,""+cal.get(Calendar.YEAR));
		    }
			
			// Nothing written to the event is kept until commit.
			datec.commit();
			}
		}
		
			
			

	}catch (java.lang.OutOfMemoryError e) {
		System.err.println("Here is "+e+" In loop "+listNumber);
	}catch (PIMException e){
		System.err.println("This application cannot retrieve the events");
	}catch (SecurityException e){
		e.printStackTrace();
		// Callers can read accessDenied after the call. The message is shown only for languages 0,
		// 1 and 2.
		this.accessDenied=true;
	    if (language==0)
	    	showError("Application access set to not allowed");
	    else if (language==1)
	    	showError("\u062a\u0645 \u0636\u0628\u0637 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0641\u0649 \u0648\u0636\u0639 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d");
	    else if (language==2)
	    	showError("Application d'acce's est d'efinie comme  non antoris'e");
	    return;
	}
	finally
	{

		// Runs on every exit path, so the list is closed even after an error or a denied access.
		try {
			if (listEvents!=null)listEvents.close(); } catch (PIMException e) {e.printStackTrace();}

	}



	}
	

	/**
	 * Removes every event from every event list the device reports, not only the events this class
	 * created.
	 */
	public final void clearEvents() {
		
		// iterate through all event lists and remove every item
		this.accessDenied=false;
		PIM pim_default=PIM.getInstance();
		EventList listEvents=null;//
		String[] lists2= null;
		try
		{
			lists2=pim_default.listPIMLists(PIM.EVENT_LIST);
			
			for (int i = 0; i < lists2.length; i++) {
				Enumeration eventEnum=null;
				try{
					listEvents=(EventList) pim_default.openPIMList(PIM.EVENT_LIST,PIM.READ_WRITE,lists2[i]);
				}
				catch (PIMException e){
					System.err.println("Error accessing database - aborting action");
					return;
				}catch (SecurityException e){
					e.printStackTrace();
					this.accessDenied=true;
				    if (language==0)
				    	showError("Application access set to not allowed");
				    else if (language==1)
				    	showError("\u062a\u0645 \u0636\u0628\u0637 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0641\u0649 \u0648\u0636\u0639 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d");
				    else if (language==2)
				    	showError("Application d'acce's est d'efinie comme  non antoris'e");
				    return;
				}
				try{
					eventEnum=listEvents.items("");
				}
				catch (java.lang.OutOfMemoryError e) {
					System.err.println("Here is "+e+" In loop ");
				}catch (PIMException e){
					System.err.println("This application cannot retrieve the events");
				}
				while (eventEnum != null && eventEnum.hasMoreElements()) { 
					Event oneEvent = (Event) eventEnum.nextElement();
					try {
						// A failed removal is ignored and the loop moves on to the next event.
						listEvents.removeEvent(oneEvent); 
					
						}catch (PIMException e){
					}
				}
			}
			try {
				listEvents.close();
			}
			catch (PIMException e) {
			}
		}catch (SecurityException e){
			e.printStackTrace();
			this.accessDenied=true;
		    if (language==0)
		    	showError("Application access set to not allowed");
		    else if (language==1)
		    	showError("\u062a\u0645 \u0636\u0628\u0637 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0641\u0649 \u0648\u0636\u0639 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d");
		    else if (language==2)
		    	showError("Application d'acce's est d'efinie comme  non antoris'e");
		    return;
		}
		
	}

	// removes alarms by ID
	public final void removeAlarms(int type,String alarmTitle) {
		this.accessDenied=false;
		
		int listNumber = 0;
		// Uses the same type-to-list mapping as setAlarmEvent. An unknown type falls back to list
		// 0.
		switch (type) {
		
		case 1 : 
			listNumber=0;
			break;
			
		case 4 : 
			listNumber=2;
			break;
		case 2 : 
			listNumber=3;
			break;
			
		case 3 : 
			listNumber=4;
			break;
			
		}
		PIM pim = PIM.getInstance(); 
		EventList listEvents=null;
		String[] eventList=null;
        Enumeration liste = null;
		int[] eventAddfields;

		String headline = null;		
		try {
			
			eventList=pim.listPIMLists(PIM.EVENT_LIST);
			listEvents=(EventList) pim.openPIMList (PIM.EVENT_LIST, PIM.READ_WRITE, eventList[listNumber]);
			java.util.Date today=new Date();
			long currentTime = today.getTime();
			
			try{
			liste=listEvents.items(alarmTitle);
			}
			catch (java.lang.OutOfMemoryError e) {
				System.err.println("Here is "+e+" In loop "+listNumber);
			}

			while(liste != null && liste.hasMoreElements()) {        
				Event datec = (Event) liste.nextElement();
				
			eventAddfields = datec.getFields();
			for (int i = 0; i < eventAddfields.length; i++) {
				if (eventAddfields[i] == Event.UID ) {
					headline = datec.getString(Event.UID,0);
				}
				if (eventAddfields[i] == Event.SUMMARY ) {
					 datec.getString(Event.SUMMARY,0);
				}
			}
			
			try {
			// Only events whose UID exactly equals alarmTitle are removed.
			if (alarmTitle.equals(headline))
			{
					listEvents.removeEvent(datec);
			}
		}catch (PIMException e) {
		}
			}
			try {
				if (listEvents!=null)listEvents.close(); } catch (PIMException e) {}
			
		}catch (PIMException e) {
			System.err.println("Error accessing database - aborting action");
        }catch (SecurityException e){
			e.printStackTrace();
			this.accessDenied=true;
		    if (language==0)
		    	showError("Application access set to not allowed");
		    else if (language==1)
		    	showError("\u062a\u0645 \u0636\u0628\u0637 \u0627\u0644\u0648\u0635\u0648\u0644 \u0627\u0644\u0649 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0641\u0649 \u0648\u0636\u0639 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d");
		    else if (language==2)
		    	showError("Application d'acce's est d'efinie comme  non antoris'e");
	    return;
		}
	}
	

	/**
	 * Month is 1-based (3 is March). Seconds and milliseconds keep the current time's values
	 * because the Calendar starts from now. The lenient Calendar rolls out-of-range values over,
	 * e.g. hour 24 becomes 00 of the next day.
	 */
	public static long toMillis(int hours, int minutes, int dayof, int contentind, int yearOf) {
		Calendar cal = Calendar.getInstance();

		long fnlMiliseconds = 0;
		try {
			cal.set(cal.YEAR, yearOf);
			cal.set(cal.DATE, dayof);
			cal.set(cal.MONTH, contentind-1);
			cal.set(cal.HOUR_OF_DAY, hours);
			cal.set(cal.MINUTE, minutes);
			Date dateForFnlMili = cal.getTime();
			fnlMiliseconds = dateForFnlMili.getTime();
		} catch (Exception ex) {
			Date dateForFnlMili = cal.getTime();
			fnlMiliseconds = dateForFnlMili.getTime();
		}

		return(fnlMiliseconds);
	}
	
	public final void showNextAlarm(long alarmTime3){
		now.setTime(alarmTime3);
		calendar.setTime(now);
		// HOUR is the 12-hour field and no AM/PM is shown.
		display.setCurrent(new Alert("Next Alarm "+" "+calendar.get(Calendar.HOUR)+" "+calendar.get(Calendar.MINUTE)));
	}
	
	 public final void registerAlarm() {
	        try {
	            title = this.getClass().getName();
	            // wake up 10 s before the alarm time
	            PushRegistry.registerAlarm(title, alarmTime - 10000);
	        } catch (Exception e) {
	        	System.out.println("Erorr on Push registry  "+e.getMessage().toString());
	        }
	    }
	    
	    /**
	     * Timer task run once per tick. It recomputes today's times, announces a prayer whose
	     * minute has just come and picks the next alarm time.
	     */
	    private final class MinuteTask extends TimerTask implements CommandListener {
			int prayerIndex=0;
			SunTimesCalculator prayerTimes = new SunTimesCalculator();
			String prayerName="";
	        public boolean enabled;

	        public MinuteTask()
	        {
	        }

	        public void commandAction(Command command, Displayable displayable)
	        {
	            refreshView();
	            display.setCurrent(controlCanvas);
	        }

	        public void run()
	        {	
	        	if (language==0)
	        	{
	        		fajrText = new String ("Now time to pray Fajr ");
	        		dayFormat = new String ("Now time to pray Dhuhr");
	        		asrText =new String ("Now time to pray Asr");
	        		maghrebText =new String ("Now time to pray Maghreb");
	        		ishaText =new String ("Now time to pray Isha");
	        	}
	        	else if (language==1)
	        	{
	        		fajrText = new String ("\u062d\u0627\u0646 \u0627\u0644\u0627\u0646 \u0645\u0648\u0639\u062f \u0627\u0630\u0627\u0646 \u0627\u0644\u0641\u062c\u0631 ");
	        		dayFormat = new String ("\u062d\u0627\u0646 \u0627\u0644\u0627\u0646 \u0645\u0648\u0639\u062f \u0627\u0630\u0627\u0646 \u0627\u0644\u0638\u0647\u0631");
	        		asrText =new String ("\u062d\u0627\u0646 \u0627\u0644\u0627\u0646 \u0645\u0648\u0639\u062f \u0627\u0630\u0627\u0646 \u0627\u0644\u0639\u0635\u0631");
	        		maghrebText =new String ("\u062d\u0627\u0646 \u0627\u0644\u0627\u0646 \u0645\u0648\u0639\u062f \u0627\u0630\u0627\u0646 \u0627\u0644\u0645\u063a\u0631\u0628");
	        		ishaText =new String ("\u062d\u0627\u0646 \u0627\u0644\u0627\u0646 \u0645\u0648\u0639\u062f \u0627\u0630\u0627\u0646 \u0627\u0644\u0639\u0634\u0627\u0621");
	        	}
	        	
	        	
	        	HijriCalendar cal = new HijriCalendar(owner,midlet); 
	        	cal.compute();  
	        	// fromIslamicDay overwrites hijriYear, month and day, so they are saved here and
	        	// restored after the converted values are copied out.
	        	int svdYear=hijriYear;
	        	int svdMonth=month;
	        	int svdDay=day;
	        	fromIslamicDay(gregorianToJulian(cal.year,cal.month,cal.day));
	        	showAlarm(hijriYear, month, day,cal.hour,cal.minute);
	        	inputDay=hijriYear;
	        	savedMonth=month;
	        	savedDay=day;
	        	// currentDay receives the Gregorian year and currentYear the day.
	        	currentDay=cal.year;
	        	currentMonth=cal.month;
	        	currentYear=cal.day;
	        	hijriYear=svdYear;
	        	month=svdMonth;
	        	day=svdDay;
	        	
	        	
	        	prayerTimes.calculateDay(latitude, asrMethod, (short)cal.day, (short)cal.month, (short)cal.year,calcMethod, calcMethodIndex, daylightSaving, false);
	        	
	        	
	        	if (calcMethod==0) {
	        	    prayerIndex=1;
	        	} else {
	        	    prayerIndex=0;
	        	}
	        	
	        	// with calcMethod 0 every prayer time moves one hour ahead
	        	if (prayerIndex==1 && calcMethod==0) {
	        	    prayerTimes.hours[0] =(prayerTimes.hours[0] == 23) ?0:(short)(prayerTimes.hours[0] + 1);
	        	    prayerTimes.hours[1] =(prayerTimes.hours[1] == 23) ?0:(short)(prayerTimes.hours[1] + 1);
	        	    prayerTimes.hours[2] =(prayerTimes.hours[2] == 23) ?0:(short)(prayerTimes.hours[2] + 1);
	        	    prayerTimes.hours[3] =(prayerTimes.hours[3] == 23) ?0:(short)(prayerTimes.hours[3] + 1);
	        	    prayerTimes.hours[4] =(prayerTimes.hours[4] == 23) ?0:(short)(prayerTimes.hours[4] + 1);
	        	    prayerTimes.hours[5] =(prayerTimes.hours[5] == 23) ?0:(short)(prayerTimes.hours[5] + 1);
	        	}
	        	
	        	
	        	
	    		alarmCalendar = Calendar.getInstance();
	    		startTime=0;
	    		alarmCalendar.setTime(new Date(cal.getTime().getTime()));
	    		timestamp=  alarmCalendar.getTime().getTime();
	    				currentYear2=alarmCalendar.get(alarmCalendar.YEAR);
	        			counter=alarmCalendar.get(alarmCalendar.MONTH);
	        			// Calendar months are 0-based, and toMillis expects 1-based.
	        			counter++;
	        			currentDay2=alarmCalendar.get(alarmCalendar.DATE);
	        			now.setTime(timestamp);
	        			calendar.setTime(now);

	    		
	    		
	        	// find the nearest prayer time more than a minute ahead
	        	for (int i=0;i<prayerTimes.hours.length-1;i++)
	        	{
	        	
	        	checkedCount=prayerTimes.hours[i];
	        	currentMinute=prayerTimes.minutes[i];
	        	endTime=toMillis(checkedCount, currentMinute, currentDay2, counter,currentYear2);
	        	// A gap of a minute or less counts as passed, so a prayer due within the next 60 s
	        	// is skipped. For example, with now at 12:00, a 12:00:30 entry is ignored and a
	        	// 12:30 entry gives a gap of about 29 minutes.
	        	lastUpdate=(endTime-(timestamp+(60L*1000L)));
	        	if (lastUpdate>0)
	        		{
	        		
	        		// Keeps the smallest positive gap. With <=, a tie goes to the later index. The
	        		// loop leaves out the last entry of the array.
	        		if (startTime==0)
	        		{startTime=lastUpdate;
	        		}
	        		if(lastUpdate<=startTime)
	        		{
	        			startTime=lastUpdate;
	        			count=i;
	        		}
	        		
	        		}
	        	}
	        	
	        	// If no entry is ahead, count keeps its value from the previous run (initially 0),
	        	// and the one-day shift below moves the alarm to tomorrow.
	        	checkedCount=prayerTimes.hours[count];
            	currentMinute=prayerTimes.minutes[count];
	        	alarmTime=toMillis(checkedCount, currentMinute, currentDay2, counter,currentYear2);
	        	
	        	enabled=false;
	        	int itemsInForm=aboutForm.size();
	        	// Only indexes 0, 2, 3, 4 and 5 are announced, so index 1 never triggers a
	        	// message.
	        	if (cal.hour==prayerTimes.hours[0] && cal.minute==prayerTimes.minutes[0])
	        	{
	        		//remove all items from the form
	        		for (int i=itemsInForm-1; i>=0; i--)
	        			aboutForm.delete(i);
	        		prayerName=fajrText;
	        		enabled=true;
	        	}
	        				else if (cal.hour==prayerTimes.hours[2] && cal.minute==prayerTimes.minutes[2])
	        				{
	        					for (int i=itemsInForm-1; i>=0; i--)
	        						aboutForm.delete(i);
	        					prayerName=dayFormat;
	        					enabled=true;
	        				}
	        				else
	        					if (cal.hour==prayerTimes.hours[3] && cal.minute==prayerTimes.minutes[3])
	        					{
	        						for (int i=itemsInForm-1; i>=0; i--)
	        							aboutForm.delete(i);
	        						prayerName=asrText;
	        						enabled=true;
	        					}
	        					else
	        						if (cal.hour==prayerTimes.hours[4] && cal.minute==prayerTimes.minutes[4])
	        						{
	        							for (int i=itemsInForm-1; i>=0; i--)
	        								aboutForm.delete(i);
	        							prayerName=maghrebText;
	        							enabled=true;
	        						}
	        						else
	        							if (cal.hour==prayerTimes.hours[5] && cal.minute==prayerTimes.minutes[5])
	        							{
	        								for (int i=itemsInForm-1; i>=0; i--)
	        									aboutForm.delete(i);
	        								prayerName=ishaText;
	        								enabled=true;
	        							}
	        	
	        	
	        	// highLatitude 1 suppresses both the sound and the message, and volume 0 mutes
	        	// only the sound.
	        	if(enabled && highLatitude!=1){
	        		if (volume !=0)	
	        			playSound("/azan.mid", "audio/midi");
	        		aboutForm.append(createLabelItem ("\n  "+prayerName));
	        		display.getCurrent();
	        		display.setCurrent(aboutForm);
	        	}


	        	try { 
	        		if(alarmTime<timestamp)
	        			{
	        			// Moves a time already passed to the same clock time tomorrow (86,400,000
	        			// ms later).
	        			alarmTime+=1000L * 60L * 60L * 24L;
	        			}
	        		// A set alarmTime2 (anything above -1) that comes earlier takes precedence.
	        		if(alarmTime2<alarmTime && alarmTime2 > -1)
	        			alarmTime=alarmTime2;
	        	} catch (Exception e) { showNextAlarm(0);}
	        	}

	    }
	    
	   /**
	    * Computes today's times into alarmView on a separate thread. done becomes true only after
	    * calculateDay returns.
	    */
	   public final void startCalculation() {
		   try {  
			   
			   calcThread=null;
		       calcThread = new Thread(){
		    	   int index=0;
		    	   boolean done = false;
		    		  

		        public void run() {
		        	index =0;
		        	HijriCalendar cal = new HijriCalendar(owner,midlet); 
		        	cal.compute(); 
		        	alarmView = new SunTimesCalculator();
		        	alarmView.calculateDay(latitude,asrMethod,(short)cal.day, (short)cal.month, (short)cal.year,calcMethod, calcMethodIndex, daylightSaving, false);
		        
		            done = true;
		        }

		    };
		    calcThread.setPriority(Thread.MAX_PRIORITY);
		    calcThread.start();
			  
		   }catch (Exception e) {
			   e.printStackTrace();
		}
		   }

final void showError(String error)
    {
		Alert alert;
		alert = new Alert(null, error, null, AlertType.ERROR);
		// FOREVER keeps the error on screen until the user dismisses it.
		alert.setTimeout(Alert.FOREVER);						
		Display.getDisplay(this.midlet).setCurrent(alert);					
    }

}
