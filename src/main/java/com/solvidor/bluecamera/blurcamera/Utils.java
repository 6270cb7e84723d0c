/*
 * Holds app-wide state in public static fields that screens share, such as current images and
 * URIs, screen metrics, first-run flags and link strings, plus a few static helpers. deleteCache
 * clears the app cache directory recursively through deleteDir. getheight scales a value by the
 * stored screen height and density. saveImage writes a bitmap as a PNG to external storage and
 * registers it with the media scanner. Each static field holds whatever the last screen assigned,
 * so readers rely on it being set first.
 */
package com.solvidor.bluecamera.blurcamera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.solvidor.bluecamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Utils {
    public static boolean gallery;
    public static Boolean shape = false, shapeblur = false;
    public static boolean edit = false;
    public static Uri image;
    public static Bitmap crop_bitmap,tempbm, bitmap, bits, tempbitmap;
    public static Bitmap gloabalbmp;
    public static Bitmap edit_bitmap, final_bitmap;
    public static Boolean range = true;
    public static boolean isColorBackgroun;
    public static String url_to_call;
    public static File DirectoryPath;
    public static int selected=0;
    public static int position=0;
    public static int colopo = 100;
    public static int autoblur = 0;
    public static boolean isdownlod = false;
    public static int i;
    public static int j;
    public static String fname, Int_link = "", Int_url = "", banner_link = "";
    public static ArrayList temp_list = new ArrayList<>();

    public static String imgPath;
    public static Boolean main = false;
    public static Boolean radial = false;
    public static String pth;
    public static String s, s1;
    public static String urii;
    public static int height,width,pos;
    /**
     * height11 and density are zero until something assigns them. Called before then, getheight
     * computes 0/0f = NaN, which casts to 0.
     */
    public static int height11,width11;
    public static float density;
    public static Boolean isfirst = true;
    public static Activity gloablact;
    public static String banner_url = "";
    public static boolean show_int = false;

    public static Boolean autobg = false;

    public static Boolean isGallery = false;
    public static File file, displayurl;

    public static Bitmap maincrop;
    public static Bitmap temp, cropbitmap;
    public static Bitmap cutbm;
    public static String first_url_playlink;
    public static String first_url_show;
    public static String second_url_playlink;
    public static String second_url_show;
    public static String final_url_to_call = "https://play.google.com/store/apps/details?id=com.example.otherapp";

    public static String third_url_playlink;

    public static String third_url_show;
    public static String first_version;

    public static String second_version;
    public static String third_version;
    public static Uri selectedImageUri;
    public static Uri selectedImage;
    public static String Version_Name = "1.0";

    public static String version_name_all1 = "1.0", version_name_all2 = "1.0", version_name_all3 = "1.0";
    public static Typeface font;

    public static String[] allpath;
    public static boolean isfirsteraze = true;
    public static boolean isfirstreset = true;
    public static boolean isfirstzoom = true;
    public static boolean isfirsize = true, isfirstblur = true;
    public static Boolean isnwteorkavailable = false;

    public static void loadadmob(final Activity activity) {

    }

    /**
     * Any exception is swallowed and deleteDir's result is ignored, so the caller never learns
     * whether the cache was fully removed.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete removes only empty
     * directories. The first child that fails stops the walk and returns false, leaving the
     * remaining entries in place. Null, or a path that is neither a file nor a directory (such as
     * a missing one), returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    public static float getheight(int value) {
        // The integer steps run first and truncate: height11 * value is divided by 1280, and the
        // float division by density is cast back to int. For example, height11 = 1920, value =
        // 100, density = 3 gives 192000/1280 = 150, then 150/3 = 50.0.
        return (int) (Utils.height11 * value / 1280 / Utils.density);
    }

    /**
     * Writes a result (camera frame, shape blur) into "Blur Camera" under the name style
     * PhotoEditorActivity.saveImage uses, so My Creations lists it. A failed write is only logged.
     */
    public static void saveImage(Context context, Bitmap bitmap) {
        File myDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Blur Camera");
        // mkdirs also returns false when the folder already exists, so its result is ignored. A
        // folder that really is missing shows up only as the IOException from the stream.
        myDir.mkdirs();
        // The timestamp has one-second resolution, so two saves in the same second share a name
        // and the later one overwrites the file.
        String fname = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
        File file = new File(myDir, fname);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Scanning comes after the stream is closed, so the scanner reads the complete file
            // and gallery apps can list it.
            MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
            Toast.makeText(context.getApplicationContext(), R.string.photo_saved, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
