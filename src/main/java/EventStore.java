import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//fixed store of ten event entries with byte serialization
public final class EventStore {

	/**
	 * All ten slots always exist. count says how many of them add has filled.
	 */
	public Settings[] events = new Settings[10];
    public int count=0;

    public EventStore( )
	{
		for(int i=0;i< 10;i++){
			events[i]	= new Settings();
			events[i].playerName	= "";
			count = 0;
		}
    }

	/**
	 * Fields are copied into the next free slot, so later changes to entry do not reach the store.
	 * count must be below 10, or events[count] throws ArrayIndexOutOfBoundsException.
	 */
	public final void add(Settings entry) 
	{	
		// duration, fontSize and style are reset to 0, not taken from entry.
		events[count].duration 	 	= 0;
        events[count].fontSize      = 0;
		events[count].alignment 	= entry.alignment;
		events[count].style	    	= 0;
		events[count].playerName 	= entry.playerName;
		events[count].label 	 	= entry.label;
		events[count].vibration 	= entry.vibration;
		events[count].mute 	 		= entry.mute;
		events[count].stage 	 	= entry.stage;
		events[count].lives 	 	= entry.lives;
		events[count].score 	 	= entry.score;
		events[count].language 	 	= entry.language;
		events[count].theme 	 	= entry.theme;
		events[count].difficulty 	= entry.difficulty;
		events[count].speed 	 	= entry.speed;
		events[count].position	 	= entry.position;
		events[count].highScore 	= entry.highScore;
		events[count].hint			= entry.hint;
		events[count].tempo			= entry.tempo;
		events[count].brightness	= entry.brightness;
		events[count].contrast		= entry.contrast;
        events[count].orientation   = entry.orientation;
		count++;
	
	}

	public final byte[] serialize() throws IOException 
	{		
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		DataOutputStream 	  out 	  = new DataOutputStream( byteOut );			
				
		// All ten slots are written whether filled or not. Each slot has 16 one-byte fields, four
		// ints and two UTF strings (2-byte length each). With all strings empty that is 36 bytes
		// per slot, plus 4 for count: 364 bytes. writeByte keeps only the low 8 bits, so values
		// outside -128..127 do not round-trip (200 reads back as -56).
		for(int i=0; i< 10; i++)
	    {
		    out.writeByte(events[i].fontSize );
            out.writeInt(events[i].duration );
		    out.writeByte(events[i].style );
		    out.writeByte(events[i].alignment );
		    out.writeUTF(events[i].playerName );
		    out.writeUTF(events[i].label );
			out.writeByte(events[i].difficulty );
		    out.writeByte(events[i].speed );
		    out.writeInt(events[i].position );
            out.writeByte(events[i].language );
			out.writeByte(events[i].theme );
			out.writeByte(events[i].stage );
			out.writeByte(events[i].lives );
            out.writeInt(events[i].score );
            out.writeByte(events[i].vibration );
            out.writeByte(events[i].mute );
            out.writeByte(events[i].orientation);  
            out.writeInt(events[i].highScore);
            out.writeByte(events[i].hint);
            out.writeByte(events[i].tempo);
            out.writeByte(events[i].brightness);
		    out.writeByte(events[i].contrast);
		}
		
		// count comes last, after the slot records. deserialize reads it in the same position.
		out.writeInt(count);
		out.flush(); 
		
		return byteOut.toByteArray();    
	}
   
	public final void deserialize(byte[] rawBytes) throws IOException
	{
		// The input must match serialize's field order and types exactly. Input that is too short
		// ends in EOFException.
		ByteArrayInputStream byteIn = new ByteArrayInputStream( rawBytes );
		DataInputStream 	 in 	= new DataInputStream( byteIn );

		for(int i=0; i< 10; i++)
		{
			events[i].fontSize      = in.readByte();
            events[i].duration 		= in.readInt();
			events[i].style    		= in.readByte();
			events[i].alignment 	= in.readByte();	
			events[i].playerName 	= in.readUTF();
		    events[i].label  		= in.readUTF();
			events[i].difficulty 	= in.readByte();
		    events[i].speed 	 	= in.readByte();
		    events[i].position 	 	= in.readInt();
            events[i].language 	 	= in.readByte();
			events[i].theme 	 	= in.readByte();
			events[i].stage 	 	= in.readByte();
			events[i].lives 	 	= in.readByte();
            events[i].score 	 	= in.readInt();
            events[i].vibration 	= in.readByte();
            events[i].mute 	 		= in.readByte();
            events[i].orientation  	= in.readByte();
   			events[i].highScore 	= in.readInt();
			events[i].hint			= in.readByte();
			events[i].tempo			= in.readByte();
			events[i].brightness	= in.readByte();
			events[i].contrast		= in.readByte();
		}
		
		count = in.readInt();
	}
	
	/**
	 * Two events match on label alone. The other fields are ignored.
	 */
	private static boolean sameEventName(Settings evn1, Settings evn2)
	{
		if(evn1.label.equals(evn2.label)){
			System.out.println("Evn1 " + evn1.label + "  Evn2 " + evn2.label);		
			return true;
		}
		
		return false;
	}
	final boolean containsEvent(Settings evn)
	{
	    // All ten slots are compared, including ones past count.
	    for(int i=0; i< events.length; i++)
	        if(sameEventName(   events[i], evn))
	            return true;
	            
	    return false;
	}
}
