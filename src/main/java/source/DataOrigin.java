/*
 * The four origins a fetcher reports for loaded data.
 */
package source;

/** Where a load's data came from. */
public enum DataOrigin {
    REMOTE, LOCAL, DATA_DISK_CACHE, MEMORY_CACHE
}
