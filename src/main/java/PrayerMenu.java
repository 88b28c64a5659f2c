/*
 * Shows an implicit list with two choices and routes the user from it: the first starts a
 * background ScreenTask behind the app's wait form, the second builds and shows the app's date
 * input form, and Back returns to the app's main menu list. Labels and command names depend on
 * app.language, where 0 gives English and 1 gives Arabic text. All navigation goes through the
 * shared hijri object, whose display, forms and task flags this class reads and writes.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

public final class PrayerMenu extends List implements CommandListener {
    
    hijri app;
    public Command backCommand;
    Command openCommand ;
    /**
     * Default labels, overwritten in the constructor when language is 0 or 1; the array is created
     * per instance, so these changes stay within this menu.
     */
    public String[] menuItems ={"PT for Today","PT certain date"};
    
    public PrayerMenu(hijri app, MIDlet midlet,String title) {
        super(title, List.IMPLICIT);
        
        this.app=app;                   
        
             if(app.language==0)
                    {
                 menuItems[0] = "Today";
                 menuItems[1] = "Certain date";
                 backCommand = new Command("Back", Command.BACK, 1);
                 openCommand = new Command("Open", Command.OK, 1);
            }
            else if(app.language==1)
            {
                
               menuItems[0]= "مواقيت الصلاة اليوم";
                menuItems[1]= "مواقيت الصلاة لتاريخ ما";
                    backCommand = new Command("رجوع", Command.BACK, 1);
                    openCommand = new Command("فتح", Command.OK, 1);

            }
        // Items are appended after the language branch so they carry the chosen labels; their
        // order here fixes the indexes 0 and 1 tested in commandAction.
        int j;
        for ( j=0;j<menuItems.length;j++)
         append(menuItems[j], null);
        addCommand(openCommand);
        addCommand(backCommand);        
       
        setCommandListener(this);
       
    }
    
    
    public final void commandAction(Command command, Displayable displayable) {

        // SELECT_COMMAND arrives when an item of this implicit list is picked, and openCommand
        // when Open is used; both act on the current selection.
        if( command ==SELECT_COMMAND || command==openCommand)
        {
            if(getSelectedIndex()== 0)
            {
                // The current screen is recorded before the wait form replaces it.
                app.screenBeforeWait = app.display.getCurrent();
                app.display.setCurrent(app.waitForm);
                ScreenTask screenTask = new ScreenTask(app, app.midlet);
                // Both task flags are set before start() is called.
                app.taskCancelled = false;
                app.taskCode = 1;
                screenTask.start();
            }
            else if(getSelectedIndex()== 1)
            {
            app.createDateInputForm();
            app.display.setCurrent(app.dateForm);
            }            
        }        
       
        else if( command ==backCommand)
        {
            app.display.setCurrent(app.mainMenuList);
        }
    }

    

   
    
    
}
