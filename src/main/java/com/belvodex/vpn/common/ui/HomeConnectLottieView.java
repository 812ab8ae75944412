/*
 * Draws the connect button itself instead of playing an animation. Each state method sets the
 * circle colour, the text colour and a word, and onDraw paints a centred circle with that word,
 * read back from the content description. The constructor applies the idle state, so the view
 * never draws without a word.
 */
package com.belvodex.vpn.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belvodex.master.unblock.proxy.R;

/**
 * The home connect button: a circle in the colour of the connection state with its word. The word
 * is also the content description.
 */
public class HomeConnectLottieView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HomeConnectLottieView(Context context) {
        this(context, null);
    }

    public HomeConnectLottieView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Centre alignment makes the x passed to drawText the middle of the word, so cx centres it
        // horizontally.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        setDoIdleAnimation();
    }

    public void setDoIdleAnimation() {
        setState(R.color.color_B8BDCF, R.color.color_202125, R.string.vpn_state_msg_idle);
    }

    public void setConnectingAnimation() {
        setState(R.color.color_FFBC22, R.color.color_202125, R.string.vpn_state_msg_connecting);
    }

    public void setConnectedAnimation() {
        setState(R.color.color_connected, R.color.color_FFFFFF, R.string.vpn_state_msg_connected);
    }

    public void setDisconnectingAnimation() {
        setState(R.color.color_FF0000, R.color.color_FFFFFF, R.string.vpn_state_msg_disconnecting);
    }

    private void setState(int circleColor, int textColor, int word) {
        circlePaint.setColor(ContextCompat.getColor(getContext(), circleColor));
        textPaint.setColor(ContextCompat.getColor(getContext(), textColor));
        setContentDescription(getContext().getString(word));
        // The colours and the word change outside drawing, so the view asks for a redraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);
        // Text size scales with the circle: a view 200 px wide gets radius 100 and 25 px text.
        textPaint.setTextSize(radius / 4);
        // ascent is negative, so shifting the baseline by minus half of ascent plus descent
        // centres the glyphs on cy. With ascent -30 and descent 8, the baseline is cy + 11.
        canvas.drawText(getContentDescription().toString(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
