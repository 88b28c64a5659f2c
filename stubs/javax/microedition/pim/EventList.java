// Stands in for the phone's PIM (JSR-75), which MicroEmulator lacks.
package javax.microedition.pim;

import java.util.Enumeration;
import java.util.Vector;

/**
 * One opening of an event list. The committed events are shared by every opening of the list;
 * each opening hands out its own copies of them, which commit writes back.
 */
public final class EventList {
    public static final int OCCURRING = 2;

    final Vector store;
    final int mode;
    boolean closed;

    EventList(Vector store, int mode) {
        this.store = store;
        this.mode = mode;
    }

    public Event createEvent() {
        return new Event(this);
    }

    /** Returns a new, not yet committed event of this list holding a copy of the given one's values. */
    public Event importEvent(Event item) {
        return item.copy(this, false);
    }

    public void removeEvent(Event item) throws PIMException {
        checkOpen();
        synchronized (store) {
            int i = item.indexIn(store);
            if (i < 0) {
                throw new PIMException("event not in list");
            }
            store.removeElementAt(i);
        }
        PIM.keep(store);
    }

    public boolean isSupportedField(int field) {
        return field == Event.UID || field == Event.SUMMARY || field == Event.START
                || field == Event.END || field == Event.ALARM || field == Event.NOTE;
    }

    /** Events that take place at some time in [startDate, endDate]; an event without END lasts no time. */
    public Enumeration items(int searchType, long startDate, long endDate, boolean initialEventOnly)
            throws PIMException {
        if (searchType != OCCURRING || startDate > endDate) {
            throw new IllegalArgumentException();
        }
        Vector found = new Vector();
        Enumeration all = items(null);
        while (all.hasMoreElements()) {
            Event event = (Event) all.nextElement();
            if (event.countValues(Event.START) > 0) {
                long start = event.getDate(Event.START, 0);
                long end = event.countValues(Event.END) > 0 ? event.getDate(Event.END, 0) : start;
                if (start <= endDate && end >= startDate) {
                    found.addElement(event);
                }
            }
        }
        return found.elements();
    }

    /** All events for null or "", otherwise those with a string field (UID included) that contains the text. */
    public Enumeration items(String matchingValue) throws PIMException {
        checkOpen();
        Vector found = new Vector();
        synchronized (store) {
            for (int i = 0; i < store.size(); i++) {
                Event event = (Event) store.elementAt(i);
                if (matchingValue == null || matchingValue.length() == 0 || event.contains(matchingValue)) {
                    found.addElement(event.copy(this, true));
                }
            }
        }
        return found.elements();
    }

    public void close() throws PIMException {
        checkOpen();
        closed = true;
    }

    private void checkOpen() throws PIMException {
        if (closed) {
            throw new PIMException("list closed");
        }
    }
}
