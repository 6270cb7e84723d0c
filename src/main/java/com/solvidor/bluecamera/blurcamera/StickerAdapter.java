/*
 * Shows sticker bitmaps as square tiles, each a third of the screen width, and turns a tapped
 * bitmap into a sticker on the photo editor. A Glide request with a listener puts the bitmap on
 * its tile from the main thread. A tap builds a TextSticker around the bitmap, adds it to
 * PhotoEditorActivity's static stickerView, and finishes the hosting activity.
 */
package com.solvidor.bluecamera.blurcamera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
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
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {
    public Activity context;
    public ArrayList<Bitmap> list;
    int width;
    Display displayMetrics;
    int itemWidth, itemHeight;

    public StickerAdapter(Activity context, ArrayList<Bitmap> list) {
        this.list = list;
        this.context = context;
        displayMetrics = context.getWindowManager().getDefaultDisplay();
        width = displayMetrics.getWidth();
        // Integer division: a 1080-pixel-wide screen gives 360 by 360 tiles, and 1081 pixels also
        // gives 360. The height copies the width, so tiles are square.
        itemWidth = width / 3;
        itemHeight = itemWidth;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int position) {
        // submit() keeps Glide from binding into the view itself. On success the listener sets the
        // list's own bitmap, not the loaded resource. Both callbacks return false, so Glide's
        // default handling still runs, and both post to the main thread.
        Glide.with(context).
                asBitmap().load(list.get(position)).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                myViewHolder.stickerItem.post(() -> Toast.makeText(context, "Erro", Toast.LENGTH_SHORT).show());

                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // submit() calls back on Glide's thread; the view is set on its own, and only while
                // the holder still shows this position.
                myViewHolder.stickerItem.post(() -> {
                    if (myViewHolder.getAdapterPosition() == position) myViewHolder.stickerItem.setImageBitmap(list.get(position));
                });

                return false;
            }
        }).submit();

        myViewHolder.stickerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sticker carries the bitmap as its drawable; its single dot of text is
                // transparent at size 1, so only the picture shows.
                // PhotoEditorActivity.stickerView is static and must already be set, since
                // addSticker is called on it directly before this activity finishes.
                BitmapDrawable bd = new BitmapDrawable(context.getResources(), list.get(position));
                TextSticker sticker = new TextSticker(context);
                sticker.setDrawable(bd);
                sticker.setText(".");
                sticker.setMaxTextSize(1);
                sticker.setMinTextSize(1);
                sticker.setTextColor(Color.TRANSPARENT);
                sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                sticker.resizeText();
                PhotoEditorActivity.stickerView.addSticker(sticker);
                context.finish();
            }
        });
        // Sets the square tile size on each bind, from the values computed once in the
        // constructor.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(itemWidth, itemHeight);
        myViewHolder.relativeLayout.setLayoutParams(layoutParams);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView stickerItem;
        RelativeLayout relativeLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            stickerItem = (ImageView) itemView.findViewById(R.id.stickerItem);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.main);
        }
    }
}
