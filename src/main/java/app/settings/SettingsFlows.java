/*
 * Holds a DataStore and six PreferenceFlow wrappers over its data stream, each built with a
 * distinct selector number from 1 to 6.
 */
package app.settings;

import app.ui2.PreferenceFlow;

import androidx.datastore.core.DataStore;

/** Flows for settings. */
public final class SettingsFlows{

  public final DataStore dataStore;
  public final PreferenceFlow
    listTypeFlow, advancedSaveFlow, fieldsBarcodeFlow, fieldsTagsFlow, fieldsTagsColorsFlow, newFieldsFlow;

  public SettingsFlows(DataStore dataStore){
    this.dataStore = dataStore;
    // getData is fetched separately for each wrapper; which value each selector number yields is
    // decided inside PreferenceFlow.
    listTypeFlow = new PreferenceFlow(dataStore.getData(), 1);
    advancedSaveFlow = new PreferenceFlow(dataStore.getData(), 2);
    fieldsBarcodeFlow = new PreferenceFlow(dataStore.getData(), 3);
    fieldsTagsFlow = new PreferenceFlow(dataStore.getData(), 4);
    fieldsTagsColorsFlow = new PreferenceFlow(dataStore.getData(), 5);
    newFieldsFlow = new PreferenceFlow(dataStore.getData(), 6);
  }
}
