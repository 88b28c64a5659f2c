// Stands in for the phone's PIM (JSR-75), which MicroEmulator lacks.
package javax.microedition.pim;

/** Thrown when a PIM list or item cannot be read or written. */
public class PIMException extends Exception {
    public PIMException() {
    }

    public PIMException(String message) {
        super(message);
    }
}
