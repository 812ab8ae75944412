// Stand-in for Facebook Conceal (com.facebook.conceal), whose native code cannot load here: the key sizes.
package com.facebook.crypto;

public enum CryptoConfig {
    /**
     * Conceal also has KEY_128.
     */
    KEY_256(32);

    /** Key length in bytes. */
    public final int keyLength;

    CryptoConfig(int keyLength) {
        this.keyLength = keyLength;
    }
}
