package com.PeldaTro.missu.Photoeditor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The frame editor that the Frames tab opens: the photo Const.bmp_view with the frame Const.frame
 * over it, both stretched to the screen so that they line up.
 */
public class ColorsView1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor);
        ((ImageView) findViewById(R.id.background)).setImageBitmap(Const.bmp_view);
        ImageView frame = findViewById(R.id.cutout);
        // FIT_XY stretches the frame without keeping its shape, so its edges meet the screen's
        // edges over the photo.
        frame.setScaleType(ImageView.ScaleType.FIT_XY);
        frame.setImageBitmap(Const.frame);
        // The shared editor layout has a button that this screen does not use.
        findViewById(R.id.button).setVisibility(View.GONE);
    }
}
