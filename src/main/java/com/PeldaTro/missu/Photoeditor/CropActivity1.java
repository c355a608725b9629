/*
 * Runs a crop screen for one image, taken from the shared static Const fields (a Uri in imguri or
 * a bitmap in bmp_view) or from a camera or gallery pick returned to onActivityResult. The same
 * bitmap goes into three views that back three modes: a free-crop view with 90-degree rotation, an
 * aspect-ratio crop view, and a shape mode where the user pans, pinches and twists the photo under
 * a mask drawable. Ratio and shape modes start from the free-crop view's current crop. Whichever
 * view is visible when Done or Save is tapped decides how the result bitmap is built. The result
 * goes into Const.background_view or Const.bmp_view according to Const.getpicsts, is pushed into
 * static views of ColorsView or landView according to Const.imgsts, and the activity then
 * finishes; Const.cropres must be 1 for Done to act.
 */
package com.PeldaTro.missu.Photoeditor;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * No result Intent is returned: input and output travel through static Const fields and through
 * static views on ColorsView and landView, so those static views must already exist when Done or
 * Save reaches them.
 */
public class CropActivity1 extends AppCompatActivity {
    public static String ADMOB_AD_UNIT_ID;
    Bitmap bitmap;
    private ImageView mImageView;


    Canvas canvas;
    Paint paint;
    private CropImageView mCropImageView;
    /**
     * Last finished result. imageshape and imgsave assign it, and imgsave compresses this bitmap
     * to disk, so every branch of imgsave must set it before the file is written.
     */
    private Bitmap mBenzBmp1;


    private LinearLayout shape1, shape2, shape3, shape4, shape5, shape6,
            shape7, shape8, shape9, shape10, shape11, shape12;
    private ImageView shape;
    private ImageCropView imageCropView;
    private RelativeLayout cs;
    private LinearLayout topmenu, rotate1, rotate;
    private LinearLayout freecrop, ok, ratios, shapes, close, close1;
    private Button crop1, crop2, crop3, crop4, crop5, crop6, crop7, crop8, crop9, crop10;
    AppUtility appUtility;
    private RelativeLayout mainlayout;
    private String interstiaid;

    Animation animFade, animFadeIn, animFadeIn1;

    CharSequence[] values = {" 1:1 ", " 3:4 ", " 4:3 ", " 4:6 ", " 6:4 ",
            " 7:8 ", " 8:7 ", " 5:8 ", " 8:5 ", " 9:16 ", " 16:9 "};
    /**
     * Scratch offset shared by every ratio and shape button listener; each tap recomputes it
     * before scrolling, so no value carries over between taps.
     */
    int scrollX;

    /**
     * The two button strips; the mode buttons keep at most one of them visible: the ratio strip in
     * ratio mode, the shape strip in shape mode, and neither in free-crop mode.
     */
    private HorizontalScrollView ratioscroll, shapescroll;

    String id = "1";
    String name = "Crop second screen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        // Clears the app's internal cache directory at start. The camera output file lives in the
        // external cache (see getCaptureImageOutputUri), so it is not removed here.
        deleteCache(getApplicationContext());
        freeMemory();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        mainlayout = findViewById(R.id.mainlayout);

        animFadeIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        animFadeIn1 = AnimationUtils.loadAnimation(this, R.anim.blink);
        animFade = AnimationUtils.loadAnimation(this, R.anim.blink1);

        appUtility = new AppUtility(CropActivity1.this);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            builder.detectFileUriExposure();


        // Display size in pixels, used only to size the drawing bitmap below.
        Display d = getWindowManager().getDefaultDisplay();
        int w = d.getWidth();
        int h = d.getHeight();

        // One ARGB_8888 pixel takes 4 bytes, so on a 1080x1920 display this bitmap holds
        // 1080*1920*4 = 8,294,400 bytes, about 8 MB, for as long as the activity lives.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        paint = new Paint();

        imageCropView = findViewById(R.id.image);
        mImageView = findViewById(R.id.mainimg);
        mCropImageView = findViewById(R.id.CropImageView);


        System.out.println("Const.bmp_view");
        // With neither a Uri nor a bitmap in Const, the work area stays hidden and Done stays
        // inert because cropres is not set; the user can still load an image through the camera
        // and gallery icons.
        if (Const.imguri == null && Const.bmp_view == null) {
            mainlayout.setVisibility(View.GONE);
        } else {
            // Arms the Done button; its handler resets this to 0 after producing a result.
            Const.cropres = 1;

            mainlayout.setVisibility(View.VISIBLE);
            System.out.println("Const.imguri" + Const.imguri);
            // A Uri wins over a bitmap when both are present. All three views get the same bitmap,
            // so every mode starts from one image.
            if (Const.imguri == null) {

                System.out.println("Const.bmp_view1" + Const.bmp_view);
                imageCropView.setImageBitmap(Const.bmp_view);
                mImageView.setImageBitmap(Const.bmp_view);
                mCropImageView.setImageBitmap(Const.bmp_view);
            } else {

               // getBitmap decodes a downscaled copy and returns null if the Uri cannot be read or
               // decoded; in that case null is passed on to the three views.
               Bitmap getimg = getBitmap(Const.imguri);
                    imageCropView.setImageBitmap(getimg);
                    mImageView.setImageBitmap(getimg);
                    mCropImageView.setImageBitmap(getimg);
            }


        }

        shape1 = findViewById(R.id.shape1);
        shape2 = findViewById(R.id.shape2);
        shape3 = findViewById(R.id.shape3);
        shape4 = findViewById(R.id.shape4);
        shape5 = findViewById(R.id.shape5);
        shape6 = findViewById(R.id.shape6);
        shape7 = findViewById(R.id.shape7);
        shape8 = findViewById(R.id.shape8);
        shape9 = findViewById(R.id.shape9);
        shape10 = findViewById(R.id.shape10);
        shape11 = findViewById(R.id.shape11);
        shape12 = findViewById(R.id.shape12);

        crop1 = findViewById(R.id.crop1);
        crop2 = findViewById(R.id.crop2);
        crop3 = findViewById(R.id.crop3);
        crop4 = findViewById(R.id.crop4);
        crop5 = findViewById(R.id.crop5);
        crop6 = findViewById(R.id.crop6);
        crop7 = findViewById(R.id.crop7);
        crop8 = findViewById(R.id.crop8);
        crop9 = findViewById(R.id.crop9);
        crop10 = findViewById(R.id.crop10);

        // Start with the first ratio button and the first shape button highlighted; shape1
        // corresponds to the crop1 mask the shape view gets below.
        shape1.setBackgroundResource(R.drawable.bgstickers);
        crop1.setBackgroundResource(R.drawable.bgstickers);

