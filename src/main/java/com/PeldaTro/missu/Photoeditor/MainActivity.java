package com.PeldaTro.missu.Photoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * The launcher: tabs of backgrounds, landscapes and frames to pick from, and buttons to take a
 * photo, see the saved photos and open the echo editor.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The connection check that the tabs and pickers call; the same one as the pickers' own.
     */
    public static class InternetConnection extends echooffbgActivity.InternetConnection {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment fragment;
                switch (tab.getPosition()) {
                    case 0:
                        fragment = new Tab1();
                        break;
                    case 1:
                        fragment = new Tab2();
                        break;
                    default:
                        // Position 2, and any later tab, shows the frames.
                        fragment = new Tab3();
                }
                // Replace keeps only one tab fragment in the container; a fresh fragment is made
                // on every selection.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The first tab added is selected, so the listener above shows the backgrounds at start.
        tabs.addTab(tabs.newTab().setText("Backgrounds"));
        tabs.addTab(tabs.newTab().setText("Landscapes"));
        tabs.addTab(tabs.newTab().setText("Frames"));

        findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imgsts 0 makes CropActivity1's done keep the crop as the photo and leave the
                // crop screen open.
                Const.imgsts = 0;
                Const.getpicsts = 0;
                startActivity(new Intent(MainActivity.this, CropActivity1.class));
            }
        });
        findViewById(R.id.saved).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyHome.class));
            }
        });
        findViewById(R.id.echo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, Echo.class));
            }
        });
    }

    /**
     * CropActivity1 sets Const.okval on every done. A crop that made a new photo becomes the one the
     * tabs restore, and its old cutout no longer fits it; a background crop leaves the cutout.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Const.okval == 1) {
            // Cleared so that a later resume without a new done changes nothing.
            Const.okval = 0;
            // After BGRemoverActivity's Done both fields hold the same bitmap, so a cutout is not
            // taken for a new photo.
            if (Const.bmp_view != Const.erasebmp) {
                Const.old_bitmap = Const.bmp_view;
                Const.erasebmp = null;
            }
        }
    }
}
