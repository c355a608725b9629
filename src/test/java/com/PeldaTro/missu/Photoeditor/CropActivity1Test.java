/*
 * Robolectric tests of CropActivity1. Each test clears the shared Const fields and picks a
 * generated two-colour PNG through the gallery button and a faked chooser result. It then presses
 * the crop screen's buttons and checks the bitmaps and the Const fields it leaves behind. Other
 * tests cover the close dialog's save to external storage and the helpers for resizing and for the
 * result Uri. PickerFlowTest supplies the idle, touch and shown helpers.
 */
package com.PeldaTro.missu.Photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Native graphics give bitmaps real pixels, so getPixel, compress and decode see actual colours
 * and sizes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivity1Test {

    @Before
    public void nothingPicked() {
        // Const is static and outlives each activity, so every field a test can set is cleared
        // first. Otherwise an earlier test's photo or imgsts would change where done sends the
        // crop.
        Const.imguri = null;
        Const.bmp_view = null;
        Const.background_view = null;
        Const.cropres = 0;
        Const.imgsts = 0;
        Const.getpicsts = 0;
        Const.okval = 0;
    }

    /**
     * A PNG, red on the left half and blue on the right, as a file Uri.
     */
    static Uri picture(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Integer division puts the blue half at columns 150 to 299 for a width of 300.
        new Canvas(bitmap).drawRect(width / 2, 0, width, height, blue);
        // The file is named by size, so repeated picks of one size overwrite the same file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the colours exact, so getPixel can compare them with Color.RED and
            // Color.BLUE.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Lets one app answer the gallery's and the camera's intents, as a device's apps would.
     */
    static void installPickers() {
        // Without a registered activity, nothing would answer these intents. Registering one lets
        // the crop screen's chooser and its result run.
        for (String action : new String[]{Intent.ACTION_GET_CONTENT, MediaStore.ACTION_IMAGE_CAPTURE}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example.pictures";
            info.activityInfo.name = "com.example.pictures.Pick";
            Intent intent = new Intent(action);
            if (action.equals(Intent.ACTION_GET_CONTENT)) {
                intent.setType("image/*");
            }
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
        }
    }

    static CropActivity1 open() {
        // setup runs the lifecycle through resume, so the layout and its listeners exist before
        // any click.
        return Robolectric.buildActivity(CropActivity1.class).setup().get();
    }

    /**
     * Picks a picture of that size through the crop screen's gallery button.
     */
    static CropActivity1 pick(CropActivity1 crop, int width, int height) throws IOException {
        installPickers();
        crop.findViewById(R.id.gallery).performClick();
        // The gallery button is expected to wrap GET_CONTENT in a chooser started for a result.
        // That same request then receives RESULT_OK with the picture's Uri.
        ShadowActivity.IntentForResult chooser = shadowOf(crop).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent target = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, target.getAction());
        shadowOf(crop).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture(width, height)));
        return crop;
    }

    static Bitmap freeCrop(CropActivity1 crop) {
        return ((CropImageView) crop.findViewById(R.id.CropImageView)).getCroppedImage();
    }

    @Test
    public void galleryPickShowsTheImageInAllThreeViewsAndCameraOpensTheCameraChooser() throws IOException {
        CropActivity1 crop = pick(open(), 300, 200);
        assertEquals(View.VISIBLE, crop.findViewById(R.id.mainlayout).getVisibility());
        // A 300x200 pick stays full size, far below the decode limit that the large-pick test
        // checks.
        assertEquals(300, freeCrop(crop).getWidth());
        assertEquals(200, ((ImageCropView) crop.findViewById(R.id.image)).getCroppedImage().getHeight());
        assertEquals(300, ((ImageView) crop.findViewById(R.id.mainimg)).getDrawable().getIntrinsicWidth());

        crop.findViewById(R.id.camera).performClick();
        // The camera button also goes through a chooser, and the intent it wraps is the capture
        // action.
        Intent target = shadowOf(crop).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, target.getAction());
    }

    @Test
    public void withNoImageTheEditingAreaStaysHiddenAndTheButtonsDoNothing() {
        CropActivity1 crop = open();
        // Before any pick, the editing area is hidden. The loop then presses every tool and Done
        // to show that none of them sets Const, reveals the ratio view or finishes.
        assertEquals(View.GONE, crop.findViewById(R.id.mainlayout).getVisibility());
        for (int id : new int[]{R.id.rotateleft, R.id.rotat, R.id.ratio, R.id.shapes, R.id.freecrop, R.id.done}) {
            crop.findViewById(id).performClick();
        }
        assertEquals(View.GONE, crop.findViewById(R.id.image).getVisibility());
        assertEquals(0, Const.okval);
        assertNull(Const.bmp_view);
        assertFalse(crop.isFinishing());
    }

    @Test
    public void rotateTurnsTheFreeCropImageAndADragSetsTheCropWindow() throws IOException {
        CropActivity1 crop = pick(open(), 300, 200);
        crop.findViewById(R.id.rotateleft).performClick();
        Bitmap turned = freeCrop(crop);
        // A left turn swaps the sides, so 300x200 becomes 200x300.
        assertEquals(200, turned.getWidth());
        assertEquals(300, turned.getHeight());
        // Turned left, the blue right half is now on top.
        assertEquals(Color.BLUE, turned.getPixel(100, 10));
        // (100,290) is near the bottom of the 300-tall turned image.
        assertEquals(Color.RED, turned.getPixel(100, 290));
        // The other rotate button brings the width back to 300, so the drag below works on the
        // unturned picture.
        crop.findViewById(R.id.rotat).performClick();
        assertEquals(300, freeCrop(crop).getWidth());
        // Lets queued work finish so the view is laid out; the next assertion depends on a fit
        // matrix that isn't the identity.
        PickerFlowTest.idle();

        // Drag from bitmap (160, 20) to (260, 70).
        CropImageView view = crop.findViewById(R.id.CropImageView);
        float[] drag = {160, 20, 260, 70};
        assertFalse(view.getImageMatrix().isIdentity());
        // Mapping the bitmap points through the image matrix turns them into the view points to
        // touch.
        view.getImageMatrix().mapPoints(drag);
        PickerFlowTest.touch(view, MotionEvent.ACTION_DOWN, drag[0], drag[1]);
        PickerFlowTest.touch(view, MotionEvent.ACTION_MOVE, drag[2], drag[3]);
        Bitmap window = freeCrop(crop);
        // The window runs from x 160 to 260 and from y 20 to 70, giving 100 by 50 within one pixel
        // of rounding. x 160 is past the midline at 150, so its corner pixel is blue.
        assertEquals(100, window.getWidth(), 1);
        assertEquals(50, window.getHeight(), 1);
        assertEquals(Color.BLUE, window.getPixel(0, 0));
    }

    @Test
    public void eachRatioButtonCropsTheFreeCropResultToItsRatio() throws IOException {
        CropActivity1 crop = pick(open(), 300, 200);
        crop.findViewById(R.id.ratio).performClick();
        ImageCropView ratioView = crop.findViewById(R.id.image);
        assertEquals(View.VISIBLE, ratioView.getVisibility());
        int[] buttons = {R.id.crop1, R.id.crop2, R.id.crop3, R.id.crop4, R.id.crop5,
                R.id.crop6, R.id.crop7, R.id.crop8, R.id.crop9, R.id.crop10};
        // Listed in the same order as crop1 to crop10. Each crop must match its ratio within 0.02
        // and span the picture's full width or full height. Example: 16:9 on 300x200 gives about
        // 300x169.
        int[][] ratios = {{1, 1}, {2, 3}, {3, 4}, {4, 3}, {4, 6}, {6, 4}, {7, 8}, {8, 7}, {9, 16}, {16, 9}};
        for (int i = 0; i < buttons.length; i++) {
            crop.findViewById(buttons[i]).performClick();
            Bitmap cropped = ratioView.getCroppedImage();
            assertEquals(ratios[i][0] / (float) ratios[i][1], cropped.getWidth() / (float) cropped.getHeight(), 0.02f);
            assertTrue(cropped.getWidth() == 300 || cropped.getHeight() == 200);
        }
    }

    @Test
    public void shapeDonePunchesTheMaskOutOfThePhoto() throws IOException {
        CropActivity1 crop = pick(open(), 300, 200);
        crop.findViewById(R.id.shapes).performClick();
        assertEquals(View.VISIBLE, crop.findViewById(R.id.cropshape).getVisibility());
        // shape2 selects the mask that the comment below describes.
        crop.findViewById(R.id.shape2).performClick();
        PickerFlowTest.idle();
        crop.findViewById(R.id.done).performClick();

        // crop2 is opaque around a transparent square in its middle; the photo covers the
        // top-left of the view, so the middle is kept and the corner punched out.
        Bitmap result = Const.bmp_view;
        assertEquals(0, Color.alpha(result.getPixel(1, 1)));
        int middle = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        assertEquals(255, Color.alpha(middle));
        // Done in shape mode sets okval as any crop does, and the screen stays open because imgsts
        // is 0.
        assertEquals(1, Const.okval);
        assertFalse(crop.isFinishing());
    }

    @Test
    public void aPinchInShapeModeZoomsAboutTheFingers() throws IOException {
        CropActivity1 crop = pick(open(), 300, 200);
        crop.findViewById(R.id.shapes).performClick();
        PickerFlowTest.idle();
        ImageView photo = crop.findViewById(R.id.mainimg);
        Matrix before = new Matrix();
        photo.getImageMatrix().invert(before);
        // The view point (150,100) is taken back into image coordinates before the pinch.
        float[] under = {150, 100};
        before.mapPoints(under);

        // The first finger goes down at x 100 and the second joins at x 200, giving midpoint 150
        // and spread 100. Both then move to 50 and 250: the midpoint stays and the spread doubles.
        // A zoom about the fingers therefore keeps the image point under (150,100) where it was.
        PickerFlowTest.touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        pinch(photo, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200);
        pinch(photo, MotionEvent.ACTION_MOVE, 50, 250);
        photo.getImageMatrix().mapPoints(under);
        // Mapped forward through the new matrix, the point must land within half a pixel of where
        // it started.
        assertEquals(150, under[0], 0.5f);
        assertEquals(100, under[1], 0.5f);
    }

    /**
     * Two fingers at (x0, 100) and (x1, 100).
     */
    private static void pinch(View view, int action, float x0, float x1) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[1].id = 1;
        at[0].x = x0;
        at[1].x = x1;
        at[0].y = at[1].y = 100;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        // Dispatching runs the view's touch handling as a real touch would, and the event is
        // recycled afterwards.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void doneHandsTheCropToTheScreenThatAskedForIt() throws IOException {
        // From MainActivity's Photo (imgsts 0): the photo, and the screen stays for MainActivity.
        CropActivity1 crop = pick(open(), 300, 200);
        // With imgsts 0, done stores the crop as the photo.
        crop.findViewById(R.id.done).performClick();
        assertEquals(200, Const.bmp_view.getWidth());
        // 300x200 comes back as 200 by 133: the longer side becomes 200 and the other is scaled as
        // 200 * 200 / 300, truncated.
        assertEquals(133, Const.bmp_view.getHeight());
        assertEquals(1, Const.okval);
        assertNull(Const.imguri);
        assertFalse(crop.isFinishing());

        // From ColorsView's Photo: the background, shown there.
        Robolectric.buildActivity(ColorsView.class).setup().get().findViewById(R.id.photo).performClick();
        Bitmap photo = Const.bmp_view;
        crop = pick(open(), 300, 200);
        crop.findViewById(R.id.done).performClick();
        // The photo is unchanged; the background crop goes to Const.background_view and
        // ColorsView.mBenzImage instead.
        assertSame(photo, Const.bmp_view);
        assertSame(Const.background_view, PickerFlowTest.shown(ColorsView.mBenzImage));
        assertEquals(View.VISIBLE, ColorsView.mBenzbglock.getVisibility());
        assertEquals(View.INVISIBLE, ColorsView.mBenzfadebar.getVisibility());
        assertTrue(crop.isFinishing());
        // imgsts goes back to 0 after the background crop, so a later done is a photo crop again.
        assertEquals(0, Const.imgsts);

        // From landView's Photo: the background, shown there.
        Robolectric.buildActivity(landView.class).setup().get().findViewById(R.id.button).performClick();
        crop = pick(open(), 300, 200);
        crop.findViewById(R.id.done).performClick();
        assertSame(Const.background_view, PickerFlowTest.shown(landView.mBenzImage));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void closeDialogSavesLeavesOrWaits() throws IOException {
        // Saving needs writeable external storage, so the shadow reports it as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CropActivity1 crop = pick(open(), 300, 200);

        crop.findViewById(R.id.close).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to save this image ?",
                ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        // button2 closes the dialog and keeps the crop screen open.
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(crop.isFinishing());

        crop.findViewById(R.id.close).performClick();
        // button saves one JPEG named IMG_ with date and time into the photodir folder. It is 200
        // wide, as done's result is, and MyHome then lists exactly that one file.
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        assertEquals("Saved Successfully .", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppUtility.photodir).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(200, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        MyHome home = Robolectric.buildActivity(MyHome.class).setup().get();
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // button1 leaves the screen and clears imguri.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        assertTrue(crop.isFinishing());
        assertNull(Const.imguri);
    }

    @Test
    public void resizeFitsTheLongerSide() {
        CropActivity1 crop = open();
        // The longer side is brought to the given maximum: 1000x500 with 500 gives 500x250, and
        // 500x1000 with 1000 stays as it is.
        Bitmap landscape = crop.getResizedBitmap(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888), 500);
        assertEquals(500, landscape.getWidth());
        assertEquals(250, landscape.getHeight());
        Bitmap portrait = crop.getResizedBitmap(Bitmap.createBitmap(500, 1000, Bitmap.Config.ARGB_8888), 1000);
        assertEquals(500, portrait.getWidth());
        assertEquals(1000, portrait.getHeight());
    }

    @Test
    public void largePickIsDecodedDownToAboutOnePointTwoMegapixels() throws IOException {
        // 2000x1500 is 3 megapixels. The decoded 1264x948 is about 1.2 megapixels and keeps the
        // 4:3 shape.
        Bitmap decoded = freeCrop(pick(open(), 2000, 1500));
        assertEquals(1264, decoded.getWidth());
        assertEquals(948, decoded.getHeight());
    }

    @Test
    public void resultWithoutAnImageOrFromTheCameraIsReadFromTheCaptureFile() throws IOException {
        CropActivity1 crop = open();
        // The expected capture file lives in the external cache dir.
        Uri capture = Uri.fromFile(new File(crop.getExternalCacheDir(), " img.jpg"));
        Uri picked = picture(10, 10);
        // Null data, and a capture-action intent even when it carries data, both resolve to the
        // capture file. Only another intent's data comes back as the picked Uri.
        assertEquals(capture, crop.getPickImageResultUri(null));
        assertEquals(capture, crop.getPickImageResultUri(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).setData(picked)));
        assertEquals(picked, crop.getPickImageResultUri(new Intent().setData(picked)));
    }
}
