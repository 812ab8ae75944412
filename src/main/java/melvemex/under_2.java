package melvemex;

/**
 * Same mapping as mongoose_2: sarpanch() returns yalung and analogue() returns prepubertal.
 */
public class under_2 extends ufological {
    @Override
    public String sarpanch() {
        return yalung;
    }

    @Override
    public String analogue() {
        return prepubertal;
    }
}
