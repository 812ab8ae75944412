// Stand-in for Facebook Conceal: where the cipher key comes from.
package com.facebook.crypto.keychain;

public interface KeyChain {
    byte[] getCipherKey();
}
