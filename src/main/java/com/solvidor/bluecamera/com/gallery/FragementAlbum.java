/*
 * Lists the device's image folders as one-column rows, each with a thumbnail, its photo count and
 * how many of the app's selected paths lie in it. onCreateView sets up the RecyclerView, then
 * getMediaAsync runs getMedia off the main thread. getMedia fills data with one album per bucket
 * and appends each bucket's images as a SelectBucketImage group to Utils.imageUri. onPostExecute
 * then builds the adapter from a copy of data. Tapping a row opens DisplayAlbumActivity with the
 * row's position, and returning with request code 0 or 69 redraws the counts; back collects chosen
 * images from Utils.imageUri and may ask before closing the activity.
 */
package com.solvidor.bluecamera.com.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.blurcamera.StartActivity;

import java.util.ArrayList;
import java.util.HashSet;

public class FragementAlbum extends Fragment {
    /************************************************************
     * Variables & Objects
     ************************************************************/
    public static FragementAlbum act1;
    /**
     * Key under which newInstance stores the page number in the arguments bundle; nothing in this
     * class reads it back.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    int counter;
    int counter_album = 0;
    int tcount;

    public static int noofphotos = 0;
    ListView llAlbumlist;

    /**
     * Static, so one value is shared by every instance of this fragment; the layout manager,
     * photoCountByAlbum, the adapter and functionToRun all read it.
     */
    static Context context;

    RecyclerView.LayoutManager gridmanager;
    View rootView;
    RecyclerView recycView;
    ArrayList<GallaryAlbum> data;
    RecyclerGallaryAlbumAdapter adapter;
    Button btnBack, btnNext;
    View nativeview;

