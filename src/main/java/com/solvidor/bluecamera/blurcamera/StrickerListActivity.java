/*
 * Shows the images stored in the app's "sticker" asset folder in a three-column grid. onCreate
 * sets up the full-screen layout and the back button, then starts a background task. The task
 * shows a progress dialog and calls loadAssetsData on a worker thread to decode every asset into
 * the bitmaps list. Only after that does it attach a StickerAdapter holding the filled list.
 */
package com.solvidor.bluecamera.blurcamera;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.bluecamera.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StrickerListActivity extends AppCompatActivity {
    ImageView imgBack, imgDone;
    TextView txtTitleText;
    RecyclerView stickerList;
    ArrayList<StickerPack> stickerPackArrayList = new ArrayList<StickerPack>();
    /**
     * Decoded stickers in asset-listing order. The worker thread fills the list, and the adapter
     * gets it only in onPostExecute, after the worker has finished.
     */
    ArrayList<Bitmap> bitmaps;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sticker_list_activity);

        bitmaps = new ArrayList<>();
        imgBack = findViewById(R.id.imgBack);
        imgDone = findViewById(R.id.imgDone);
        txtTitleText = findViewById(R.id.txtTitleText);
        stickerList = findViewById(R.id.stickerList);

        // With three columns, seven stickers take two full rows plus one row holding a single
        // image.
        stickerList.setLayoutManager(new GridLayoutManager(this, 3));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        new AsyncTask<Void, Void, Void>() {
            ProgressDialog progressDialog;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(StrickerListActivity.this);
                progressDialog.show();
            }

            @Override
            public Void doInBackground(Void... params) {
                // Assets are decoded here, off the UI thread; onPostExecute hands the list on once
                // it is filled.
                loadAssetsData();
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Runs on the UI thread after loadAssetsData returns. If the asset listing failed
                // part way, the list holds only the images decoded before that.
                stickerList.setAdapter(new StickerAdapter(StrickerListActivity.this, bitmaps));
            }
        }.execute();
    }

    public void loadAssetsData() {
        try {

            AssetManager am = this.getAssets();
            String[] files = am.list("sticker");
            for (int i = 0; i < files.length; i++) {
                InputStream ims = am.open("sticker/" + files[i]);
                Log.d("StickerList", files[i]);
                // decodeStream returns null for data it cannot decode, and that null is still
                // added to the list.
                Bitmap bmp = BitmapFactory.decodeStream(ims);
                ims.close();
                bitmaps.add(bmp);

            }
        } catch (IOException ex) {
            // A failing list or open call ends the whole loop, but bitmaps already added stay in
            // the list.
            Log.e("StickerList", ex.getMessage());
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }
}
