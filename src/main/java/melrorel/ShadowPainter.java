/*
 * Paints soft shadows from three alpha shades of one color set by setShadowColor: strong, faint
 * and clear. drawEdge fills a rectangle with a linear fade, and drawCorner fills a pie slice with
 * a radial fade. Each applies the optional matrix and restores the canvas afterwards. The gradient
 * color and stop arrays are static, so every instance shares them, and each draw call rewrites
 * them before building its shader.
 */
package melrorel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ShadowPainter {
    private final Path cornerPath = new Path();
    private int startColor;
    private int midColor;
    private int endColor;
    private Paint pathPaint = new Paint();

    @NonNull
    private final Paint edgePaint;
    @NonNull
    private final Paint cornerPaint;
    @NonNull
    private final Paint backgroundPaint = new Paint();

    public ShadowPainter() {
        this(Color.BLACK);
    }

    public void drawEdge(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF rectF,
                         int padding) {
        // Grows the rectangle upward by padding with its bottom unchanged: top 10, bottom 20 and
        // padding 5 give top 5 and bottom 20. The caller's RectF is modified.
        rectF.bottom += padding;
        rectF.offset(0, -padding);

        // The fade runs from clear at the top to strong at the bottom, with the faint shade
        // halfway.
        edgeColors[0] = endColor;
        edgeColors[1] = midColor;
        edgeColors[2] = startColor;
        edgePaint.setShader(
                new LinearGradient(
                        rectF.left,
                        rectF.top,
                        rectF.left,
                        rectF.bottom,
                        edgeColors,
                        edgePositions,
                        Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rectF, edgePaint);
        canvas.restore();
    }

    private static final int[] edgeColors = new int[3];
    private static final float[] edgePositions = new float[]{0f, .5f, 1f};

    public void setShadowColor(int color) {
        // The background paint takes the strong shade so the card's fill meets the shadow's inner
        // edge in the same color.
        startColor = ColorUtils.setAlphaComponent(color, 0x44);
        midColor = ColorUtils.setAlphaComponent(color, 0x14);
        endColor = ColorUtils.setAlphaComponent(color, 0);
        backgroundPaint.setColor(startColor);
    }

    @NonNull
    public Paint getBackgroundPaint() {
        return backgroundPaint;
    }

    public void drawCorner(@NonNull Canvas canvas, @Nullable Matrix matrix, @NonNull RectF cardBounds,
                           int cornerRadius, float startAngle, float sweepAngle) {
        // A negative sweep draws the arc unclipped with the fade reversed, strong at the rim. A
        // zero or positive sweep draws the outer corner shadow around a clipped-out card wedge.
        boolean drawVerticalEdges = sweepAngle < 0;
        final Path path = cornerPath;
        if (drawVerticalEdges) {
            cornerColors[0] = 0;
            cornerColors[1] = endColor;
            cornerColors[2] = midColor;
            cornerColors[3] = startColor;
        } else {
            // The wedge from the center along the arc becomes a clip hole, so shadow paints only
            // outside the card's corner.
            path.rewind();
            path.moveTo(cardBounds.centerX(), cardBounds.centerY());
            path.arcTo(cardBounds, startAngle, sweepAngle);
            path.close();
            // Grows the caller's cardBounds by cornerRadius on every side so the gradient covers
            // the corner plus the shadow band.
            float inset = -cornerRadius;
            cardBounds.inset(inset, inset);
            cornerColors[0] = 0;
            cornerColors[1] = startColor;
            cornerColors[2] = midColor;
            cornerColors[3] = endColor;
        }

        final float radius = cardBounds.width() / 2f;
        if (radius <= 0) {
            return;
        }
        // Bounds 40 wide with cornerRadius 10 give radius 20, stop1 0.5 and stop2 0.75, so the
        // inner half of the radius stays transparent.
        float stop0 = 1f - (cornerRadius / radius);
        final float stop1 = stop0;
        final float stop2 = stop1 + (1f - stop1) / 2f;

        cornerPositions[1] = stop1;
        cornerPositions[2] = stop2;

        final RadialGradient gradient =
                new RadialGradient(
                        cardBounds.centerX(),
                        cardBounds.centerY(),
                        radius,
                        cornerColors,
                        cornerPositions,
                        Shader.TileMode.CLAMP);
        cornerPaint.setShader(gradient);

        canvas.save();
        canvas.concat(matrix);
        // Scaling y by height over width makes the circular gradient follow an elliptical corner.
        canvas.scale(1f, cardBounds.height() / cardBounds.width());
        if (!drawVerticalEdges) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, pathPaint);
        }
        canvas.drawArc(cardBounds, startAngle, sweepAngle, true, cornerPaint);
        canvas.restore();
    }

    private static final int[] cornerColors = new int[4];
    private static final float[] cornerPositions = new float[]{0f, 0f, .5f, 1f};

    public ShadowPainter(int shadowColor) {
        setShadowColor(shadowColor);
        pathPaint.setColor(0);
        cornerPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

}
