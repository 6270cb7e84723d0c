/*
 * Shows a list of background bitmaps and applies the tapped one to the photo editor. Each bind
 * loads its bitmap through Glide and sets it into the item's ImageView on the UI thread. A tap
 * either opens the plain-colour picker or copies a background into
 * PhotoEditorActivity.overlayImage. It reads and toggles static views and data on
 * PhotoEditorActivity, so that activity must have set them before the list binds.
 */
package com.solvidor.bluecamera.blurcamera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solvidor.bluecamera.R;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.MyViewHolder> {
    public Activity context;
    public ArrayList<Bitmap> list;
    Display displayMetrics;
    int width, h,w;
    public BackgroundAdapter(Activity context, ArrayList<Bitmap> list) {
        this.list = list;
        this.context = context;

        // Read once at construction, so width, w and h keep the display width from that moment.
        displayMetrics=context.getWindowManager().getDefaultDisplay();
        width = displayMetrics.getWidth();
        w= width/3;
        h = w;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.background_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int position) {
        // Runs on every bind, including rebinds from notifyDataSetChanged, so color_back is hidden
        // whenever items are bound.
        PhotoEditorActivity.color_back.setVisibility(View.GONE);
        // submit() returns a future that nothing waits on; the listener below is the only path
        // that fills the view.
        Glide.with(context)
                .asBitmap()
                .load(list.get(position))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Posted to the view because Glide's listener may run off the UI thread,
                        // and the Toast must be shown from the UI thread.
                        myViewHolder.stickerItem.post(() -> Toast.makeText(context, "Erro", Toast.LENGTH_SHORT).show());
                        // Returning false lets Glide go on with its normal handling of the
                        // failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // submit() calls back on Glide's thread; the view is set on its own, and
                        // only while the holder still shows this position.
                        myViewHolder.stickerItem.post(() -> {
                            // It sets list.get(position), not resource, so the view shows the
                            // adapter's own bitmap.
                            if (myViewHolder.getAdapterPosition() == position) myViewHolder.stickerItem.setImageBitmap(list.get(position));
                        });
                        return false;
                    }
                })
                .submit();

        // position is captured at bind time, so a tap uses the index the item had when it was last
        // bound.
        myViewHolder.stickerItem.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View view) {
                // The item at index 2 is the entry to plain colours: it swaps the background row
                // for the colour row and gives that row a new BackgroundColorAdapter over
                // PhotoEditorActivity.colors on each tap.
                if (position==2){
                    PhotoEditorActivity.rv_background.setVisibility(View.GONE);
                    PhotoEditorActivity.ll_color_background.setVisibility(View.VISIBLE);
                    PhotoEditorActivity.rv_color_background.setVisibility(View.VISIBLE);
                    PhotoEditorActivity.color_back.setVisibility(View.VISIBLE);
                    PhotoEditorActivity.rv_color_background.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    PhotoEditorActivity.rv_color_background.setAdapter(new BackgroundColorAdapter(context,PhotoEditorActivity.colors));
                    notifyDataSetChanged();
                }else {
                    PhotoEditorActivity.ll_color_background.setVisibility(View.GONE);
                    PhotoEditorActivity.color_back.setVisibility(View.GONE);
                    // Indexes PhotoEditorActivity.bgArray, not this adapter's list, so the two
                    // must share order and length for the applied background to match the tapped
                    // item.
                    PhotoEditorActivity.overlayImage.setImageBitmap(PhotoEditorActivity.bgArray.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read live, so code that changes it must notify the adapter.
        return list.size();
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
