/*
 * Stores values under keys whose prefix picks the store: "file" for FileStore and "sp" for
 * PrefsStore. put converts a value to JSON, optionally encrypts it with the key, wraps it with the
 * serializer and writes it. get reverses these steps. It reads the text, turns it into a TypeSpec,
 * decrypts the value if the TypeSpec is dynamic, then parses it with the JSON parser. Every
 * failure on the read path ends in null.
 */
package velvara;

import android.text.TextUtils;

public class CacheImpl implements CacheBackend {
    private CacheComponents components;
    private pelvidex.Serializer serializer;
    private lyrical.Encryptor encryptor;
    private dalvilia.JsonParser jsonParser;

    CacheImpl(CacheComponents components) {
        this.components = components;
        this.jsonParser = components.jsonParser();
        this.serializer = this.components.serializer();
        this.encryptor = this.components.encryptor();
    }

    @Override
    public <T> T get(String key, Class cls) {
        String json;
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String stored = null;
        // Only the "file" and "sp" prefixes pick a store. Any other key reads as null here, while
        // put rejects it with an exception.
        if (key.startsWith("file")) {
            stored = godlike.FileStore.get(key);
        } else if (key.startsWith("sp")) {
            stored = godlike.PrefsStore.get(this.components.context(), key);
        }

        if (TextUtils.isEmpty(stored)) {
            return null;
        }
        // The serializer turns the stored text into a TypeSpec that carries the payload, its kind
        // and the element classes.
        TypeSpec typeSpec = this.serializer.deserialize(stored);
        if (typeSpec == null) {
            return null;
        }
        // A dynamic entry is decrypted with its key. If there is no encryptor or decryption fails,
        // the read gives null.
        if (typeSpec.dynamic) {
            if (this.encryptor == null) {
                return null;
            }
            try {
                json = this.encryptor.decrypt(key, typeSpec.value);
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            json = typeSpec.value;
        }

        try {
            return (T) this.jsonParser.fromJson(json, typeSpec, cls);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public <T> boolean put(String key, T value, boolean encrypt) {
        if (TextUtils.isEmpty(key) || !key.startsWith("file") && !key.startsWith("sp")) {
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");
        }
        // A value whose JSON is empty is not stored.
        String json = this.jsonParser.toJson(value);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        // Encryption is keyed by the key, as decryption is in get. Asking for encryption with no
        // encryptor fails the write with false.
        if (encrypt) {
            if (this.encryptor == null) {
                return false;
            }
            try {
                json = this.encryptor.encrypt(key, json);
            }
            catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        // The serializer receives the encrypt flag, the JSON and the original value; an empty
        // result stops the write.
        String serialized = this.serializer.serialize(encrypt, json, value);
        if (TextUtils.isEmpty(serialized)) {
            return false;
        }
        if (key.startsWith("file")) {
            return godlike.FileStore.put(key, serialized);
        }
        if (key.startsWith("sp")) {
            return godlike.PrefsStore.put(this.components.context(), key, serialized);
        }
        return false;
    }

    @Override
    public <T> T getOrDefault(String key, T defaultValue, Class cls) {
        // A missing key, empty stored text or any failed step makes get return null. For example,
        // getOrDefault("sp_x", 5, Integer.class) returns 5 when nothing is stored.
        Object value = this.get(key, cls);
        if (value == null) {
            return defaultValue;
        }
        return (T) value;
    }

}
