// Stand-in for the app's native decrypt (the key and the decrypters of encrypted backend bodies and
// of the bundled server list). It decodes nothing: every member returns null, so encrypted data stays
// unread; the backend stand-in sends plain JSON.
package vineyard;

import android.content.Context;

public class NativeDecryptor {

    public static final NativeDecryptor INSTANCE = new NativeDecryptor();

    /** The key. */
    public byte[] getKey(Context context) {
        return null;
    }

    /** Decrypts an http_common body. */
    public String decryptCommon(Context context, String key, byte[] data) {
        return null;
    }

    /** Decrypts an http_business body or the bundled server list. */
    public String decryptBusiness(Context context, String key, byte[] data) {
        return null;
    }
}
