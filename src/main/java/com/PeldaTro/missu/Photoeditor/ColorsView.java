package com.PeldaTro.missu.Photoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The editor that the Backgrounds tab opens: the cutout Const.bmp_view over the background
 * Const.background_view. The background can be swapped for another bundled one or for a photo;
 * inneroffbgActivity and CropActivity1 put theirs on mBenzImage.
 */
public class ColorsView extends AppCompatActivity {
    /**
     * Static so that inneroffbgActivity and CropActivity1 can reach this screen's background; it
     * holds the view of the latest ColorsView created.
     */
    public static ImageView mBenzImage;
    public static boolean colorclick;
    /**
     * Static so that CropActivity1's done can show the lock and hide the fade bar here.
     */
    public static View mBenzbglock, mBenzblurbar, mBenzfadebar, mBenzimgfadebar, seekbarlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colors_view);
        mBenzImage = findViewById(R.id.background);
        mBenzImage.setImageBitmap(Const.background_view);
        ((ImageView) findViewById(R.id.cutout)).setImageBitmap(Const.bmp_view);
        mBenzbglock = findViewById(R.id.bglock);
        mBenzblurbar = findViewById(R.id.blurbar);
        mBenzfadebar = findViewById(R.id.fadebar);
        mBenzimgfadebar = findViewById(R.id.imgfadebar);
        seekbarlayout = findViewById(R.id.seekbarlayout);

        findViewById(R.id.backgrounds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker reads "bgcatname" as the category to list.
                startActivity(new Intent(ColorsView.this, inneroffbgActivity.class).putExtra("bgcatname", "Backgrounds"));
            }
        });
        findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CropActivity1's done puts the cropped photo on mBenzImage as the background.
                Const.imgsts = 1;
                // imgsts 1 marks ColorsView as the screen waiting for the crop; MainActivity uses
                // 0 and landView 2.
                Const.getpicsts = 1;
                startActivity(new Intent(ColorsView.this, CropActivity1.class));
            }
        });
    }
}
