// Stand-in for Facebook Conceal: a random key made once and kept (Base64) in SharedPreferences "crypto".
package com.facebook.android.crypto.keychain;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.keychain.KeyChain;

import java.security.SecureRandom;

/**
 * Only a cipher key is kept; Conceal's keychain also gives a MAC key and fresh IVs and can destroy
 * keys.
 */
public class SharedPrefsBackedKeyChain implements KeyChain {
    private static final String CIPHER_KEY = "cipher_key";
    private final SharedPreferences prefs;
    private final CryptoConfig config;
    private byte[] cipherKey;

    public SharedPrefsBackedKeyChain(Context context, CryptoConfig config) {
        this.prefs = context.getSharedPreferences("crypto", Context.MODE_PRIVATE);
        this.config = config;
    }

    @Override
    public synchronized byte[] getCipherKey() {
        if (cipherKey == null) {
            String saved = prefs.getString(CIPHER_KEY, null);
            if (saved != null) {
                cipherKey = Base64.decode(saved, Base64.NO_WRAP);
            } else {
                cipherKey = new byte[config.keyLength];
                new SecureRandom().nextBytes(cipherKey);
                prefs.edit().putString(CIPHER_KEY, Base64.encodeToString(cipherKey, Base64.NO_WRAP)).commit();
            }
        }
        return cipherKey;
    }
}
