/*
 * Acts as the hub for the app's modes. onCreate stores screen metrics and a font in static Utils
 * fields, clears the shared mode flags, and wires buttons for pip, auto-background, blur, camera,
 * creations and settings. Each mode button writes static flags in the two Utils classes, records
 * its target screen in asked, then calls checkPermissions. That call either opens the screen at
 * once or requests the missing permissions under code 100. onRequestPermissionsResult opens asked
 * only when every permission was granted, so the flags must be set before the check. Below API 23
 * the buttons open their screens directly.
 */
package com.solvidor.bluecamera.blurcamera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solvidor.bluecamera.AdsCode.AllAdsKeyPlace;
import com.solvidor.bluecamera.AdsCode.CommonAds;
import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.com.gallery.HomeTab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class StartActivity extends Activity {
    Context context;
    ImageView blure, pip, camera, creations, setting, im_back, autobg_changer;
    FrameLayout native_adcontainer;
    String in_id;
    /**
     * Only the camera button writes here, putting "clicked" as true; nothing in this class reads
     * it.
     */
    HashMap<String, Object> detailsUpdate = new HashMap<>();
    /** The screen of the button that asked last; a code-100 grant opens it. */
    Class<?> asked = HomeTab.class;

    /**
     * The set that checkPermissions tests and requests under code 100. The result handler's
     * parameter of the same name hides this field inside that method.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialBetaAdsOnCreate(this);

        CommonAds.NativeAdd(StartActivity.this,
                findViewById(R.id.adsContainer), findViewById(R.id.rlBanner));

        // Screen size in pixels and density go into static Utils fields before any button can run,
        // so screens opened from here can read them.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Utils.width11 = metrics.widthPixels;
        Utils.height11 = metrics.heightPixels;
        Utils.density = metrics.density;
        // Loaded from the assets folder on each create; applyfont reads it back.
        Utils.font = Typeface.createFromAsset(this.getAssets(), "myfont.ttf");
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.banner_container);

        im_back = findViewById(R.id.im_back);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Resets the mode flags shared with other screens, so returning here starts with no mode
        // set; each button then sets its own flags before opening a screen.
        Utils.gallery = false;
        // Static reference to this activity for other code; onDestroy clears it.
        Utils.gloablact = StartActivity.this;
        Utils.main = false;
        Utils.shape = false;
        com.solvidor.bluecamera.com.gallery.Utils.blure = false;
        setting = findViewById(R.id.autoblur);
        context = getApplicationContext();
        com.solvidor.bluecamera.com.gallery.Utils.editor = false;

        // Keeps the display on and hides the status bar while this screen shows.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        camera = findViewById(R.id.imageViews);
        creations = findViewById(R.id.imageViewm);
        pip = findViewById(R.id.pip);
        blure = findViewById(R.id.blure);
        autobg_changer = findViewById(R.id.auto_bg_changer);

        Utils.loadadmob(this);

        pip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 the permissions are granted at install, so the screen opens directly.
                Utils.gallery = false;
                // pip is the only button that sets Utils.main to true. It leaves piporblure as it
                // was, except that a code-100 grant sets it false.
                Utils.main = true;
                com.solvidor.bluecamera.com.gallery.Utils.blure = false;
                com.solvidor.bluecamera.com.gallery.Utils.autoBackground = false;
                asked = HomeTab.class;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkPermissions()) {
                    startActivity(new Intent(getApplicationContext(), HomeTab.class));
                }
            }
        });

        // Settings opens with no flags changed and no permission check.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, SettingActivity.class));
            }
        });

        autobg_changer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto-background is the only button here that sets autoBackground and
                // Utils.gallery to true.
                com.solvidor.bluecamera.com.gallery.Utils.autoBackground = true;
                Utils.main = false;
                com.solvidor.bluecamera.com.gallery.Utils.blure = false;
                Utils.gallery = true;
                asked = HomeTab.class;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkPermissions()) {
                    startActivity(new Intent(StartActivity.this, HomeTab.class));
                }
            }
        });

        // Like the other buttons, blur sets its flags before the permission check, so a grant
        // finds them set. Below API 23 the screen opens directly with piporblure true.
        blure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.gallery = false;
                com.solvidor.bluecamera.com.gallery.Utils.blure = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Utils.main = false;
                    com.solvidor.bluecamera.com.gallery.Utils.autoBackground = false;
                    com.solvidor.bluecamera.com.gallery.Utils.piporblure = false;
                    asked = HomeTab.class;
                    if (checkPermissions()) {
                        startActivity(new Intent(StartActivity.this, HomeTab.class));
                    }

                } else {
                    com.solvidor.bluecamera.com.gallery.Utils.piporblure = true;
                    startActivity(new Intent(StartActivity.this, HomeTab.class));

                }
            }
        });

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.show_int = false;
                detailsUpdate.put("clicked", true);
                Utils.gallery = false;
                // On API 23+, requestCameraPermission() runs whether or not checkPermissions()
                // passed. MainActivity starts now when all permissions are held, else on the
                // code-100 grant; the camera request is still sent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    asked = MainActivity.class;
                    if (checkPermissions()) {
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                    }
                    requestCameraPermission();
                } else {
                    requestCameraPermission();
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                }
            }
        });

        creations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Creations sets no mode flags; it only records My_Card_gridActivity as the
                    // screen a grant should open.
                    asked = My_Card_gridActivity.class;
                    if (checkPermissions()) {
                        startActivity(new Intent(StartActivity.this, My_Card_gridActivity.class));
                    }
                } else {
                    startActivity(new Intent(StartActivity.this, My_Card_gridActivity.class));

                }
            }
        });

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Reads the font set in onCreate, so an instance of this activity must have been created
     * first.
     */
    public static void applyfont(TextView tv) {
        tv.setTypeface(Utils.font);
    }

    /**
     * Checks and requests in one call: it gathers only the missing permissions, asks for them
     * under code 100 and returns false, and the screen then opens from onRequestPermissionsResult.
     * Example: if the camera is held but both storage permissions are missing, two are requested,
     * and if both are granted, asked is opened.
     */
    public boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Clears the gallery flag before the normal back handling finishes this screen.
        Utils.gallery = false;
        super.onBackPressed();
    }

    public void requestCameraPermission() {
        // The rationale answer is discarded; the camera request under code 12 is sent either way.
        ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA);
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 12);
    }

    /**
     * For the multi-permission request under code 100, the screen of the button that asked opens
     * only when every requested permission is granted; the buttons set their flags before the
     * check. The other codes check grantResults[0] only. Codes 101–103 and 108 are not issued
     * within this class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // The length check matters: an interrupted request delivers an empty array, and allMatch
        // on an empty stream returns true, which would otherwise open the screen.
        if (requestCode == 100 && grantResults.length > 0 && Arrays.stream(grantResults).allMatch(r -> r == PackageManager.PERMISSION_GRANTED)) {
            com.solvidor.bluecamera.com.gallery.Utils.piporblure = false;
            startActivity(new Intent(StartActivity.this, asked));
        }
        if (requestCode == 108 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(StartActivity.this, com.solvidor.bluecamera.Exit.MoreAppDownloadService.class));
        }

        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            com.solvidor.bluecamera.com.gallery.Utils.piporblure = true;
            startActivity(new Intent(StartActivity.this, HomeTab.class));
        }

        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Utils.autoblur = 1;
            startActivity(new Intent(StartActivity.this, HomeTab.class));
        }
        if (requestCode == 103 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Utils.autoblur = 1;
            Utils.autobg = true;
            startActivity(new Intent(StartActivity.this, HomeTab.class));
        }

        if (requestCode == 12) {
            if (grantResults.length > 0) {
                int cameraResult = grantResults[0];
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Lets the static field go, so it does not keep this finished screen alive.
        if (Utils.gloablact == this) {
            Utils.gloablact = null;
        }
        super.onDestroy();
    }
}
