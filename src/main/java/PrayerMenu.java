import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public final class PrayerMenu extends List implements CommandListener {
    
    hijri app;
    public Command backCommand;
    Command openCommand ;
    public String[] items ={"PT for Today","PT certain date"};
    
    public PrayerMenu(hijri app, MIDlet midlet,String title) {
        super(title, List.IMPLICIT);
        
        this.app=app;                   
        
             if(app.language==0)
                    {
                 items[0] = new String("Today");
                 items[1] = new String("Certain date");
                 backCommand = new Command("Back", Command.BACK, 1);
                 openCommand = new Command("Open", Command.OK, 1);
            }
            else if(app.language==1)
            {
                
               items[0]= "مواقيت الصلاة اليوم";
                items[1]= "مواقيت الصلاة لتاريخ ما";
                    backCommand = new Command("رجوع", Command.BACK, 1);
                    openCommand = new Command("فتح", Command.OK, 1);

            }
        int j;
        for ( j=0;j<items.length;j++)
         append(items[j], null);
        addCommand(openCommand);
        addCommand(backCommand);        
       
        setCommandListener(this);
       
    }
    
    
    public final void commandAction(Command command, Displayable displayable) {

        if( command ==SELECT_COMMAND || command==openCommand)
        {
            if(getSelectedIndex()== 0)
            {
                app.aboutDisplayable = app.display.getCurrent();
                app.display.setCurrent(app.waitForm);
                ScreenTask task = new ScreenTask(app, app.midlet);
                app.finished = false;
                app.startOffset = 1;
                task.start();
            }
            else if(getSelectedIndex()== 1)
            {
            app.createDateInputForm();
            app.display.setCurrent(app.dateForm);
            }            
        }        
       
        else if( command ==backCommand)
        {
            app.display.setCurrent(app.calendarView);
        }
    }

    

   
    
    
}
