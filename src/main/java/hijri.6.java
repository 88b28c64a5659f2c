import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class hijri extends MIDlet implements
    CommandListener, PlayerListener, ItemStateListener, ItemCommandListener {
public boolean accessDenied = false;

String title;
long startTime;
long endTime;
int count;

public long alarmTime2 = -1;
public int checkedCount =0;
public int currentMinute=0;
public int currentYear2=0;
public int currentDay2=0;
public int counter=0;

public long timestamp;
long lastUpdate = 0;
Date now = new Date();
Calendar calendar = Calendar.getInstance();
Calendar alarmCalendar;
public Displayable currentScreen2;


Alert alert;
EventRecord eventRecord;
hijri owner;
public MIDlet midlet = null;

HijriCalendar calculator;


public int calendarMode = 0;// 0 = hijri
public int language =0;// 0 = english, 1 = arabic
public int calcMode = 1;// 0 = week starts on Saturday, 1 = week starts on Monday
public int inputDay;
public int savedMonth;
public int savedDay;
public int displayLimit;
int startOffset;

public int day;
public int month;
public int hijriYear;
public int gregorianYear;
public int gregMonth;
public int gregDay;


public String[] hijriMonthNames;
public String[] arabicHijriMonthNames;

public String[] gregorianMonthNames;
public String[] arabicGregorianMonthNames;

public Display display;



public CalendarCanvas calendarCanvas;

/**
 * Replaces the canvas with a new one, so the selection, the images and the first-paint flag all
 * start fresh.
 */
public final void showCalendar()
{
 calendarCanvas = new CalendarCanvas();
}

class CalendarCanvas extends Canvas {
   Image selectedImage, holidayImage, occupiedImage, holidayOccupiedImage, todayImage;
   /**
    * Key codes for the game actions are read once, when the canvas is built.
    */
   int selectKey = getKeyCode(FIRE);
   int leftKey = getKeyCode(LEFT);
   int rightKey = getKeyCode(RIGHT);
   int upKey = getKeyCode(UP);
   int downKey = getKeyCode(DOWN);
   int rowCount, selectedDay, weekdayIndex = 0;
   int shownMonth, shownDay;
   Font font;
   int cellX = 0;
   boolean firstPaint = true;
   
   {
    // Any image that fails to load makes the canvas constructor throw, so showCalendar fails
    // instead of returning a canvas with missing backgrounds.
    try {
     selectedImage = Image.createImage("/back2.png");
     holidayImage = Image.createImage("/back3.png");
     occupiedImage = Image.createImage("/occ.png");
     todayImage = Image.createImage("/back22.png");
	 holidayOccupiedImage = Image.createImage("/back33.png");
	 Image.createImage("/rect.png");
	 Image.createImage("/month2.png");
	 } catch (IOException ioe) {
     throw new RuntimeException("Unable to load jdoe: " + ioe);
    }
   }
   
   /**
    * Only hijri mode recomputes the month. In other modes rowCount and weekdayIndex keep whatever
    * values they held. A month outside 1..12 is replaced by the saved date before any lookup.
    */
   private void prepareMonth()
   {    
	if(calendarMode == 0)//hijri
    {	 if(month>12 || month<1)
		 {month=savedMonth;day=savedDay;hijriYear=inputDay;}
	     fromJulianDay(shiftDays(1,month,day));//sets the gregorian date to our selected date
         HijriCalendar cal = new HijriCalendar (owner, midlet);
	     cal.setDate(new Date());
         weekdayIndex = displayLimit;
         // rowCount is the month length in days. drawDays draws that many cells, and the key
         // handlers treat it as the last selectable day.
         rowCount = cal.daysInMonth(month, day);
					
    }
	
	 }
 
private void drawHeader(Graphics g)
{
 font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
 g.setColor(255,0,0);
 g.setFont(font);
 
 if(language ==0)
    {
	 if(calendarMode == 0)
	 {
	  g.drawString (hijriMonthNames[month-1]+"-"+calendarCanvas.selectedDay+"/"+month+"/"+day,3, 2, Graphics.TOP | Graphics.LEFT);
	  
	  // fromJulianDay must run before the next drawString because it fills gregMonth, gregDay and
	  // gregorianYear for the selected day. gregMonth must come back in 1..12 for the name lookup.
	  fromJulianDay(shiftDays(calendarCanvas.selectedDay,month,day));
	  g.drawString (gregorianMonthNames[gregMonth-1]+"-"+gregDay+"/"+gregMonth+"/"+gregorianYear, 3, 15, Graphics.TOP | Graphics.LEFT);
	 
	 }
	 }
 else if(language == 1)
 {
  if(calendarMode == 0)
 {
  
  
  g.drawString (arabicHijriMonthNames[month-1], getWidth()-5, 2, Graphics.TOP | Graphics.RIGHT);
  // Places the numeric date left of the right-aligned month name: 8 pixels from the edge plus the
  // name's width, leaving a 3-pixel gap after the name drawn at getWidth()-5.
  g.drawString (""+day+"/"+month+"/"+calendarCanvas.selectedDay,getWidth()-8-g.getFont().stringWidth(arabicHijriMonthNames[month-1]), 2, Graphics.TOP | Graphics.RIGHT);
  
  // Same conversion as the English branch. It must precede the two Gregorian lines below.
  fromJulianDay(shiftDays(calendarCanvas.selectedDay,month,day));
  
  
  g.drawString (arabicGregorianMonthNames[gregMonth-1], getWidth()-5, 15, Graphics.TOP | Graphics.RIGHT);
  g.drawString (""+gregorianYear+"/"+gregMonth+"/"+gregDay,getWidth()-8-g.getFont().stringWidth(arabicGregorianMonthNames[gregMonth-1]), 16, Graphics.TOP | Graphics.RIGHT);
 }
 }
 }
 
 
 /**
  * Lays out one month as a grid of 18-pixel columns and 15-pixel rows. tRowC is the weekday of day
  * d, 0 for Sunday through 6 for Saturday, matching the header labels. calcMode only changes which
  * column each weekday sits in and which weekday opens a new row: Saturday when calcMode is 0,
  * Monday otherwise. A weekdayIndex outside 0..6 matches no case, so the loop then runs rowCount
  * times without drawing anything or advancing d.
  */
 private void drawDays(Graphics g)
	{
	    
	    if (language == 0)
            {
              int y = 20, d = 1;
              int  tRowC = weekdayIndex, tRowX = rowCount, occ=0;
               
               // tRowC is the weekday column of day d; a new row starts at the first column
               for (int j = 0; j < tRowX; j++) {                  
                  // hasNoteAt is called once per drawn day. Only a return of 1 counts as a note;
                  // any other value leaves the cell without the occupied image.
                  occ=hasNoteAt( d, shownMonth, shownDay);
                  switch (tRowC)
                   {
                   	case 0: cellX = (calcMode==0)?21:111;
                           // Only one background is drawn per cell, in this priority: selected and
                           // noted, selected, input day and noted, input day, noted. The number
                           // goes 5 pixels right of cellX and one pixel below the image top.
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);
                           d++;
                           tRowC = 1;
                           break;

                                             
                        // A new row starts here only when Monday is the first column. For day 1, y
                        // stays at 20 so the first week is not pushed down an extra row.
                        case 1: if (calcMode != 0)
                              y = (d == 1)?20:y + 15;
                           cellX = (calcMode==0)?39:3;
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                        				
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);                  
                           d++;
                           tRowC = 2;
                           break;

                        case 2: cellX = (calcMode==0)?57:21;
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay )
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                                  
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);
                           d++;
                           tRowC = 3;
                           break;

                        case 3: cellX = (calcMode==0)?75:39;
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                        				
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);
                           d++;
                           tRowC = 4;
                           break;

                        case 4: cellX = (calcMode==0)?93:57;
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                        
                        				
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);
                           d++;
                           tRowC = 5;
                           break;

                        case 5: cellX = (calcMode==0)?111:75;
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                        
                        				
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);                           
                           d++;
                           tRowC = 6;
                           break;

                        // A new row starts here only when Saturday is the first column. y stays at
                        // 20 for day 1 for the same reason as in case 1.
                        case 6: if (calcMode == 0)
                              y = (d == 1)?20:y + 15;
                           cellX = (calcMode==0)?3:93;
                                 
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.LEFT);
                         
                        
                           g.drawString (""+d, cellX - -5, 22 + y, Graphics.TOP | Graphics.LEFT);                  
                           d++;
                           tRowC = 0;
                           break;
                     }
                     
                 }//for
            }//language 0
            
            else if(language == 1)//Arabic
	        { 
              int y = 20, d = 1;
              int  tRowC = weekdayIndex, tRowX = rowCount, occ=0;
               
               // same layout as above, mirrored from the right edge
               for (int j = 0; j < tRowX; j++) {                  
                  occ=hasNoteAt( d, shownMonth, shownDay);
                  switch (tRowC)
                   {
                   	case 0: cellX = (calcMode==0)?107:17;
                           // Same priority as the English grid, but anchored on the right edge, so
                           // the number is drawn 5 pixels left of cellX.
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);       
                           
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);
                           d++;
                           tRowC = 1;
                           break;

                                             
                        case 1: if (calcMode != 0)
                              y = (d == 1)?20:y + 15;
                           cellX = (calcMode==0)?89:125;
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                        				
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);                  
                           d++;
                           tRowC = 2;
                           break;

                        case 2: cellX = (calcMode==0)?71:107;
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay )
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                                  
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);
                           d++;
                           tRowC = 3;
                           break;

                        case 3: cellX = (calcMode==0)?53:89;
                              
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                        				
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);
                           d++;
                           tRowC = 4;
                           break;

                        case 4: cellX = (calcMode==0)?35:71;
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                        
                        				
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);
                           d++;
                           tRowC = 5;
                           break;

                        case 5: cellX = (calcMode==0)?17:53;
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                        
                        				
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);                           
                           d++;
                           tRowC = 6;
                           break;

                        case 6: if (calcMode == 0)
                              y = (d == 1)?20:y + 15;
                           cellX = (calcMode==0)?125:35;
                                 
                           if (d == selectedDay && occ==1)
                              g.drawImage(todayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if (d == selectedDay)
                              g.drawImage(selectedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if( isInputDay(d, shownMonth, shownDay) ==1  && occ==1)
                              g.drawImage(holidayOccupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(isInputDay(d, shownMonth, shownDay) ==1)
                              g.drawImage(holidayImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                           else if(occ==1)
                              g.drawImage(occupiedImage, cellX, 22 + y - 1, Graphics.TOP | Graphics.RIGHT);
                            
                           g.drawString (""+d, cellX - 5, 22 + y, Graphics.TOP | Graphics.RIGHT);                  
                           d++;
                           tRowC = 0;
                           break;
                     }
                     
                 }//for
	    }//Language==1 (Arabic)
    }//end drawDays
   
   /**
    * prepareMonth runs before anything reads rowCount or weekdayIndex, because it may first
    * restore month and day from the saved date. shownMonth and shownDay are copied after that, so
    * drawDays and isInputDay see the restored values.
    */
   public final void paint (Graphics g)
   {
     prepareMonth();
     if( calendarMode==0)
     { 
      hijriYear = calendarCanvas.selectedDay;
      shownMonth = month;
      shownDay = day;
      }
      
      
      g.setStrokeStyle(Graphics.SOLID);
      g.setColor (0, 0, 90);
      
      
       
      calculator.reset();

      // Only languages 0 and 1 fill the background and draw weekday labels. For any other value
      // only the header band is cleared.
      if(language == 0)
      {
         g.setColor(255,255,255);
         g.fillRect(0, 0, getWidth(), getHeight());
         g.setColor (0, 0, 90);
        	      	         
            if (calcMode==0)
            {
                g.drawString ("Sa", 5, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Su", 23, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Mo", 41, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Tu", 59, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("We", 77, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Th", 95, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Fr", 113, 27, Graphics.TOP | Graphics.LEFT);
            }
            else
            {
                g.drawString ("Mo", 5, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Tu", 23, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("We", 41, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Th", 59, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Fr", 79, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Sa", 97, 27, Graphics.TOP | Graphics.LEFT);
                g.drawString ("Su", 115, 27, Graphics.TOP | Graphics.LEFT);
            } 
      }
		   else if(language == 1)
        {
            g.setColor(255,255,255);
         	  g.fillRect(0, 0, getWidth(), getHeight());
         	  g.setColor (0, 0, 90);
           	          
            if (calcMode==0)
            {
                g.drawString ("\u0633", getWidth()-7, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u0623\u062d", getWidth()-25, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u0627\u062b", getWidth()-43, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u062b", getWidth()-61, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u0623\u0631", getWidth()-79, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u062e", getWidth()-97, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u062c", getWidth()-115, 27, Graphics.TOP | Graphics.RIGHT);
            }
            else
            {
            	   
                g.drawString ("\u0627\u062b", getWidth()-7, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u062b", getWidth()-25, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u0623\u0631", getWidth()-43, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u062e", getWidth()-61, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u062c", getWidth()-79, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u0633", getWidth()-97, 27, Graphics.TOP | Graphics.RIGHT);
                g.drawString ("\u0623\u062d", getWidth()-115, 27, Graphics.TOP | Graphics.RIGHT);
            } 
                
         
		   }
      
      
            
      g.setColor (255, 255, 255);
      // Clears the 110 by 21 band behind the header text. The weekday labels at y 27 lie below it
      // and stay visible.
      g.fillRect (0, 0, 110, 21);    
      g.setColor (0, 0, 0); 
      
		drawHeader (g);
		   
      g.setColor (0, 0, 255);
      
      font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
      g.setFont(font); 
         
            
      g.setColor(0,0,255); 
      drawDays(g);
      
      
      // StartupTask is started only on the first paint of this canvas. showCalendar builds a new
      // canvas, so the first paint after each call starts another one.
      if (firstPaint) 
	  {
      StartupTask sTask = new StartupTask(owner, midlet);
      startOffset = 22; 
      
      sTask.start();
      firstPaint = false;
      }
      
       }//paint()
    
    /**
     * Returns 1 only in hijri mode, when the cell matches inputDay, savedMonth and savedDay. The
     * third argument is the shown day value, the field that nextMonth and previousMonth change
     * when month rolls past 12 or below 1.
     */
    private int isInputDay(int day, int month, int year)
    {
     if(calendarMode == 0)
     {
      if(day == inputDay && month == savedMonth && year == savedDay)
      return 1;
         else 
      return 0;
      }
     return 0;
    }
    
    /**
     * Always lands on day 1 of the previous month. In hijri mode month 1 rolls back to 12 and day
     * is decreased by one. No lower bound is checked here; the key handlers test the floor before
     * calling it.
     */
    private void previousMonth()
    {
     if(calendarMode == 0)
     {
     hijriYear = 1;
   
	 calendarCanvas.selectedDay = 1;
     if(month == 1)
     {month = 12; day = day - 1;}
     else
     month = month - 1;
       }
     calendarCanvas.prepareMonth();
    }
    
    /**
     * Moves the selection 7 days forward, rolling into the next month when fewer than 7 days
     * remain. For example, rowCount 30 and selectedDay 27 give 7 - 3 = 4, day 4 of the next month.
     * In hijri mode month 12 rolls to 1 and day is increased by one.
     */
    private void nextWeek()
    {if(calendarCanvas.rowCount - calendarCanvas.selectedDay >= 7)
     calendarCanvas.selectedDay = calendarCanvas.selectedDay + 7;
     else{
        calendarCanvas.selectedDay = 7 - (calendarCanvas.rowCount - calendarCanvas.selectedDay);
  	     if(calendarMode == 0)
         {
     	  	if(month == 12)
   			{	month = 1;
   		    day = day + 1;
	  			}
     	  else
       month = month + 1;
             }
         }
         
         // The wrap above used the old month's length, so prepareMonth must come after it to load
         // rowCount for the month just entered.
         calendarCanvas.prepareMonth();
    }
    
    /**
     * Moves 7 days back, never past the floor tested first. In hijri mode the floor is selectedDay
     * 1, month 1, day 1. Otherwise it is selectedDay 19 of gregMonth 7 in gregorianYear 622.
     */
    private void previousWeek()
    {
        // stop at the earliest date that can be shown
        if(calendarMode == 0)
        {if(calendarCanvas.selectedDay == 1 && month==1 && day==1)
                                            return;
        }
        
        else{
            if(calendarCanvas.selectedDay == 19 && gregMonth == 7 && gregorianYear == 622)
                                                        return;
        
        }
                                                
            if(calendarCanvas.selectedDay > 7)
            {calendarCanvas.selectedDay = calendarCanvas.selectedDay - 7;
             if(calendarMode == 1 && gregMonth == 7 && gregorianYear== 622 && calendarCanvas.selectedDay > 19)
             calendarCanvas.selectedDay = 19 ;    
             }                             
            else
            {
                if(calendarMode == 0)
                {if(month == 1)
                     {month = 12; day = day - 1;
                       // Stepping back from month 1 when day is already 1 would make day 0.
                       // Instead the date is reset to month 1, day 1, and selectedDay is left
                       // unchanged.
                       if(day == 0)
                        {
                        day = 1; month=1;
                         return;
						}
        			}
                else 
                    month = month -1;
                 }                                                       
             else 
             if(gregMonth==1)
              {
                    gregMonth=12;gregorianYear--;}
             else
             gregMonth--;
             
             // prepareMonth must run before the next line so that rowCount holds the length of the
             // month just entered.
             calendarCanvas.prepareMonth();
                // Counts the remaining days back from the end of that month. For example,
                // selectedDay 3 and a 29-day month give 29 - (7 - 3) = 25.
                calendarCanvas.selectedDay = rowCount - (7 - calendarCanvas.selectedDay);
            }
            
    }
    
    /**
     * Lands on day 1 of the next month. In hijri mode month 12 rolls to 1 and day is increased by
     * one. No upper bound is checked.
     */
    private void nextMonth()
    {
     if(calendarMode == 0)
     {
     hijriYear = 1;
     calendarCanvas.selectedDay = 1;
     if(month == 12)
     {month = 1; day = day + 1;}
     else
     month = month + 1;
       }
     calendarCanvas.prepareMonth();
    }
   
    


   /**
    * Each direction is matched by key name, by the game-action code read when the canvas was
    * built, or by a fixed raw code from -1 to -5, so a press is recognised whichever of these the
    * device reports. Left and Right swap meaning with language: in Arabic the columns run right to
    * left, so Right moves to the earlier day.
    */
   public final void keyReleased (int keyCode) {
      String Select = "Select", SelectAr = "\u0627\u062e\u062a\u064a\u0627\u0631", Right = "Right", Left = "Left", Up = "Up", Down = "Down"; 
      String KeyEvent = null;
      
      // KeyEvent is assigned inside this first test and reused by every later branch. It is
      // compared with both Select and SelectAr.
      if((KeyEvent = getKeyName( keyCode )).compareTo( Select ) == 0 || keyCode == selectKey || KeyEvent.compareTo( SelectAr ) == 0 || keyCode == -5) {
         initNotesList();
         refreshState(); 
      }
      else if(KeyEvent.compareTo( Right ) == 0 || keyCode == rightKey || keyCode == -4) {
              if(language == 0)
              { if(selectedDay < rowCount)
                selectedDay++;
			   else
               {
			   selectedDay = 1;
			   nextMonth();
				}
               }
              else if(language == 1)
              {
              
              // The floor is checked before moving back, the same test previousWeek uses.
              if(calendarMode == 0)
        {
           if(calendarCanvas.selectedDay == 1 && month==1 && day==1)
                                         return;
	    }
        
        else{
            if(calendarCanvas.selectedDay == 19 && gregMonth == 7 && gregorianYear == 622)
                                                        return;
        
        	}
              	if(selectedDay > 1)
                selectedDay--;
				else
                { 
				// Moving back from day 1 goes to day 1 of the previous month, not its last day.
				selectedDay=1;
                previousMonth();
				}
              }
            // repaint only requests a later paint. setCurrent makes the calendar the shown screen
            // in case another screen was current.
            calendarCanvas.repaint();
            display.setCurrent(calendarCanvas);
        }
      else if(KeyEvent.compareTo( Left ) == 0 || keyCode == leftKey || keyCode == -3) {
              if(language == 1)
              { if(selectedDay < rowCount)
                selectedDay++;
			   else
               {
			   selectedDay = 1;
			   nextMonth();
				}
               }
              else if(language == 0)
              {
              if(calendarMode == 0)
        	{
     		   if(calendarCanvas.selectedDay == 1 && month==1 && day==1)
                                    return;
			}
             else{
            	if(calendarCanvas.selectedDay == 19 && gregMonth == 7 && gregorianYear == 622)
                                                        return;
        
        		}
              	// Day 1 is the bound here. Past it, the else branch goes to day 1 of the previous
              	// month, not its last day.
              	if(selectedDay > 1)
                selectedDay--;
				else
                { 
				calendarCanvas.previousMonth();
				calendarCanvas.selectedDay=1;
				}
              } 
            
            calendarCanvas.repaint();
            display.setCurrent(calendarCanvas);
        }
      else if(KeyEvent.compareTo( Up ) == 0 || keyCode == upKey || keyCode == -1) {
         previousWeek();
         calendarCanvas.repaint();
             display.setCurrent(calendarCanvas);      
        }
      else if(KeyEvent.compareTo( Down ) == 0 || keyCode == downKey || keyCode == -2) {
		 nextWeek();
         calendarCanvas.repaint();
             display.setCurrent(calendarCanvas);      
        }
        
      
     }
     
     
   }
    
 }
