/*
 * Shows a delete warning with an image and localized text, then acts on the user's choice. The
 * constructor loads the image, builds the Yes and Back commands in the language given by
 * hijri.language and registers this canvas as their listener. paint lays the text out below the
 * image. The caller sets previous and deleteMode before the user answers: both commands return to
 * previous, and Yes then sets owner.taskCode and starts a ScreenTask.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Confirmation screen before notes are deleted; Yes returns to the previous screen and starts a
 * ScreenTask.
 */
final class ConfirmDeleteCanvas extends Canvas implements CommandListener {
    private hijri owner;
    private int width;
    private int height;
    Image image = null;
    Command yesCommand ;
    Command backCommand;
    /**
     * deleteMode 0, 1 and 2 select task code 12, 13 and 14; any other value only returns to the
     * previous screen.
     */
    int deleteMode;
    public Displayable previous;
   
    ConfirmDeleteCanvas(hijri owner) {
	   // Width and height are read once here, so the background fill in paint covers the size the
	   // canvas had when it was built.
	   width = getWidth();
	   height = getHeight();
       this.owner = owner;
       try {
           image = Image.createImage("/remove1.png");         
        } 
       catch (Exception e) {
           System.err.println("Problem loading image " + e);
       }
      
       // Only language values 0, 1 and 2 create the commands; the same three values choose the
       // text drawn in paint.
       if (hijri.language == 0) {
           yesCommand = new Command("Yes", Command.BACK,1);
           backCommand = new Command("Back", Command.BACK,1);
       } 
       else if (hijri.language == 1) {
           yesCommand = new Command("\u0646\u0639\u0645",Command.BACK,1);
           backCommand = new Command("\u0631\u062C\u0648\u0639", Command.BACK,1);
       } 
       else if (hijri.language == 2) {
           yesCommand = new Command("Oui", Command.BACK,1);
           backCommand = new Command("Retour", Command.BACK,1);
       }
	   this.addCommand(backCommand);
       this.addCommand(yesCommand);
       // The canvas listens to its own commands, so commandAction below receives both Yes and
       // Back.
       this.setCommandListener(this);
     
    }


    public void paint(Graphics g) {
    	Font font=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_LARGE); 
        g.setFont(font);
        // Line spacing is one pixel less than the font height. With an image 40 pixels tall and a
        // 20-pixel font, gap is 19 and the three lines start at y 59, 78 and 97.
        int gap=font.getHeight()-1;
        g.setColor(255, 255, 255); //background color
        g.fillRect(0, 0, width, height);        
        g.setColor(255, 255, 255);
		// Every text line's y offset is measured from image.getHeight(), so the text always sits
		// below this image.
		g.drawImage(image, 0, 0, g.TOP | g.LEFT);
        g.setColor(180, 0, 0);
        if (hijri.language == 0) {
    	 g.drawString("The  notes  will  be  ", 5, image.getHeight()+1*gap,
                         g.TOP | g.LEFT);
    	 g.drawString("deleted permanently .", 5, image.getHeight()+2*gap,
                 g.TOP | g.LEFT);
         g.drawString("Are you sure?", (getWidth() / 2), image.getHeight()+3*gap, g.TOP
                 | g.HCENTER);
        }
        else if (hijri.language == 1) {
       	 // The Arabic branch draws two centred lines instead of three, both anchored at the
       	 // horizontal middle of the screen.
       	 g.drawString("\u0633\u064A\u062A\u0645 \u062D\u0630\u0641 \u0627\u0644\u0645\u0644\u0627\u062D\u0638\u0627\u062A \u062A\u0645\u0627\u0645\u0627\u064B.", (getWidth() / 2), image.getHeight()+1*gap,
                            g.TOP | g.HCENTER);
       	 g.drawString("\u0647\u0644 \u0623\u0646\u062A \u0645\u062A\u0623\u0643\u062F\u061F", (getWidth() / 2), image.getHeight()+2*gap, g.TOP
                    | g.HCENTER);
           }
        else if (hijri.language == 2) {
       	 g.drawString("Les notes seront ", 5, image.getHeight()+1*gap, g.TOP 
                       | g.LEFT);
       	 g.drawString("compl\u00e8tement effac\u00e9s.", 5, image.getHeight()+2*gap,
                           g.TOP | g.LEFT);
            g.drawString("Etes-vous s\u00FBr ?", (getWidth() / 2), image.getHeight()+3*gap, g.TOP
                   | g.HCENTER);
           }
    }


    /**
     * Both commands switch the display back to previous first; Yes then maps deleteMode to a task
     * code, so the ScreenTask is started only after the display has been switched back.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
              owner.display.setCurrent(previous);
          }    
          else if (c == yesCommand) {
              owner.display.setCurrent(previous);
              if(deleteMode==0){
            	  ScreenTask screenTask = new ScreenTask(owner, owner.midlet);
                  // taskCode is set after the task is built but before start(), so only reads made
                  // once the thread runs see this value.
                  owner.taskCode = 12;
                  screenTask.start();
              }
              else if(deleteMode==1){
            	  ScreenTask screenTask = new ScreenTask(owner, owner.midlet);
                  owner.taskCode = 13;
                  screenTask.start();
              }
              else if(deleteMode==2){
            	  ScreenTask screenTask = new ScreenTask(owner, owner.midlet);
                  owner.taskCode = 14;
                  screenTask.start();
              }
          }    
    }
}
