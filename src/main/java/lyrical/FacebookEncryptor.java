/*
 * Encrypts strings with Conceal and returns the ciphertext as Base64 without line breaks. By
 * default the 256-bit key lives in shared preferences. The alias becomes the Conceal entity, so
 * decrypting needs the alias used to encrypt. Constructors chain from context to key chain to
 * Crypto, so a subclass can supply either.
 */
package lyrical;

import android.content.Context;
import android.util.Base64;

import com.facebook.android.crypto.keychain.AndroidConceal;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.Entity;
import com.facebook.crypto.keychain.KeyChain;

/**
 * A Facebook Conceal based Encryptor.
 */
public class FacebookEncryptor implements Encryptor {

    private Crypto crypto;

    public FacebookEncryptor(Context context) {
        this(new SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256));
    }

    protected FacebookEncryptor(KeyChain keyChain) {
        this(AndroidConceal.get().createDefaultCrypto(keyChain));
    }
    
    protected FacebookEncryptor(Crypto crypto) {
        this.crypto = crypto;
    }
    
    /**
     * Creates nothing; it only reports whether the Crypto can be used.
     */
    public boolean init() {
        return crypto.isAvailable();
    }

    public String encrypt(String alias, String value) throws Exception {
        Entity entity = Entity.create(alias);
        // getBytes here and new String in decrypt both use the platform default charset, so the
        // text round-trips when both sides share it.
        byte[] raw = crypto.encrypt(value.getBytes(), entity);
        return Base64.encodeToString(raw, Base64.NO_WRAP);
    }
    
    public String decrypt(String alias, String value) throws Exception {
        Entity entity = Entity.create(alias);
        byte[] raw = Base64.decode(value, Base64.NO_WRAP);
        byte[] decrypted = crypto.decrypt(raw, entity);
        return new String(decrypted);
    }
}
