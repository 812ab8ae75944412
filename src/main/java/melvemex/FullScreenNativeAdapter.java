/*
 * A concrete NativeAdapter subclass; everything besides these two getters comes from NativeAdapter
 * and its parent.
 */
package melvemex;

/**
 * getAdUnitId() returns the inherited adUnitId, and getAdName() returns the inherited adName.
 */
public class FullScreenNativeAdapter extends NativeAdapter {

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getAdName() {
        return adName;
    }
}
