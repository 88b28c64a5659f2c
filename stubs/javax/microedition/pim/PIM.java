// Stands in for the phone's PIM (JSR-75), which MicroEmulator lacks.
package javax.microedition.pim;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Entry point to the device's event lists. A list opened again sees the events committed to it
 * earlier. As on a phone, the lists outlast the program: they are kept in the record store "PIM",
 * record i + 1 holding list i.
 */
public final class PIM {
    public static final int EVENT_LIST = 2;
    public static final int READ_ONLY = 1;
    public static final int READ_WRITE = 3;

    private static final PIM INSTANCE = new PIM();
    private static final String[] NAMES = {"Meeting", "Call", "Date note", "Period", "Reminder"};
    /** List name to the Vector of its committed events. */
    private static final Hashtable STORES = new Hashtable();

    private PIM() {
    }

    public static PIM getInstance() {
        return INSTANCE;
    }

    /**
     * Gives five fixed names for event lists and none for any other list type, where JSR-75
     * returns the contact, event and to-do lists the device actually has.
     */
    public String[] listPIMLists(int pimListType) {
        String[] names = new String[pimListType == EVENT_LIST ? NAMES.length : 0];
        System.arraycopy(NAMES, 0, names, 0, names.length);
        return names;
    }

    public EventList openPIMList(int pimListType, int mode, String name) throws PIMException {
        // Only READ_ONLY and READ_WRITE pass, so the JSR-75 mode WRITE_ONLY (2) is refused here
        // with IllegalArgumentException.
        if (mode != READ_ONLY && mode != READ_WRITE) {
            throw new IllegalArgumentException("mode " + mode);
        }
        // Contact and to-do lists never open here: no names come back for them, so such a request
        // ends in PIMException.
        String[] names = listPIMLists(pimListType);
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                synchronized (STORES) {
                    if (STORES.isEmpty()) {
                        load();
                    }
                    Vector store = (Vector) STORES.get(name);
                    if (store == null) {
                        store = new Vector();
                        STORES.put(name, store);
                    }
                    return new EventList(store, mode);
                }
            }
        }
        throw new PIMException("no such list: " + name);
    }

    private static void load() {
        try {
            RecordStore kept = RecordStore.openRecordStore("PIM", true);
            for (int i = 0; i < NAMES.length; i++) {
                Vector store = new Vector();
                STORES.put(NAMES[i], store);
                if (i < kept.getNumRecords()) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(kept.getRecord(i + 1)));
                    for (int n = in.readInt(); n > 0; n--) {
                        Event event = new Event(null);
                        for (int fields = in.readInt(); fields > 0; fields--) {
                            int field = in.readInt();
                            for (int values = in.readInt(); values > 0; values--) {
                                char kind = in.readChar();
                                event.add(field, kind == 'S' ? (Object) in.readUTF()
                                        : kind == 'L' ? (Object) new Long(in.readLong()) : new Integer(in.readInt()));
                            }
                        }
                        store.addElement(event);
                    }
                }
            }
            kept.closeRecordStore();
        } catch (Exception e) {
            System.err.println("PIM lists not read: " + e);
        }
    }

    /** Writes a list to the record store after a change. */
    static void keep(Vector store) {
        synchronized (STORES) {
            try {
                RecordStore kept = RecordStore.openRecordStore("PIM", true);
                while (kept.getNumRecords() < NAMES.length) {
                    kept.addRecord(new byte[] {0, 0, 0, 0}, 0, 4);
                }
                for (int i = 0; i < NAMES.length; i++) {
                    if (STORES.get(NAMES[i]) == store) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        DataOutputStream out = new DataOutputStream(bytes);
                        out.writeInt(store.size());
                        for (int n = 0; n < store.size(); n++) {
                            Event event = (Event) store.elementAt(n);
                            int[] fields = event.getFields();
                            out.writeInt(fields.length);
                            for (int f = 0; f < fields.length; f++) {
                                Vector values = (Vector) event.values.get(new Integer(fields[f]));
                                out.writeInt(fields[f]);
                                out.writeInt(values.size());
                                for (Enumeration e = values.elements(); e.hasMoreElements();) {
                                    Object value = e.nextElement();
                                    if (value instanceof String) {
                                        out.writeChar('S');
                                        out.writeUTF((String) value);
                                    } else if (value instanceof Long) {
                                        out.writeChar('L');
                                        out.writeLong(((Long) value).longValue());
                                    } else {
                                        out.writeChar('I');
                                        out.writeInt(((Integer) value).intValue());
                                    }
                                }
                            }
                        }
                        kept.setRecord(i + 1, bytes.toByteArray(), 0, bytes.size());
                    }
                }
                kept.closeRecordStore();
            } catch (Exception e) {
                System.err.println("PIM list not kept: " + e);
            }
        }
    }
}
