/*
 * Crops a static bitmap (Utils.cutbm), first scaled to the screen size, inside a crop view and
 * lets the user rotate it in 90-degree steps. On save, the cropped bitmap goes into Utils.bits,
 * and static flags on two Utils classes decide which editing screen opens next. The Utils fields
 * are how data passes between activities. Ad helpers load banners and an interstitial when the
 * activity is created.
 */
package com.solvidor.bluecamera.blurcamera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvidor.bluecamera.AdsCode.AllAdsKeyPlace;
import com.solvidor.bluecamera.AdsCode.CommonAds;
import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.blurcamera.shapeblur.activity.ShapeBlurActivity;
import com.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Crop2Activity extends Activity {
	ImageView backdone;
	Context c;
	public CropImageView mImageView;
	Bitmap bmp;
	Uri selected;
	int fl_width, fl_height;
	int w, h;
	ImageView save, rotate;
	private File mFileTemp;
	public static final String ASPECT_X = null, ASPECT_Y = null, IMAGE_PATH = null;
	int screenWidth, screenHeight;
	private FrameLayout adContainerView;
	Boolean ismain = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop2);
		AllAdsKeyPlace.LoadInterstitialAds(this);
		AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
		CommonAds.NativeBannerAds(Crop2Activity.this, (RelativeLayout) findViewById(R.id.adsContainer),
				(RelativeLayout) findViewById(R.id.bannerLayout));
		CommonAds.BannerAds(this, (RelativeLayout) findViewById(R.id.bannerContainer));

		backdone = (ImageView) findViewById(R.id.btnback);
		rotate = (ImageView) findViewById(R.id.rotate);
		save = (ImageView) findViewById(R.id.save);
		StartActivity.applyfont((TextView) findViewById(R.id.txt_top_crop));

		mImageView = (CropImageView) findViewById(R.id.cropImageView);

		DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		ismain = getIntent().getBooleanExtra("isFromMain", false);

		// Utils.cutbm must be set before this activity starts; the scaled copy replaces it and
		// also seeds bmp, which the rotate button works from.
		Utils.cutbm = PhotoEditorActivity.resize(Utils.cutbm, screenWidth, screenHeight);
		bmp = Utils.cutbm;
		mImageView.setImageBitmap(Utils.cutbm);

		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flags are checked in a fixed order and only the first set one acts; when
				// none is set, the crop is stored in Utils.bits and nothing opens.
				Utils.bits = mImageView.getCroppedImage();
				if (Utils.main) {

					Utils.maincrop = Utils.bits;
					Intent i = new Intent(getApplicationContext(), ShapeBlurActivity.class);
					startActivity(i);

					// Cleared after launching, so the next save from this screen falls through to
					// the later flags.
					Utils.main = false;

				} else if (Utils.shape) {

					Utils.maincrop = Utils.bits;
					Intent i = new Intent(getApplicationContext(), ShapeBlurActivity.class);
					Utils.shapeblur = true;
					// The shape route finishes this screen and reports RESULT_OK to its caller,
					// while the other routes leave it on the back stack.
					setResult(Activity.RESULT_OK);

					finish();
					startActivity(i);

				} else if (com.solvidor.bluecamera.com.gallery.Utils.blure) {

					Intent i = new Intent(getApplicationContext(), Main2Activity.class);

					startActivity(i);

				} else if (com.solvidor.bluecamera.com.gallery.Utils.autoBackground) {

					Intent i = new Intent(getApplicationContext(), PhotoEditorActivity.class);
					getImageUri(Utils.bits);
					startActivity(i);

				}
			}
		});

		rotate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Matrix matrix = new Matrix();
				int h = bmp.getHeight();
				int w = bmp.getWidth();

				// The angle is the view's own rotation plus 90, applied to the already-rotated
				// bmp, so with an unrotated view each tap adds a quarter turn: 800x600 becomes
				// 600x800.
				matrix.postRotate(mImageView.getRotation() + 90);

				Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix, true);

				bmp = rotatedBitmap;
				mImageView.setImageBitmap(bmp);
			}
		});

		backdone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
	}

	/**
	 * Returns the bitmap as Base64 text of its PNG bytes; PNG is lossless, so the quality value of
	 * 100 has no effect.
	 */
	public String getImageUri(Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		String path = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);

		return path;
	}

	/**
	 * The stream is closed by try-with-resources; the result is null on an I/O error or when the
	 * data can't be decoded.
	 */
	public static Bitmap decodeUriToBitmap(Context context, Uri uri) {
		Bitmap bitmap = null;
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		return bitmap;
	}

	@Override
	public void onBackPressed() {

		try {
			finish();

		} catch (Exception e) {
			finish();
		}

	}

	/**
	 * Frees the crop aspect ratio and, after 500 ms on the main thread, fixes it to the screen's
	 * width-to-height ratio.
	 */
	public void findById() {
		mImageView = ((CropImageView) findViewById(R.id.cropImageView));
		mImageView.setFixedAspectRatio(false);
		save = (ImageView) findViewById(R.id.save);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				mImageView.setAspectRatio(screenWidth, screenHeight);

			}
		}, 500);
	}

	/**
	 * Scales so the longer side equals maxSize, keeping the ratio: 1200x800 with maxSize 600 gives
	 * 600x400. A square image takes the else branch and becomes maxSize on both sides.
	 */
	public Bitmap getResizedBitmapp(Bitmap image, int maxSize) {
		int width = image.getWidth();
		int height = image.getHeight();
		float bitmapRatio = (float) width / height;
		if (bitmapRatio > 1) {
			width = maxSize;
			height = (int) (width / bitmapRatio);
		} else {
			height = maxSize;
			width = (int) (height * bitmapRatio);
		}
		return Bitmap.createScaledBitmap(image, width, height, true);
	}

	@Override
	public void onDestroy() {
		// Drops the keep-screen-on window flag before teardown.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}

	// get real path from URI
	public String getRealPathFromURI(Context context, Uri contentUri) {
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
