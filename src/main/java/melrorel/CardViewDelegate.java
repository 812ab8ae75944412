/*
 * Methods a card view offers to its shadow-drawing code: the compat-padding flag, shadow padding
 * and a background.
 */
package melrorel;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface CardViewDelegate {

    boolean getUseCompatPadding();

    void setShadowPadding(int left, int top, int right, int bottom);

    void setBackgroundDrawable(@Nullable Drawable background);
}
