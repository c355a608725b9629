/*
 * Shows the shared cutout over Const.background_view in the editor layout. Its single button,
 * relabelled Backgrounds, opens echooffbgActivity. The static background field gives that picker
 * the image behind the cutout.
 */
package com.PeldaTro.missu.Photoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The cutout Const.bmp_view over a background that echooffbgActivity picks and makes movable.
 */
public class Echo extends AppCompatActivity {
    /**
     * Assigned in onCreate; being static, it refers to the view of the most recently created Echo.
     */
    public static ImageView background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor);
        background = findViewById(R.id.background);
        background.setImageBitmap(Const.background_view);
        ((ImageView) findViewById(R.id.cutout)).setImageBitmap(Const.bmp_view);

        // The shared editor layout has one generic button, so its label is set here.
        Button backgrounds = findViewById(R.id.button);
        backgrounds.setText("Backgrounds");
        backgrounds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Echo.this, echooffbgActivity.class));
            }
        });
    }
}
