/*
 * Edits one AdCacheStore entry: newOutputStream returns streams onto the entry's dirty files and
 * marks which value indices were written, and then commit or abort calls completeEdit on the cache
 * to keep or drop those files. The hasErrors flag, settable through the static helper, turns
 * commit into a discard followed by removal of the entry's key.
 */
package com.pelvavik.plugin;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the values of one cache entry into dirty files; commit makes them the clean ones.
 */
public class DiskCacheEditor {
    public final AdCacheStore cache;
    public final DiskCacheEntry entry;
    public final boolean[] written;
    public boolean hasErrors;
    public boolean committed;

    public DiskCacheEditor(AdCacheStore cache, DiskCacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
        // written is allocated only for an entry that has never been readable, with one slot per
        // cache value; for a readable entry it stays null and is never touched.
        this.written = entry.readable ? null : new boolean[AdCacheStore.getValueCount(cache)];
    }

    public static boolean hasErrors(DiskCacheEditor editor, boolean hasErrors) {
        editor.hasErrors = hasErrors;
        return hasErrors;
    }

    /**
     * Write failures do not throw; they make commit discard the entry.
     */
    public OutputStream newOutputStream(int index) throws IOException {
        synchronized (cache) {
            // Only the editor currently registered on the entry may open streams; a stale editor
            // gets IllegalStateException, while the cache lock is held.
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                written[index] = true;
            }
            File dirtyFile = entry.getDirtyFile(index);
            FileOutputStream out;
            try {
                out = new FileOutputStream(dirtyFile);
            } catch (FileNotFoundException e) {
                // The directory may have been removed under us.
                cache.directory.mkdirs();
                out = new FileOutputStream(dirtyFile);
            }
            return new SafeOutputStream(this, out);
        }
    }

    public void commit() throws IOException {
        if (hasErrors) {
            cache.completeEdit(this, false);
            cache.remove(entry.key);
        } else {
            cache.completeEdit(this, true);
        }
        // committed is set on both paths, including the discard after errors.
        committed = true;
    }

    public void abort() throws IOException {
        cache.completeEdit(this, false);
    }
}
