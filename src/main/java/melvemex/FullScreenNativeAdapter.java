package melvemex;

/**
 * sarpanch() returns the inherited yalung, and analogue() returns the inherited prepubertal.
 */
public class FullScreenNativeAdapter extends NativeAdapter {

    @Override
    public String sarpanch() {
        return yalung;
    }

    @Override
    public String analogue() {
        return prepubertal;
    }
}
