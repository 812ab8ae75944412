// Stand-in for the ad library's response decrypt (bodies marked by its header). It decodes nothing
// and returns null; the backend stand-in sends plain JSON without that header.
package inconsolable;

import android.content.Context;

public class AdResponseDecryptor {

    public static String decrypt(Context context, String header, byte[] data) {
        return null;
    }
}
