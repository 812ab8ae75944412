/*
 * Holds one region's code, display name and rank; the code is kept upper-cased.
 */
package dorvitec;

import androidx.annotation.NonNull;

public class Region {
    private String code = null;
    private String displayName = null;
    private int rank = 0;

    public Region() {}

    /**
     * Null code or name throws here, since setCode upper-cases it.
     */
    public Region(@NonNull String code, @NonNull String displayName, @NonNull int rank) {
        setCode(code);
        setDisplayName(displayName);
        setRank(rank);
    }

    public String code() {
        return code;
    }
    public String displayName() {
        return displayName;
    }

    public void setRank(@NonNull int rank) {
        this.rank = rank;
    }

    /**
     * Upper-casing means "us" and "US" end up stored as the same code.
     */
    public void setCode(@NonNull String code) {
        this.code = code.toUpperCase();
    }
    public void setDisplayName(@NonNull String displayName) {
        this.displayName = displayName;
    }


}
