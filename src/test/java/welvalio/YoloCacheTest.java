/*
 * Round-trips values through CacheManager's two stores, chosen by key prefix, and checks
 * encryption, unknown prefixes, deletes and defaults. The last test drives macron.FileCache
 * directly with tiny limits to check its entry count and least-recently-used eviction.
 */
package welvalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import macron.FileCache;

/**
 * The cache as BestApplication sets it up at start: "sp" keys in SharedPreferences, "file" keys in
 * files, values optionally encrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class YoloCacheTest {

    @Test
    public void storesAndReadsEachTypeInBothStores() {
        // Each pass runs the same checks, first with the sp prefix and then with the file prefix,
        // so both stores must agree.
        for (String store : new String[]{"sp", "file"}) {
            assertTrue(CacheManager.put(store + "_t_bool", true));
            CacheManager.put(store + "_t_int", 42);
            CacheManager.put(store + "_t_long", 1700000000000L);
            // The text holds '#', the separator the stored envelope uses, so reading it back
            // checks that the value is not cut at it.
            CacheManager.put(store + "_t_text", "hello # @ world");
            CacheManager.put(store + "_t_list", Arrays.asList(3L, 1L));
            CacheManager.put(store + "_t_map", Collections.singletonMap("a", 2L));

            assertTrue(CacheManager.getBoolean(store + "_t_bool", false));
            assertEquals(42, CacheManager.getInt(store + "_t_int", 0));
            assertEquals(1700000000000L, CacheManager.getLong(store + "_t_long", 0L));
            assertEquals("hello # @ world", CacheManager.getString(store + "_t_text", ""));
            // get takes the element class, Long here, and gives back the same collection shape
            // that was stored.
            List<Long> list = CacheManager.get(store + "_t_list", null, Long.class);
            assertEquals(Arrays.asList(3L, 1L), list);
            Map<String, Long> map = CacheManager.get(store + "_t_map", null, Long.class);
            assertEquals(Collections.singletonMap("a", 2L), map);
        }
    }

    @Test
    public void encryptedValuesRoundTripAndAreNotStoredAsPlainText() {
        String secret = "visitor-token-123";
        assertTrue(CacheManager.put("sp_t_secret", secret, true));
        assertTrue(CacheManager.put("file_t_secret", secret, true));

        assertEquals(secret, CacheManager.getString("sp_t_secret", ""));
        assertEquals(secret, CacheManager.getString("file_t_secret", ""));
        // both stores keep the same envelope; the file store shows it
        String raw = godlike.FileStore.get("file_t_secret");
        // The envelope prefix stays readable, while the payload after it does not contain the
        // secret.
        assertTrue(raw.startsWith("0#java.lang.String#"));
        assertFalse(raw.contains(secret));
    }

    @Test
    public void refusesKeysOfNoStore() {
        // A key with neither prefix fails on put but gives the default, null here, on get.
        assertThrows(IllegalArgumentException.class, () -> CacheManager.put("key_t_other", 1));
        assertNull(CacheManager.get("key_t_other", null, Integer.class));
    }

    @Test
    public void deleteRemovesAndMissingKeysGiveDefaults() {
        for (String key : new String[]{"sp_t_gone", "file_t_gone"}) {
            CacheManager.put(key, 7L);
            assertTrue(CacheManager.delete(key));
            // Every typed getter falls back to its default after delete, whatever type the key
            // held before.
            assertEquals(-1L, CacheManager.getLong(key, -1L));
            assertEquals(5, CacheManager.getInt(key, 5));
            assertTrue(CacheManager.getBoolean(key, true));
            assertEquals("def", CacheManager.getString(key, "def"));
        }
    }

    /** The file store's limits, as godlike.FileStore sets them, scaled down to two entries of ten bytes. */
    @Test
    public void fileCacheCountsEachEntryOnceAndEvictsTheLeastRecentlyUsed() throws Exception {
        FileCache cache = FileCache.getInstance(new File(RuntimeEnvironment.getApplication().getFilesDir(), "t_cache"), 10, 2);
        // Trace: putting a twice counts as one entry and removing b frees its place, so only a and
        // c are held. Reading a before c makes a the least recently used, so putting d as a third
        // entry evicts it.
        for (String step : new String[]{"put a", "get never", "put a", "put b", "remove b", "put c", "get a", "get c"}) {
            String key = step.substring(step.indexOf(' ') + 1);
            if (step.startsWith("put")) {
                assertTrue(cache.put(key, "1"));
            } else if (step.startsWith("get")) {
                assertEquals(key.equals("never") ? null : "1", cache.get(key));
            } else {
                assertTrue(cache.remove(key));
            }
            Thread.sleep(5);
        }
        assertTrue(cache.put("d", "1"));
        assertNull("least recently used", cache.get("a"));
        assertEquals("1", cache.get("c"));
        // larger than the whole store: everything else goes, and the put ends
        Thread put = new Thread(() -> cache.put("big", "12345678901"));
        put.setDaemon(true);
        put.start();
        put.join(10000);
        assertFalse("put ends", put.isAlive());
        // The oversized value itself is kept, not refused.
        assertEquals("12345678901", cache.get("big"));
        assertNull(cache.get("c"));
    }
}
