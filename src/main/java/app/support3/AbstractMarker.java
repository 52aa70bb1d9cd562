/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.support3;

public abstract class AbstractMarker {}
