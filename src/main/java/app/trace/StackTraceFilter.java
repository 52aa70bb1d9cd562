/*
 * Declares one operation that maps a stack trace array to a trimmed one.
 */
package app.trace;

public interface StackTraceFilter {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stack);
}
