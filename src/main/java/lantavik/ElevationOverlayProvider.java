/*
 * Computes surface colours tinted according to elevation. The Context constructor reads the
 * theme's overlay-enabled flag, overlay colour, accent colour and surface colour, plus the display
 * density, then delegates to the explicit constructor. compositeOverlayIfNeeded tints only when
 * the flag is on and the background matches the surface colour with alpha ignored.
 * compositeOverlay does the blend, and calculateOverlayAlpha sets its strength.
 */
package lantavik;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R$attr;

import moline.prepubertal_2;

public class ElevationOverlayProvider {

  /**
   * 2% of 255 is 5.1, which rounds to 5; this alpha is given to the accent colour before the
   * second blend.
   */
  private static final int ACCENT_ALPHA = (int) Math.round(255 * 0.02);

  private final boolean enabled;
  @ColorInt private final int overlayColor;
  @ColorInt private final int surfaceColor;
  @ColorInt private final int accentColor;
  private final float displayDensity;

  public ElevationOverlayProvider(@NonNull Context context) {
    this(
        prepubertal_2.prepubertal(context, R$attr.elevationOverlayEnabled, false),
        gerrymander.yalung_2.prepubertal(context, R$attr.elevationOverlayColor, 0),
        gerrymander.yalung_2.prepubertal(context, R$attr.elevationOverlayAccentColor, 0),
        gerrymander.yalung_2.prepubertal(context, R$attr.colorSurface, 0),
        context.getResources().getDisplayMetrics().density);
  }

  /**
   * Forcing alpha to 255 means a semi-transparent copy of the surface colour still counts as the
   * surface.
   */
  private boolean isSurfaceColor(@ColorInt int color) {
    return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
  }

  @ColorInt
  public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
    float overlayAlpha = calculateOverlayAlpha(elevation);
    int backgroundAlpha = Color.alpha(backgroundColor);
    // Blending works on the opaque colour and the original alpha is restored at the return, so a
    // background with alpha 128 comes back with alpha 128.
    int solidBackgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
    int compositeColor = gerrymander.yalung_2.analogue(solidBackgroundColor, overlayColor, overlayAlpha);

    // The accent layer is added only when some overlay applies and an accent colour is set; at
    // elevation 0 the overlay alpha is 0, so this step is skipped.
    if (overlayAlpha > 0 && accentColor != Color.TRANSPARENT) {
      compositeColor =
          gerrymander.yalung_2.feather(
              compositeColor, ColorUtils.setAlphaComponent(accentColor, ACCENT_ALPHA));
    }

    return ColorUtils.setAlphaComponent(compositeColor, backgroundAlpha);
  }

  @ColorInt
  public int compositeOverlayWithSurfaceColor(float elevation) {
    return compositeOverlayIfNeeded(surfaceColor, elevation);
  }

  @ColorInt
  public int compositeOverlayIfNeeded(@ColorInt int backgroundColor, float elevation) {
    if (!enabled || !isSurfaceColor(backgroundColor)) {
      return backgroundColor;
    }

    return compositeOverlay(backgroundColor, elevation);
  }

  public boolean isThemeElevationOverlayEnabled() {
    return enabled;
  }

  public float calculateOverlayAlpha(float elevation) {
    // A zero or negative density or elevation gives 0, which also keeps the division below from
    // using a zero density.
    if (displayDensity <= 0 || elevation <= 0) {
      return 0;
    }
    float dp = elevation / displayDensity;
    // Example: elevation 8 px at density 2 gives dp 4; log1p(4) is about 1.609, so 4.5 * 1.609 + 2
    // is about 9.24, which becomes 0.092 after the division by 100. The cap of 1 needs log1p(dp)
    // of at least 21.8.
    float alphaRatio = 4.5f * (float) Math.log1p(dp) + 2.0f;

    alphaRatio = alphaRatio / 100f;

    return Math.min(alphaRatio, 1);
  }

  public ElevationOverlayProvider(
      boolean enabled,
      @ColorInt int overlayColor,
      @ColorInt int accentColor,
      @ColorInt int surfaceColor,
      float displayDensity) {
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColor = surfaceColor;
    this.displayDensity = displayDensity;
  }
}
