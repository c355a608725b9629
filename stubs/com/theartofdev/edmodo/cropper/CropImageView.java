/*
 * Stand-in for the android-image-cropper library (not served by Maven Central): the free crop view.
 * It shows a bitmap fitted into the view, turns it with rotateImage, and crops it to the window that
 * a finger drag across the image sets; until the user drags, the crop is the whole image. Only the
 * members that the app calls.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    private Bitmap bitmap;
    /**
     * The crop window in bitmap pixels; empty means the whole image.
     */
    private final RectF window = new RectF();
    private final float[] start = new float[2];
    private final Paint paint = new Paint();

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        window.setEmpty();
        super.setImageBitmap(bm);
    }

    public void rotateImage(int degrees) {
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true));
    }

    public Bitmap getCroppedImage() {
        if (window.isEmpty()) {
            return bitmap;
        }
        Rect crop = new Rect();
        window.round(crop);
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    /**
     * Maps bitmap pixels to view coordinates: the drawable's size may differ from the bitmap's
     * by density.
     */
    private Matrix bitmapToView() {
        Matrix matrix = new Matrix();
        matrix.setScale(getDrawable().getIntrinsicWidth() / (float) bitmap.getWidth(),
                getDrawable().getIntrinsicHeight() / (float) bitmap.getHeight());
        matrix.postConcat(getImageMatrix());
        return matrix;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        Matrix viewToBitmap = new Matrix();
        bitmapToView().invert(viewToBitmap);
        viewToBitmap.mapPoints(point);
        point[0] = Math.max(0, Math.min(bitmap.getWidth(), point[0]));
        point[1] = Math.max(0, Math.min(bitmap.getHeight(), point[1]));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            start[0] = point[0];
            start[1] = point[1];
        } else {
            window.set(Math.min(start[0], point[0]), Math.min(start[1], point[1]),
                    Math.max(start[0], point[0]), Math.max(start[1], point[1]));
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!window.isEmpty()) {
            RectF shown = new RectF();
            bitmapToView().mapRect(shown, window);
            canvas.drawRect(shown, paint);
        }
    }
}
