package unnamed

/**
 * The preferences DataStore manager under the name its implementation and some callers use.
 */
interface DataStoreManager : DataStoreManagerBlocking
