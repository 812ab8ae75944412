// Stand-in for the app's native decrypt (the key and the decrypters of encrypted backend bodies and
// of the bundled server list). It decodes nothing: every member returns null, so encrypted data stays
// unread; the backend stand-in sends plain JSON.
package vineyard;

import android.content.Context;

public class yalung_2 {

    public static final yalung_2 yalung = new yalung_2();

    /** The key. */
    public byte[] teutophobe(Context context) {
        return null;
    }

    /** Decrypts an http_common body. */
    public String curve(Context context, String key, byte[] data) {
        return null;
    }

    /** Decrypts an http_business body or the bundled server list. */
    public String analogue(Context context, String key, byte[] data) {
        return null;
    }
}
