/*
 * Lists plain colours as swatches and sets the tapped colour as the editor's overlay background.
 * Each swatch and each chosen background is a new bitmap as wide as the display and 700 pixels
 * tall, filled with one entry of PhotoEditorActivity.colors. The item count comes from the array
 * passed in, while colours are read from the static array, so index i of both must mean the same
 * colour; BackgroundAdapter passes that same array.
 */
package com.solvidor.bluecamera.blurcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.bluecamera.R;

public class BackgroundColorAdapter extends RecyclerView.Adapter<BackgroundColorAdapter.MyViewHolder> {
    public Activity context;
    public int[] list;
    Display displayMetrics;
    int width, h,w;
    public BackgroundColorAdapter(Activity context, int[] list) {
        this.list = list;
        this.context = context;

        displayMetrics=context.getWindowManager().getDefaultDisplay();
        width = displayMetrics.getWidth();
        w= width/3;
        h = w;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.background_list_item1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int position) {

        // A new bitmap is allocated on every bind, so scrolling creates one per bound item.
        Bitmap bitmap = Bitmap.createBitmap(width, 700, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(PhotoEditorActivity.colors[position]);
        myViewHolder.stickerItem.setImageBitmap(bitmap);

        myViewHolder.stickerItem.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View view) {

                // The overlay gets its own bitmap rather than the swatch's, built the same way
                // from the captured position.
                Bitmap bitmap = Bitmap.createBitmap(width, 700, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(PhotoEditorActivity.colors[position]);
                PhotoEditorActivity.overlayImage.setImageBitmap(bitmap);
                // Rebinds every item, which builds each swatch bitmap again.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView stickerItem;
        RelativeLayout relativeLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            stickerItem = itemView.findViewById(R.id.stickerItem);
            relativeLayout = itemView.findViewById(R.id.main);

        }
    }

}
