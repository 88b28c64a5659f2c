// Stands in for the phone's PIM (JSR-75), which MicroEmulator lacks.
package javax.microedition.pim;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Entry point to the device's event lists. The lists live in memory for the life of the JVM, so a
 * list opened again sees the events committed to it earlier.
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

    public String[] listPIMLists(int pimListType) {
        String[] names = new String[pimListType == EVENT_LIST ? NAMES.length : 0];
        System.arraycopy(NAMES, 0, names, 0, names.length);
        return names;
    }

    public EventList openPIMList(int pimListType, int mode, String name) throws PIMException {
        if (mode != READ_ONLY && mode != READ_WRITE) {
            throw new IllegalArgumentException("mode " + mode);
        }
        String[] names = listPIMLists(pimListType);
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                synchronized (STORES) {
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
}
