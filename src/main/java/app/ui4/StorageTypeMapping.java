/*
 * Builds a lookup table with one slot per AddItemType constant for switches over that type. Slot 0
 * is set to 1, slot 1 to 2, and any other slot stays 0.
 */
package app.ui4;

import app.ui2.AddItemType;

public abstract class StorageTypeMapping {

    // ordinal lookup table for switches over AddItemType
    public static final int[] WhenMappings;

    static {
        int[] mapping;
        mapping = new int[AddItemType.values().length];
        // Catching NoSuchFieldError leaves the slot at 0 if the constant is missing, instead of
        // failing class initialization.
        try {
            AddItemType type = AddItemType.Thing;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            AddItemType type = AddItemType.Storage;
            mapping[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        WhenMappings = mapping;
    }
}
