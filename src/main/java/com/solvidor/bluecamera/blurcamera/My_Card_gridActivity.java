package com.solvidor.bluecamera.blurcamera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.solvidor.bluecamera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * My Creations: a grid of the images saved under "Blur Camera" in external storage. The paths
 * are kept in the static list paths, which DisplayImage reads by Utils.position.
 */
public class My_Card_gridActivity extends AppCompatActivity {
    public static ArrayList<String> paths = new ArrayList<String>();
    GridView grid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_grid);
        grid = (GridView) findViewById(R.id.gridview);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.position = position;
                startActivity(new Intent(My_Card_gridActivity.this, DisplayImage.class));
            }
        });
    }

    // Listed on every resume, so a screen returned to after a delete shows the folder as it is
    // and paths matches the grid shown.
    @Override
    public void onResume() {
        super.onResume();
        paths = new ArrayList<String>();
        File[] files = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Blur Camera").listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpeg") || name.endsWith(".jpg")
                        || name.endsWith(".png"))) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        grid.setAdapter(new Gallery_Adapter(this, paths));
    }
}
