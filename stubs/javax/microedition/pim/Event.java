// Stands in for the phone's PIM (JSR-75), which MicroEmulator lacks.
package javax.microedition.pim;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** An event of an EventList: each field holds a list of values, kept in the list only on commit. */
public final class Event {
    public static final int ATTR_NONE = 0;
    public static final int ALARM = 100;
    public static final int END = 102;
    public static final int NOTE = 104;
    public static final int START = 106;
    public static final int SUMMARY = 107;
    public static final int UID = 108;

    private static int lastUid;

    private final EventList list;
    /** Field (Integer) to the Vector of its values (String, Long or Integer). */
    final Hashtable values = new Hashtable();

    Event(EventList list) {
        this.list = list;
    }

    public int[] getFields() {
        Vector fields = new Vector();
        for (Enumeration e = values.keys(); e.hasMoreElements();) {
            Integer field = (Integer) e.nextElement();
            if (countValues(field.intValue()) > 0) {
                fields.addElement(field);
            }
        }
        int[] result = new int[fields.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Integer) fields.elementAt(i)).intValue();
        }
        return result;
    }

    int countValues(int field) {
        Vector v = (Vector) values.get(new Integer(field));
        return v == null ? 0 : v.size();
    }

    public String getString(int field, int index) {
        return (String) get(field, index);
    }

    public long getDate(int field, int index) {
        return ((Long) get(field, index)).longValue();
    }

    public int getInt(int field, int index) {
        return ((Integer) get(field, index)).intValue();
    }

    /**
     * The attributes argument is ignored, whereas JSR-75 stores attributes with each value. The
     * field's type is not checked either, where JSR-75 throws IllegalArgumentException when, for
     * instance, a string is added to a date field such as START.
     */
    public void addString(int field, int attributes, String value) {
        add(field, value);
    }

    public void addDate(int field, int attributes, long value) {
        add(field, new Long(value));
    }

    public void addInt(int field, int attributes, int value) {
        add(field, new Integer(value));
    }

    /**
     * As with adding, the attributes are dropped and the field's type goes unchecked, unlike
     * JSR-75.
     */
    public void setString(int field, int index, int attributes, String value) {
        set(field, index, value);
    }

    public void setDate(int field, int index, int attributes, long value) {
        set(field, index, new Long(value));
    }

    public void setInt(int field, int index, int attributes, int value) {
        set(field, index, new Integer(value));
    }

    /** Keeps the event in its list, giving it a UID first if it has none. */
    public void commit() throws PIMException {
        if (list.closed) {
            throw new PIMException("list closed");
        }
        if (list.mode == PIM.READ_ONLY) {
            throw new SecurityException("list opened read-only");
        }
        synchronized (list.store) {
            if (countValues(UID) == 0) {
                add(UID, nextUid());
            }
            int i = indexIn(list.store);
            if (i < 0) {
                list.store.addElement(copy(list, true));
            } else {
                list.store.setElementAt(copy(list, true), i);
            }
        }
        PIM.keep(list.store);
    }

    /** A new event of the given list with this one's values, the UID left out unless withUid. */
    Event copy(EventList owner, boolean withUid) {
        Event copy = new Event(owner);
        int[] fields = getFields();
        for (int i = 0; i < fields.length; i++) {
            for (int j = 0; (withUid || fields[i] != UID) && j < countValues(fields[i]); j++) {
                copy.add(fields[i], get(fields[i], j));
            }
        }
        return copy;
    }

    /** Where the stored event with this one's UID sits in the store, or -1. */
    int indexIn(Vector store) {
        for (int i = 0; countValues(UID) > 0 && i < store.size(); i++) {
            if (getString(UID, 0).equals(((Event) store.elementAt(i)).getString(UID, 0))) {
                return i;
            }
        }
        return -1;
    }

    /** Unique across runs too, as the phone's own database keeps its events between runs. */
    private static synchronized String nextUid() {
        return "uid" + System.currentTimeMillis() + "-" + (++lastUid);
    }

    boolean contains(String text) {
        String wanted = text.toLowerCase();
        for (Enumeration e = values.elements(); e.hasMoreElements();) {
            Vector v = (Vector) e.nextElement();
            for (int i = 0; i < v.size(); i++) {
                Object value = v.elementAt(i);
                if (value instanceof String && ((String) value).toLowerCase().indexOf(wanted) >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private Object get(int field, int index) {
        Vector v = (Vector) values.get(new Integer(field));
        if (v == null || index < 0 || index >= v.size()) {
            throw new IndexOutOfBoundsException("field " + field + " has no value " + index);
        }
        return v.elementAt(index);
    }

    void add(int field, Object value) {
        Integer key = new Integer(field);
        Vector v = (Vector) values.get(key);
        if (v == null) {
            v = new Vector();
            values.put(key, v);
        }
        v.addElement(value);
    }

    private void set(int field, int index, Object value) {
        get(field, index);
        ((Vector) values.get(new Integer(field))).setElementAt(value, index);
    }
}
