/*
 * Runs a photo editor over the shared bitmap Utils.bits: onCreate shrinks tall images, shows the
 * result in ImageMain and sizes ImageMain, overlayImage and main_layout. Taps go through onClick,
 * which switches menu panels, scales, flips or rotates ImageMain, or writes a blurred or mosaic
 * version of a centre crop of Utils.bits into overlayImage. The seek bar re-runs whichever of blur
 * or mosaic isMosaic selects. Saving draws main_layout into a bitmap with viewToBitmap, writes it
 * as a PNG and registers it with the media scanner and MediaStore. Background, icon and gradient
 * images are decoded from three asset folders into static lists that back the RecyclerView
 * adapters, and these are reloaded on every resume and pause.
 */
package com.solvidor.bluecamera.blurcamera;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.bluecamera.AdsCode.AllAdsKeyPlace;
import com.solvidor.bluecamera.AdsCode.CommonAds;
import com.solvidor.bluecamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The activity is the click listener for every button, and onClick tells them apart by view id.
 * Most views and bitmap lists are static fields, so each new instance overwrites what an earlier
 * one stored.
 */
public class PhotoEditorActivity extends AppCompatActivity implements View.OnClickListener { //Activity class
    public static Bitmap EditBitmap;
    public static com.xiaopo.flying.sticker.StickerView stickerView;
    /**
     * Thumbnails decoded from the basic_icon asset folder; this list is what BackgroundAdapter
     * receives.
     */
    public static ArrayList<Bitmap> bgIconArray;
    public static RecyclerView rv_background;
    public static RecyclerView rv_color_background;
    public static RecyclerView rv_color_gradient;
    /**
     * Full images decoded from the basic asset folder, in the same order as the names in imgPath1.
     */
    public static ArrayList<Bitmap> bgArray;
    /**
     * Images decoded from the gradient asset folder and given to GBackgroundAdapter.
     */
    public static ArrayList<Bitmap> bgGradient;
    public static String[] imgPath1;
    /**
     * Height in pixels of Utils.bits after any resize. setParams, layout1 and layout2 use it as
     * ImageMain's layout height, and ll_shadow refreshes it.
     */
    public static int height;
    public static FrameLayout.LayoutParams mainImageParams;
    public static LinearLayout ll_horizontal;
    public static LinearLayout ll_Zoom_in;
    public static LinearLayout ll_color_gradient;
    public static LinearLayout ll_mosaic;
    public static ImageView overlayImage;
    public static FrameLayout main_layout;
    public static LinearLayout ll_color_background;
    public static ImageView layout1;
    public static ImageView layout2;
    public static ImageView layout3;
    public static LinearLayout ll_vertical;
    public static LinearLayout ll_rotate;
    public static LinearLayout ll_Background;
    public static LinearLayout ll_blur;
    public static LinearLayout ll_gradient;
    public static LinearLayout ll_Sticker;
    public static LinearLayout ll_edit;
    public static LinearLayout ll_zoom;
    public static LinearLayout ll_none;
    public static FrameLayout ll_Background_menu;
    public static LinearLayout ll_popular_menu;
    public static LinearLayout ll_position_menu;
    public static LinearLayout ll_edit_menu;
    public static LinearLayout ll_position;
    public static LinearLayout ll_reset;
    public static LinearLayout ll_shadow;
    public static LinearLayout ll_overlay;
    public static LinearLayout ll_popular;
    public static ImageView im_save;
    public static ImageView color_back;
    public static ImageView color_back1;
    /**
     * Colour ints read from R.array.color_bg and passed to BackgroundColorAdapter.
     */
    public static int[] colors;
    /**
     * A partly transparent dark gray, used as the shadow colour when Shadowfilter draws the source
     * bitmap.
     */
    private static final int GRAY_COLOR_FOR_SHADE = Color.argb(0x32, 0x4f, 0x4f, 0x4f);
    public static ImageView ImageMain;
    /**
     * Display width in pixels. It is the width bound every time Utils.bits is shrunk with resize.
     */
    int screenWidth;
    /**
     * A single seek bar serves both effects. ll_blur sets its range to 0..100 and ll_mosaic sets
     * it to 0..10.
     */
    SeekBar seek_blur;
    public int mMosaicSize = 0;
    boolean isFeather = false;
    /**
     * Chooses which effect the seek bar drives. ll_mosaic sets it and ll_blur clears it.
     */
    boolean isMosaic = false;
    private String final_pic_uri;
    private boolean flag;
    /**
     * Width in pixels of the edge fade in getMosaicSrcBitmap. It starts at 10, and each finished
     * mosaic replaces it with the longer side divided by 9, e.g. a 405 x 405 mosaic gives 45.
     */
    private int mMosaicIntensity = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        CommonAds.NativeBannerAds(PhotoEditorActivity.this, findViewById(R.id.adsContainer), findViewById(R.id.bannerLayout));
        CommonAds.BannerAds(PhotoEditorActivity.this, findViewById(R.id.bannerContainer));
        // Must run before anything below, because ImageMain, main_layout and overlayImage are only
        // assigned inside FindConterol.
        FindConterol();
        screenWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels;

        // Only bitmaps taller than 700 px are shrunk, to fit inside screenWidth x 680 with the
        // aspect ratio kept. For example, 1080 x 1920 on a 1080-wide screen becomes 382 x 680. The
        // smaller copy replaces Utils.bits, so every later effect starts from it.
        if (Utils.bits.getHeight() > 700) {
            Utils.bits = resize(Utils.bits, screenWidth, 680);
        }

