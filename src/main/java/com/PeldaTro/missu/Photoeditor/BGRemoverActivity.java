/*
 * Erases the photo's background under a finger. onCreate copies Const.bmp_view into a mutable ARGB
 * bitmap. The touch listener maps each touch from view to bitmap pixels and clears a round-capped
 * line from the previous point. Done publishes the copy as both Const.erasebmp and Const.bmp_view.
 * Const.bmp_view must be set before the activity starts, or it closes with a toast. Only the copy
 * is erased, so leaving without Done keeps the old photo.
 */
package com.PeldaTro.missu.Photoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Removes the background of the working photo by touch: a finger drag erases a round brush along
 * its path on a copy of Const.bmp_view, and Done makes that copy the cutout.
 */
public class BGRemoverActivity extends AppCompatActivity {
    /**
     * Brush radius on screen, in pixels.
     */
    private static final float BRUSH_RADIUS = 24f;

    /**
     * The mutable copy that is both erased and shown; canvas draws straight into it.
     */
    private Bitmap erased;
    private Canvas canvas;
    /**
     * The CLEAR transfer mode makes a stroke set the pixels under it to transparent instead of
     * painting a colour.
     */
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bitmap coordinates of the previous touch point, so that each move erases the whole segment
     * since then and not just a dot.
     */
    private final float[] last = new float[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is nothing to erase without a photo. The return stops the copy below from running
        // on null.
        if (Const.bmp_view == null) {
            Toast.makeText(this, "No photo yet: take one with Photo first", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.bg_remover);
        // The copy is ARGB_8888 and mutable because a Canvas needs a mutable bitmap and CLEAR
        // works by zeroing the alpha channel.
        erased = Const.bmp_view.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(erased);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        // Round caps make the ends of each segment half-circles of the brush width, so joined
        // segments and single taps erase round spots.
        eraser.setStrokeCap(Paint.Cap.ROUND);

        final ImageView image = findViewById(R.id.erase);
        image.setImageBitmap(erased);
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // From view to bitmap pixels: undo the fit, and the density scale of the drawable.
                Matrix viewToBitmap = new Matrix();
                image.getImageMatrix().invert(viewToBitmap);
                // Example: a 1000 px wide bitmap whose drawable reports an intrinsic width of 500
                // gives a factor of 2, so drawable x 100 becomes bitmap x 200.
                viewToBitmap.postScale(erased.getWidth() / (float) image.getDrawable().getIntrinsicWidth(),
                        erased.getHeight() / (float) image.getDrawable().getIntrinsicHeight());
                float[] point = {event.getX(), event.getY()};
                viewToBitmap.mapPoints(point);
                // A new touch starts its stroke at its own point. The first drawLine then has zero
                // length and erases a round dot instead of joining the previous stroke.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    last[0] = point[0];
                    last[1] = point[1];
                }
                // mapRadius turns the screen radius into bitmap pixels, and doubling it gives the
                // stroke width. Example: if the bitmap is shown at half size, the inverse scales
                // by 2, so the stroke is 2 * 48 = 96 px wide.
                eraser.setStrokeWidth(2 * viewToBitmap.mapRadius(BRUSH_RADIUS));
                canvas.drawLine(last[0], last[1], point[0], point[1], eraser);
                last[0] = point[0];
                last[1] = point[1];
                // The bitmap changed in place, and the view only redraws when asked.
                image.invalidate();
                // Returning true keeps the move events of this gesture coming to this listener.
                return true;
            }
        });

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields refer to one bitmap, which is how MainActivity.onResume tells this
                // cutout apart from a fresh crop.
                Const.erasebmp = erased;
                Const.bmp_view = erased;
                finish();
            }
        });
    }
}
