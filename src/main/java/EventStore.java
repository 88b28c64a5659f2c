/*
 * Holds ten fixed event slots of Settings, filled in order by add and counted by count, and turns
 * the whole array plus count into bytes and back. serialize writes all ten slots, used or not,
 * field by field, and then count. deserialize must read in exactly the same order and widths, so a
 * field added to one must be added to the other at the same position. containsEvent finds an event
 * by uid alone.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//fixed store of ten event entries with byte serialization
public final class EventStore {

	/**
	 * All ten slot objects are made in the constructor; add and deserialize write into these
	 * existing objects rather than replacing them.
	 */
	public Settings[] records = new Settings[10];
    public int count=0;

    public EventStore( )
	{
		for(int i=0;i< 10;i++){
			records[i]	= new Settings();
			// Every slot starts with a string title, so writeUTF has a value to write even for
			// slots that were never added.
			records[i].title	= "";
			count = 0;
		}
    }

	/**
	 * Fields are copied into the next free slot, so later changes to entry do not reach the store.
	 * count must be below 10, or records[count] throws ArrayIndexOutOfBoundsException.
	 */
	public final void add(Settings entry) 
	{	
		// category and deleted are reset to 0, not taken from entry. hijriEntry is kept: task 10
		// reads it to leave notes entered in Hijri mode on their Hijri date.
		records[count].category 	 	= 0;
        records[count].hijriEntry      = entry.hijriEntry;
		// Only the fields listed here are copied, one by one; any other Settings field keeps
		// whatever the slot already held.
		records[count].type 	= entry.type;
		records[count].deleted	    	= 0;
		records[count].title 	= entry.title;
		records[count].uid 	 	= entry.uid;
		records[count].endMinute 	= entry.endMinute;
		records[count].endHour 	 		= entry.endHour;
		records[count].endDay 	 	= entry.endDay;
		records[count].endMonth 	 	= entry.endMonth;
		records[count].endYear 	 	= entry.endYear;
		records[count].startMinute 	 	= entry.startMinute;
		records[count].startHour 	 	= entry.startHour;
		records[count].startDay 	= entry.startDay;
		records[count].startMonth 	 	= entry.startMonth;
		records[count].startYear	 	= entry.startYear;
		records[count].alarmYear 	= entry.alarmYear;
		records[count].alarmDay			= entry.alarmDay;
		records[count].alarmMonth			= entry.alarmMonth;
		records[count].alarmHour	= entry.alarmHour;
		records[count].alarmMinute		= entry.alarmMinute;
        records[count].hasAlarm   = entry.hasAlarm;
		count++;
	
	}

	public final byte[] serialize() throws IOException 
	{		
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		DataOutputStream 	  out 	  = new DataOutputStream( byteOut );			
				
		for(int i=0; i< 10; i++)
	    {
		    // Each slot is written as: byte hijriEntry, int category, byte deleted, byte type, two
		    // UTF strings, then the start, end and alarm blocks. writeByte keeps only the low 8
		    // bits, so years go through writeInt while day, month, hour and minute must each fit
		    // in a byte.
		    out.writeByte(records[i].hijriEntry );
            out.writeInt(records[i].category );
		    out.writeByte(records[i].deleted );
		    out.writeByte(records[i].type );
		    out.writeUTF(records[i].title );
		    out.writeUTF(records[i].uid );
			out.writeByte(records[i].startDay );
		    out.writeByte(records[i].startMonth );
		    out.writeInt(records[i].startYear );
            out.writeByte(records[i].startMinute );
			out.writeByte(records[i].startHour );
			out.writeByte(records[i].endDay );
			out.writeByte(records[i].endMonth );
            out.writeInt(records[i].endYear );
            out.writeByte(records[i].endMinute );
            out.writeByte(records[i].endHour );
            out.writeByte(records[i].hasAlarm);  
            out.writeInt(records[i].alarmYear);
            out.writeByte(records[i].alarmDay);
            out.writeByte(records[i].alarmMonth);
            out.writeByte(records[i].alarmHour);
		    out.writeByte(records[i].alarmMinute);
		}
		
		// count is written last, after all ten slots, so a reader must consume every slot before
		// reaching it.
		out.writeInt(count);
		out.flush(); 
		
		return byteOut.toByteArray();    
	}
   
	public final void deserialize(byte[] rawBytes) throws IOException
	{
		ByteArrayInputStream byteIn = new ByteArrayInputStream( rawBytes );
		DataInputStream 	 in 	= new DataInputStream( byteIn );

		for(int i=0; i< 10; i++)
		{
			// Reads mirror serialize field for field. readByte returns a signed value, so a stored
			// byte above 127 comes back negative.
			records[i].hijriEntry      = in.readByte();
            records[i].category 		= in.readInt();
			records[i].deleted    		= in.readByte();
			records[i].type 	= in.readByte();	
			records[i].title 	= in.readUTF();
		    records[i].uid  		= in.readUTF();
			records[i].startDay 	= in.readByte();
		    records[i].startMonth 	 	= in.readByte();
		    records[i].startYear 	 	= in.readInt();
            records[i].startMinute 	 	= in.readByte();
			records[i].startHour 	 	= in.readByte();
			records[i].endDay 	 	= in.readByte();
			records[i].endMonth 	 	= in.readByte();
            records[i].endYear 	 	= in.readInt();
            records[i].endMinute 	= in.readByte();
            records[i].endHour 	 		= in.readByte();
            records[i].hasAlarm  	= in.readByte();
   			records[i].alarmYear 	= in.readInt();
			records[i].alarmDay			= in.readByte();
			records[i].alarmMonth			= in.readByte();
			records[i].alarmHour	= in.readByte();
			records[i].alarmMinute		= in.readByte();
		}
		
		// count is taken as stored, with no check against 10; add depends on it staying below 10.
		count = in.readInt();
	}
	
	/**
	 * Two events match on uid alone. The other fields are ignored.
	 */
	private static boolean sameUid(Settings record, Settings entry)
	{
		if(record.uid.equals(entry.uid)){
			System.out.println("Evn1 " + record.uid + "  Evn2 " + entry.uid);		
			return true;
		}
		
		return false;
	}
	/**
	 * Scans all ten slots, not just the first count, and returns true on the first uid match.
	 */
	final boolean containsEvent(Settings entry)
	{
	    for(int i=0; i< records.length; i++)
	        if(sameUid(   records[i], entry))
	            return true;
	            
	    return false;
	}
}
