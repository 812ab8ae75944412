/*
 * Holds a View weakly, so holding it does not keep the view alive.
 */
package taldarix;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View> {
    public ViewRef(View view) {
        super(view);
    }
}