    /**
     * Routes a click to this fragment's own onBackPressed, which gathers the selection and may ask
     * before finishing the activity.
     */
    View.OnClickListener onclickback = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };

    /**
     * context is static, set here and again in onAttach, so a fragment the system recreates has
     * it too. The layout manager and photoCountByAlbum read it, so it must be set before the view
     * is created.
     */
    public static Fragment newInstance(int page, Context con) {
        Bundle args = new Bundle();
        context = con;
        args.putInt(ARG_PAGE, page);
        FragementAlbum fragment = new FragementAlbum();
        fragment.setArguments(args);
        return fragment;
    }


    private FrameLayout adContainerView;
    public boolean ad11 = false;


    /************************************************************
     * Override Method
     ************************************************************/

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        Log.e("", "on attch");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        rootView = inflater.inflate(R.layout.lay_album_list, container, false);

        // this makes your window full-screen
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the screen on while this fragment lives; onDestroy clears only this flag, so the
        // full-screen flag stays set.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LinearLayout banner_container = (LinearLayout) rootView.findViewById(R.id.banner_container);
        // findById looks the RecyclerView up in rootView, so rootView must be inflated first.
        findById();
        return rootView;
    }

    private void findById() {

        recycView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        // A span count of 1 gives a single column, so the grid behaves as a vertical list.
        gridmanager = new GridLayoutManager(context, 1);
        recycView.setLayoutManager(gridmanager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recycView.getContext(), DividerItemDecoration.VERTICAL);
        Drawable verticalDivider = ContextCompat.getDrawable(getActivity(), R.drawable.divider);
        dividerItemDecoration.setDrawable(verticalDivider);

        recycView.addItemDecoration(dividerItemDecoration);

        // Made before the scan starts, since onStart can come after getMedia fills it.
        data = new ArrayList<>();
        // The scan runs on a background thread and the adapter is attached only when it finishes,
        // so the list stays empty until then.
        new getMediaAsync().execute();

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /************************************************************
     * Method
     ************************************************************/

    public int photoCountByAlbum(String bucketId) {
        // Counts one bucket's images by querying MediaStore with BUCKET_ID equal to bucketId and
        // taking the cursor's row count; the DATE_TAKEN sort does not change the count. If the
        // query or the count throws, including on a null cursor, the exception is printed and 0 is
        // returned. The adapter calls this for every bound row, so each bind runs one query on the
        // thread doing the binding.
        Cursor imagecursor = null;
        int count = 0;
        try {
            imagecursor =
                    context.getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                            MediaStore.MediaColumns.BUCKET_ID
                                    + " = ?", new String[]{bucketId},
                            MediaStore.Images.Media.DATE_TAKEN + " DESC");
            count = imagecursor.getCount();
            imagecursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Loop state for getMedia: lastBucketID is the bucket whose images albumdata is collecting,
     * and selection is the group they are copied into once that bucket ends.
     */
    String lastBucketID = "";
    ArrayList<AlbumImages> albumdata = null;
    SelectBucketImage selection = null;

    /**
     * Worked example with rows A(_ID 9), A(4), B(7): row 9 starts album A without a flush because
     * lastBucketID is already A; row 4 only joins albumdata; row 7 starts album B and flushes the
     * group {A, [9, 4]}; after the loop {B, [7]} is flushed. Any exception, including a null
     * cursor, is printed and ends the scan.
     */
    public void getMedia() {
        try {

            ArrayList<String> albumid = new ArrayList<>();

            int index_bucket_display_name = 0;
            int index_BUCKET_ID = 0;
            int index_imageId = 0;

            // The app's own folder is left out by display name. Rows come sorted by bucket name,
            // then bucket id, so folders of the same name stay apart, then newest _ID first, so
            // each album's thumbnail is the image with the highest _ID in it.
            final Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " != ?", new String[]{getActivity().getApplicationContext().getResources().getString(R.string.app_name)}, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC," + MediaStore.Images.Media.BUCKET_ID + " ASC," + MediaStore.Images.Media._ID + " DESC");

            // With no rows, data and Utils.imageUri are left unchanged and the cursor is only
            // closed.
            if (cursor.moveToFirst()) {
                Log.e("countervalue", counter + "counter");
                index_bucket_display_name = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                index_BUCKET_ID = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                index_imageId = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                // Seeding with the first row's bucket means the first album found does not flush
                // an empty group.
                lastBucketID = cursor.getString(index_BUCKET_ID);

                selection = new SelectBucketImage();
                albumdata = new ArrayList<>();

                selection.bucketid = lastBucketID;

                // Clearing first means a repeated scan replaces the album rows instead of adding
                // to them.
                data.clear();
                do {
                    GallaryAlbum album = new GallaryAlbum();

                    album.bucketName = cursor.getString(index_bucket_display_name);
                    album.bucketId = cursor.getString(index_BUCKET_ID);
                    int imageid = cursor.getInt(index_imageId);
                    Uri pick = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(imageid));

                    // The albumid check makes only the first row of each bucket, the one with the
                    // highest _ID, become an album row, so its image is the thumbnail.
                    if (albumid.contains(album.bucketId) == false) {
                        albumid.add(album.bucketId);
                        album.albumname = "image";
                        album.flag = false;
                        album.imgUri = pick;
                        album.imgId = imageid;
                        data.add(album);
                        counter_album++;

                        // This works because the sort keeps each bucket's rows together, so the
                        // first row of a new bucket marks the end of the previous one.
                        // selection.imgUri gets its own list copied from albumdata before
                        // albumdata is replaced.
                        if (!lastBucketID.equals(album.bucketId)) {
                            selection.bucketid = lastBucketID;
                            selection.imgUri = new ArrayList<>();
                            selection.imgUri.addAll(albumdata);
                            Utils.imageUri.add(selection);
                            lastBucketID = album.bucketId;

                            selection = new SelectBucketImage();
                            albumdata = new ArrayList<>();

                        }

                    }
                    AlbumImages obj = new AlbumImages();

                    obj.imgUri = pick;
                    obj.imgId = imageid;
                    // imgPos -1 keeps the image out of onBackPressed, which collects only images
                    // whose imgPos is 0 or more.
                    obj.imgPos = -1;
                    obj.type = 5; // image type
                    albumdata.add(obj);
                } while (cursor.moveToNext());

                // The last bucket has no following bucket to trigger its flush, so it is added
                // here after the loop.
                selection.bucketid = lastBucketID;
                selection.imgUri = new ArrayList<>();
                selection.imgUri.addAll(albumdata);
                Utils.imageUri.add(selection);

                counter_album = 0;
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes trigger a full redraw, which recounts each album's selected paths
        // from Utils.myUri and queries its photo count again.
        if (adapter != null && requestCode == 0) {
            adapter.notifyDataSetChanged();
        }else
        if (adapter != null && requestCode==69) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * True only when there is an active network and it reports connected; a null active network
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Walks every image of every group in Utils.imageUri and, for each with imgPos of 0 or more,
     * adds an ImageSelect whose indexId comes from PreferenceManager's counter, advanced by one
     * per image. For example, if the counter holds 5 and two images qualify, they get 5 and 6 and
     * the counter becomes 7.
     */
    public void onBackPressed() {
        int size_imgUri = Utils.imageUri.size();
        for (int i = 0; i < size_imgUri; i++) {
            int size_myUri =
                    Utils.imageUri.get(i).imgUri.size();
            for (int j = 0; j < size_myUri; j++) {
                int index = Utils.imageUri.get(i).imgUri.get(j).imgPos;
                if (index >= 0) {
                    ImageSelect imgselect = new ImageSelect();
                    imgselect.indexId = PreferenceManager.getIndexId();
                    PreferenceManager.setIndexId(imgselect.indexId + 1);
                    imgselect.imgId = Utils.imageUri.get(i).imgUri.get(j).imgId;
                    imgselect.imgUri = Utils.imageUri.get(i).imgUri.get(j).imgUri.toString();
                    imgselect.cropIndex = -1;
                    imgselect.imgPos = index;
                    Utils.selectImageList.add(imgselect);
                }
            }

        }

        /*Handling duplicate imgids*/
        HashSet hashset = new HashSet();
        // Rebuilding through a HashSet drops entries equal by equals and hashCode, and the list
        // then takes the set's iteration order rather than insertion order.
        hashset.addAll(Utils.selectImageList);
        Utils.selectImageList.clear();
        Utils.selectImageList.addAll(hashset);

        /*Handling duplicate imgUri*/
        HashSet hashsetUri = new HashSet();
        hashsetUri.addAll(Utils.selectedImagesUri);
        Utils.selectedImagesUri.clear();
        Utils.selectedImagesUri.addAll(hashsetUri);

        // The dialog appears only when Utils.myUri has entries; the entries collected above stay
        // in Utils.selectImageList whichever button is pressed.
        if (Utils.myUri.size() > 0) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            builder1.setTitle("Alert!!!");
            builder1.setMessage("you are going to remove selection. Are you sure you want to back from gallery?");
            builder1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Yes finishes the hosting activity; No below only dismisses the dialog.
                    dialog.cancel();
                    getActivity().finish();
                }
            });

            builder1.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alertDialog = builder1.create();
            alertDialog.show();
        } else {
            getActivity().finish();
        }
    }


    /************************************************************
     * Recycler View
     ************************************************************/
    public class RecyclerGallaryAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        Activity act;
        Context context;
        ArrayList<GallaryAlbum> data1;
        boolean adloaded = true;
        String bucket, id;

        class AlbumViewHolder extends RecyclerView.ViewHolder {
            TextView tvAlbumTitle, tvCount, tvSelected;
            ImageView ivThumb;
            LinearLayout l1;

            public AlbumViewHolder(View v) {
                super(v);
                tvAlbumTitle = (TextView) v.findViewById(R.id.tvAlbumTitle);
                tvCount = (TextView) v.findViewById(R.id.tvCount);
                tvSelected = (TextView) v.findViewById(R.id.tvSelected);
                l1 = (LinearLayout) v.findViewById(R.id.layList2);
                ivThumb = (ImageView) v.findViewById(R.id.ivThumb);
            }
        }


        /**
         * The adapter keeps its own copy, so later changes to data are not shown until a new
         * adapter is built.
         */
        public RecyclerGallaryAlbumAdapter(Context context, ArrayList<GallaryAlbum> data, Activity act) {
            this.data1 = new ArrayList<>();
            this.data1.addAll(data);
            this.context = context;
            this.act = act;

        }

        @Override
        public int getItemViewType(int position) {
            // Rows whose albumname is "Native" get view type 1 and all others 0; getMedia sets
            // albumname to "image" for every album it adds.
            if (data1.get(position).albumname.equals("Native")) {
                Log.e("reutn of getviewtype", "naticvetrue");
                return 1;
            } else
                return 0;

        }

        @Override
        public int getItemCount() {
            return data1.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            Log.e("oncreateviewholderarg", viewType + "s");

            if (viewType == 0) {
                View convertView = null;
                convertView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.row_gallary_list, viewGroup, false);

                Log.e("reutn of view", "imahe");
                return new AlbumViewHolder(convertView);
            } else {

                return null;
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // "Native" rows are left unbound.
            if (data1.get(position).albumname.equals("Native")) {
                return;
            } else {
                // Screen size is read into Utils on the first bind where width is still below 1,
                // then reused by later binds.
                if (Utils.width < 1) {
                    DisplayMetrics dm = context.getResources().getDisplayMetrics();
                    Utils.width = dm.widthPixels;
                    Utils.height = dm.heightPixels;
                }

                if (position % 2 == 0) {
                    ((AlbumViewHolder) holder).l1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.divider_2));
                } else
                    ((AlbumViewHolder) holder).l1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.divider_2));

                // tcount is a fragment field, so it is reset here and serves as this row's count
                // only during this bind.
                tcount = 0;

                // Glide loads the album's thumbnail URI with a center crop and shows mask_3 if the
                // load fails.
                Glide
                        .with(getActivity())
                        .load(data1.get(position).imgUri.toString())
                        .centerCrop()
                        .error(R.drawable.mask_3).into(((AlbumViewHolder) holder).ivThumb);

                    String bucketName = data1.get(position).bucketName;
                    int temp_index = Utils.myUri.size();
                    // Counts Utils.myUri paths that contain the album name as a whole folder
                    // segment: with bucketName "Camera", ".../DCIM/Camera/a.jpg" counts but
                    // ".../Camera2/b.jpg" does not. Two folders with the same name each count the
                    // other's paths.
                    for (int i = 0; i < temp_index; i++) {
                        if (Utils.myUri.get(i).contains("/" + bucketName + "/"))
                            tcount++;
                    }
                    // "(n)" is shown only when at least one path matched; otherwise the view is
                    // removed from layout.
                    if (tcount > 0) {
                        ((AlbumViewHolder) holder).tvSelected.setVisibility(View.VISIBLE);
                        ((AlbumViewHolder) holder).tvSelected.setText("(" + tcount + ")");
                    } else {
                        ((AlbumViewHolder) holder).tvSelected.setVisibility(View.GONE);
                    }

                 ((AlbumViewHolder) holder).tvCount.setText(""+photoCountByAlbum(data1.get(position).bucketId));

                // Truncation comes after the match above, which needs the full name; a
                // 35-character name shows its first 30 characters plus "..".
                if (bucketName.length() > 30) {

                    bucketName = bucketName.substring(0, 30) + "..";

                }
                ((AlbumViewHolder) holder).tvAlbumTitle.setText(bucketName);


                 StartActivity.applyfont(((AlbumViewHolder) holder).tvSelected);
                 StartActivity.applyfont(((AlbumViewHolder) holder).tvCount);

                // The listener captures the position of this bind and passes it on when the row is
                // tapped.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        functionToRun(position);
                    }

                });


            }
        }


    }

    /**
     * The adapter position is sent as the "bucketid" extra. getMedia adds albums to data and
     * groups to Utils.imageUri in the same bucket order, so position i matches the i-th group that
     * scan appended.
     */
    public void functionToRun(int pos) {
        Intent intent = new Intent(context, DisplayAlbumActivity.class);
        intent.putExtra("bucketid", pos);
        // Request code 0, so onActivityResult redraws the selected counts on return.
        startActivityForResult(intent, 0);
    }


    /**
     * doInBackground fills data through getMedia off the main thread; onPostExecute then runs on
     * the main thread, where the RecyclerView can be touched.
     */
    class getMediaAsync extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... unused) {

            getMedia();

            return null;
        }

        @Override
        protected void onPostExecute(String sResponse) {
            super.onPostExecute(sResponse);

            if (isAdded()) {
                String title = getResources().getString(R.string.app_name);
            }
            // The adapter copies data here, after the scan has finished filling it.
            adapter = new RecyclerGallaryAlbumAdapter(context, data, getActivity());
            recycView.setAdapter(adapter);



        }
    }


    @Override
    public void onDestroy() {
        // clears the keep-screen-on flag set in onCreateView
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();

    }


}
