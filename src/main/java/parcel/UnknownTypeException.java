/*
 * Checked exception that carries only a message; the parcel creator's case 3 catches it from
 * ObjectUtils.fromString and rethrows it as a RuntimeException.
 */
package parcel;

public final class UnknownTypeException extends Exception {
    public UnknownTypeException(String message) {
        super(message);
    }
}
