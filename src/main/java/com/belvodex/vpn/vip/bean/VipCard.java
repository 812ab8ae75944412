/*
 * Renders one subscription offer as a card with a title, discount, current price, crossed-out
 * original price and description. The three constructors inflate the card layout and look up its
 * text views before any setter can run. setData copies an OfferItem's fields into those views, and
 * each public setter writes through one shared helper that blanks the view for empty input.
 */
package com.belvodex.vpn.vip.bean;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvodex.master.unblock.proxy.R;

import sysaren.OfferItem;

/**
 * Usable from code or XML, since every constructor calls setup() before returning, so the text
 * view fields are never null afterwards.
 */
public class VipCard extends RelativeLayout {

    private View mContainView;
    private TextView mSubDiscount;
    private TextView mSubTitle;
    private TextView mSubTitle3;
    private TextView mTvSubCurrentPrice;
    private TextView mTvSubOriginalPrice;

    /**
     * TextUtils.isEmpty is true for both null and "", so either one clears the view instead of
     * leaving its old text.
     */
    private void setTVText(TextView tv, String s) {
        if (TextUtils.isEmpty(s)) {
            tv.setText("");
        } else {
            tv.setText(s);
        }
    }

    private void setup() {
        // With this view passed as root, the layout is attached to the card and the returned view
        // is the card itself, so the lookups below search the card's own children.
        mContainView = inflate(getContext(), R.layout.v_vip_layout, this);
        mSubTitle = mContainView.findViewById(R.id.tv_sub_title);
        mSubDiscount = mContainView.findViewById(R.id.tv_sub_discount);
        mTvSubCurrentPrice = mContainView.findViewById(R.id.tv_current_price);
        mTvSubOriginalPrice = mContainView.findViewById(R.id.tv_original_price);
        // setFlags replaces the paint's existing flags, so only strike-through and anti-aliasing
        // stay set, and the original price is drawn crossed out.
        mTvSubOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mSubTitle3 = mContainView.findViewById(R.id.tv_sub_title_3);
    }

    public VipCard(@NonNull Context context) {
        super(context);
        setup();
    }

    public VipCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public VipCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * A null item returns early and leaves whatever the card showed before. Prices get the "$US"
     * prefix with no other formatting, so a price of 4.99 shows as "$US4.99".
     */
    public void setData(OfferItem item) {

        if (item == null) {
            return;
        }

        setSubTitle(item.title);
        setSubDiscount(item.discount);

        StringBuilder currentPrice = new StringBuilder();
        currentPrice.append("$US");
        currentPrice.append(item.price);
        setTvSubCurrentPrice(currentPrice.toString());

        StringBuilder originPrice = new StringBuilder();
        originPrice.append("$US");
        originPrice.append(item.originalPrice);
        setTvSubOriginalPrice(originPrice.toString());

        setSubTitle3(item.desc);
    }

    public void setSubDiscount(String s) {
        setTVText(mSubDiscount, s);
    }

    public void setSubTitle(String s) {
        setTVText(mSubTitle, s);
    }

    public void setSubTitle3(String s) {
        setTVText(mSubTitle3, s);
    }

    public void setTvSubCurrentPrice(String s) {
        setTVText(mTvSubCurrentPrice, s);
    }

    public void setTvSubOriginalPrice(String s) {
        setTVText(mTvSubOriginalPrice, s);
    }
}
