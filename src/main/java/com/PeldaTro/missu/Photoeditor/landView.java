package com.PeldaTro.missu.Photoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The editor that the Landscapes tab opens: the cutout Const.bmp_view over the landscape
 * Const.background_view, which a photo from CropActivity1 can replace on mBenzImage.
 */
public class landView extends AppCompatActivity {
    /**
     * Static so that CropActivity1's done can put the picked photo on this screen's background.
     */
    public static ImageView mBenzImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor);
        mBenzImage = findViewById(R.id.background);
        mBenzImage.setImageBitmap(Const.background_view);
        ((ImageView) findViewById(R.id.cutout)).setImageBitmap(Const.bmp_view);

        // The shared editor layout's button, relabelled to pick a photo.
        Button photo = findViewById(R.id.button);
        photo.setText("Photo");
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgsts 2 marks landView as the screen waiting for the crop.
                Const.imgsts = 2;
                Const.getpicsts = 1;
                startActivity(new Intent(landView.this, CropActivity1.class));
            }
        });
    }
}
