package melvemex;

/**
 * Same mapping as FullScreenNativeAdapter: sarpanch() returns yalung and analogue() returns prepubertal.
 */
public class BannerNativeAdapter extends NativeAdapter {
    @Override
    public String sarpanch() {
        return yalung;
    }

    @Override
    public String analogue() {
        return prepubertal;
    }
}
