/*
 * Fills a RecyclerView with background bitmaps; a tap on a cell applies the matching gradient to
 * the photo editor. Each bind asks Glide for the bitmap at that position, and its callbacks post
 * back to the view's thread to set the image or show an error toast. The click handler reads
 * PhotoEditorActivity.bgGradient rather than this adapter's list, so both lists must share
 * indices.
 */
package com.solvidor.bluecamera.blurcamera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solvidor.bluecamera.R;

import java.util.ArrayList;

public class GBackgroundAdapter extends RecyclerView.Adapter<GBackgroundAdapter.MyViewHolder> {
    int cellWidth;
    int cellHeight;
    int width;

    public ArrayList<Bitmap> list;
    public Activity context;

    Display displayMetrics;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView stickerItem;
        RelativeLayout relativeLayout;

        public MyViewHolder(View view) {
            super(view);
            stickerItem = view.findViewById(R.id.stickerItem);
            relativeLayout = view.findViewById(R.id.main);
        }
    }

    public GBackgroundAdapter(Activity context, ArrayList<Bitmap> list) {
        this.list = list;
        this.context = context;

        displayMetrics = context.getWindowManager().getDefaultDisplay();
        this.width = displayMetrics.getWidth();

        // Cells are sized as a third of the display width, for example 1080 px gives 360 by 360.
        cellWidth = width / 3;
        cellHeight = width / 3;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.background_list_item, parent, false));
    }

    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Glide.with(this.context).asBitmap().load(this.list.get(position)).listener(new RequestListener<Bitmap>() {

            // Returning false lets Glide carry on with its normal failure handling after the toast
            // is posted.
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                holder.stickerItem.post(() -> Toast.makeText(context, "Erro", Toast.LENGTH_SHORT).show());
                return false;
            }

            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // submit() calls back on Glide's thread; the view is set on its own, and only while
                // the holder still shows this position.
                holder.stickerItem.post(() -> {
                    if (holder.getAdapterPosition() == position) holder.stickerItem.setImageBitmap(list.get(position));
                });
                return false;
            }
        }).submit();
        // Hides the colour picker panels, then shows bgGradient at this position in the overlay;
        // bgGradient needs at least getItemCount() entries or a tap throws.
        holder.stickerItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PhotoEditorActivity.ll_color_background.setVisibility(View.GONE);
                PhotoEditorActivity.color_back.setVisibility(View.GONE);
                PhotoEditorActivity.overlayImage.setImageBitmap(PhotoEditorActivity.bgGradient.get(position));
            }
        });
    }

    public int getItemCount() {
        return this.list.size();
    }
}
