/*
 * Keeps string values as files in a directory, one file per key, and evicts the least recently
 * used ones by entry count and total bytes. getInstance returns one cache per directory and
 * process, each with a Storage that tracks sizes, counts and use times. get reads a file, removes
 * it if its optional time header has expired, and otherwise returns the text with the header
 * stripped. put drops the old entry, writes the file, then registers it, evicting as needed. Files
 * already present are counted by a background thread started when the Storage is built.
 */
package macron;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCache {
    /**
     * Keyed by absolute directory path plus the process id suffix, e.g. "/data/cache_1234" for
     * process 1234.
     */
    private static Map<String, FileCache> instances = new HashMap<String, FileCache>();
    private Storage storage;

    private static String processSuffix() {
        return "_" + android.os.Process.myPid();
    }

    public static FileCache getInstance(File directory, long maxSize, int maxEntries) {
        // On a hit, the existing cache is returned with the limits it was first built with; the
        // maxSize and maxEntries passed now are ignored.
        FileCache instance = instances.get(directory.getAbsoluteFile() + processSuffix());
        if (instance == null) {
            instance = new FileCache(directory, maxSize, maxEntries);
            instances.put(directory.getAbsolutePath() + processSuffix(), instance);
        }
        return instance;
    }

    // Stored values may start with a header "<13-digit time millis>-<ttl seconds> ".
    private static class Expiry {
        
        private static boolean isExpired(String data) {
            return isExpired(data.getBytes());
        }
        
        /**
         * Data without a valid header never expires. Leading zeros are stripped before parsing,
         * and the entry expires once now passes the header time plus the ttl. E.g.
         * "0000000001000-5 " gives 1000 + 5 * 1000 = 6000, so it expires when now is after 6000
         * ms.
         */
        private static boolean isExpired(byte[] data) {
            String[] fields = splitHeader(data);
            if (fields == null || fields.length != 2) {
                return false;
            }
            String expiresAtString = fields[0];
            String ttlString = fields[1];
            while (expiresAtString.startsWith("0")) {
                expiresAtString = expiresAtString.substring(1, expiresAtString.length());
            }
            long expiresAt = Long.valueOf(expiresAtString);
            long ttlInSeconds = Long.valueOf(ttlString);
            long ttlInMillis = (ttlInSeconds * 1000L);
            long now = System.currentTimeMillis();
            if (now > (expiresAt + ttlInMillis)) {
                return true;
            }
            return false;
        }

        private static int indexOf(byte[] data, char c) {
            for (int i = 0; i < data.length; i++) {
                if (data[i] == c) return i;
            }
            return -1;
        }

        /**
         * Needs more than 15 bytes, a dash at index 13 right after 13 time digits, and a first
         * space after index 14, so the ttl has at least one byte. E.g. "0000000001000-5 x" has its
         * dash at 13 and space at 15.
         */
        private static boolean hasValidHeader(byte[] data) {
            return data != null && (data.length > 15) && data[13] == '-' && (indexOf(data, ' ') > 14);
        }

        /**
         * Copies data from index from up to but not including to; if the range runs past the end,
         * the rest of the result stays zero bytes.
         */
        private static byte[] copyRange(byte[] data, int from, int to) {
            int len = to - from;
            if (len < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] result = new byte[len];
            System.arraycopy(data, from, result, 0, Math.min(data.length - from, len));
            return result;
        }

        /**
         * Returns everything after the first space, e.g. "0000000001000-5 hello" gives "hello".
         */
        private static String stripHeader(String data) {
            if (data == null || !hasValidHeader(data.getBytes())) {
                return data;
            }
            int startIndex = data.indexOf(' ') + 1;
            return data.substring(startIndex, data.length());
        }
        
        /**
         * Field one is bytes 0 to 12 and field two runs from 14 to the first space; null when
         * there is no header.
         */
        private static String[] splitHeader(byte[] data) {
            if (hasValidHeader(data)) {
                return new String[] { new String(copyRange(data, 0, 13)), new String(copyRange(data, 14, indexOf(data, ' '))) };
            }
            return null;
        }
    }

    public class Storage {

        protected File directory;
        private final long maxSize;
        private final int maxEntries;
        /**
         * Running totals over tracked files: scanExisting and register add to them, while delete
         * and eviction subtract.
         */
        private final AtomicLong currentSize;
        private final AtomicInteger currentCount;
        /**
         * Tracked files with their last use time in millis; eviction takes the smallest value. The
         * synchronized wrapper lets the scan thread and callers share it.
         */
        private final Map<File, Long> timestamps = Collections.synchronizedMap(new HashMap<File, Long>());

        /**
         * Every lookup refreshes the key's time, so eviction removes the least recently used file
         * rather than the oldest written. A key that is not tracked stays untracked.
         */
        private File touch(String key) {
            File file = fileFor(key);
            Long now = System.currentTimeMillis();
            // The file time is updated too, because scanExisting seeds a new Storage's times from
            // lastModified.
            file.setLastModified(now);
            if (timestamps.containsKey(file)) {
                timestamps.put(file, now);
            }
            return file;
        }

        /**
         * A tracked file that is deleted leaves the counters and the eviction order.
         */
        private boolean delete(String key) {
            File file = fileFor(key);
            // Read before deleting, since a missing file reports a length of 0.
            long size = fileSize(file);
            boolean deleted = file.delete();
            if (deleted && timestamps.remove(file) != null) {
                currentSize.addAndGet(-size);
                currentCount.addAndGet(-1);
            }
            return deleted;
        }

        /**
         * The files are listed at once, so a file that a later put writes is not among them; they
         * are counted in the background and added to the counters, less any that a put has
         * registered meanwhile.
         */
        private void scanExisting() {
            final File[] files = directory.listFiles();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int fileSize = 0;
                    int fileCount = 0;
                    // listFiles gives null when the directory can't be listed; the thread then
                    // adds nothing.
                    if (files != null) {
                        for (File file : files) {
                            if (timestamps.containsKey(file)) {
                                continue;
                            }
                            fileSize += fileSize(file);
                            fileCount += 1;
                            timestamps.put(file, file.lastModified());
                        }
                        currentSize.addAndGet(fileSize);
                        currentCount.addAndGet(fileCount);
                    }
                }
            }).start();
        }

        private long fileSize(File file) {
            return file.length();
        }

        /**
         * First evicts until one more entry fits under maxEntries, then until the file's size fits
         * under maxSize or nothing else is tracked.
         */
        private void register(File file) {
            // E.g. with maxEntries 3 and three entries counted, one eviction brings the count to 2
            // and the new file makes it 3 again.
            int count = currentCount.get();
            while (count + 1 > maxEntries) {
                long reclaimedSize = evictOldest();
                currentSize.addAndGet(-reclaimedSize);
                count = currentCount.addAndGet(-1);
            }
            currentCount.addAndGet(1);
            long fileSize = fileSize(file);
            long size = currentSize.get();
            // E.g. with maxSize 100, 80 bytes tracked and a 30-byte file, eviction goes on until
            // at most 70 bytes remain. If nothing is left to evict, the file is added even if it
            // alone exceeds maxSize.
            while (size + fileSize > maxSize && !timestamps.isEmpty()) {
                long reclaimedSize = evictOldest();
                size = currentSize.addAndGet(-reclaimedSize);
            }
            currentSize.addAndGet(fileSize);
            Long now = System.currentTimeMillis();
            // The file time matches the tracked time, so a later scan restores the same order.
            file.setLastModified(now);
            timestamps.put(file, now);
        }

        /**
         * Returns 0 when nothing is tracked. A file that no longer exists leaves the tracking; if
         * the delete of an existing file fails, the entry stays and its size is still returned.
         */
        private long evictOldest() {
            File oldest = null;
            if (timestamps.isEmpty()) {
                return 0;
            }
            Set<Map.Entry<File, Long>> timestampSet = timestamps.entrySet();
            // Iterating a synchronizedMap's view requires holding the map's own lock, or a
            // concurrent put could break the loop.
            synchronized (timestamps) {
                Long oldestStamp = null;
                for (Map.Entry<File, Long> current : timestampSet) {
                    if (oldest == null) {
                        oldest = current.getKey();
                        oldestStamp = current.getValue();
                        continue;
                    }
                    Long temp = current.getValue();
                    // Strictly smaller wins, so on equal times the first file met stays the
                    // choice.
                    if (temp < oldestStamp) {
                        oldest = current.getKey();
                        oldestStamp = temp;
                    }
                }
            }
            // Size is taken before the delete because a deleted file reports 0.
            long fileSize = fileSize(oldest);
            if (oldest.delete() || !oldest.exists()) {
                timestamps.remove(oldest);
            }
            return fileSize;
        }

        private File fileFor(String key) {
            // The file name is the key's decimal hashCode, e.g. key "a" maps to "97"; keys with
            // equal hash codes use the same file.
            File file = new File(directory, "" + key.hashCode());
            return file;
        }

        private Storage(File directory, long maxSize, int maxEntries) {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxEntries = maxEntries;
            currentSize = new AtomicLong();
            currentCount = new AtomicInteger();
            // Started last, after the counters exist, since its thread adds to them.
            scanExisting();
        }
    }

    private FileCache(File directory, long maxSize, int maxEntries) {
        if (!directory.exists() && !directory.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + directory.getAbsolutePath());
        }
        storage = new Storage(directory, maxSize, maxEntries);
    }

    public String get(String key) {
        // touch refreshes the use time before existence is checked, so a key with no file still
        // goes through it.
        File file = storage.touch(key);
        if (file.exists()) {
            BufferedReader reader = null;
            boolean expired = false;
            try {
                reader = new BufferedReader(new FileReader(file));
                String content;
                StringBuilder builder = new StringBuilder();
                String line;
                // readLine drops line breaks, so a value written with newlines comes back joined
                // into one line.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                if (Expiry.isExpired(builder.toString())) {
                    expired = true;
                } else {
                    content = Expiry.stripHeader(builder.toString());
                    return content;
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Removal waits until the reader is closed; on an IOException nothing is removed and
            // null is returned.
            if (expired) {
                remove(key);
            }
        }
        return null;
    }

    public boolean put(String key, String value) {
        File file = storage.fileFor(key);
        boolean result = true;
        BufferedWriter writer = null;
        // The old value leaves the counters first, so the new one is counted once and is not
        // evicted to make room for itself.
        storage.delete(key);
        try {
            // FileWriter replaces any old content; the value is stored as given, so an expiry
            // header must already be in it.
            writer = new BufferedWriter(new FileWriter(file), 1024);
            writer.write(value);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            try {
                if (writer != null) {
                    writer.flush();
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs in finally, so even a failed write is registered with whatever size the file
            // has.
            storage.register(file);
        }
        return result;
    }

    /**
     * Returns false when no file existed for the key.
     */
    public boolean remove(String key) {
        return storage.delete(key);
    }
}
