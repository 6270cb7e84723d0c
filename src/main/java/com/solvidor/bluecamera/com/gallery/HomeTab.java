package com.solvidor.bluecamera.com.gallery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.bluecamera.R;

/**
 * Picks a photo for PIP, Blur and Auto background: shows the album list and leaves back presses
 * to it.
 */
public class HomeTab extends AppCompatActivity {
    FragementAlbum fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tab);
        new PreferenceManager(this);

        if (savedInstanceState == null) {
            // The album scan appends one entry per album, indexed by row, so it starts empty.
            Utils.imageUri.clear();
            fragment = (FragementAlbum) FragementAlbum.newInstance(0, this);
            getSupportFragmentManager().beginTransaction().add(R.id.album_container, fragment).commit();
        } else {
            fragment = (FragementAlbum) getSupportFragmentManager().findFragmentById(R.id.album_container);
        }
    }

    @Override
    public void onBackPressed() {
        fragment.onBackPressed();
    }
}
