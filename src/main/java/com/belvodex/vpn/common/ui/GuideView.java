/*
 * Draws a dimmed layer with a cut-out over a target view and places optional hint and custom views
 * relative to that target. The Builder writes its fields straight into one GuideView. show adds
 * the child views and attaches the guide to the activity's decor view. onLayout maps the target's
 * window position into targetRect, and onDraw cuts the hole from targetRect. hide detaches the
 * guide and drops its children so that a later show can add them again.
 */
package com.belvodex.vpn.common.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A guide laid over the whole activity: the screen is dimmed except the target view, and a custom
 * view is placed next to the target on the chosen side. Build it with {@link Builder}.
 */
public class GuideView extends FrameLayout {

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public enum MyShape {
        CIRCULAR, RECTANGULAR
    }

    /** Told when the dimmed area of the guide is tapped. */
    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bgPath = new Path();
    private final Rect targetRect = new Rect();
    private View targetView;
    private View hintView;
    private View customGuideView;
    private int offsetX;
    private int offsetY;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.CIRCULAR;
    private int radius;
    private boolean onClickExit;
    private OnClickCallback onClickCallback;

    private GuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default; without this call the dim layer would never be
        // painted.
        setWillNotDraw(false);
        // Taps that no child consumes land here. The callback runs first, then the guide hides
        // itself if onClickExit is set.
        setOnClickListener(v -> {
            if (onClickCallback != null) {
                onClickCallback.onClickedGuideView();
            }
            if (onClickExit) {
                hide();
            }
        });
    }

    public void setOnclickListener(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    /** Lays the guide over the activity's decor view. */
    public void show() {
        // Returns early when the guide is already attached, so a second call never adds the same
        // children twice.
        if (getParent() != null) {
            return;
        }
        if (hintView != null) {
            // Sized from the target's current width and height, so the target must be set and
            // already laid out before show.
            addView(hintView, new LayoutParams(targetView.getWidth(), targetView.getHeight()));
        }
        if (customGuideView != null) {
            // Beside the target the custom view wraps its width. Above or below the target it
            // spans the full width, which matches x = 0 in onLayout.
            boolean beside = direction == Direction.LEFT || direction == Direction.RIGHT;
            addView(customGuideView, new LayoutParams(beside ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decorView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Dropping the children lets show add the same hint and custom views again; otherwise they
        // would still have this parent.
        removeAllViews();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The target's bounds in this view's coordinates
        int[] target = new int[2];
        int[] self = new int[2];
        // Both positions are window coordinates, so subtracting this view's own position gives the
        // target's place inside the overlay. With the target at (100, 300), the overlay at (0, 0)
        // and a 200 x 50 target, targetRect is (100, 300, 300, 350).
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        targetRect.set(target[0] - self[0], target[1] - self[1], target[0] - self[0] + targetView.getWidth(), target[1] - self[1] + targetView.getHeight());
        if (hintView != null) {
            hintView.layout(targetRect.left, targetRect.top, targetRect.right, targetRect.bottom);
        }
        if (customGuideView != null) {
            int w = customGuideView.getMeasuredWidth();
            int h = customGuideView.getMeasuredHeight();
            int x;
            int y;
            switch (direction) {
                case LEFT:
                    x = targetRect.left - w;
                    y = targetRect.top;
                    break;
                case TOP:
                    x = 0;
                    y = targetRect.top - h;
                    break;
                case RIGHT:
                    x = targetRect.right;
                    y = targetRect.top;
                    break;
                // BOTTOM, and any other value, places the view under the target at the left edge.
                // With the example rect it starts at (0, 350) before the offset is added.
                default:
                    x = 0;
                    y = targetRect.bottom;
                    break;
            }
            // The offset is applied after the side is chosen, so negative values can pull the view
            // back over the target.
            customGuideView.layout(x + offsetX, y + offsetY, x + offsetX + w, y + offsetY + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The dim layer with a hole over the target
        bgPath.reset();
        // With EVEN_ODD, the area inside both the full rectangle and the target shape is covered
        // twice and so left unfilled, which makes the hole.
        bgPath.setFillType(Path.FillType.EVEN_ODD);
        bgPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (shape == MyShape.RECTANGULAR) {
            bgPath.addRoundRect(new RectF(targetRect), radius, radius, Path.Direction.CW);
        } else {
            // A radius of 0 or less falls back to half the larger side: a 120 x 80 target gets a
            // circle of radius 60 around its centre.
            float r = radius > 0 ? radius : Math.max(targetRect.width(), targetRect.height()) / 2f;
            bgPath.addCircle(targetRect.exactCenterX(), targetRect.exactCenterY(), r, Path.Direction.CW);
        }
        canvas.drawPath(bgPath, bgPaint);
    }

    /**
     * Every setter writes into the one GuideView made by the constructor, so build returns that
     * same instance each time.
     */
    public static class Builder {
        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        /** The context must be the activity the guide is laid over. */
        public static Builder newInstance(@NonNull Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        /** A view laid exactly over the target. */
        public Builder setHintView(View hint) {
            guideView.hintView = hint;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        /** Moves the custom view by these pixels from its place next to the target. */
        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        /** The side of the target on which the custom view is placed. */
        public Builder setDirection(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        /** The shape of the highlight around the target. */
        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        /** The corner radius (rectangle) or radius (circle) of the highlight, in pixels. */
        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        /** Whether a tap on the dimmed area also hides the guide. */
        public Builder setOnClickExit(boolean onClickExit) {
            guideView.onClickExit = onClickExit;
            return this;
        }

        public Builder setBgColor(int color) {
            // This colour, alpha included, is the fill of the whole dim layer.
            guideView.bgPaint.setColor(color);
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
