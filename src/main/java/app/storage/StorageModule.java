package app.storage;

/**
 * Module of the storage bindings: the Room database and its DAOs, the DataStores and the
 * directories under filesDir and cacheDir. It holds no state; SwitchingProvider builds what its
 * provide methods return.
 */
public final class StorageModule {
}
