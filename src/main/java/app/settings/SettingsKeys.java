package app.settings;

import collections.CollectionsHelper;

import preferences.PreferenceKey;

import java.util.List;

/** Keys of the settings preferences. */
public abstract class SettingsKeys{

  /**
   * The strings are the stored preference names; renaming one orphans values already saved.
   */
  public static final PreferenceKey
    LIST_TYPE = new PreferenceKey("list_type");
  public static final PreferenceKey
    ADVANCED_SAVE_TYPE = new PreferenceKey("advanced_save_type"),
    FIELDS_BARCODE = new PreferenceKey("fields_barcode"),
    FIELDS_TAGS = new PreferenceKey("fields_tags"),
    FIELDS_TAGS_COLORS = new PreferenceKey("fields_tags_colors");

  /**
   * Every key here is set to false by ResetNewFieldsContinuation.
   */
  public static final List
    NEW_FIELDS_KEYS = CollectionsHelper.listOf(new PreferenceKey[]{
      new PreferenceKey("new_fields_barcode"),
      new PreferenceKey("new_fields_tags")
    })
  ;
}
