package sysaren;

import com.google.gson.annotations.SerializedName;

/**
 * getItemType always returns 1 for this type. JSON keys absent from input leave fields at Java
 * defaults: null, 0 or false.
 */
public class OfferItem implements estafette.MultiTypeItem {
    @Override
    public int getItemType() {
        return 1;
    }

    @SerializedName("title")
    public String title;
    /**
     * 描述
     */
    @SerializedName("desc")
    public String desc;
    /**
     * 类型
     */
    @SerializedName("type")
    public String type;
    @SerializedName("success_title")
    public String successTitle;

    @SerializedName("original_price")
    public float originalPrice;

    @SerializedName("price")
    public float price;

    @SerializedName("discount")
    public String discount;

    @SerializedName("is_hot")
    public boolean isHot;

    @SerializedName("subscription_id")
    public String subscriptionId;
}
