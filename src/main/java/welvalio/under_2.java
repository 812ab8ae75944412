package welvalio;

import android.text.TextUtils;
import android.util.Base64;

import velvara.TypeSpec;

/**
 * Routes by key prefix: "file" keys go to files and "sp" keys go to SharedPreferences. Other keys
 * are refused on write and read as null.
 */
public class under_2 implements yalung_2 {
    private prepubertal_2 holder;
    private lorriro.JsonConverter serializer;
    private pelvidex.Serializer cache;
    private lyrical.Encryptor cipher;

    under_2(prepubertal_2 holder) {
        this.holder = holder;
        serializer = holder.ufological();
        cache = holder.sarpanch();
        // cipher may be null. Encrypted reads and writes then return null or false instead of
        // throwing.
        cipher = holder.prepubertal();
    }

    // keys starting with "file" are kept in files, keys starting with "sp" in SharedPreferences
    @Override
    public boolean delete(String key) {
        if (key.startsWith("file"))
            return godlike.yalung_2.yalung(key);
        else if (key.startsWith("sp"))
            return godlike.prepubertal_2.yalung(holder.yalung(), key);
        else return false;
    }

    @Override
    public <T> T prepubertal(String key, Class cls) {
        // A null or empty key reads as null.
        if (TextUtils.isEmpty(key)) return null;
        String text = null;
        if (key.startsWith("file")) {
            text = godlike.yalung_2.prepubertal(key);
        } else if (key.startsWith("sp")) {
            text = godlike.prepubertal_2.prepubertal(holder.yalung(), key);
        }

        if (TextUtils.isEmpty(text)) {
            return null;
        }

        // Stored text is an envelope that the cache parses. Text it can't parse reads as null.
        TypeSpec cce = cache.deserialize(text);
        if (cce == null) return null;
        T value = null;
        String jsonStr = null;
        // Decrypts only when the entry says it was encrypted.
        if (cce.dynamic) {
            if (cipher == null) return null;

            try {
                jsonStr = cipher.decrypt(key, cce.value);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            jsonStr = cce.value;
        }


        try {
            // A parse failure is printed, and null is returned instead.
            value = serializer.parse(jsonStr, cce, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * packed is Base64 of JSON. Returns null if there is no cipher, the Base64 is malformed, or
     * the JSON fails to parse.
     */
    public <T> T sarpanch(final String packed, Class type) {
        if (cipher == null) return null;

        byte[] ret = null;
        try {
            ret = Base64.decode(packed.getBytes(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        T value = null;
        try {
            value = serializer.fromJson(new String(ret), type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return value;
    }

    @Override
    public <T> boolean ufological(String key, T value, boolean encrypt) {
        // A bad key throws here, while every other write failure returns false.
        if (TextUtils.isEmpty(key) || (!key.startsWith("file") && !key.startsWith("sp")))
            throw new IllegalArgumentException("key cannot be empty, and must start with \"sp\" or \"file\". Please check the notes in YoloCacheConstants.java");

        String jsonStr = serializer.toJson(value);

        // An empty serialization leaves nothing to store.
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }

        if (encrypt) {
            if (cipher == null) return false;
            try {
                // Encrypts with the key, so the same key must be used when reading.
                jsonStr = cipher.encrypt(key, jsonStr);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        // Wraps the payload with the encrypt flag and the value type. prepubertal parses this same
        // envelope.
        String dest = cache.serialize(encrypt, jsonStr, value);
        if (TextUtils.isEmpty(dest)) {
            return false;
        }

        if (key.startsWith("file")) {
            return godlike.yalung_2.analogue(key, dest);
        } else if (key.startsWith("sp")) {
            return godlike.prepubertal_2.under(holder.yalung(), key, dest);
        } else return false;
    }

    @Override
    public <T> T yalung(String key, T defValue, Class cla) {
        T t = prepubertal(key, cla);
        // Any failure becomes defValue, so a stored value that fails to read looks like a missing
        // key.
        return t == null ? defValue : t;
    }
}