        ImageView cam = findViewById(R.id.camera);
        ImageView gall = findViewById(R.id.gallery);
        // Both pickers use request code 200, and onActivityResult does not check the code; it
        // tells camera from gallery by the returned Intent instead.
        cam.setOnClickListener(v -> startActivityForResult(getPickImageChooserIntent(), 200));
        gall.setOnClickListener(v -> startActivityForResult(getPickImageChooserIntentgallery(), 200));
        cs = findViewById(R.id.cropshape);
        shape = findViewById(R.id.shape);
        shape.setBackgroundResource(R.drawable.crop1);

        shape1.setBackgroundResource(R.drawable.bgstickers);

        // Pan, pinch-zoom and two-finger rotate for the photo under the shape mask. Each move
        // rebuilds matrix from savedMatrix, the state at gesture start, so offsets are measured
        // from where the fingers went down and rounding does not pile up over many events.
        mImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Snapshot taken on first touch. A drag that starts at (100,100) and
                        // reaches (130,80) sets matrix to savedMatrix plus a (30,-20) translation.
                        savedMatrix.set(matrix);

                        start.set(event.getX(), event.getY());
                        mode = DRAG;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDist = spacing(event);

                        // Zoom only starts when the fingers are more than 10 px apart, so oldDist
                        // is never tiny when it later divides newDist.
                        if (oldDist > 10f) {
                            savedMatrix.set(matrix);
                            midPoint(mid, event);
                            mode = ZOOM;
                        }
                        // Only whether lastEvent is null is read later; it marks that a second
                        // finger went down during this gesture.
                        lastEvent = new float[4];
                        lastEvent[0] = event.getX(0);
                        lastEvent[1] = event.getX(1);
                        lastEvent[2] = event.getY(0);
                        lastEvent[3] = event.getY(1);
                        // Angle of the line between the two fingers at second-finger-down; later
                        // moves rotate by the change from this angle.
                        oldRot = rotation(event);
                        break;
                    // ACTION_UP has no break and runs on into the ACTION_POINTER_UP case. Either
                    // way the gesture ends, so after one of two fingers lifts, the remaining
                    // finger does nothing until a fresh ACTION_DOWN.
                    case MotionEvent.ACTION_UP:
                        mode = NONE;
                        lastEvent = null;
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = NONE;
                        lastEvent = null;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            matrix.set(savedMatrix);
                            float dx = event.getX() - start.x;
                            float dy = event.getY() - start.y;
                            matrix.postTranslate(dx, dy);
                        } else if (mode == ZOOM) {
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                matrix.set(savedMatrix);
                                // Scale is relative to the distance at gesture start. For example,
                                // going from 200 px to 300 px gives a scale of 1.5 about the
                                // fingers' midpoint.
                                float scale = (newDist / oldDist);
                                matrix.postScale(scale, scale, mid.x, mid.y);
                            }
                            // Because && binds tighter than ||, this reads as (lastEvent set and
                            // two pointers) or three pointers. Rotation is applied on top of the
                            // scale already set in this same event.
                            if (lastEvent != null && event.getPointerCount() == 2 || event.getPointerCount() == 3) {

                                newRot = rotation(event);

                                // Change in finger angle since the second finger landed. Fingers
                                // that start level (0 degrees) and end one above the other (90
                                // degrees) give r = 90.
                                float r = newRot - oldRot;

                                float[] values = new float[9];
                                matrix.getValues(values);
                                // The pivot is the image's top-left translation plus half the view
                                // size times the x scale. With tx 50, view width 800 and sx 1.5,
                                // the x pivot is 50 + 400 * 1.5 = 650.
                                float tx = values[Matrix.MTRANS_X];
                                float ty = values[Matrix.MTRANS_Y];
                                float sx = values[Matrix.MSCALE_X];
                                float xc = (v.getWidth() / 2) * sx;
                                float yc = (v.getHeight() / 2) * sx;

                                matrix.postRotate(r, tx + xc, ty + yc);
                            }
                        }
                        break;
                }

                // Applied on every event, including DOWN and UP, so the view always shows the
                // current matrix.
                mImageView.setImageMatrix(matrix);
                // Renders the view into a fresh RGB_565 bitmap (2 bytes per pixel, no alpha) on
                // every touch event; the result is kept in bmap.
                bmap = Bitmap.createBitmap(v.getWidth(),
                        v.getHeight(), Bitmap.Config.RGB_565);
                v.draw(new Canvas(bmap));
                return true; // indicate event was handled

            }
        });


        topmenu = findViewById(R.id.topmenu);
        ratioscroll = findViewById(R.id.ratioscroll);
        shapescroll = findViewById(R.id.shapescroll);


        close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The dialog appears only when an image is loaded; with nothing loaded the close
                // button does nothing.
                if (Const.imguri != null || Const.bmp_view != null) {
                    final Dialog dialog = new Dialog(CropActivity1.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.exit);
                    TextView textviews = dialog.findViewById(R.id.textView);
                    textviews.setText("Do you want to save this image ?");
                    textviews.setGravity(Gravity.CENTER);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);

                    Button btnSave = dialog.findViewById(R.id.button);
                    Button btnLeave = dialog.findViewById(R.id.button1);
                    Button btnLater = dialog.findViewById(R.id.button2);

                    btnSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // imgsave writes Const and a JPEG file first. Only when Const.imgsts
                            // is 1 does the screen hand the result to ColorsView and close;
                            // otherwise the dialog stays open.
                            imgsave();
                            if (Const.imgsts == 1) {
                                dialog.cancel();
                                // Sets the Const flags and the ColorsView control visibility for a
                                // photo background, then clears imgsts and getpicsts so the next
                                // opening of this screen starts from 0.
                                Const.bglock = 1;
                                Const.photobg = 1;
                                ColorsView.mBenzImage.setImageBitmap(Const.background_view);
                                ColorsView.mBenzbglock.setVisibility(View.VISIBLE);
                                ColorsView.mBenzblurbar.setVisibility(View.VISIBLE);
                                ColorsView.mBenzfadebar.setVisibility(View.INVISIBLE);
                                ColorsView.mBenzimgfadebar.setVisibility(View.INVISIBLE);
                                ColorsView.seekbarlayout.setVisibility(View.VISIBLE);
                                Const.imgsts = 0;
                                Const.getpicsts = 0;
                                finish();

                            }

                        }
                    });
                    // Leaves without saving. The loaded Uri is cleared so the next opening does
                    // not reload it, while Const.bmp_view is left as it was.
                    btnLeave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            Const.imgsts = 0;
                            Const.imguri = null;
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                            Const.tabsts = 0;
                            finish();

                        }
                    });
                    // Dismisses the dialog and keeps editing.
                    btnLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();

                        }
                    });
                    dialog.show();
                }
            }
        });

        rotate1 = findViewById(R.id.rotateleft);
        rotate1.setVisibility(View.VISIBLE);
        rotate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Const.imguri != null || Const.bmp_view != null) {
                    // Rotation goes only to the free-crop view. Ratio and shape modes later read
                    // getCroppedImage from it, so a rotation carries into those modes when the
                    // user switches.
                    mCropImageView.rotateImage(-90);
                }

            }
        });
        rotate = findViewById(R.id.rotat);
        rotate.setVisibility(View.VISIBLE);
        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Const.imguri != null || Const.bmp_view != null) {
                    mCropImageView.rotateImage(90);
                }

            }
        });


        crop1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Centers the tapped button in the strip. With the button at left 600 and width
                // 100 and the strip 400 wide, scrollX = 600 - 200 + 50 = 450, which puts the
                // button's center (650) at the strip's center (450 + 200).
                scrollX = (crop1.getLeft() - ratioscroll.getWidth() / 2)
                        + crop1.getWidth() / 2;

                ratioscroll.smoothScrollTo(scrollX, 0);

                // Highlights exactly one ratio button by clearing the other nine.
                crop1.setBackgroundResource(R.drawable.bgstickers);
                crop2.setBackgroundResource(0);
                crop3.setBackgroundResource(0);
                crop4.setBackgroundResource(0);
                crop5.setBackgroundResource(0);
                crop6.setBackgroundResource(0);
                crop7.setBackgroundResource(0);
                crop8.setBackgroundResource(0);
                crop9.setBackgroundResource(0);
                crop10.setBackgroundResource(0);

                // The pair passed to setAspectRatio fixes the crop frame's proportions in
                // ImageCropView.
                imageCropView.setAspectRatio(1, 1);

            }
        });
        crop2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (crop2.getLeft() - ratioscroll.getWidth() / 2)
                        + crop2.getWidth() / 2;

                ratioscroll.smoothScrollTo(scrollX, 0);

                crop2.setBackgroundResource(R.drawable.bgstickers);
                crop1.setBackgroundResource(0);
                crop3.setBackgroundResource(0);
                crop4.setBackgroundResource(0);
                crop5.setBackgroundResource(0);
                crop6.setBackgroundResource(0);
                crop7.setBackgroundResource(0);
                crop8.setBackgroundResource(0);
                crop9.setBackgroundResource(0);
                crop10.setBackgroundResource(0);

                // Each ratio listener differs only in its own button and the pair passed here; a
                // new ratio button needs its own reset line added to every other listener.
                imageCropView.setAspectRatio(2, 3);

            }
        });
        crop3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (crop3.getLeft() - ratioscroll.getWidth() / 2)
                        + crop3.getWidth() / 2;

                ratioscroll.smoothScrollTo(scrollX, 0);

                crop3.setBackgroundResource(R.drawable.bgstickers);
                crop2.setBackgroundResource(0);
                crop1.setBackgroundResource(0);
                crop4.setBackgroundResource(0);
                crop5.setBackgroundResource(0);
                crop6.setBackgroundResource(0);
                crop7.setBackgroundResource(0);
                crop8.setBackgroundResource(0);
                crop9.setBackgroundResource(0);
                crop10.setBackgroundResource(0);

                imageCropView.setAspectRatio(3, 4);

            }
        });
        crop4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (crop4.getLeft() - ratioscroll.getWidth() / 2)
                        + crop4.getWidth() / 2;

                ratioscroll.smoothScrollTo(scrollX, 0);

                crop4.setBackgroundResource(R.drawable.bgstickers);
                crop2.setBackgroundResource(0);
                crop3.setBackgroundResource(0);
                crop1.setBackgroundResource(0);
                crop5.setBackgroundResource(0);
                crop6.setBackgroundResource(0);
                crop7.setBackgroundResource(0);
                crop8.setBackgroundResource(0);
                crop9.setBackgroundResource(0);
                crop10.setBackgroundResource(0);

                imageCropView.setAspectRatio(4, 3);

            }
        });
        crop5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (crop5.getLeft() - ratioscroll.getWidth() / 2)
                        + crop5.getWidth() / 2;

                ratioscroll.smoothScrollTo(scrollX, 0);

                crop5.setBackgroundResource(R.drawable.bgstickers);
                crop2.setBackgroundResource(0);
                crop3.setBackgroundResource(0);
                crop4.setBackgroundResource(0);
                crop1.setBackgroundResource(0);
                crop6.setBackgroundResource(0);
                crop7.setBackgroundResource(0);
                crop8.setBackgroundResource(0);
                crop9.setBackgroundResource(0);
                crop10.setBackgroundResource(0);

                imageCropView.setAspectRatio(4, 6);

            }
        });
        crop6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (crop6.getLeft() - ratioscroll.getWidth() / 2)
                        + crop6.getWidth() / 2;

                ratioscroll.smoothScrollTo(scrollX, 0);

                crop6.setBackgroundResource(R.drawable.bgstickers);
                crop2.setBackgroundResource(0);
                crop3.setBackgroundResource(0);
                crop4.setBackgroundResource(0);
                crop5.setBackgroundResource(0);
                crop1.setBackgroundResource(0);
                crop7.setBackgroundResource(0);
                crop8.setBackgroundResource(0);
                crop9.setBackgroundResource(0);
                crop10.setBackgroundResource(0);

                imageCropView.setAspectRatio(6, 4);

            }
        });
        crop7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (crop7.getLeft() - ratioscroll.getWidth() / 2)
                        + crop7.getWidth() / 2;

                ratioscroll.smoothScrollTo(scrollX, 0);

                crop7.setBackgroundResource(R.drawable.bgstickers);
                crop2.setBackgroundResource(0);
                crop3.setBackgroundResource(0);
                crop4.setBackgroundResource(0);
                crop5.setBackgroundResource(0);
                crop6.setBackgroundResource(0);
                crop1.setBackgroundResource(0);
                crop8.setBackgroundResource(0);
                crop9.setBackgroundResource(0);
                crop10.setBackgroundResource(0);

                imageCropView.setAspectRatio(7, 8);

            }
        });
        crop8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (crop8.getLeft() - ratioscroll.getWidth() / 2)
                        + crop8.getWidth() / 2;

                ratioscroll.smoothScrollTo(scrollX, 0);

                crop8.setBackgroundResource(R.drawable.bgstickers);
                crop2.setBackgroundResource(0);
                crop3.setBackgroundResource(0);
                crop4.setBackgroundResource(0);
                crop5.setBackgroundResource(0);
                crop6.setBackgroundResource(0);
                crop7.setBackgroundResource(0);
                crop1.setBackgroundResource(0);
                crop9.setBackgroundResource(0);
                crop10.setBackgroundResource(0);

                imageCropView.setAspectRatio(8, 7);

            }
        });
        crop9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (crop9.getLeft() - ratioscroll.getWidth() / 2)
                        + crop9.getWidth() / 2;

                ratioscroll.smoothScrollTo(scrollX, 0);

                crop9.setBackgroundResource(R.drawable.bgstickers);
                crop2.setBackgroundResource(0);
                crop3.setBackgroundResource(0);
                crop4.setBackgroundResource(0);
                crop5.setBackgroundResource(0);
                crop6.setBackgroundResource(0);
                crop7.setBackgroundResource(0);
                crop8.setBackgroundResource(0);
                crop1.setBackgroundResource(0);
                crop10.setBackgroundResource(0);

                imageCropView.setAspectRatio(9, 16);

            }
        });
        crop10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (crop10.getLeft() - ratioscroll.getWidth() / 2)
                        + crop10.getWidth() / 2;

                ratioscroll.smoothScrollTo(scrollX, 0);

                crop10.setBackgroundResource(R.drawable.bgstickers);
                crop2.setBackgroundResource(0);
                crop3.setBackgroundResource(0);
                crop4.setBackgroundResource(0);
                crop5.setBackgroundResource(0);
                crop6.setBackgroundResource(0);
                crop7.setBackgroundResource(0);
                crop8.setBackgroundResource(0);
                crop9.setBackgroundResource(0);
                crop1.setBackgroundResource(0);

                imageCropView.setAspectRatio(16, 9);


            }
        });


        // Shape buttons follow the same centering and single-highlight pattern on the shape strip,
        // and choose which mask drawable becomes the background of the shape view.
        shape1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (shape1.getLeft() - shapescroll.getWidth() / 2)
                        + shape1.getWidth() / 2;

                shapescroll.smoothScrollTo(scrollX, 0);

                shape1.setBackgroundResource(R.drawable.bgstickers);
                shape2.setBackgroundResource(0);
                shape3.setBackgroundResource(0);
                shape4.setBackgroundResource(0);
                shape5.setBackgroundResource(0);
                shape6.setBackgroundResource(0);
                shape7.setBackgroundResource(0);
                shape8.setBackgroundResource(0);
                shape9.setBackgroundResource(0);
                shape10.setBackgroundResource(0);
                shape11.setBackgroundResource(0);
                shape12.setBackgroundResource(0);

                // The shape view's background is the mask later drawn with DST_OUT in imageshape;
                // its opaque pixels are the parts cut out of the photo.
                shape.setBackgroundResource(R.drawable.crop1);

            }
        });
        shape2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (shape2.getLeft() - shapescroll.getWidth() / 2)
                        + shape2.getWidth() / 2;

                shapescroll.smoothScrollTo(scrollX, 0);

                shape2.setBackgroundResource(R.drawable.bgstickers);
                shape1.setBackgroundResource(0);
                shape3.setBackgroundResource(0);
                shape4.setBackgroundResource(0);
                shape5.setBackgroundResource(0);
                shape6.setBackgroundResource(0);
                shape7.setBackgroundResource(0);
                shape8.setBackgroundResource(0);
                shape9.setBackgroundResource(0);
                shape10.setBackgroundResource(0);
                shape11.setBackgroundResource(0);
                shape12.setBackgroundResource(0);

                shape.setBackgroundResource(R.drawable.crop2);
            }
        });
        shape3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (shape3.getLeft() - shapescroll.getWidth() / 2)
                        + shape3.getWidth() / 2;

                shapescroll.smoothScrollTo(scrollX, 0);

                shape3.setBackgroundResource(R.drawable.bgstickers);
                shape2.setBackgroundResource(0);
                shape1.setBackgroundResource(0);
                shape4.setBackgroundResource(0);
                shape5.setBackgroundResource(0);
                shape6.setBackgroundResource(0);
                shape7.setBackgroundResource(0);
                shape8.setBackgroundResource(0);
                shape9.setBackgroundResource(0);
                shape10.setBackgroundResource(0);
                shape11.setBackgroundResource(0);
                shape12.setBackgroundResource(0);

                shape.setBackgroundResource(R.drawable.crop3);
            }
        });
        shape4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (shape4.getLeft() - shapescroll.getWidth() / 2)
                        + shape4.getWidth() / 2;

                shapescroll.smoothScrollTo(scrollX, 0);

                shape4.setBackgroundResource(R.drawable.bgstickers);
                shape2.setBackgroundResource(0);
                shape3.setBackgroundResource(0);
                shape1.setBackgroundResource(0);
                shape5.setBackgroundResource(0);
                shape6.setBackgroundResource(0);
                shape7.setBackgroundResource(0);
                shape8.setBackgroundResource(0);
                shape9.setBackgroundResource(0);
                shape10.setBackgroundResource(0);
                shape11.setBackgroundResource(0);
                shape12.setBackgroundResource(0);

                shape.setBackgroundResource(R.drawable.crop4);
            }
        });
        shape5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (shape5.getLeft() - shapescroll.getWidth() / 2)
                        + shape5.getWidth() / 2;

                shapescroll.smoothScrollTo(scrollX, 0);

                shape5.setBackgroundResource(R.drawable.bgstickers);
                shape2.setBackgroundResource(0);
                shape3.setBackgroundResource(0);
                shape4.setBackgroundResource(0);
                shape1.setBackgroundResource(0);
                shape6.setBackgroundResource(0);
                shape7.setBackgroundResource(0);
                shape8.setBackgroundResource(0);
                shape9.setBackgroundResource(0);
                shape10.setBackgroundResource(0);
                shape11.setBackgroundResource(0);
                shape12.setBackgroundResource(0);

                shape.setBackgroundResource(R.drawable.crop5);
            }
        });
        shape6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (shape6.getLeft() - shapescroll.getWidth() / 2)
                        + shape6.getWidth() / 2;

                shapescroll.smoothScrollTo(scrollX, 0);

                shape6.setBackgroundResource(R.drawable.bgstickers);
                shape2.setBackgroundResource(0);
                shape3.setBackgroundResource(0);
                shape4.setBackgroundResource(0);
                shape5.setBackgroundResource(0);
                shape1.setBackgroundResource(0);
                shape7.setBackgroundResource(0);
                shape8.setBackgroundResource(0);
                shape9.setBackgroundResource(0);
                shape10.setBackgroundResource(0);
                shape11.setBackgroundResource(0);
                shape12.setBackgroundResource(0);

                shape.setBackgroundResource(R.drawable.crop6);
            }
        });
        shape7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (shape7.getLeft() - shapescroll.getWidth() / 2)
                        + shape7.getWidth() / 2;

                shapescroll.smoothScrollTo(scrollX, 0);

                shape7.setBackgroundResource(R.drawable.bgstickers);
                shape2.setBackgroundResource(0);
                shape3.setBackgroundResource(0);
                shape4.setBackgroundResource(0);
                shape5.setBackgroundResource(0);
                shape6.setBackgroundResource(0);
                shape1.setBackgroundResource(0);
                shape8.setBackgroundResource(0);
                shape9.setBackgroundResource(0);
                shape10.setBackgroundResource(0);
                shape11.setBackgroundResource(0);
                shape12.setBackgroundResource(0);

                shape.setBackgroundResource(R.drawable.crop7);
            }
        });
        shape8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (shape8.getLeft() - shapescroll.getWidth() / 2)
                        + shape8.getWidth() / 2;

                shapescroll.smoothScrollTo(scrollX, 0);

                shape8.setBackgroundResource(R.drawable.bgstickers);
                shape2.setBackgroundResource(0);
                shape3.setBackgroundResource(0);
                shape4.setBackgroundResource(0);
                shape5.setBackgroundResource(0);
                shape6.setBackgroundResource(0);
                shape7.setBackgroundResource(0);
                shape1.setBackgroundResource(0);
                shape9.setBackgroundResource(0);
                shape10.setBackgroundResource(0);
                shape11.setBackgroundResource(0);
                shape12.setBackgroundResource(0);

                shape.setBackgroundResource(R.drawable.crop8);
            }
        });
        shape9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (shape9.getLeft() - shapescroll.getWidth() / 2)
                        + shape9.getWidth() / 2;

                shapescroll.smoothScrollTo(scrollX, 0);

                shape9.setBackgroundResource(R.drawable.bgstickers);
                shape2.setBackgroundResource(0);
                shape3.setBackgroundResource(0);
                shape4.setBackgroundResource(0);
                shape5.setBackgroundResource(0);
                shape6.setBackgroundResource(0);
                shape7.setBackgroundResource(0);
                shape8.setBackgroundResource(0);
                shape1.setBackgroundResource(0);
                shape10.setBackgroundResource(0);
                shape11.setBackgroundResource(0);
                shape12.setBackgroundResource(0);

                shape.setBackgroundResource(R.drawable.crop9);
            }
        });
        shape10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (shape10.getLeft() - shapescroll.getWidth() / 2)
                        + shape10.getWidth() / 2;

                shapescroll.smoothScrollTo(scrollX, 0);

                shape10.setBackgroundResource(R.drawable.bgstickers);
                shape2.setBackgroundResource(0);
                shape3.setBackgroundResource(0);
                shape4.setBackgroundResource(0);
                shape5.setBackgroundResource(0);
                shape6.setBackgroundResource(0);
                shape7.setBackgroundResource(0);
                shape8.setBackgroundResource(0);
                shape9.setBackgroundResource(0);
                shape1.setBackgroundResource(0);
                shape11.setBackgroundResource(0);
                shape12.setBackgroundResource(0);

                shape.setBackgroundResource(R.drawable.crop10);
            }
        });
        shape11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (shape11.getLeft() - shapescroll.getWidth() / 2)
                        + shape11.getWidth() / 2;

                shapescroll.smoothScrollTo(scrollX, 0);

                shape11.setBackgroundResource(R.drawable.bgstickers);
                shape2.setBackgroundResource(0);
                shape3.setBackgroundResource(0);
                shape4.setBackgroundResource(0);
                shape5.setBackgroundResource(0);
                shape6.setBackgroundResource(0);
                shape7.setBackgroundResource(0);
                shape8.setBackgroundResource(0);
                shape9.setBackgroundResource(0);
                shape1.setBackgroundResource(0);
                shape10.setBackgroundResource(0);
                shape12.setBackgroundResource(0);

                shape.setBackgroundResource(R.drawable.crop11);
            }
        });
        shape12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                scrollX = (shape12.getLeft() - shapescroll.getWidth() / 2)
                        + shape12.getWidth() / 2;

                shapescroll.smoothScrollTo(scrollX, 0);

                shape12.setBackgroundResource(R.drawable.bgstickers);
                shape2.setBackgroundResource(0);
                shape3.setBackgroundResource(0);
                shape4.setBackgroundResource(0);
                shape5.setBackgroundResource(0);
                shape6.setBackgroundResource(0);
                shape7.setBackgroundResource(0);
                shape8.setBackgroundResource(0);
                shape9.setBackgroundResource(0);
                shape1.setBackgroundResource(0);
                shape11.setBackgroundResource(0);
                shape10.setBackgroundResource(0);

                shape.setBackgroundResource(R.drawable.crop12);
            }
        });


        freecrop = findViewById(R.id.freecrop);
        ratios = findViewById(R.id.ratio);
        shapes = findViewById(R.id.shapes);
        ok = findViewById(R.id.done);

        // Free-crop is highlighted at start. The four mode buttons, Done included, share one
        // highlight, and each clears the other three.
        freecrop.setBackgroundResource(R.drawable.bgstickers1);

        freecrop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                freecrop.setBackgroundResource(R.drawable.bgstickers1);
                ratios.setBackgroundResource(0);
                shapes.setBackgroundResource(0);
                ok.setBackgroundResource(0);

                // Switches to free-crop: only the free-crop view is shown, with its own crop frame
                // and rotation intact, together with the top menu.
                if (Const.imguri != null || Const.bmp_view != null) {

                    imageCropView.setVisibility(View.GONE);
                    cs.setVisibility(View.GONE);
                    mCropImageView.setVisibility(View.VISIBLE);

                    shapescroll.setVisibility(View.GONE);
                    ratioscroll.setVisibility(View.GONE);
                    topmenu.setVisibility(View.VISIBLE);
                }

            }
        });

        ratios.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                freecrop.setBackgroundResource(0);
                ratios.setBackgroundResource(R.drawable.bgstickers1);
                shapes.setBackgroundResource(0);
                ok.setBackgroundResource(0);

                if (Const.imguri != null || Const.bmp_view != null) {


                    // Ratio mode starts from the free-crop view's current crop. Because that view
                    // itself is not changed, switching back and forth re-crops from the same
                    // source instead of cropping a crop.
                    Bitmap bitMap = mCropImageView.getCroppedImage();

                    imageCropView.setImageBitmap(bitMap);
                    mCropImageView.setVisibility(View.GONE);
                    imageCropView.setVisibility(View.VISIBLE);
                    cs.setVisibility(View.GONE);

                    ratioscroll.setVisibility(View.VISIBLE);
                    shapescroll.setVisibility(View.GONE);
                    topmenu.setVisibility(View.GONE);

                }

            }
        });
        shapes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                freecrop.setBackgroundResource(0);
                ratios.setBackgroundResource(0);
                ok.setBackgroundResource(0);
                shapes.setBackgroundResource(R.drawable.bgstickers1);
                if (Const.imguri != null || Const.bmp_view != null) {

                    // Shape mode likewise takes the free-crop result into the pannable image view.
                    // The matrix field is not reset here.
                    Bitmap bitMap = mCropImageView.getCroppedImage();
                    mImageView.setImageBitmap(bitMap);

                    mCropImageView.setVisibility(View.GONE);
                    cs.setVisibility(View.VISIBLE);
                    imageCropView.setVisibility(View.GONE);
                    shapescroll.setVisibility(View.VISIBLE);
                    ratioscroll.setVisibility(View.GONE);
                    topmenu.setVisibility(View.GONE);

                }

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Done first clears the internal cache and requests garbage collection, then
                // highlights itself.
                deleteCache(getBaseContext());
                freeMemory();
                freecrop.setBackgroundResource(0);
                ratios.setBackgroundResource(0);
                shapes.setBackgroundResource(0);
                ok.setBackgroundResource(R.drawable.bgstickers1);


                // Acts only once per loaded image: cropres is set to 1 when an image is loaded and
                // reset to 0 at the end of this block, so later taps do nothing until a new pick.
                if (Const.cropres == 1) {

                    Const.okval = 1;

                    // The visible view picks the result: the ratio view first, then the free-crop
                    // view, and the shape composite if neither is visible. imgsave uses the same
                    // order.
                    if (imageCropView.getVisibility() == View.VISIBLE) {

                        Bitmap cropped = imageCropView.getCroppedImage();
                        // Passing the bitmap's own height as the limit means that, for example, a
                        // 1200x800 crop comes back as 800x533.
                        cropped = getResizedBitmap(cropped, cropped.getHeight());
                        // A getpicsts value of 1 routes the result to Const.background_view; any
                        // other value replaces Const.bmp_view.
                        if (Const.getpicsts == 1) {
                            Const.background_view = cropped;
                        } else {
                            Const.bmp_view = cropped;
                        }

                    } else if (mCropImageView.getVisibility() == View.VISIBLE) {

                        Bitmap cropped = mCropImageView.getCroppedImage();
                        cropped = getResizedBitmap(cropped, cropped.getHeight());
                        if (Const.getpicsts == 1) {
                            Const.background_view = cropped;
                        } else {
                            Const.bmp_view = cropped;
                        }

                    } else {

                        // The drawing cache bitmap belongs to the view, and destroyDrawingCache
                        // recycles it, so it is copied with createBitmap first; the copy is what
                        // survives.
                        mImageView.setDrawingCacheEnabled(true);
                        mImageView.buildDrawingCache();
                        Bitmap b = mImageView.getDrawingCache();
                        Bitmap bmBackground = Bitmap.createBitmap(b, 0, 0,
                                b.getWidth(), b.getHeight());
                        mImageView.destroyDrawingCache();

                        // The mask view is captured the same way, and imageshape then scales the
                        // photo capture to the mask's pixel size.
                        shape.setDrawingCacheEnabled(true);
                        shape.buildDrawingCache();
                        Bitmap bb = shape.getDrawingCache();
                        Bitmap bmOverlay = Bitmap.createBitmap(bb, 0, 0,
                                bb.getWidth(), bb.getHeight());
                        shape.destroyDrawingCache();

                        // imageshape stores the result in Const and mBenzBmp1 itself.
                        imageshape(bmBackground, bmOverlay);
                    }

                    // imgsts 1 sends the result to ColorsView and 2 sends it to landView; any
                    // other value updates Const only and the screen stays open.
                    if (Const.imgsts == 1) {

                        Const.photobg = 1;
                        ColorsView.mBenzImage.setImageBitmap(Const.background_view);

                        ColorsView.mBenzbglock.setVisibility(View.VISIBLE);
                        ColorsView.mBenzblurbar.setVisibility(View.VISIBLE);
                        ColorsView.mBenzfadebar.setVisibility(View.INVISIBLE);
                        ColorsView.mBenzimgfadebar.setVisibility(View.INVISIBLE);
                        ColorsView.seekbarlayout.setVisibility(View.VISIBLE);
                        Const.imgsts = 0;
                        Const.getpicsts = 0;

                        // finish only schedules the close, so the cache cleanup on the next line
                        // still runs.
                        finish();
                        deleteCache(getApplicationContext());

                    } else if (Const.imgsts == 2) {

                        Const.photobg = 1;
                        landView.mBenzImage.setImageBitmap(Const.background_view);

                        Const.imgsts = 0;
                        Const.getpicsts = 0;

                        finish();
                        deleteCache(getApplicationContext());

                    }
                    // Clears the gate and the Uri in every imgsts case, so reopening with this
                    // state shows the empty layout unless bmp_view is set.
                    Const.cropres = 0;
                    Const.imguri = null;
                }

            }
        });

    }

    /**
     * Requests pending finalizers and a garbage collection; both calls are hints that the runtime
     * may skip.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }


    // _________________________________Rotation__________________________

    private Matrix matrix = new Matrix();
    /**
     * matrix holds the live transform of the shape-mode image; savedMatrix is its copy at the last
     * ACTION_DOWN or second-finger-down.
     */
    private Matrix savedMatrix = new Matrix();

    /**
     * Gesture state: NONE until a touch, DRAG for one finger, and ZOOM once two fingers are more
     * than 10 px apart.
     */
    private final int NONE = 0;
    private final int DRAG = 1;
    private final int ZOOM = 2;
    private int mode = NONE;

    private PointF start = new PointF();
    private PointF mid = new PointF();
    /**
     * ZOOM is entered only after oldDist is set from a real spacing above 10 px, so this starting
     * value of 1 is never used as a divisor.
     */
    private float oldDist = 1f;
    private float oldRot = 0f;
    private float newRot = 0f;
    /**
     * Non-null from second-finger-down until a finger lifts; it gates rotation in ACTION_MOVE.
     */
    private float[] lastEvent = null;

    /**
     * Distance between the first two pointers; fingers at (0,0) and (300,400) give 500. It reads
     * pointer index 1, so it is called only on paths where a second finger is down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Writes the midpoint into the given PointF rather than allocating a new one; fingers at
     * (100,200) and (300,400) give (200,300).
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Angle in degrees of the vector from the second pointer to the first, in the range -180 to
     * 180.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double r = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(r);
    }

    /**
     * Snapshot of the image view, rendered after each touch event.
     */
    private Bitmap bmap;

