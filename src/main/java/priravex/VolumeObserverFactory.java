/*
 * Builds a VolumeObserver from its four collaborators. The caller must still call register to
 * start observing.
 */
package priravex;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {

    public VolumeObserver create(Handler handler, Context context,
                                 VolumeCalculator calculator,
                                 VolumeListener listener) {
        return new VolumeObserver(handler,context,calculator,listener);
    }
}
