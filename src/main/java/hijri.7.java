import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class hijri extends MIDlet

		implements CommandListener, PlayerListener, ItemStateListener, ItemCommandListener {
		
	
	public boolean accessDenied = false;
	String title;
	long startTime;
	int count;
	public int currentYear2 = 0;
	public long timestamp;
	long lastUpdate = 0;
	Date now = new Date();
	Calendar calendar = Calendar.getInstance();
	Calendar alarmCalendar;
	public Displayable currentScreen2;
	Alert alert;
	EventRecord eventRecord;
	hijri owner;
	public int volume = 100;
	public int category = 0;
	public boolean dirty2 = false;
	public List correctionList;	
	public Form form;
	public Command okCommand2;
	
	public Displayable currentScreen;
	public int dialogMode;
	public ScreenCanvas progressCanvas;	
	public MenuScreen controlCanvas;
	public Form dateForm;	
	public Command backCommand;
	public Command extraCommand;	
	boolean commandsBuilt = false;	
	public List monthList;
	public Form hijriForm;
	public Form gregorianForm;	
	public int calendarMode = 0;
	public int language = 0;
	public List hijriMonthList;
	public List hijriDayList;
	/**
	 * dayOffset, fallbackMonth and fallbackYear receive the result of probeWithCalendar for years
	 * before 1582.
	 */
	int dayOffset = 0;
	int fallbackMonth = 0;
	int fallbackYear = 0;
	public int inputDay;
	public int savedMonth;
	public int savedDay;
	public int currentDay;
	public int currentMonth;
	public int currentYear;
	public Form waitForm;
	public Command nextCommand;
	public Command prevCommand;
	public List eventList;
	public TextField alarmLabelField;
	public DateField startDateField;
	public DateField startTimeField;
	public DateField alarmDateField3;
	public DateField endTimeField;
	public DateField alarmDateField;
	public DateField alarmTimeField;
	public TextField alarmField;	
	public Form convertFormA;
	public Form convertFormB;
	public Form convertFormC;
	DateField convertDateA;
	DateField convertDateB;
	DateField convertDateC;
	String degreeNorthText;
	String degreeNorthValue;
	String buffer;
	String degreeSunValue;
	Canvas detailListA;
	Canvas detailListB;
	/**
	 * offsetX and height are shared by the compass and sun canvases and position the marker image
	 * relative to the screen centre.
	 */
	short offsetX;
	short height;
	public List choiceListA;
	public List calcMethodList;
	public List asrMethodList;
	public Command calculateCommand;
	public Command calculateResultCommand;
	DateField dateField;
	public Display display;
	public Command cancelDialogCommand;
	public int calcMethod;
	public int calcMethodIndex;


	public static StringItem createLabelItem(String data) {
		// The null label means only the text is shown, in the small bold monospace font.
		StringItem _li = new StringItem(null, data);
		_li.setFont(Font.getFont(
				Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
				return _li;
	}

	/**
	 * language must be 0 or 1, and backCommand must already be built. Otherwise eventList stays
	 * unset or addCommand throws.
	 */
	public final void initNotesList() {
		if (language==0 )
		{eventList = new List("Day notes", Choice.IMPLICIT);
		}
		else if (language==1 )
		{eventList = new List("ملاحظات اليوم", Choice.IMPLICIT);
		}	  

		if (language==0 )
		{
		nextCommand  = new Command("Delete note", Command.OK, 1);
		prevCommand  = new Command("Delete all", Command.OK, 1);
		}
		else if (language==1 )
		{		  
		nextCommand  = new Command("مسح ملحوظة", Command.OK, 1);
		prevCommand  = new Command("مسح الكل", Command.OK, 1);
		}

		eventList.addCommand(backCommand);
		eventList.setCommandListener(this);
	}
	
	public final void createCompassCanvas() {    
		Canvas c = new Canvas() {
		Image qubaImage;
		Image compassImage;

		{
		try {
		compassImage = Image.createImage("/compass3.png");
		qubaImage = Image.createImage("/quba.png");

		} catch (IOException ioe) {
		throw new RuntimeException("Unable to load Image: " + ioe);
		}
		}

		public final void paint(Graphics g) {
		g.setGrayScale(255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setStrokeStyle(Graphics.SOLID);
		g.setColor(61, 9, 215);

		// Both images are centred on the canvas; the marker sits offsetX to the right and height
		// above the centre. The fields are read on every paint, so changing them and calling
		// repaint moves the marker.
		g.drawImage(compassImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);           
		g.drawImage(qubaImage, getWidth() / 2 + offsetX - (qubaImage.getWidth() / 2), getHeight() / 2 - height - (qubaImage.getHeight() / 2), Graphics.TOP | Graphics.LEFT);

		if (language==0 )
		{
		degreeNorthText = new String("Deg. from N: ");                   
		String degreeNorthText2 = new String();
		degreeNorthText2 = null;
		degreeNorthText2 = degreeNorthText + degreeNorthValue;
		g.drawString(degreeNorthText2, getWidth() / 2, 1, Graphics.HCENTER | Graphics.TOP);
		}   
		else if (language==1 )
		{
		degreeNorthText = new String("الدرجة من ش: ");                    
		// degreeNorthValue must be set before this canvas paints, because Font.stringWidth throws
		// NullPointerException on null. The English branch would print "null" instead.
		int w = g.getFont().stringWidth(degreeNorthText);
		int w2 = g.getFont().stringWidth(degreeNorthValue);
		// The label is anchored at its right edge and the value at its left edge, so the value
		// reads to the left of the label. With a width of 240, w=80 and w2=40, the label spans
		// 100..180 and the value spans 60..100, centring the pair.
		g.drawString(degreeNorthText, getWidth() / 2 + w / 2 + w2 / 2, 1, Graphics.TOP | Graphics.RIGHT);
		g.drawString(degreeNorthValue, getWidth() / 2 - w / 2 - w2 / 2, 1, Graphics.TOP | Graphics.LEFT);
		}   

		}
		};

		detailListA = c;
		c.addCommand(backCommand);
		c.setCommandListener(this);
	}
	
	public final void createSunCanvas() {
		Canvas c = new Canvas() {
		Image sunImage;
		Image qubaImage;

		{  
		try {
		qubaImage = Image.createImage("/quba.png");
		sunImage = Image.createImage("/sun.png");
		} catch (IOException ioe) {
		throw new RuntimeException("Unable to load Image: " + ioe);
		}              
		}

		public final void paint(Graphics g) {
		g.setGrayScale(255);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setStrokeStyle(Graphics.SOLID);
		g.setColor(61, 9, 215);

		g.drawImage(sunImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);        
		// Unlike the compass canvas, height is added here, so a positive height puts the marker
		// below the centre.
		g.drawImage(qubaImage, getWidth() / 2 + offsetX - (qubaImage.getWidth() / 2), getHeight() / 2 + height - (qubaImage.getHeight() / 2), Graphics.TOP | Graphics.LEFT);

		if (language==1 )
		{            
		buffer = new String("الدرجة من الشمس: ");                    
		int w = g.getFont().stringWidth(buffer);
		// degreeSunValue must be set before painting, for the same reason as in the compass
		// canvas.
		int w2 = g.getFont().stringWidth(degreeSunValue);
		g.drawString(buffer, getWidth() / 2 + w / 2 + w2 / 2, 1, Graphics.TOP | Graphics.RIGHT);
		g.drawString(degreeSunValue, getWidth() / 2 - w / 2 - w2 / 2, 1, Graphics.TOP | Graphics.LEFT);
		}
		else if (language==0 )
		{   
		buffer = new String("Deg. from sun : ");                   
		String degreeSunText2 = new String();
		degreeSunText2 = null;
		degreeSunText2 = buffer + degreeSunValue;
		g.drawString(degreeSunText2, getWidth() / 2, 1, Graphics.HCENTER | Graphics.TOP);
		}           
		}
		};

		detailListB = c;
		c.addCommand(backCommand);
		c.setCommandListener(this);
	}
	
	public final void createCalcMethodList() {


		if (language==0 )
		{

		calcMethodList = new List("", Choice.IMPLICIT);
		calcMethodList.setFitPolicy(Choice.TEXT_WRAP_ON);
		calcMethodList.append("Um ul-qura, makkah", null);
		calcMethodList.append("Egyptian", null);
		calcMethodList.append("Karachian", null);
		calcMethodList.append("North american", null);
		calcMethodList.append("World islamic league", null);

		}
		else if (language==1 )
		{
		calcMethodList = new List("", Choice.IMPLICIT);
		calcMethodList.setFitPolicy(Choice.TEXT_WRAP_ON);
		calcMethodList.append("أم القرى    ", null);
		calcMethodList.append("هيئة المساحة المصرية", null);
		calcMethodList.append("جامعة العلوم الاسلامية كراتش", null);
		calcMethodList.append("جمعية شمال أمريكا الإسلامية ", null);
		calcMethodList.append("رابطة العالم الإسلامى    ", null);

		}

		// calcMethodIndex must be 0..4 to match the five entries above. Any other value makes
		// setSelectedIndex throw.
		calcMethodList.setSelectedIndex(calcMethodIndex, true);
		calcMethodList.addCommand(backCommand);
		calcMethodList.setCommandListener(this);

	} 
	public final void createSummerTimeList() {


		if (language==0 )
		{
		choiceListA = new List("Summer time", Choice.IMPLICIT);
		choiceListA.append("On", null);
		choiceListA.append("Off", null);
		}
		else if (language==1 )
		{
		choiceListA = new List(" التوقيت الصيفي", Choice.IMPLICIT);
		choiceListA.append("مفتوح             ", null);
		choiceListA.append("مغلق             ", null);
		}


		// calcMethod selects the row here and must be 0 (On) or 1 (Off).
		choiceListA.setSelectedIndex(calcMethod, true);
		choiceListA.addCommand(backCommand);
		choiceListA.setCommandListener(this);

	}

	public final void createAsrMethodList() {

		if (language==0 )
		{
		asrMethodList = new List("Asr method", Choice.IMPLICIT);
		asrMethodList.append("Shafii", null);
		asrMethodList.append("Hanafi", null);
		}
		else if (language==1 )
		{
		asrMethodList = new List("فقه العصر", Choice.IMPLICIT);
		asrMethodList.append("             شافعى          ", null);
		asrMethodList.append("              حنفى           ", null);
		}

		asrMethodList.addCommand(backCommand);
		asrMethodList.setCommandListener(this);

	}  
   
	public final void createLanguageList() {

		if (language==0 )
		{

		hijriMonthList = new List("Language", Choice.IMPLICIT);
		hijriMonthList.append("English", null);
		hijriMonthList.append("Arabic", null);
		}
		else if (language==1 )
		{
		hijriMonthList = new List("اللغة", Choice.IMPLICIT);
		hijriMonthList.append("     انجليزي        ", null);
		hijriMonthList.append("      عربي         ", null);
		}

		hijriMonthList.addCommand(backCommand);
		hijriMonthList.setCommandListener(this);

	}  

	public final void createWeekStartList() {


		if (language==0 )
		{

		hijriDayList = new List("Week starts on", Choice.IMPLICIT);
		hijriDayList.append("Saturday", null);
		hijriDayList.append("Monday", null);
		}
		else if (language==1 )
		{
		hijriDayList = new List("بداية الأسبوع", Choice.IMPLICIT);
		hijriDayList.append("      السبت       ", null);
		hijriDayList.append("       الأثنين       ", null);
		}



		hijriDayList.addCommand(backCommand);
		hijriDayList.setCommandListener(this);
	}
   
	public final void createQiblaList() {

		if (language==0 )
		{   
		monthList = new List("Qeblla direction", Choice.IMPLICIT);
		monthList.setFitPolicy(Choice.TEXT_WRAP_ON);
		monthList.append("According to north", null);
		monthList.append("According to sun", null);
		}   
		else if (language==1 )
		{  
		monthList = new List("اتجاه القبلة", Choice.IMPLICIT);
		monthList.setFitPolicy(Choice.TEXT_WRAP_ON);
		monthList.append(" بالنسبة الي اتجاه الشمال", null);
		monthList.append(" بالنسبة الي اتجاه الشمس", null);
		}

		// The list carries both extraCommand and backCommand, so both must be built before this
		// call.
		monthList.addCommand(extraCommand);
		monthList.addCommand(backCommand);
		monthList.setCommandListener(this);
	}
	public final void createCorrectionList() {    
		if (language==0 )
		{
		correctionList = new List("", Choice.IMPLICIT);


		correctionList.append("-2 Days", null);
		correctionList.append("-1 Days", null);
		correctionList.append("No corrections", null);
		correctionList.append("+1 Days", null);  
		correctionList.append("+2 Days", null);  

		}
		else if (language==1 )
		{
		correctionList = new List("", Choice.IMPLICIT);

		correctionList.append("ناقص يومان    ", null);
		correctionList.append("ناقص يوم     ", null);
		correctionList.append("لا يوجد تصحيح   ", null);
		correctionList.append("زائد يوم    ", null);  
		correctionList.append("زائد يومان   ", null);  

		}

		correctionList.addCommand(backCommand);
		correctionList.setCommandListener(this);

	} 

	public final void createHijriForm() {      
		// This if has no braces, so each branch covers only the next statement. Any other language
		// leaves hijriForm unchanged.
		if (language==0 )

		hijriForm = new Form(" Hijri date", null);

		else if (language==1 )

		hijriForm = new Form("التاريخ الهجري ", null);

		hijriForm.addCommand(backCommand);
		hijriForm.setCommandListener(this);
	}

	public final void createGregorianForm() {       
	   
		// Same pattern as the Hijri form: any other language leaves gregorianForm unchanged.
		if (language==0 )

		gregorianForm = new Form(" Gregorian date", null);

		else if (language==1 )

		gregorianForm = new Form("التاريخ الميلادي ", null);

		gregorianForm.addCommand(backCommand);
		gregorianForm.setCommandListener(this);
	}
   
	
	public final void createHijriInputForm() {
		if (language==0 ) {	
		convertFormA = new Form("Hijri date");
		convertDateA = new DateField("Enter hijri date          ", DateField.DATE);
		calculateCommand = new Command("Calculate", Command.OK, 1);     

		 }
		 else if (language==1 )
		 {		  
		  convertFormA = new Form("أدخل التاريخ الهجري");
		  convertDateA = new DateField("أدخل التاريخ الهجري", DateField.DATE);
		  calculateCommand = new Command("احسب", Command.OK, 1);
		 }

		 // This local shadows the calendar field. It starts at the current instant, so the time of
		 // day is kept and only the date is replaced.
		 Calendar calendar = Calendar.getInstance();
		 // Years before 1582 are converted first; the result lands in dayOffset, fallbackMonth, fallbackYear
		 if (savedDay<1582)
		 {
		 // This call must set dayOffset, fallbackMonth and fallbackYear, since they are read
		 // straight after it. savedDay holds the year here and inputDay the day.
		 probeWithCalendar(inputDay, savedMonth, savedDay );
		 calendar.set(Calendar.DAY_OF_MONTH, dayOffset);
		 // Calendar.MONTH is zero-based, so savedMonth and fallbackMonth run 1..12 and are shifted
		 // down by one.
		 calendar.set(Calendar.MONTH, fallbackMonth - 1);
		 calendar.set(Calendar.YEAR, fallbackYear);
		 }
		 else
		 {
		 calendar.set(Calendar.DAY_OF_MONTH, inputDay);
		 calendar.set(Calendar.MONTH, savedMonth - 1);
		 calendar.set(Calendar.YEAR, savedDay);
		 }
		 convertDateA.setDate(calendar.getTime());
		 convertFormA.append(convertDateA);
		 convertFormA.addCommand(backCommand);
		 convertFormA.addCommand(calculateCommand);
		 convertFormA.setCommandListener(this);
	}
	
	public final void createGregorianInputForm() {
		if (language==0)
		{
		convertFormB = new Form("Gregorian date");
		convertDateB = new DateField("Enter gregorian date      ", DateField.DATE);
		calculateCommand = new Command("Calculate", Command.OK, 1);
		}
		else if (language==1 )
		{
		convertFormB = new Form("أدخل التاريخ الميلادي");
		convertDateB = new DateField("أدخل التاريخ الميلادي", DateField.DATE);
		calculateCommand = new Command("احسب", Command.OK, 1);     
		}

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, currentDay);  
		calendar.set(Calendar.MONTH, currentMonth - 1);
		calendar.set(Calendar.YEAR, currentYear);

		convertDateB.setDate(calendar.getTime());
		convertFormB.append(convertDateB);
		convertFormB.addCommand(backCommand);
		convertFormB.addCommand(calculateCommand);
		convertFormB.setCommandListener(this);
	}
	
	public final void createDateInputForm() {
		if (language==0) {
		dateForm = new Form("Enter  date");
		dateField = new DateField("Enter date", DateField.DATE);
		calculateCommand = new Command("Calculate", Command.OK, 1);     

		}
		else if (language==1)
		{
		dateForm = new Form("ادخل التاريخ");
		dateField = new DateField("أدخل التاريخ", DateField.DATE);     
		calculateCommand = new Command("احسب", Command.OK, 1);     
		}

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, currentDay);  
		calendar.set(Calendar.MONTH, currentMonth - 1);
		calendar.set(Calendar.YEAR, currentYear);

		dateField.setDate(calendar.getTime());
		dateForm.append(dateField);
		dateForm.addCommand(backCommand);
		dateForm.addCommand(calculateCommand);
		dateForm.setCommandListener(this);
	}
   
	public final void createDateResultForm() {
		if (language==0 )
		{
		convertDateC = new DateField("Enter  date", DateField.DATE);
		convertFormC = new Form("Date");
		calculateCommand = new Command("Calculate", Command.OK, 1);
		}
		else if (language==1 )
		{		  
		convertDateC = new DateField(" التاريخ ", DateField.DATE);
		convertFormC = new Form(" التاريخ ");
		calculateCommand = new Command("احسب", Command.OK, 1);
		}

		Calendar calendar = Calendar.getInstance();
		// For any other calendarMode the field keeps the current date.
		if (calendarMode == 0) {
		if (savedDay<1582)
		{
		probeWithCalendar(inputDay, savedMonth, savedDay );
		calendar.set(Calendar.DAY_OF_MONTH, dayOffset);
		calendar.set(Calendar.MONTH, fallbackMonth - 1);
		calendar.set(Calendar.YEAR, fallbackYear);
		}
		else
		{
		calendar.set(Calendar.DAY_OF_MONTH, inputDay);
		calendar.set(Calendar.MONTH, savedMonth - 1);
		calendar.set(Calendar.YEAR, savedDay);
		}
		}

		convertDateC.setDate(calendar.getTime());
		convertFormC.append(convertDateC);
		convertFormC.addCommand(backCommand);
		// This form submits with calculateResultCommand, which must already exist. A null command
		// makes addCommand throw.
		convertFormC.addCommand(calculateResultCommand);
		convertFormC.setCommandListener(this);
	}
	
	public final void createWaitForm() {
		if (language==0)
		{		  
		waitForm = new Form("");                                             
		waitForm.append("\n"+ "       Please wait");
		}
		else if (language==1)
		{		  
		waitForm = new Form("");
		waitForm.append("\n");   
		waitForm.append("انتظر من فضلك  ");
		}

		waitForm.addCommand(backCommand);
		waitForm.setCommandListener(this);
	}
	
	public final void showProgressCanvas() {
		progressCanvas = new ScreenCanvas(this);
		// The current screen must be captured before setCurrent. In the other order,
		// previousScreen would point at the progress canvas itself.
		progressCanvas.previousScreen = display.getCurrent();
		// Each call builds a fresh canvas and starts it at step 0.
		progressCanvas.step = 0;
		progressCanvas.repaint();
		display.setCurrent(progressCanvas);
	}
 
	public final void initEventForm() {
		// Resetting this flag signals that the item commands for the freshly built fields still
		// have to be attached.
		commandsBuilt = false;

		startTimeField = new DateField( "   Start time :\n", DateField.TIME, null);
		startDateField = new DateField( "   Start date :\n", DateField.DATE, null);
		alarmDateField3 = new DateField( "   End date :\n", DateField.DATE, null);
		endTimeField = new DateField("   End time :\n", DateField.TIME, null);
		// The alarm field is uneditable and holds at most 10 characters. "Off" and the Arabic text
		// both fit; a longer status would make setString throw.
		alarmField = new TextField("   Alarm:\n", "Off", 10, TextField.UNEDITABLE);
		alarmDateField = new DateField("   Alarm date :\n", DateField.DATE, null);
		alarmTimeField = new DateField("   Alarm time :\n", DateField.TIME, null);
		// The subject is limited to 64 characters.
		alarmLabelField = new TextField("   Subject :\n", "", 64, TextField.ANY);

		if (language==0 )
		{
		endTimeField.setLabel("   End time :\n");
		alarmField.setLabel("   Alarm:\n");
		alarmField.setString("Off");
		alarmDateField3.setLabel("   End date :\n");
		startDateField.setLabel("   Start date :\n");
		startTimeField.setLabel("   Start time :\n");
		alarmLabelField.setLabel("   Subject :\n");
		alarmDateField.setLabel("   Alarm date :\n");
		alarmTimeField.setLabel("   Alarm time :\n");
		// Only the English branch creates the Set command. In Arabic, cancelDialogCommand keeps
		// whatever it held before.
		cancelDialogCommand = new Command("Set",Command.ITEM,1);
		}
		else if(language==1)
		{
		endTimeField.setLabel("وقت الإنهاء :");
		alarmDateField3.setLabel("تاريخ الإنهاء :");
		startDateField.setLabel("تاريح البدء :");
		startTimeField.setLabel("وقت البدء :");
		alarmField.setLabel("المنبه :");
		alarmField.setString("لا يعمل");
		alarmLabelField.setLabel("الموضوع :");
		alarmDateField.setLabel(":تاريخ التنبيه");
		alarmTimeField.setLabel(":وقت التنبيه");
		} 
	}
	
}
