/*
 * One keyed entry of an AdCacheStore, holding a size for each value, a readable flag, a sequence
 * number and the editor now writing it. Value n lives at key.n in the cache directory, and an
 * in-progress write uses key.n.tmp.
 */
package com.pelvavik.plugin;

import java.io.File;

public final class DiskCacheEntry
{
    public final String key;
    public final AdCacheStore cache;
    public final long[] sizes;
    public boolean readable;
    public long sequenceNumber;
    public DiskCacheEditor currentEditor;

    public DiskCacheEntry(final AdCacheStore cache, final String key)
    {
        this.cache = cache;
        this.key = key;
        this.sizes = new long[AdCacheStore.getValueCount(cache)];
    }

    public static boolean isReadable(final DiskCacheEntry diskCacheEntry)
    {
        return diskCacheEntry.readable;
    }

    public File getCleanFile(final int n)
    {
        return new File(this.cache.directory, this.key + "." + n);
    }

    public File getDirtyFile(final int n)
    {
        return new File(this.cache.directory, this.key + "." + n + ".tmp");
    }

    public static boolean setReadable(final DiskCacheEntry diskCacheEntry, final boolean readable)
    {
        diskCacheEntry.readable = readable;
        return readable;
    }

    /**
     * Each size is prefixed by a space, e.g. sizes {3, 10} give " 3 10".
     */
    public String getLengths()
    {
        final StringBuilder sb = new StringBuilder();
        for (final long n : this.sizes)
        {
            sb.append(' ').append(n);
        }
        return sb.toString();
    }
}
