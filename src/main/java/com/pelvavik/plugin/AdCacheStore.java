/*
 * Keeps a size-bounded set of keyed file entries on disk and survives restarts by replaying an
 * append-only journal. open restores a journal backup if one is needed, checks the header and
 * replays each line into lruEntries, then drops unfinished edits; if that fails it wipes the
 * directory and starts with a fresh journal. Writers go through openEditor then completeEdit, and
 * readers through get; each step appends a journal line and counts lines that no longer matter.
 * After an edit, least recently used entries are evicted once size passes maxSize, and the journal
 * is rewritten from the live entries once enough lines are redundant. get, openEditor,
 * completeEdit, remove, flush and close all hold the cache's monitor while they touch the map,
 * size or journal.
 */
package com.pelvavik.plugin;

import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-bounded disk cache of files, least recently used first out. Entry "k" with one value is
 * the file "k.0"; a journal of DIRTY, CLEAN, REMOVE and READ lines records the entries so they
 * survive a restart.
 */
public class AdCacheStore {
    /**
     * Names of the three journal files in the cache directory: the live one, the one being
     * rebuilt, and the previous live one, which is kept only while the two are swapped.
     */
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TEMP = "journal.tmp";
    static final String JOURNAL_FILE_BACKUP = "journal.bkp";
    /**
     * Header values that readJournal requires to match exactly; a different magic, version,
     * appVersion or valueCount throws, and open then discards the whole cache.
     */
    static final String MAGIC = "ad.cache.journal";
    static final String VERSION = "1";
    /**
     * Line kinds: CLEAN with a key and one length per value commits an entry, DIRTY with a key
     * opens an edit, REMOVE with a key drops an entry, and READ with a key only records an access.
     */
    static final String CLEAN = "CLEAN";
    static final String DIRTY = "DIRTY";
    static final String REMOVE = "REMOVE";
    static final String READ = "READ";
    static final Charset US_ASCII = Charset.forName("US-ASCII");

    public final File directory;
    public final File journalFile;
    public final File journalFileTmp;
    public final File journalFileBackup;
    public final int appVersion;
    /**
     * Number of files per entry; every CLEAN line must list exactly this many lengths.
     */
    public final int valueCount;
    /**
     * Byte limit for size; exceeding it after a commit triggers trimToSize.
     */
    public long maxSize;
    /**
     * Sum of the recorded lengths of all committed values, kept in step by processJournal,
     * completeEdit and remove.
     */
    public long size;
    // Null once the cache is closed.
    public Writer journal;
    /**
     * Access-ordered map: iteration runs from the least to the most recently used entry, and every
     * get on the map counts as an access, so trimToSize evicts from the front.
     */
    public final LinkedHashMap<String, DiskCacheEntry> lruEntries = new LinkedHashMap<String, DiskCacheEntry>(0, 0.75f, true);
    /**
     * Journal lines that no longer describe a live entry; journalRebuildRequired compares it with
     * the entry count.
     */
    public int redundantOpCount;
    /**
     * Stamped on an entry each time an edit commits; it starts at 0 for each opened cache and
     * grows by one per commit.
     */
    public long nextSequenceNumber;

