/*
 * Reports a fixed maximum capacity of 2^30 − 1.
 */
package app.dispatch;

public final class LimitsProvider {
    public int getMaxCapacity() {
        return 1073741823;
    }
}