//_______________________________________________________________________________

    // _________________________________camera and gallery

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Clearing after super discards all state the framework just saved, including view state.
        // A recreated activity therefore gets an empty bundle and rebuilds from Const in onCreate.
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * Builds a chooser over every app that handles ACTION_GET_CONTENT for images. Each handler
     * gets its own explicit Intent. The system documents UI becomes the main target when present,
     * otherwise the last handler found does, and the rest are offered as extra entries.
     */
    public Intent getPickImageChooserIntentgallery() {
        System.out.println("Bitmap12");

        Uri outputFileUri = getCaptureImageOutputUri();

        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();

        // collect all gallery intents
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        List<ResolveInfo> listGallery = packageManager.queryIntentActivities(
                galleryIntent, 0);
        for (ResolveInfo res : listGallery) {
            Intent intent = new Intent(galleryIntent);
            // Fixing the component and package makes each entry open exactly that app instead of
            // resolving again.
            intent.setComponent(new ComponentName(res.activityInfo.packageName,
                    res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            allIntents.add(intent);
        }

        Intent mainIntent = allIntents.get(allIntents.size() - 1);
        for (Intent intent : allIntents) {
            if (intent.getComponent().getClassName()
                    .equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent;
                break;
            }
        }
        // Removed from the list so the main target does not appear twice in the chooser.
        allIntents.remove(mainIntent);

        // Create a chooser from the main intent
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select Source");

        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                allIntents.toArray(new Parcelable[allIntents.size()]));
        System.out.println("Bitmap123");
        return chooserIntent;
    }

    /**
     * Same chooser construction as the gallery version, over camera apps that answer
     * ACTION_IMAGE_CAPTURE.
     */
    public Intent getPickImageChooserIntent() {

        // Determine Uri of camera image to save
        Uri outputFileUri = getCaptureImageOutputUri();

        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();

        // collect all camera intents
        Intent captureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listCam = packageManager
                .queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName,
                    res.activityInfo.name));
            intent.setPackage(res.activityInfo.packageName);
            // The camera writes its full image to the cache file rather than returning a thumbnail
            // in the result, and getPickImageResultUri reads it back from the same Uri. If there
            // is no external cache directory, the extra is left out.
            if (outputFileUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            }
            allIntents.add(intent);
        }

        Intent mainIntent = allIntents.get(allIntents.size() - 1);
        for (Intent intent : allIntents) {
            if (intent.getComponent().getClassName()
                    .equals("com.android.documentsui.DocumentsActivity")) {
                mainIntent = intent;
                break;
            }
        }
        allIntents.remove(mainIntent);

        // Create a chooser from the main intent
        Intent chooserIntent = Intent.createChooser(mainIntent, "Select source");
        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                allIntents.toArray(new Parcelable[allIntents.size()]));

        return chooserIntent;
    }

    /**
     * Always the same file in the external cache directory, so each capture overwrites the
     * previous one. Returns null when that directory is unavailable, for example when shared
     * storage is not mounted.
     */
    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;
        File getImage = getExternalCacheDir();
        if (getImage != null) {
            outputFileUri = Uri.fromFile(new File(getImage.getPath(), " img.jpg"));
        }
        return outputFileUri;
    }

    /**
     * Handles both pickers. On success the decoded image replaces whatever the three views showed
     * and arms Done.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // A cancelled pick leaves the current image and Const untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        Uri imageUri = getPickImageResultUri(imageReturnedIntent);
        Bitmap select = getBitmap(imageUri);
        // An unreadable or undecodable pick is ignored the same way, so this method stores only a
        // Uri that decoded.
        if (select == null) {
            return;
        }
        Const.cropres = 1;
        // Stored so that the close, rotate and mode buttons, which check Const.imguri, treat an
        // image as loaded.
        Const.imguri = imageUri;
        System.out.println("result" + Const.imguri);

        System.out.println("Bitmap1234");
        mainlayout.setVisibility(View.VISIBLE);


        System.out.println("Bitmap12");
        imageCropView.setImageBitmap(select);
        mImageView.setImageBitmap(select);
        mCropImageView.setImageBitmap(select);

    }

    /**
     * A result with no data Uri is taken as a camera capture written to the EXTRA_OUTPUT file.
     * With a data Uri, only an action equal to ACTION_IMAGE_CAPTURE counts as camera, and anything
     * else, such as a gallery pick, returns that data Uri.
     */
    public Uri getPickImageResultUri(Intent data) {
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null
                    && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        return isCamera ? getCaptureImageOutputUri() : data.getData();
    }

    // ________________________________________________________________________________


    // ________________________________________set shape

    private void imageshape(Bitmap backgroundimage, Bitmap foregroundimage) {
        // The local cs is the composite and shadows the cs layout field.
        Bitmap cs;

        // The photo capture is stretched to the mask's pixel size so both bitmaps line up pixel
        // for pixel from (0,0).
        backgroundimage = Bitmap.createScaledBitmap(backgroundimage,
                foregroundimage.getWidth(), foregroundimage.getHeight(), true);

        // ARGB_8888 is needed because DST_OUT leaves transparent pixels.
        cs = Bitmap.createBitmap(backgroundimage.getWidth(),
                backgroundimage.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(cs);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT keeps the destination scaled by one minus the source alpha. Where a mask pixel
        // has alpha 255 the photo pixel becomes fully transparent, at alpha 0 it is kept, and at
        // alpha 128 about half its opacity remains.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Order matters: the photo must be drawn first as the destination, then the mask as the
        // source that erases it.
        canvas.drawBitmap(backgroundimage, 0f, 0f, null);
        canvas.drawBitmap(foregroundimage, 0f, 0f, paint);

        paint.setXfermode(null);

        // The Const slot and mBenzBmp1 each get their own resized copy of the same composite.
        if (Const.getpicsts == 1) {
            Const.background_view = cs;
            Const.background_view = getResizedBitmap(Const.background_view, Const.background_view.getHeight());
            mBenzBmp1 = cs;
            mBenzBmp1 = getResizedBitmap(mBenzBmp1, mBenzBmp1.getHeight());
        } else {
            Const.bmp_view = cs;
            Const.bmp_view = getResizedBitmap(Const.bmp_view, Const.bmp_view.getHeight());
            mBenzBmp1 = cs;
            mBenzBmp1 = getResizedBitmap(mBenzBmp1, mBenzBmp1.getHeight());
        }

    }

    /**
     * Makes the longer side equal to maxSize and keeps the aspect ratio.
     * Callers pass the image's own height. So a 1000x500 image becomes 500x250,
     * while a 500x1000 image stays 500x1000. Landscape images therefore shrink
     * and portrait ones keep their size.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        // A square image has a ratio of exactly 1 and takes the else branch, so 800x800 with
        // maxSize 800 stays 800x800. A 1200x800 image with maxSize 900 gives ratio 1.5 and
        // 900x600.
        int width = image.getWidth();
        int height = image.getHeight();
        float bitmapRatio = (float) width / (float) height;
        System.out.println("bitmapRatio" + bitmapRatio);
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    // ____________________________save image in back

    public String imgsave() {
        // Builds the result exactly like the Done button, then also writes mBenzBmp1 to a JPEG
        // file. Returns the file's absolute path, or null when the directory cannot be created or
        // writing fails; Const has already been updated by then either way.
        if (imageCropView.getVisibility() == View.VISIBLE) {

            mBenzBmp1 = imageCropView.getCroppedImage();
            mBenzBmp1 = getResizedBitmap(mBenzBmp1, mBenzBmp1.getHeight());
            if (Const.getpicsts == 1) {
                Const.background_view = mBenzBmp1;
            } else {
                Const.bmp_view = mBenzBmp1;
            }

        } else if (mCropImageView.getVisibility() == View.VISIBLE) {

            mBenzBmp1 = mCropImageView.getCroppedImage();
            mBenzBmp1 = getResizedBitmap(mBenzBmp1, mBenzBmp1.getHeight());
            if (Const.getpicsts == 1) {
                Const.background_view = mBenzBmp1;
            } else {
                Const.bmp_view = mBenzBmp1;
            }

        } else {

            mImageView.setDrawingCacheEnabled(true);
            mImageView.buildDrawingCache();
            Bitmap b = mImageView.getDrawingCache();
            Bitmap bmBackground = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
                    b.getHeight());
            mImageView.destroyDrawingCache();

            shape.setDrawingCacheEnabled(true);
            shape.buildDrawingCache();
            Bitmap bb = shape.getDrawingCache();
            Bitmap bmOverlay = Bitmap.createBitmap(bb, 0, 0, bb.getWidth(),
                    bb.getHeight());
            shape.destroyDrawingCache();

            imageshape(bmBackground, bmOverlay);
        }

        // The target folder sits under the root of shared external storage and is named by
        // AppUtility.photodir.
        String extStorageDirectory = Environment.getExternalStorageDirectory()
                .toString();
        File myDir = new File(extStorageDirectory, AppUtility.photodir);

        if (!myDir.exists()) {

            if (!myDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }
        // The name comes from the current time to the second, so two saves in the same second get
        // the same name and the second overwrites the first.
        String mImageName = "IMG_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                + ".jpg";
        File file = new File(myDir.getPath() + File.separator + mImageName);
        Log.e("PATH", file.getAbsolutePath());
        try (FileOutputStream fOut = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting. A false return is turned into an
            // IOException so it takes the same logged, null-returning path as other write errors.
            if (!mBenzBmp1.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                throw new IOException("could not write " + file);
            }
            fOut.flush();
            fOut.close();
            // The toast is reached only after a write that succeeded.
            Toast toast = Toast.makeText(CropActivity1.this,
                    "Saved Successfully .", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            return null;
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            return null;
        }

        // Asks the media scanner to index the new file so gallery apps can list it; the callback
        // only logs the path and the content Uri assigned.
        MediaScannerConnection.scanFile(CropActivity1.this,
                new String[]{file.getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
        return file.getAbsolutePath();
    }

    /**
     * Deletes the internal cache directory and everything under it. Any exception, including one
     * from a directory listing that returns null, is swallowed.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first, children before their directory, because a non-empty directory cannot
     * be deleted. The first failure stops the walk and returns false, leaving the remaining
     * siblings and all ancestors in place.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    // Decodes the image, downscaled to roughly 1.2 megapixels
    private Bitmap getBitmap(Uri uri) {
        // Reads the Uri twice, first for the image bounds only and then for pixels, because a
        // consumed stream cannot be rewound.
        InputStream in = null;
        Bitmap returnedBitmap = null;
        try {

            in = getContentResolver().openInputStream(uri);

            // Decode image size
            BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
            onlyBoundsOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds no pixels are allocated; only outWidth and outHeight are
            // filled. If the stream is not an image both are -1, the loop below stops at once, and
            // the full decode later yields null.
            BitmapFactory.decodeStream(in, null, onlyBoundsOptions);
            in.close();

            int originalWidth = onlyBoundsOptions.outWidth;
            int originalHeight = onlyBoundsOptions.outHeight;

            // Finds the smallest n for which width*height/n^2 is at most 1.2 million pixels. A
            // 4000x3000 photo (12 MP) gives 3 MP at n=2, about 1.33 MP at n=3 and 0.75 MP at n=4,
            // so the loop ends with 4.
            int inSampleSize = 1;
            while ((originalWidth * originalHeight * (1 / Math
                    .pow(inSampleSize, 2))) > 1.2E06) {
                inSampleSize++;
            }

            // Runs exactly once, because both branches set resampled to true.
            for (boolean resampled = false; !resampled; ) {
                in = getContentResolver().openInputStream(uri);

                // Images of at most 1.2 MP are decoded at full size without scaling.
                if (inSampleSize <= 1) {

                    returnedBitmap = BitmapFactory.decodeStream(in);
                    resampled = true;
                } else {

                    // Decode bitmap with inSampleSize set
                    inSampleSize--;

                    // The decrement keeps the sampled image at or above the target. In the
                    // 4000x3000 case n becomes 3, which the decoder rounds down to 2, giving
                    // 2000x1500. A 1500x1000 image gets an n of 2, then 1, and is decoded at full
                    // size.
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    bmOptions.inSampleSize = inSampleSize;
                    Bitmap bitmap = BitmapFactory.decodeStream(in, null, bmOptions);
                    if (bitmap == null) {
                        throw new IOException("could not decode " + uri);
                    }

                    int h = bitmap.getHeight();
                    int w = bitmap.getWidth();

                    // Rescales to about 1.2 MP with the same aspect ratio. For 2000x1500, y =
                    // sqrt(1.2e6 / 1.333) ≈ 948.7 and x = 948.7 / 1500 * 2000 ≈ 1264.9, giving
                    // 1264x948.
                    double y = Math.sqrt(1.2E06 / ((double) w / (double) h));
                    double x = (y / h) * w;

                    returnedBitmap = Bitmap.createScaledBitmap(bitmap, (int) x,
                            (int) y, true);
                    // The sampled bitmap is released right away, since only the scaled copy is
                    // returned.
                    bitmap.recycle();
                    System.gc();
                    resampled = true;
                }
            }
            // Closes the second stream; the first was closed after the bounds were read.
            in.close();

            return returnedBitmap;
        } catch (IOException e) {

            // Any read failure, including a missing file from openInputStream or a failed decode,
            // returns null, which onActivityResult checks.
            return null;
        }
    }

}
