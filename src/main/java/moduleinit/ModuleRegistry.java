/*
 * Holds one static HashMap shared across the whole process.
 */
package moduleinit;

import java.util.HashMap;

public abstract class ModuleRegistry {
    public static final HashMap registry = new HashMap();
}
