/*
 * Builds a one-column list over Common.sdkAdData with an inner adapter that binds each entry's
 * name and logo and hands its package name to CommonArray.getApp on a tap, while the skip button
 * moves on to Start1Activity. The adapter keeps the shared list itself, not a copy, so rows show
 * whatever the list holds when they are bound.
 */
package com.solvidor.bluecamera.Exit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvidor.bluecamera.Common;
import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.blurcamera.Start1Activity;
import com.solvidor.bluecamera.sdkData.CrossPlatformDatum;

import java.util.ArrayList;

/**
 * Promotion screen the splash opens when the config server sent apps: lists Common.sdkAdData, a
 * row opens that app's store page, the button goes on to the home screen.
 */
public class SkipActivity extends AppCompatActivity {
    private RecyclerView rv_skip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);

        rv_skip = (RecyclerView) findViewById(R.id.rv_skip);
        // A GridLayoutManager with span count 1 lays the rows out as a plain vertical list.
        rv_skip.setLayoutManager(new GridLayoutManager(SkipActivity.this, 1, GridLayoutManager.VERTICAL, false));
        // The adapter holds Common.sdkAdData by reference; an empty list shows no rows, leaving
        // only the skip button.
        rv_skip.setAdapter(new MyAdapter(Common.sdkAdData, SkipActivity.this));

        findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SkipActivity.this, Start1Activity.class));
                // finish() takes this screen off the back stack, so Back from the home screen does
                // not return here.
                finish();
            }
        });
    }

    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

        ArrayList<CrossPlatformDatum> arrayList;
        Activity context;

        public MyAdapter(ArrayList<CrossPlatformDatum> arrayList, Activity context) {
            this.arrayList = arrayList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row to the parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d02_adapter, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.txtAppName.setText(arrayList.get(position).getAppName());
            // Glide is tied to the activity, so a logo load still running is dropped when the
            // activity is destroyed.
            Glide.with(context).asBitmap().load(arrayList.get(position).getLogo()).into(holder.ImgPopularTheme);
            holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is set again on every bind, so a recycled row always taps
                    // through to the entry it currently shows at this position.
                    CommonArray.getApp(context, arrayList.get(position).getPackageName());
                }
            });
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            TextView txtAppName;
            RelativeLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                LL_Main = view.findViewById(R.id.LL_Main);
            }
        }
    }
}