        height = Utils.bits.getHeight();
        ImageMain.setImageBitmap(Utils.bits);
        Log.e("AVA", "onCreate: " + Utils.bits.getHeight());
        main_layout.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        // Called last because it reads height, which is set just above.
        setParams();
    }

    public void FindConterol() {

        stickerView = findViewById(R.id.sticker_view);
        seek_blur = findViewById(R.id.seek_blur);
        ImageMain = findViewById(R.id.ImageMain);
        overlayImage = findViewById(R.id.overlayImage);
        color_back = findViewById(R.id.color_back);
        color_back1 = findViewById(R.id.color_back1);
        im_save = findViewById(R.id.im_save);
        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);
        ll_popular = findViewById(R.id.ll_popular);
        ll_position = findViewById(R.id.ll_position);
        ll_Background = findViewById(R.id.ll_Background);
        ll_Sticker = findViewById(R.id.ll_Sticker);
        ll_edit = findViewById(R.id.ll_edit);
        ll_none = findViewById(R.id.ll_none);
        ll_zoom = findViewById(R.id.ll_zoom);
        ll_Zoom_in = findViewById(R.id.ll_Zoom_in);
        ll_rotate = findViewById(R.id.ll_rotate);
        ll_horizontal = findViewById(R.id.ll_horizontal);
        ll_vertical = findViewById(R.id.ll_vertical);
        ll_edit_menu = findViewById(R.id.ll_edit_menu);
        ll_Background_menu = findViewById(R.id.ll_Background_menu);
        ll_position_menu = findViewById(R.id.ll_position_menu);
        ll_color_background = findViewById(R.id.ll_color_background);
        ll_color_gradient = findViewById(R.id.ll_color_gradient);
        ll_popular_menu = findViewById(R.id.ll_popular_menu);
        ll_reset = findViewById(R.id.ll_reset);
        ll_blur = findViewById(R.id.ll_blur);
        ll_shadow = findViewById(R.id.ll_shadow);
        ll_overlay = findViewById(R.id.ll_overlay);
        ll_mosaic = findViewById(R.id.ll_mosaic);
        ll_gradient = findViewById(R.id.ll_gradient);
        main_layout = findViewById(R.id.main_layout);

        rv_background = findViewById(R.id.rv_background);
        rv_color_background = findViewById(R.id.rv_color_background);
        rv_color_gradient = findViewById(R.id.rv_color_gradient);

        im_save.setOnClickListener(this);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);

        color_back.setOnClickListener(this);
        color_back1.setOnClickListener(this);
        ll_popular.setOnClickListener(this);
        ll_position.setOnClickListener(this);
        ll_Background.setOnClickListener(this);
        ll_Sticker.setOnClickListener(this);
        ll_edit.setOnClickListener(this);
        ll_edit_menu.setOnClickListener(this);
        ll_none.setOnClickListener(this);
        ll_zoom.setOnClickListener(this);
        ll_Zoom_in.setOnClickListener(this);
        ll_rotate.setOnClickListener(this);
        ll_horizontal.setOnClickListener(this);
        ll_vertical.setOnClickListener(this);
        ll_reset.setOnClickListener(this);
        ll_shadow.setOnClickListener(this);
        ll_blur.setOnClickListener(this);
        ll_overlay.setOnClickListener(this);
        ll_mosaic.setOnClickListener(this);
        ll_gradient.setOnClickListener(this);

        // Read before the colour adapter is built, since the array is handed to it directly.
        colors = getResources().getIntArray(R.array.color_bg);

        // The lists must be filled before the adapters are created, because each adapter receives
        // the list object as it stands at that moment.
        loadAssetsBG();
        loadAssetsBGICON();
        loadAssetsGradient();
        rv_background.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rv_background.setAdapter(new BackgroundAdapter(PhotoEditorActivity.this, bgIconArray));

        rv_color_background.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rv_color_background.setAdapter(new BackgroundColorAdapter(PhotoEditorActivity.this, colors));

        rv_color_gradient.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rv_color_gradient.setAdapter(new GBackgroundAdapter(PhotoEditorActivity.this, bgGradient));

        // fromUser is not checked, so setProgress calls in onClick that change the value also
        // re-run the effect. In mosaic mode the raw progress is the intensity. In blur mode
        // progress/100 is the scale, e.g. 40 gives 0.40 and a blur radius of 22.
        seek_blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isMosaic) {
                    setMosaicBackground(progress, Utils.bits, isFeather, true);
                } else {
                    setBlurBackground(progress / 100.0f);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Goes back from the plain-colour list to the image background list inside the same
            // panel.
            case R.id.color_back:
                ll_Background_menu.setVisibility(View.VISIBLE);
                color_back.setVisibility(View.GONE);
                rv_background.setVisibility(View.VISIBLE);
                rv_color_background.setVisibility(View.GONE);
                break;


            // Closes the gradient list and shows the popular menu it was opened from.
            case R.id.color_back1:
                ll_color_gradient.setVisibility(View.GONE);
                ll_popular_menu.setVisibility(View.VISIBLE);
                break;


            // Locks the sticker view before the capture, and nothing here unlocks it again. The
            // capture uses main_layout's current size, so the PNG matches the frame on screen.
            case R.id.im_save:
                stickerView.setLocked(true);
                saveImage(viewToBitmap(main_layout, main_layout.getWidth(), main_layout.getHeight()));
                break;


            // Setting scale to 1.0 also removes any mirroring from ll_horizontal or ll_vertical.
            // Only the last setScaleType call takes effect, so the image is drawn unscaled and
            // centred in bounds that are pinned to the top.
            case R.id.layout1:
                ImageMain.setScaleX(1.0f);
                ImageMain.setScaleY(1.0f);
                mainImageParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        height);
                mainImageParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                ImageMain.setLayoutParams(mainImageParams);
                ImageMain.setScaleType(ImageView.ScaleType.FIT_START);
                ImageMain.setScaleType(ImageView.ScaleType.CENTER);
                break;


            // Resets scale and places the image, at its own height, in the centre of the frame,
            // fitted inside its bounds.
            case R.id.layout2:
                ImageMain.setScaleX(1.0f);
                ImageMain.setScaleY(1.0f);
                mainImageParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        height);
                mainImageParams.gravity = Gravity.CENTER;
                ImageMain.setLayoutParams(mainImageParams);
                ImageMain.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;


            // Uses the same 720 px height that setParams gives main_layout, so CENTER_CROP fills
            // the whole frame and cuts off the overflow. Scale and flips are left as they are.
            case R.id.layout3:
                mainImageParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        720);
                mainImageParams.gravity = Gravity.CENTER;
                ImageMain.setLayoutParams(mainImageParams);
                ImageMain.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;


            // Works as a toggle. Opening this panel closes every other panel so that only one is
            // visible at a time.
            case R.id.ll_Background:
                if (ll_Background_menu.getVisibility() == View.VISIBLE) {
                    ll_Background_menu.setVisibility(View.GONE);
                    rv_background.setVisibility(View.GONE);
                    ll_edit_menu.setVisibility(View.GONE);
                    ll_position_menu.setVisibility(View.GONE);

                } else {
                    ll_color_gradient.setVisibility(View.GONE);
                    ll_Background_menu.setVisibility(View.VISIBLE);
                    rv_background.setVisibility(View.VISIBLE);
                    ll_position_menu.setVisibility(View.GONE);
                    ll_edit_menu.setVisibility(View.GONE);
                    ll_popular_menu.setVisibility(View.GONE);
                    color_back.setVisibility(View.GONE);
                    ll_color_background.setVisibility(View.GONE);
                    ll_color_gradient.setVisibility(View.GONE);

                }

                break;

            // Closes every panel, then opens the sticker list screen. No result is read back here.
            case R.id.ll_Sticker:
                ll_color_gradient.setVisibility(View.GONE);
                ll_Background_menu.setVisibility(View.GONE);
                ll_edit_menu.setVisibility(View.GONE);
                ll_position_menu.setVisibility(View.GONE);
                ll_popular_menu.setVisibility(View.GONE);

                startActivity(new Intent(PhotoEditorActivity.this, StrickerListActivity.class));
                break;


            case R.id.ll_edit:
                if (ll_edit_menu.getVisibility() == View.VISIBLE) {
                    ll_edit_menu.setVisibility(View.GONE);
                    ll_Background_menu.setVisibility(View.GONE);
                    ll_position_menu.setVisibility(View.GONE);
                    ll_popular_menu.setVisibility(View.GONE);
                    ll_color_gradient.setVisibility(View.GONE);

                } else {
                    ll_color_gradient.setVisibility(View.GONE);
                    ll_edit_menu.setVisibility(View.VISIBLE);
                    ll_Background_menu.setVisibility(View.GONE);
                    ll_position_menu.setVisibility(View.GONE);
                    ll_popular_menu.setVisibility(View.GONE);

                }
                break;


            // Each tap adds 0.5 to both axes, so the scale goes 1.0, then 1.5, then 2.0.
            case R.id.ll_zoom:
                float scaleX = ImageMain.getScaleX();
                float scaleY = ImageMain.getScaleY();
                ImageMain.setScaleX(scaleX + 0.5f);
                ImageMain.setScaleY(scaleY + 0.5f);
                break;


            // Subtracts 0.5 unless scaleX is exactly 0.5, so one tap from 1.0 reaches 0.5 and
            // further taps stop. Only X is checked, and Y follows it.
            case R.id.ll_Zoom_in:
                float scaleX1 = ImageMain.getScaleX();
                float scaleY1 = ImageMain.getScaleY();
                if (scaleX1 != 0.5f) {
                    ImageMain.setScaleX(scaleX1 - 0.5f);
                    ImageMain.setScaleY(scaleY1 - 0.5f);

                    Log.e("PhotoEditorActivity", "ll_Zoom_in:onClick " + ImageMain.getScaleX());
                    Log.e("PhotoEditorActivity", "ll_Zoom_in:onClick " + ImageMain.getScaleY());

                }
                break;


            // Restores scale only. Rotation from ll_rotate stays.
            case R.id.ll_none:

                ImageMain.setScaleX(1.0f);
                ImageMain.setScaleY(1.0f);
                Log.e("PhotoEditorActivity", "ll_none:onClick ");
                break;


            // Rotation builds up in 90 degree steps and is never wrapped, so after four taps it
            // reads 360.
            case R.id.ll_rotate:
                ImageMain.setRotation(ImageMain.getRotation() + 90.0f);

                break;


            // Switches scaleX between 1 and -1. Any other value, such as 1.5 after zooming, goes
            // back to 1.0 instead of mirroring.
            case R.id.ll_horizontal:
                if (ImageMain.getScaleX() == 1.0f) {
                    ImageMain.setScaleX(-1.0f);
                } else ImageMain.setScaleX(1.0f);
                break;


            case R.id.ll_vertical:
                if (ImageMain.getScaleY() == 1.0f) {
                    ImageMain.setScaleY(-1.0f);
                } else ImageMain.setScaleY(1.0f);
                break;


            // Shows Utils.bits again and clears the generated background. Scale, rotation and any
            // earlier resize of Utils.bits remain.
            case R.id.ll_reset:
                ImageMain.setImageBitmap(Utils.bits);
                if (overlayImage.getDrawable() != null) {
                    overlayImage.setImageBitmap(null);
                }
                break;


            // setShadow with radius 0 returns its input unchanged, so Utils.bits only gets shrunk
            // here. The shadowed copy goes to ImageMain alone, which means repeated taps do not
            // stack shadows.
            case R.id.ll_shadow:
                if (Utils.bits.getHeight() > 680) {
                    Utils.bits = setShadow(0, resize(Utils.bits, screenWidth, 680));
                }
                height = Utils.bits.getHeight();
                ImageMain.setImageBitmap(setShadow(15, Utils.bits));
                break;


            // isMosaic is cleared first so that the listener call caused by setProgress goes to
            // the blur path. The initial scale of 0.10 gives a radius of 5.
            case R.id.ll_blur:
                isMosaic = false;
                seek_blur.setProgress(10);
                seek_blur.setMax(100);
                seek_blur.setVisibility(View.VISIBLE);
                setBlurBackground(0.10f);
                break;


            // ImageMain shows Utils.bits with three smaller copies of itself drawn on top, nested
            // inside each other.
            case R.id.ll_overlay:
                seek_blur.setVisibility(View.GONE);
                ImageMain.setImageBitmap(overlay(Utils.bits, Utils.bits));
                break;


            // isMosaic is set first so that seek bar callbacks go to the mosaic path. The mosaic
            // arrives later through a callback. The faded copy for ImageMain is built at once,
            // using the mMosaicIntensity left by the previous run, or 10 on the first run.
            case R.id.ll_mosaic:
                isMosaic = true;
                seek_blur.setProgress(5);
                seek_blur.setMax(10);
                seek_blur.setVisibility(View.VISIBLE);
                setMosaicBackground(5, Utils.bits, isFeather, true);
                ImageMain.setImageBitmap(getMosaicSrcBitmap(Utils.bits));
                break;


            // Toggles the popular menu. Opening it hides the other panels.
            case R.id.ll_popular:
                if (ll_popular_menu.getVisibility() == View.VISIBLE) {
                    ll_popular_menu.setVisibility(View.GONE);
                    ll_edit_menu.setVisibility(View.GONE);
                    ll_position_menu.setVisibility(View.GONE);
                    ll_Background_menu.setVisibility(View.GONE);
                    ll_color_gradient.setVisibility(View.GONE);
                } else {
                    ll_color_gradient.setVisibility(View.GONE);
                    ll_popular_menu.setVisibility(View.VISIBLE);
                    ll_edit_menu.setVisibility(View.GONE);
                    ll_position_menu.setVisibility(View.GONE);
                    ll_Background_menu.setVisibility(View.GONE);

                }

                break;

            // Toggles the position menu. Opening it hides the other panels.
            case R.id.ll_position:
                if (ll_position_menu.getVisibility() == View.VISIBLE) {
                    ll_position_menu.setVisibility(View.GONE);
                    ll_color_gradient.setVisibility(View.GONE);
                    ll_Background_menu.setVisibility(View.GONE);
                    ll_edit_menu.setVisibility(View.GONE);
                    ll_popular_menu.setVisibility(View.GONE);

                } else {
                    ll_color_gradient.setVisibility(View.GONE);
                    ll_Background_menu.setVisibility(View.GONE);
                    ll_position_menu.setVisibility(View.VISIBLE);
                    ll_edit_menu.setVisibility(View.GONE);
                    ll_popular_menu.setVisibility(View.GONE);
                }


                break;


            // Switches between the gradient list and the popular menu.
            case R.id.ll_gradient:
                if (ll_color_gradient.getVisibility() == View.VISIBLE) {

                    ll_color_gradient.setVisibility(View.GONE);
                    ll_popular_menu.setVisibility(View.VISIBLE);

                } else {
                    ll_color_gradient.setVisibility(View.VISIBLE);
                    ll_popular_menu.setVisibility(View.GONE);

                }
                break;
        }
    }


    public void saveImage(Bitmap finalBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        File demoFile;
        // Saves into a Blur Camera folder at the root of external storage. The result of mkdirs is
        // ignored, and a folder that cannot be created shows up as an exception in the try below.
        File myDir = Environment.getExternalStorageDirectory();
        String s = myDir.getAbsolutePath();
        myDir = new File(s + "/Blur Camera");

        myDir.mkdirs();
        // The file name is the local time to the second, followed by .png.
        String fname = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";

        File file = new File(myDir, fname);
        demoFile = file;
        file.renameTo(demoFile);
        String mCurrentPhotoPath_new = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath() + "/Blur Camera/" + fname;
        // Holds the bare path with no scheme, which is the value stored in the _data column below.
        final_pic_uri = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Blur Camera/" + fname;
        Log.d("cache uri=", mCurrentPhotoPath_new);
        flag = true;
        // Any failure while writing, scanning or inserting is caught and only printed. The toast
        // appears only after the stream has closed without error.
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            Toast.makeText(getApplicationContext(), "Photo Save", Toast.LENGTH_SHORT).show();
            try {
                // Asks the media scanner to index the new file. The completion listener does
                // nothing.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScanCompletedListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also adds a MediaStore row that points at the same path, with a PNG mime type.
            ContentValues values = new ContentValues();
            values.put("_data", final_pic_uri);
            values.put("mime_type", "image/png");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fits the bitmap inside newWidth x newHeight and keeps its aspect ratio, and it can enlarge
     * as well as shrink. For example, 1000 x 500 into 1080 x 680 gives 1080 x 540. A non-positive
     * target returns the same bitmap object.
     */
    public static Bitmap resize(Bitmap bm, int newWidth, int newHeight) {
        Bitmap resizedBmp;
        if (newHeight <= 0 || newWidth <= 0) {
            resizedBmp = bm;
        } else {
            float wRatio = (float) bm.getWidth() / bm.getHeight();
            if ((float) newWidth / newHeight > wRatio) {
                newWidth = (int) (newHeight * wRatio);
            } else {
                newHeight = (int) (newWidth / wRatio);
            }
            resizedBmp = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
        }
        return resizedBmp;
    }

    /**
     * Returns Shadowfilter's result for a live bitmap, and null for a null or recycled one.
     */
    public Bitmap setShadow(int mRadius, Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Log.e("TAG", "setShadow: 1");
            return Shadowfilter(bitmap, Color.BLACK, mRadius);
        } else if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap mShadowBitmap = Shadowfilter(bitmap, Color.BLACK, mRadius);
            Log.e("TAG", "setShadow: ");
            return mShadowBitmap;
        } else {
            return null;
        }
    }

    /**
     * Returns the input unchanged when it is null, recycled or the radius is not positive.
     * Otherwise the image is drawn inset by mRadius on every side, over a black rectangle of the
     * same inset whose shadow layer spreads into that margin.
     */
    public static Bitmap Shadowfilter(Bitmap bm, int shadowColor, int mRadius) {
        if (bm == null || bm.isRecycled() || mRadius <= 0) {
            return bm;
        }
        int offsetWidth = mRadius;
        int offsetHeight = mRadius;
        int scaledSide;
        int width = bm.getWidth();
        int height = bm.getHeight();
        Bitmap destBitmap;
        Canvas canvas;
        Paint paint;
        Rect originalRect;
        Rect shadowRect;
        // In the portrait branch the output keeps the source size, because scaledSide works out
        // equal to width. For example, 382 x 680 with radius 15 draws the image into (15, 15, 367,
        // 665).
        if (height > width) {
            float paddedHeight = (mRadius * 2) + height;
            float scale = paddedHeight / paddedHeight;
            scaledSide = (int) ((width * scale) + 0.5f);
            destBitmap = Bitmap.createBitmap(scaledSide, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(destBitmap);
            paint = new Paint();
            paint.setColor(shadowColor);
            paint.setShadowLayer(mRadius, 0.0f, 0.0f, shadowColor);
            originalRect = new Rect(offsetWidth, offsetHeight, scaledSide - offsetWidth, height - offsetHeight);
            shadowRect = new Rect(originalRect);
            canvas.drawRect(shadowRect, paint);
            // A shadow radius of 0 removes the shadow layer, so the bitmap itself is drawn without
            // one.
            paint.setShadowLayer(0.0f, 0.0f, 4.0f, GRAY_COLOR_FOR_SHADE);
            canvas.drawBitmap(bm, null, originalRect, paint);
            return destBitmap;
        }
        // For landscape or square input the height becomes width*(height+2r)/(width+2r), so the
        // inset image keeps its ratio. For example, 1080 x 540 with r 15 gives 1080 x 555, and the
        // image is drawn at 1050 x 525.
        int padding = mRadius * 2;
        float scale = (float) (height + padding) / (padding + width);
        scaledSide = (int) ((width * scale) + 0.5f);
        destBitmap = Bitmap.createBitmap(width, scaledSide, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(destBitmap);
        paint = new Paint();
        paint.setColor(shadowColor);
        paint.setShadowLayer(mRadius, 0.0f, 0.0f, shadowColor);
        originalRect = new Rect(offsetWidth, offsetHeight, width - offsetWidth, scaledSide - offsetHeight);
        shadowRect = new Rect(originalRect);
        canvas.drawRect(shadowRect, paint);
        paint.setShadowLayer(0.0f, 0.0f, 0.0f, GRAY_COLOR_FOR_SHADE);
        canvas.drawBitmap(bm, null, originalRect, paint);
        return destBitmap;
    }


    /**
     * Each call replaces the list with a new object, so adapters built earlier keep the old list.
     * An IOException stops the loop and keeps what was decoded so far. A file that cannot be
     * decoded adds a null entry.
     */
    public void loadAssetsBG() {
        bgArray = new ArrayList();
        try {
            AssetManager mngr = getAssets();
            imgPath1 = mngr.list("basic");
            for (int i = 0; i < imgPath1.length; i++) {
                InputStream ims = mngr.open("basic/" + imgPath1[i]);
                Log.d("StickerList", imgPath1[i]);
                Bitmap bp = BitmapFactory.decodeStream(ims);
                ims.close();
                bgArray.add(bp);
            }
        } catch (IOException e) {
            Log.e("StickerList", e.getMessage());
        }
    }

    /**
     * Works the same way as loadAssetsBG, but for the basic_icon folder, and does not keep the
     * file names.
     */
    public void loadAssetsBGICON() {
        bgIconArray = new ArrayList();
        try {
            AssetManager mngr = getAssets();
            String[] imgPath = mngr.list("basic_icon");
            for (int i = 0; i < imgPath.length; i++) {
                InputStream ims = mngr.open("basic_icon/" + imgPath[i]);
                Log.d("StickerList", imgPath[i]);
                Bitmap bp = BitmapFactory.decodeStream(ims);
                ims.close();
                bgIconArray.add(bp);
            }
        } catch (IOException e) {
            Log.e("StickerList", e.getMessage());
        }
    }

    /**
     * Works the same way as loadAssetsBG, but for the gradient folder.
     */
    public void loadAssetsGradient() {
        bgGradient = new ArrayList();
        try {
            AssetManager mngr = getAssets();
            String[] imgPath = mngr.list("gradient");
            for (int i = 0; i < imgPath.length; i++) {
                InputStream ims = mngr.open("gradient/" + imgPath[i]);
                Log.d("StickerList", imgPath[i]);
                Bitmap bp = BitmapFactory.decodeStream(ims);
                ims.close();
                bgGradient.add(bp);
            }
        } catch (IOException e) {
            Log.e("StickerList", e.getMessage());
        }
    }

    /**
     * All sizes here are raw pixels. ImageMain gets the bitmap's height, while overlayImage and
     * main_layout are both fixed at 720.
     */
    public void setParams() {
        mainImageParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                height);
        mainImageParams.gravity = Gravity.CENTER;
        ImageMain.setLayoutParams(mainImageParams);

        // This local hides the static mainImageParams, so the field still refers to ImageMain's
        // params.
        FrameLayout.LayoutParams mainImageParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                720);
        mainImageParams.gravity = Gravity.CENTER;
        overlayImage.setLayoutParams(mainImageParams);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                720);
        main_layout.setLayoutParams(params);
    }


    /**
     * Draws the view at its current state into a new ARGB bitmap. A width or height of 0, as for a
     * view not laid out yet, makes createBitmap throw.
     */
    public static Bitmap viewToBitmap(View view, int width, int height) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(returnedBitmap));
        return returnedBitmap;
    }

    /**
     * Crops a centred 400 x 400 square from Utils.bits and blurs it with radius (int)(55*scale),
     * so 0.10 gives 5 and 1.0 gives 55. With a scale of 0, or if the blur throws, the sharp crop
     * is shown instead. The result goes to overlayImage.
     */
    public void setBlurBackground(float scale) {
        Bitmap blurBitmap = cropCenterScaleBitmap(Utils.bits, 400, 400);
        if (blurBitmap == null || blurBitmap.isRecycled()) {
            if (Utils.bits != null && !Utils.bits.isRecycled()) {
                HashMap<String, String> hashMap = new HashMap();
                hashMap.put("Blur_Crop_bgBlurBitmap_IsNull", String.valueOf(Utils.bits.getWidth()) + "_" + String.valueOf(Utils.bits.getHeight()));
            }
            try {
                blurBitmap = cropCenterScaleBitmap(Utils.bits, 200, 200);
                if ((blurBitmap == null || blurBitmap.isRecycled()) && Utils.bits != null) {
                    HashMap<String, String> hashMap = new HashMap();
                    hashMap.put("Blur_Crop_bgBlurBitmap_IsNull", String.valueOf(Utils.bits.getWidth()) + "_" + String.valueOf(Utils.bits.getHeight()));
                }
            } catch (Exception ex) {

            }
        }
        Bitmap doBlur = blurBitmap;
        Log.i("blur", "BlurStart");
        if (scale != 0.0f) {
            if (blurBitmap == null || blurBitmap.isRecycled()) {
                if (Utils.bits != null) {
                    HashMap<String, String> hashMap = new HashMap();
                    hashMap.put("Blur_Crop_blurBitmap_IsNull", String.valueOf(Utils.bits.getWidth()) + "_" + String.valueOf(Utils.bits.getHeight()));
                }
            } else {
                int radius = (int) (55.0f * scale);
                try {
                    doBlur = blurfast(blurBitmap, radius);
                } catch (Exception ex) {
                    HashMap<String, String> hashMap = new HashMap();
                    hashMap.put("Blur_Crop_blurBitmap_Error", ex.toString());
                } catch (Throwable th) {
                    HashMap<String, String> hashMap = new HashMap();
                    hashMap.put("Blur_Crop_blurBitmap_Error", th.toString());
                    Log.e("ddddd", th.toString());
                }
            }
        }
        Log.i("blur", "BlurEnd");
        if (doBlur != null && !doBlur.isRecycled()) {
            BitmapDrawable blurbmpDrawable = new BitmapDrawable(getResources(), doBlur);
            if (blurbmpDrawable != null) {
                blurbmpDrawable.setDither(true);
            }
            overlayImage.setImageBitmap(doBlur);
        }
    }


    /**
     * Clamps the intensity to at least 2. It then crops a centred square whose side is a multiple
     * of the intensity and larger than 400, so the cells divide it exactly: 5 gives 405, and 3
     * gives 402. If even the 200 px fallback crop is null, it returns without changing anything.
     */
    public void setMosaicBackground(int mosaicIntensity, Bitmap source, boolean isFeather, boolean mIsBlurIntenChanged) {

        this.isFeather = isFeather;
        if (mosaicIntensity < 2) {
            mosaicIntensity = 2;
        }
        int cropSize = mosaicIntensity + (400 - (400 % mosaicIntensity));
        Bitmap _bitmap = cropCenterScaleBitmap(source, cropSize, cropSize);
        if (_bitmap == null || _bitmap.isRecycled()) {
            try {
                _bitmap = cropCenterScaleBitmap(source, 200, 200);
                if (_bitmap == null || _bitmap.isRecycled()) {
                    Log.i("SquareMaker", "blurBitmap is null or isRecycled");
                    return;
                }
            } catch (Exception ex) {
            }
        }
        // The work runs asynchronously. Only the callback updates overlayImage and the fade width,
        // so getMosaicSrcBitmap called just after this still sees the previous value. Failure
        // messages are ignored.
        AsyncMosaicProcess.executeAsyncMosaic(_bitmap, mosaicIntensity, new AsyncMosaicProcess.OnMosaicProcessFinishListener() {

            @Override
            public void mosaicProcessFinish(Bitmap bitmap1) {
                if (bitmap1 != null && !bitmap1.isRecycled()) {
                    BitmapDrawable blurbmpDrawable = new BitmapDrawable(getResources(), bitmap1);
                    if (blurbmpDrawable != null) {
                        blurbmpDrawable.setDither(true);
                    }
                    int width = bitmap1.getWidth();
                    int height = bitmap1.getHeight();
                    // The longer side divided by 9 becomes both mMosaicSize and the next edge fade
                    // width, e.g. 405 gives 45.
                    int mosaicInten = (width > height ? width : height) / 9;
                    mMosaicSize = mosaicInten;
                    overlayImage.setImageBitmap(bitmap1);
                    mMosaicIntensity = mosaicInten;
                }

            }

            @Override
            public void mosaicProcessException(String message) {

            }
        }, true);


    }


    /**
     * Returns a copy of bitmap on an opaque white base. Edge bands fadeSize px wide are then
     * painted with DST_OVER, which places them beneath existing pixels. In the gradients, 16777215
     * is white with zero alpha.
     */
    private Bitmap getMosaicSrcBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        Bitmap tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tempBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Filling white first makes transparent areas of the source come out white in the copy.
        canvas.drawRect(rect, paint);
        canvas.drawBitmap(bitmap, null, rect, paint);
        paint = new Paint();
        int fadeSize = this.mMosaicIntensity;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        paint.setShader(new LinearGradient(0.0f, 0.0f, fadeSize, 0.0f, 16777215, Color.WHITE, Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        canvas.drawRect(0.0f, 0.0f, fadeSize, height, paint);
        // The right band runs from width-fadeSize to width, e.g. 337 to 382 for a width of 382 and
        // a fade of 45. The bottom band mirrors this vertically.
        paint.setShader(new LinearGradient(width - fadeSize, 0.0f, width, 0.0f, Color.WHITE, 16777215, Shader.TileMode.CLAMP));
        canvas.drawRect(width - fadeSize, 0.0f, width, height, paint);
        paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, fadeSize, 16777215, Color.WHITE, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, width, fadeSize, paint);
        paint.setShader(new LinearGradient(0.0f, height - fadeSize, 0.0f, height, Color.WHITE, 16777215, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, height - fadeSize, width, height, paint);
        return tempBitmap;
    }

    /**
     * Cuts the largest centred region that has the target aspect ratio and scales it to dstWidth x
     * dstHeight. For example, 382 x 680 into 400 x 400 takes rows 149 to 531 and enlarges that
     * square. Null, recycled or non-positive input returns the argument itself.
     */
    public static Bitmap cropCenterScaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        if (bitmap == null || bitmap.isRecycled() || dstWidth <= 0 || dstHeight <= 0) {
            return bitmap;
        }
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        float dstAspect = (float) dstWidth / dstHeight;
        float srcAspect = (float) srcWidth / srcHeight;
        Rect srcRectInImg = new Rect(0, 0, srcWidth, srcHeight);
        if (dstAspect > srcAspect) {
            int s = (int) (srcWidth * (1.0f / dstAspect));
            srcRectInImg.top = (srcHeight - s) / 2;
            srcRectInImg.bottom = srcRectInImg.top + s;
        } else if (dstAspect < srcAspect) {
            int s = (int) (srcHeight * dstAspect);
            srcRectInImg.left = (srcWidth - s) / 2;
            srcRectInImg.right = srcRectInImg.left + s;
        }
        Bitmap drawBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        new Canvas(drawBitmap).drawBitmap(bitmap, srcRectInImg, new Rect(0, 0, dstWidth, dstHeight), new Paint());
        return drawBitmap;
    }

    /**
     * Copies the pixels out, blurs them in place, and returns a new bitmap with the same config,
     * leaving the input untouched. Passes repeat with the radius halved until it drops below 1, so
     * radius 5 runs passes at 5, 2 and 1.
     */
    public static Bitmap blurfast(Bitmap bmp, int radius) {
        Bitmap bitmap = bmp;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[(w * h)];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        while (true) {
            if (radius < 1) {
                break;
            }
            // Pixels within radius of the border are not changed in a pass. Updates happen in
            // place in row order, so pixels above and to the left that are read later have already
            // been averaged. If the radius is at least half a side, the pass does nothing.
            for (int r = radius; r < h - radius; r++) {
                for (int c = radius; c < w - radius; c++) {

                    // average of the eight neighbours at distance radius, centre excluded
                    int centre = (r * w) + c;
                    int left = pix[centre - radius];
                    int right = pix[radius + centre];

                    int above = ((r - radius) * w) + c;
                    int upLeft = pix[above - radius];
                    int upRight = pix[radius + above];
                    int up = pix[above];

                    int below = ((r + radius) * w) + c;
                    int downLeft = pix[below - radius];
                    int downRight = pix[radius + below];
                    int down = pix[below];

                    // Each colour channel is masked, summed over the eight neighbours, shifted
                    // right by 3 to divide by 8, and masked again. The top byte is forced to all
                    // ones, so the result is opaque. Eight full channel values still fit in an int
                    // without overflow.
                    pix[centre] = -16777216
                            | ((((((((((left & 16711680) + (right & 16711680))
                            + (upLeft & 16711680)) + (upRight & 16711680)) + (up & 16711680))
                            + (downLeft & 16711680)) + (downRight & 16711680)) + (down & 16711680)) >> 3) & 16711680)
                            | ((((((((((left & 255) + (right & 255))
                            + (upLeft & 255)) + (upRight & 255)) + (up & 255))
                            + (downLeft & 255)) + (downRight & 255)) + (down & 255)) >> 3) & 255)
                            | (65280
                            & (((((((((left & 65280) + (right & 65280))
                            + (upLeft & 65280)) + (upRight & 65280)) + (up & 65280))
                            + (downLeft & 65280)) + (downRight & 65280)) + (down & 65280)) >> 3));
                }
            }
            // Integer halving, so an odd radius drops the fraction, e.g. 5 becomes 2.
            radius = radius / 2;
        }
        bitmap = Bitmap.createBitmap(w, h, bitmap.getConfig());
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Draws bmp1 full size, then three centred copies of bmp2, each 60 px smaller on both axes,
     * leaving 30 px frames. For example, 382 x 680 gives insets of 322 x 620, 262 x 560 and 202 x
     * 500. Both sides must be over 180 px, or the last createScaledBitmap throws.
     */
    private Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        Bitmap inset = Bitmap.createScaledBitmap(bmp2, bmp1.getWidth() - 60, bmp1.getHeight() - 60, false);
        canvas.drawBitmap(inset, (bmOverlay.getWidth() - inset.getWidth()) * 0.5f, (bmOverlay.getHeight() - inset.getHeight()) * 0.5f, null);
        inset = Bitmap.createScaledBitmap(bmp2, inset.getWidth() - 60, inset.getHeight() - 60, false);
        canvas.drawBitmap(inset, (bmOverlay.getWidth() - inset.getWidth()) * 0.5f, (bmOverlay.getHeight() - inset.getHeight()) * 0.5f, null);
        inset = Bitmap.createScaledBitmap(bmp2, inset.getWidth() - 60, inset.getHeight() - 60, false);
        canvas.drawBitmap(inset, (bmOverlay.getWidth() - inset.getWidth()) * 0.5f, (bmOverlay.getHeight() - inset.getHeight()) * 0.5f, null);
        return bmOverlay;
    }

    /**
     * Back never closes the screen directly. It always goes through the exit dialog.
     */
    @Override
    public void onBackPressed() {

        showdialog();

    }

    /**
     * The dialog has three choices. No only dismisses it. Yes clears Utils.shape and finishes.
     * Save captures and writes main_layout while the activity is still alive, then returns to
     * StartActivity with CLEAR_TOP before finishing.
     */
    public void showdialog() {
        final Dialog dialog = new Dialog(PhotoEditorActivity.this);
        dialog.setContentView(R.layout.exit_dialog);
        StartActivity.applyfont((TextView) dialog.findViewById(R.id.diaa));
        LinearLayout save = dialog.findViewById(R.id.save);
        LinearLayout cancel = dialog.findViewById(R.id.no);
        LinearLayout discard = dialog.findViewById(R.id.yes);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        discard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    dialog.dismiss();
                    Utils.shape = false;
                    finish();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stickerView.setLocked(true);

                    dialog.dismiss();
                    saveImage(viewToBitmap(main_layout, main_layout.getWidth(), main_layout.getHeight()));
                Intent intent = new Intent(PhotoEditorActivity.this, StartActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                }

        });

        dialog.show();

    }


    /**
     * Reloads the three lists and builds new adapters. They must be rebuilt because each load
     * creates a new list object that the old adapters do not see.
     */
    @Override
    protected void onPause() {
        super.onPause();
        loadAssetsBG();
        loadAssetsBGICON();
        loadAssetsGradient();
        rv_background.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rv_background.setAdapter(new BackgroundAdapter(PhotoEditorActivity.this, bgIconArray));
        rv_color_background.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rv_color_background.setAdapter(new BackgroundColorAdapter(PhotoEditorActivity.this, colors));

        rv_color_gradient.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rv_color_gradient.setAdapter(new GBackgroundAdapter(PhotoEditorActivity.this, bgGradient));
    }

    /**
     * Does the same reload as onPause. On the first start it runs right after onCreate, so the
     * lists are decoded again straight away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAssetsBG();
        loadAssetsBGICON();
        loadAssetsGradient();
        rv_background.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rv_background.setAdapter(new BackgroundAdapter(PhotoEditorActivity.this, bgIconArray));

        rv_color_background.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rv_color_background.setAdapter(new BackgroundColorAdapter(PhotoEditorActivity.this, colors));

        rv_color_gradient.setLayoutManager(new LinearLayoutManager(PhotoEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rv_color_gradient.setAdapter(new GBackgroundAdapter(PhotoEditorActivity.this, bgGradient));

    }

    /**
     * Passed to scanFile as its completion callback, and it does nothing when the scan ends.
     */
    static class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

        MediaScanCompletedListener() {
        }

        public void onScanCompleted(String path, Uri uri) {
        }
    }
}
