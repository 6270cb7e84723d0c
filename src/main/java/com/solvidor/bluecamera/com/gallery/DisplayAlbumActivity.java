/*
 * Shows one album's photos in a three-column grid and hands a tapped photo to the crop screen.
 * onCreate takes the album's image list from the shared Utils.imageUri by the Intent's index,
 * ImageAdapter binds each entry to a Glide thumbnail, and a tap runs openCrop, which decodes the
 * photo into the blurcamera Utils.cutbm before starting Crop2Activity.
 */
package com.solvidor.bluecamera.com.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.blurcamera.Crop2Activity;

import java.util.ArrayList;

/**
 * The photos of the album at index "bucketid" of Utils.imageUri. A tap decodes the photo into
 * Utils.cutbm and opens Crop2Activity.
 */
public class DisplayAlbumActivity extends AppCompatActivity {
    ArrayList<AlbumImages> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_album);

        // A missing "bucketid" extra gives 0, the first album; the index must lie within
        // Utils.imageUri, which HomeTab's album scan fills.
        images = Utils.imageUri.get(getIntent().getIntExtra("bucketid", 0)).imgUri;

        RecyclerView grid = (RecyclerView) findViewById(R.id.album_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new ImageAdapter());
    }

    void openCrop(AlbumImages image) {
        // The bitmap reaches Crop2Activity through this static field, not the Intent, so it is set
        // before the activity is started.
        com.solvidor.bluecamera.blurcamera.Utils.cutbm = Crop2Activity.decodeUriToBitmap(this, image.imgUri);
        startActivity(new Intent(this, Crop2Activity.class));
    }

    class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_gallery_grid_item, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AlbumImages image = images.get(position);
            ImageView thumb = (ImageView) holder.itemView.findViewById(R.id.grid_item);
            Glide.with(DisplayAlbumActivity.this).load(image.imgUri).centerCrop().error(R.drawable.mask_3).into(thumb);
            // Setting the listener on every bind keeps a recycled cell from opening the photo it
            // showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCrop(image);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
