/*
 * Stores values as text under string keys. put converts a value to JSON, optionally encrypts it
 * with the key, wraps it in the serializer's envelope and writes it to FileStore or PrefsStore by
 * key prefix, and get undoes those steps in reverse order. The four collaborators are taken from
 * CacheComponents once, in the constructor, and the components object is kept for the context that
 * every PrefsStore call needs. fromBase64 touches no storage. Failures at any stage are printed
 * and become null or false, except a bad key in put, which throws.
 */
package welvalio;

import android.text.TextUtils;
import android.util.Base64;

import velvara.TypeSpec;

/**
 * Routes by key prefix: "file" keys go to files and "sp" keys go to SharedPreferences. Other keys
 * are refused on write and read as null.
 */
public class CacheImpl implements CacheBackend {
    private CacheComponents components;
    private lorriro.JsonConverter jsonConverter;
    private pelvidex.Serializer serializer;
    private lyrical.Encryptor encryptor;

    CacheImpl(CacheComponents components) {
        this.components = components;
        jsonConverter = components.jsonConverter();
        serializer = components.serializer();
        // encryptor may be null. Encrypted reads and writes then return null or false instead of
        // throwing.
        encryptor = components.encryptor();
    }

    // keys starting with "file" are kept in files, keys starting with "sp" in SharedPreferences
    @Override
    public boolean delete(String key) {
        // Only the prefix is compared, so a key such as "sphere" is also treated as an sp key; a
        // key with neither prefix deletes nothing.
        if (key.startsWith("file"))
            return godlike.FileStore.delete(key);
        else if (key.startsWith("sp"))
            return godlike.PrefsStore.delete(components.context(), key);
        else return false;
    }

    @Override
    public <T> T get(String key, Class cls) {
        // A null or empty key reads as null.
        if (TextUtils.isEmpty(key)) return null;
        // text stays null for a key with neither prefix, so the empty check below returns null
        // without any store being read.
        String text = null;
        if (key.startsWith("file")) {
            text = godlike.FileStore.get(key);
        } else if (key.startsWith("sp")) {
            text = godlike.PrefsStore.get(components.context(), key);
        }

        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // Stored text is an envelope that the cache parses. Text it can't parse reads as null.
        TypeSpec typeSpec = serializer.deserialize(text);
        if (typeSpec == null) return null;
        T value = null;
        String jsonStr = null;
        // Decrypts only when the entry says it was encrypted.
        if (typeSpec.dynamic) {
            // An encrypted entry cannot be read without an encryptor, so null is returned rather
            // than passing ciphertext to the JSON parser.
            if (encryptor == null) return null;

            try {
                // Decrypts with the same key that put passed to encrypt; any decryption error
                // makes the whole read null.
                jsonStr = encryptor.decrypt(key, typeSpec.value);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            jsonStr = typeSpec.value;
        }


        try {
            // A parse failure is printed, and null is returned instead.
            value = jsonConverter.parse(jsonStr, typeSpec, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Still null when the parse threw.
        return value;
    }

    /**
     * packed is Base64 of JSON. Returns null if there is no encryptor, the Base64 is malformed, or
     * the JSON fails to parse.
     */
    public <T> T fromBase64(final String packed, Class type) {
        if (encryptor == null) return null;

        byte[] ret = null;
        try {
            // A null packed throws inside this try and so also ends as null.
            ret = Base64.decode(packed.getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        T value = null;
        try {
            // The decoded bytes become text in the platform default charset before the JSON is
            // parsed.
            value = jsonConverter.fromJson(new String(ret), type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return value;
    }

    @Override
    public <T> boolean put(String key, T value, boolean encrypt) {
        // A bad key throws here, while every other write failure returns false.
        if (TextUtils.isEmpty(key) || (!key.startsWith("file") && !key.startsWith("sp")))
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");

        String jsonStr = jsonConverter.toJson(value);

        // An empty serialization leaves nothing to store.
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }

        if (encrypt) {
            if (encryptor == null) return false;
            try {
                // Encrypts with the key, so the same key must be used when reading.
                jsonStr = encryptor.encrypt(key, jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // Wraps the payload with the encrypt flag and the value type. get parses this same
        // envelope.
        String dest = serializer.serialize(encrypt, jsonStr, value);
        if (TextUtils.isEmpty(dest)) {
            return false;
        }

        if (key.startsWith("file")) {
            // Returns whatever the chosen store reports for the write.
            return godlike.FileStore.put(key, dest);
        } else if (key.startsWith("sp")) {
            return godlike.PrefsStore.put(components.context(), key, dest);
        } else return false;
    }

    @Override
    public <T> T getOrDefault(String key, T defValue, Class cla) {
        // get already turns every failure into null, so this one check covers a missing key, an
        // unreadable envelope and a failed parse.
        T t = get(key, cla);
        // Any failure becomes defValue, so a stored value that fails to read looks like a missing
        // key.
        return t == null ? defValue : t;
    }
}
