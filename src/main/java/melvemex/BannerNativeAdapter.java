/*
 * Returns the inherited fields as they are, so NativeAdapter.load requests exactly the configured
 * adUnitId.
 */
package melvemex;

/**
 * Same mapping as FullScreenNativeAdapter: getAdUnitId() returns adUnitId and getAdName() returns adName.
 */
public class BannerNativeAdapter extends NativeAdapter {
    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getAdName() {
        return adName;
    }
}
