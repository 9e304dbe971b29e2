// Stand-in for datatransport's EventStoreConfig (transport-runtime), which is package-private there;
// compile-only.
package persistence;

public interface StoreConfig {
    /** The maximum payload bytes stored inline in one row. */
    int getMaxBlobByteSizePerRow();

    /** The maximum store size in bytes. */
    long getMaxStorageSizeInBytes();
}
