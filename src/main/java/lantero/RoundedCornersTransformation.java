/*
 * A Glide bitmap transformation that center-crops the source to the target's aspect ratio and
 * paints the crop as a rounded rectangle. It can square off chosen corners. transform picks crop
 * sizes, scales the radius to the crop and draws through a translated BitmapShader into a pooled
 * or new bitmap. It reads the corner flags on each call, so setCorners must run before the load.
 */
package lantero;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {

    private float radius;
    private BitmapPool bitmapPool;

    /**
     * A true flag squares that corner off after the rounded rectangle is drawn.
     */
    private boolean topLeft;
    private boolean topRight;
    private boolean bottomLeft;
    private boolean bottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        // Takes the app-wide Glide bitmap pool, from which output bitmaps are taken and to which
        // they are returned.
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(@NonNull Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        //find out the sizes of the incoming bitmap and the computed frame size in pixels (used for clamping later)
        final int sourceHeight = source.getHeight();
        final int sourceWidth = source.getWidth();
        final int targetHeight = outHeight;
        final int targetWidth = outWidth;

        final float targetAspect = (float) targetWidth / targetHeight;
        int sizeV = 0;
        int sizeU = 0;

        // Landscape example: a 1000x800 source and a 400x200 target give sizeU 1000 and sizeV 500.
        // That fits within 800, so the crop is 1000x500.
        if (targetWidth > targetHeight) {//landscape
            //set FULL width
            sizeU = sourceWidth;
            //derive height
            sizeV = (int) (sourceWidth * (targetHeight / (float) targetWidth));
            //clamp to available source height
            if (sizeV > sourceHeight) {
                // A full-width crop taller than the source is capped. A 300x100 source and a
                // 200x100 target give sizeV 150, which is capped to 100, and sizeU becomes
                // 100*2=200.
                sizeV = sourceHeight;
                sizeU = (int) (sourceHeight * (targetAspect ));
            }

        } else if (targetWidth < targetHeight) {//portrait
            //set FULL height
            sizeV = sourceHeight;
            //derive width
            sizeU = (int) (sourceHeight * (targetAspect ));
            //clamp to available source width
            if (sizeU > sourceWidth) {
                // Portrait mirror: a 100x300 source and a 100x200 target give sizeU 150. That
                // exceeds 100, so sizeU becomes 100 and sizeV 200.
                sizeU = sourceWidth;
                sizeV = (int) (sourceWidth * (targetHeight / (float) targetWidth));
            }
        } else {//square
            // Square targets use the shorter source side for both sides.
            sizeU = Math.min(sourceWidth, sourceHeight);
            sizeV = sizeU;
        }
        // Rescales the radius to the crop: radius 10, outHeight 100 and sizeV 200 give 20. The field
        // keeps the given radius for the next image.
        float radius = this.radius * ((float)sizeV/outHeight);
        // A null from the pool falls back to a fresh bitmap of the same size.
        Bitmap bitmap = bitmapPool.get( sizeU, sizeV, Bitmap.Config.ARGB_8888);

        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(sizeU, sizeV, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // These offsets center the crop. A 1000x800 source cropped to 1000x500 shifts the shader
        // up by 150, so the middle rows are drawn.
        int dx = (sourceWidth - sizeU) / 2;
        int dy = (sourceHeight - sizeV) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Each flagged corner gets a radius-sized square painted with the same shader, which fills
        // the rounded cutout back to a sharp corner.
        if(topLeft){
            canvas.drawRect(0f, 0f, radius, radius, paint);
        }

        if(topRight){
            canvas.drawRect(canvas.getWidth()- radius, 0f, canvas.getWidth(), radius, paint);
        }

        if(bottomLeft){
            canvas.drawRect(0f, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }

        if(bottomRight){
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wrapping with the pool lets Glide recycle the bitmap when the resource is released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }

    public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
