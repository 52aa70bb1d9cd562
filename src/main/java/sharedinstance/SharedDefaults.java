/*
 * Holds one JsonFactory, created when the class loads and shared process-wide.
 */
package sharedinstance;

import json.JsonFactory;

public abstract class SharedDefaults {
    public static final JsonFactory instance = new JsonFactory();
}
