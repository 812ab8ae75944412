/*
 * Gson maps the JSON keys uid and credits onto these fields; a missing key leaves null or 0.
 */
package puka;

import com.google.gson.annotations.SerializedName;

/**
 * The data of a credit answer: the user and the number of credits granted to it so far.
 */
public class CreditData {
    @SerializedName("uid")
    public String uid;

    @SerializedName("credits")
    public int credits;
}
