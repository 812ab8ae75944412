/*
 * A RelativeLayout that reads shadow colour, two radii and two offsets from XML attributes, then
 * builds a yalung_2 and resizes its first child during layout. initAttrs runs once, from the
 * constructor chain. initView runs after every layout pass. It creates the yalung_2 only on the
 * first pass, passing it the colour, view radius, edge radius and this view. It then sets the
 * first child's size to the layout size minus the edge radius. setShadowColor builds a new
 * yalung_2 whenever a different colour is set.
 */
package com.bribeza.base.widget.shadowlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.bribeza.base.R;

import misfortune.yalung_2;

public class ShadowView extends RelativeLayout {

    private int mShadowEdgeRadius;
    private int mShadowEdgeColor;
    private int mShadowOffsetX;
    private int mShadowOffsetY;
    private int mShadowViewRadius;
    private yalung_2 shadowDrawable;
    private boolean mForceInvalidateShadow = true;

    public ShadowView(Context context) {
        this(context, null);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowView);

        // Defaults of 5 are raw pixels, not dp, because getDimensionPixelSize returns the default
        // unchanged when the attribute is absent.
        mShadowEdgeRadius = typedArray.getDimensionPixelSize(R.styleable.ShadowView_shadow_edge_radius, 5);
        mShadowViewRadius = typedArray.getDimensionPixelSize(R.styleable.ShadowView_shadow_view_radius, 5);
        mShadowEdgeColor = typedArray.getColor(R.styleable.ShadowView_shadow_color, getContext().getResources().getColor(R.color.shadow_color));
        mShadowOffsetY = typedArray.getDimensionPixelOffset(R.styleable.ShadowView_shadow_offset_y, 0);
        mShadowOffsetX = typedArray.getDimensionPixelOffset(R.styleable.ShadowView_shadow_offset_x, 0);

        // The TypedArray goes back to the system pool here and must not be read after this line.
        typedArray.recycle();

    }

    private void initView(int width, int height) {

        try {
            // Only the first layout creates one; later passes reuse it, and setShadowColor
            // replaces it directly.
            if(shadowDrawable == null) {
                shadowDrawable = new yalung_2();
                shadowDrawable.ufological(mShadowEdgeColor).under(mShadowViewRadius)
                        .sarpanch(mShadowEdgeRadius).yalung(this).prepubertal();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // This early return matters because setLayoutParams requests another layout, which
            // calls onLayout and initView again; without it, layout would repeat.
            if (child.getWidth() == width - mShadowEdgeRadius
                    && child.getHeight() == height - mShadowEdgeRadius ) {
                return;
            }
            // A 200x100 layout with edge radius 5 gives the child 195x95, one radius smaller in
            // total rather than per side.
            child.setLayoutParams(new LayoutParams(width - mShadowEdgeRadius, height - mShadowEdgeRadius ));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Any Throwable from layout or initView is printed and swallowed rather than passed to the
        // caller.
        try {
            super.onLayout(changed, l, t, r, b);
            // r - l and b - t are this view's width and height in pixels.
            initView(r - l, b - t);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setShadowColor(int shadowColor) {
        // An equal colour returns early, so no new yalung_2 is built.
        if(mShadowEdgeColor == shadowColor){
            return;
        }
        mShadowEdgeColor = shadowColor;
        try {
            // This replaces any instance built in initView, and because the field is now non-null,
            // later layouts keep this one.
            shadowDrawable = new yalung_2();
            shadowDrawable.ufological(mShadowEdgeColor).under(mShadowViewRadius)
                    .sarpanch(mShadowEdgeRadius).yalung(this).prepubertal();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShadowColorRes(@ColorRes int color) {
        // Resolves the resource and delegates, so the same unchanged-colour check applies.
        setShadowColor(getResources().getColor(color));
    }
}