    public AdCacheStore(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.journalFileTmp = new File(directory, JOURNAL_FILE_TEMP);
        this.journalFileBackup = new File(directory, JOURNAL_FILE_BACKUP);
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static int getValueCount(AdCacheStore cache) {
        return cache.valueCount;
    }

    /**
     * Opens the cache in the directory, reading its journal, or starts an empty one when the
     * journal is missing or unreadable.
     */
    public static AdCacheStore open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // Both limits must be positive; zero or negative values are rejected before any file is
        // touched.
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException();
        }
        // rebuildJournal moves the old journal to the backup before renaming the new one in, so a
        // backup with no journal beside it is the last complete journal and is restored, while a
        // backup beside a journal is stale and deleted.
        File backupFile = new File(directory, JOURNAL_FILE_BACKUP);
        if (backupFile.exists()) {
            File journalFile = new File(directory, JOURNAL_FILE);
            if (journalFile.exists()) {
                backupFile.delete();
            } else {
                renameTo(backupFile, journalFile, false);
            }
        }
        AdCacheStore cache = new AdCacheStore(directory, appVersion, valueCount, maxSize);
        // Any IOException while reading or replaying, including a header mismatch or a malformed
        // line, deletes every file in the directory and falls through to an empty cache.
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.processJournal();
                // Opened in append mode so new lines follow the replayed ones.
                cache.journal = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), US_ASCII));
                return cache;
            } catch (IOException e) {
                cache.delete();
            }
        }
        directory.mkdirs();
        // A new instance, because the failed one may still hold partly replayed entries and a
        // partial size.
        cache = new AdCacheStore(directory, appVersion, valueCount, maxSize);
        cache.rebuildJournal();
        return cache;
    }

    /**
     * Checks the five header lines, then replays lines until the reader throws EOFException.
     */
    private void readJournal() throws IOException {
        LineReader reader = new LineReader(new FileInputStream(journalFile), US_ASCII);
        try {
            String magic = reader.readLine();
            String version = reader.readLine();
            String appVersionString = reader.readLine();
            String valueCountString = reader.readLine();
            String blank = reader.readLine();
            if (!MAGIC.equals(magic) || !VERSION.equals(version)
                    || !Integer.toString(appVersion).equals(appVersionString)
                    || !Integer.toString(valueCount).equals(valueCountString) || !"".equals(blank)) {
                throw new IOException("unexpected journal header");
            }
            int lineCount = 0;
            while (true) {
                try {
                    readJournalLine(reader.readLine());
                    lineCount++;
                } catch (EOFException endOfJournal) {
                    break;
                }
            }
            // Every replayed line that did not end up as a live entry is redundant; for example,
            // 10 lines leaving 3 entries give 7.
            redundantOpCount = lineCount - lruEntries.size();
        } finally {
            try {
                reader.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Splits a line at its first two spaces into kind, key and the rest, and matches the kind by
     * both its length and its prefix.
     */
    private void readJournalLine(String line) throws IOException {
        int firstSpace = line.indexOf(' ');
        if (firstSpace == -1) {
            throw new IOException("unexpected journal line: " + line);
        }
        int keyBegin = firstSpace + 1;
        int secondSpace = line.indexOf(' ', keyBegin);
        String key;
        if (secondSpace == -1) {
            key = line.substring(keyBegin);
            // REMOVE forgets the entry; every other kind first creates the entry if the key is
            // new.
            if (firstSpace == REMOVE.length() && line.startsWith(REMOVE)) {
                lruEntries.remove(key);
                return;
            }
        } else {
            key = line.substring(keyBegin, secondSpace);
        }
        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new DiskCacheEntry(this, key);
            lruEntries.put(key, entry);
        }
        // CLEAN makes the entry readable and ends any open edit; its lengths must number exactly
        // valueCount and parse as longs, so with valueCount 1 the line "CLEAN k 120" sets sizes[0]
        // to 120.
        if (secondSpace != -1 && firstSpace == CLEAN.length() && line.startsWith(CLEAN)) {
            String[] parts = line.substring(secondSpace + 1).split(" ");
            entry.readable = true;
            entry.currentEditor = null;
            if (parts.length != valueCount) {
                throw new IOException("unexpected journal line: " + line);
            }
            try {
                for (int i = 0; i < parts.length; i++) {
                    entry.sizes[i] = Long.parseLong(parts[i]);
                }
            } catch (NumberFormatException e) {
                throw new IOException("unexpected journal line: " + line);
            }
        } else if (secondSpace == -1 && firstSpace == DIRTY.length() && line.startsWith(DIRTY)) {
            // DIRTY opens an edit that a later CLEAN or REMOVE must close; if it is left open,
            // processJournal discards the entry.
            entry.currentEditor = new DiskCacheEditor(this, entry);
        } else if (!(secondSpace == -1 && firstSpace == READ.length() && line.startsWith(READ))) {
            // A READ line needs nothing beyond the lookup above, which counts as an access; any
            // other line aborts reading.
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /**
     * Adds up the sizes of the clean entries and drops the entries that were being edited when
     * the journal ended.
     */
    private void processJournal() {
        // A temporary journal left by an interrupted rebuild is removed first.
        deleteIfExists(journalFileTmp);
        for (Iterator<DiskCacheEntry> i = lruEntries.values().iterator(); i.hasNext(); ) {
            DiskCacheEntry entry = i.next();
            if (entry.currentEditor == null) {
                for (int t = 0; t < valueCount; t++) {
                    size += entry.sizes[t];
                }
            } else {
                // An edit with no commit in the journal leaves files in an unknown state, so both
                // the clean and the dirty files are deleted and the entry is dropped without
                // adding to size.
                entry.currentEditor = null;
                for (int t = 0; t < valueCount; t++) {
                    deleteIfExists(entry.getCleanFile(t));
                    deleteIfExists(entry.getDirtyFile(t));
                }
                i.remove();
            }
        }
    }

    /**
     * Writes a journal holding only the current entries and puts it in place of the old one.
     */
    private synchronized void rebuildJournal() throws IOException {
        // The old writer is closed before the swap; when open calls this for a new cache, there is
        // no writer yet.
        if (journal != null) {
            journal.close();
        }
        // Written to journal.tmp first, so the live journal stays complete until the renames
        // below.
        Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFileTmp), US_ASCII));
        try {
            writer.write(MAGIC + "\n" + VERSION + "\n" + appVersion + "\n" + valueCount + "\n\n");
            for (DiskCacheEntry entry : lruEntries.values()) {
                // Entries under edit are written as DIRTY only, so a restart before they commit
                // drops them.
                if (entry.currentEditor != null) {
                    writer.write(DIRTY + ' ' + entry.key + '\n');
                } else {
                    writer.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
                }
            }
        } finally {
            writer.close();
        }
        if (journalFile.exists()) {
            renameTo(journalFile, journalFileBackup, true);
        }
        renameTo(journalFileTmp, journalFile, false);
        journalFileBackup.delete();
        journal = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), US_ASCII));
        // The rewritten journal has one line per entry, so none of its lines is redundant.
        redundantOpCount = 0;
    }

    private static void deleteIfExists(File file) {
        if (file.exists() && !file.delete()) {
            // Left for the next cleanup.
            return;
        }
    }

    /**
     * Throws IOException when File.renameTo reports failure; with deleteDestination set, an
     * existing target is deleted first.
     */
    private static void renameTo(File from, File to, boolean deleteDestination) throws IOException {
        if (deleteDestination) {
            deleteIfExists(to);
        }
        if (!from.renameTo(to)) {
            throw new IOException();
        }
    }

    /**
     * The entry's files when it is readable and all of them are there; null otherwise.
     */
    public synchronized FileStreamSet get(String key) throws IOException {
        checkNotClosed();
        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null || !entry.readable) {
            return null;
        }
        // Each value is opened as a stream; if a clean file is missing, the streams already opened
        // are closed and null is returned without writing a READ line.
        File[] files = new File[valueCount];
        InputStream[] streams = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                files[i] = entry.getCleanFile(i);
                streams[i] = new FileInputStream(files[i]);
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : streams) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            return null;
        }
        // A READ line adds no state, so it counts as redundant as soon as it is written.
        redundantOpCount++;
        journal.append(READ + ' ' + key + '\n');
        if (journalRebuildRequired()) {
            rebuildJournal();
        }
        return new FileStreamSet(key, files, streams);
    }

    /**
     * An editor for the entry, or null while another edit of it is open.
     */
    public synchronized DiskCacheEditor openEditor(String key) throws IOException {
        checkNotClosed();
        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new DiskCacheEntry(this, key);
            lruEntries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        DiskCacheEditor editor = new DiskCacheEditor(this, entry);
        entry.currentEditor = editor;
        // Flushed at once, so the DIRTY line is written out before any value is; a restart then
        // treats the entry as unfinished.
        journal.write(DIRTY + ' ' + key + '\n');
        journal.flush();
        return editor;
    }

    /**
     * Commits or discards the editor's dirty files. Only the entry's current editor may complete;
     * any other editor throws IllegalStateException.
     */
    public synchronized void completeEdit(DiskCacheEditor editor, boolean success) throws IOException {
        DiskCacheEntry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        // A new entry needs a value for every index.
        if (success && !entry.readable) {
            for (int i = 0; i < valueCount; i++) {
                if (!editor.written[i]) {
                    editor.abort();
                    throw new IllegalStateException("Newly created entry didn't create value for index " + i);
                }
                // For a new entry, a missing dirty file aborts the edit and returns without an
                // error.
                if (!entry.getDirtyFile(i).exists()) {
                    editor.abort();
                    return;
                }
            }
        }
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.getDirtyFile(i);
            if (success) {
                if (dirty.exists()) {
                    File clean = entry.getCleanFile(i);
                    dirty.renameTo(clean);
                    long oldLength = entry.sizes[i];
                    long newLength = clean.length();
                    entry.sizes[i] = newLength;
                    // size follows the change: with size 1000, an old length of 100 and a new file
                    // of 250, size becomes 1150.
                    size = size - oldLength + newLength;
                }
            } else {
                deleteIfExists(dirty);
            }
        }
        redundantOpCount++;
        entry.currentEditor = null;
        // An entry that was already readable stays readable even when the edit fails, keeping its
        // old clean files; only a new entry whose edit fails is removed with a REMOVE line.
        if (entry.readable | success) {
            entry.readable = true;
            entry.sequenceNumber = nextSequenceNumber++;
            journal.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
        } else {
            lruEntries.remove(entry.key);
            journal.write(REMOVE + ' ' + entry.key + '\n');
        }
        journal.flush();
        // Trimming and rebuilding run only after the line is flushed; the rebuild check is
        // repeated because trimming adds REMOVE lines.
        if (size > maxSize || journalRebuildRequired()) {
            trimToSize();
            if (journalRebuildRequired()) {
                rebuildJournal();
            }
        }
    }

    // The journal is compacted once it has 2000 lines that no longer matter.
    private boolean journalRebuildRequired() {
        // Both conditions must hold: 2500 redundant lines with 3000 live entries do not trigger a
        // rebuild, because the journal is still mostly live.
        return redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size();
    }

    /**
     * Deletes the entry's clean files and subtracts their lengths; returns false for an unknown
     * key or one under edit, and leaves the journal unflushed.
     */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            File file = entry.getCleanFile(i);
            // A file that exists but cannot be deleted throws, which leaves the remaining values
            // and the map entry in place.
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            size -= entry.sizes[i];
            entry.sizes[i] = 0;
        }
        redundantOpCount++;
        journal.append(REMOVE + ' ' + key + '\n');
        lruEntries.remove(key);
        return true;
    }

    private void checkNotClosed() {
        if (journal == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
        journal.flush();
    }

    public synchronized void close() throws IOException {
        if (journal == null) {
            return;
        }
        // A copy of the values is iterated, so lruEntries may change while editors are aborted.
        for (DiskCacheEntry entry : new ArrayList<DiskCacheEntry>(lruEntries.values())) {
            if (entry.currentEditor != null) {
                entry.currentEditor.abort();
            }
        }
        // After trimming, journal becomes null, so checkNotClosed fails every later get,
        // openEditor, remove and flush, and a second close returns at once.
        trimToSize();
        journal.close();
        journal = null;
    }

    // Removes the least recently used entries until the cache fits maxSize.
    private void trimToSize() throws IOException {
        // Entries under edit cannot be removed, so they are skipped.
        Iterator<Map.Entry<String, DiskCacheEntry>> it = new ArrayList<Map.Entry<String, DiskCacheEntry>>(lruEntries.entrySet()).iterator();
        // The entry set is copied in LRU order because remove changes lruEntries during the loop;
        // entries for which remove returns false stay, and the loop ends when the entries run out
        // even if size is still above maxSize.
        while (size > maxSize && it.hasNext()) {
            remove(it.next().getKey());
        }
    }

    /**
     * Closes the cache and deletes everything in its directory.
     */
    public void delete() throws IOException {
        // close aborts open edits and trims first; then every file and subdirectory inside
        // directory is deleted, but the directory itself is kept.
        close();
        deleteContents(directory);
    }

    private static void deleteContents(File dir) throws IOException {
        // listFiles returns null when dir is not a readable directory, and nothing is deleted
        // then.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first, because File.delete removes only empty
                // directories.
                deleteContents(file);
            }
            file.delete();
        }
    }
}
