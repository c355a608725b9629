/*
 * Stand-in for the imagecropview library (not served by Maven Central): the ratio crop view. It
 * shows a bitmap fitted into the view with the crop outlined; the crop is the largest centred region
 * of the ratio last set with setAspectRatio, or the whole image before one is set. Only the members
 * that the app calls.
 */
package com.naver.android.helloyako.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageCropView extends ImageView {

    private Bitmap bitmap;
    private int aspectX, aspectY;
    private final Paint paint = new Paint();

    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        invalidate();
    }

    public Bitmap getCroppedImage() {
        Rect crop = cropRect();
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    private Rect cropRect() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            Matrix bitmapToView = new Matrix();
            bitmapToView.setScale(getDrawable().getIntrinsicWidth() / (float) bitmap.getWidth(),
                    getDrawable().getIntrinsicHeight() / (float) bitmap.getHeight());
            bitmapToView.postConcat(getImageMatrix());
            RectF shown = new RectF(cropRect());
            bitmapToView.mapRect(shown);
            canvas.drawRect(shown, paint);
        }
    }
}
