package melvemex;

/**
 * sarpanch() returns the inherited yalung, and analogue() returns the inherited prepubertal.
 */
public class mongoose_2 extends ufological {

    @Override
    public String sarpanch() {
        return yalung;
    }

    @Override
    public String analogue() {
        return prepubertal;
    }
}
