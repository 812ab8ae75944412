// Stand-in for the VIP-server reporter; with no analytics service here, the unlock is logged.
package bunkhouse;

import android.content.Context;
import android.util.Log;

public class VipServerHelper {
    /** A rewarded video unlocked the VIP server before connecting. */
    public static void unlockPreConnect(Context context) {
        Log.i("VipServer", "unlock_pre_connect");
    }
}
