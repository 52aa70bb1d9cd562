/*
 * Preference keys shared by the settings edit blocks: one key for the list type, four single keys
 * for the save type and field toggles, and a list of two keys that are reset together.
 */
package app.settings;

import androidx.datastore.preferences.core.Preferences;

import kotlin.collections.CollectionsKt;

import java.util.List;

/** Keys of the settings preferences. */
public abstract class SettingsKeys{

  public static final Preferences.Key
    LIST_TYPE = new Preferences.Key("list_type");
  public static final Preferences.Key
    ADVANCED_SAVE_TYPE = new Preferences.Key("advanced_save_type"),
    FIELDS_BARCODE = new Preferences.Key("fields_barcode"),
    FIELDS_TAGS = new Preferences.Key("fields_tags"),
    FIELDS_TAGS_COLORS = new Preferences.Key("fields_tags_colors");

  /**
   * The list order is new_fields_barcode and then new_fields_tags; any key added here is also
   * cleared by ResetNewFieldsContinuation.
   */
  public static final List
    NEW_FIELDS_KEYS = CollectionsKt.listOf(new Preferences.Key[]{
      new Preferences.Key("new_fields_barcode"),
      new Preferences.Key("new_fields_tags")
    })
  ;
}
