/*
 * Tests StartActivity, the editor home, reached as the app reaches it from Start1Activity's Start
 * button. With permissions granted, each button sets static flags in the blurcamera and gallery
 * Utils classes and opens its screen at once. Without them, a button requests the three
 * permissions with code 100, and its screen opens only when all three are granted. nextScreen
 * skips the permission-request intents Robolectric puts in the started-activity queue. The helpers
 * are static so SettingActivityTest can reuse them.
 */
package com.solvidor.bluecamera.blurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.blurcamera.shapeblur.activity.ShapeBlurActivity;
import com.solvidor.bluecamera.com.gallery.HomeTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Action of the intent that requestPermissions leaves in Robolectric's started-activity queue.
     */
    static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /** The next screen started, past the permission requests Robolectric also records. */
    static Intent nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Loops because each request adds its own entry; returns null when the queue held only
        // requests or nothing.
        while (intent != null && REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    /** Opens the editor home as the app does: the Start button of Start1Activity. */
    static StartActivity openStart() {
        // Built with no intent, like a launcher start.
        Start1Activity home = Robolectric.buildActivity(Start1Activity.class).setup().get();
        home.findViewById(R.id.ll_start).performClick();
        Intent intent = nextScreen(home);
        // The start is only recorded, so the intent is handed to a new StartActivity.
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    static String opened(StartActivity start, int button) {
        start.findViewById(button).performClick();
        // If the click started only permission requests, nextScreen returns null and this throws,
        // failing the test.
        return nextScreen(start).getComponent().getClassName();
    }

    @Test
    public void withPermissionsEachButtonSetsItsFlagsAndOpensItsScreen() {
        // Granting first makes each button skip the request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        StartActivity start = openStart();
        // StartActivity's setup fills Utils.font.
        assertNotNull(Utils.font);

        assertEquals(MainActivity.class.getName(), opened(start, R.id.imageViews));
        assertEquals(My_Card_gridActivity.class.getName(), opened(start, R.id.imageViewm));

        // pip, blure and auto_bg_changer all open HomeTab and differ only in the flags checked
        // after each one; the checks run in click order on shared static state.
        assertEquals(HomeTab.class.getName(), opened(start, R.id.pip));
        assertTrue(Utils.main);
        assertFalse(com.solvidor.bluecamera.com.gallery.Utils.blure);
        assertFalse(com.solvidor.bluecamera.com.gallery.Utils.autoBackground);

        assertEquals(HomeTab.class.getName(), opened(start, R.id.blure));
        assertFalse(Utils.main);
        assertTrue(com.solvidor.bluecamera.com.gallery.Utils.blure);
        assertFalse(com.solvidor.bluecamera.com.gallery.Utils.piporblure);

        assertEquals(HomeTab.class.getName(), opened(start, R.id.auto_bg_changer));
        assertTrue(com.solvidor.bluecamera.com.gallery.Utils.autoBackground);
        assertFalse(com.solvidor.bluecamera.com.gallery.Utils.blure);
        assertTrue(Utils.gallery);

        assertEquals(SettingActivity.class.getName(), opened(start, R.id.autoblur));
    }

    /** A first run: each button asks for the permissions, and the grant opens that button's screen. */
    @Test
    public void withoutPermissionsTheGrantOpensTheScreenOfTheButtonThatAsked() {
        StartActivity start = openStart();
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED};
        start.findViewById(R.id.pip).performClick();
        // The click's only queued start is the permission request; no screen follows it.
        assertEquals(REQUEST_PERMISSIONS, shadowOf(start).getNextStartedActivity().getAction());
        assertNull(nextScreen(start));
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        // Code 100 and three permissions, the same set as PERMISSIONS.
        assertEquals(100, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);

        // Storage granted but the camera denied: nothing opens.
        start.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(nextScreen(start));
        // Answering the same code with all three granted opens HomeTab for pip, the button that
        // asked, and sets Utils.main as the direct path does.
        start.onRequestPermissionsResult(100, request.requestedPermissions, granted);
        assertEquals(HomeTab.class.getName(), nextScreen(start).getComponent().getClassName());
        assertTrue(Utils.main);
        // The photo picked in the gallery, cropped and saved, goes on to the shape blur.
        Utils.cutbm = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Crop2Activity crop = Robolectric.buildActivity(Crop2Activity.class).setup().get();
        crop.findViewById(R.id.save).performClick();
        assertEquals(ShapeBlurActivity.class.getName(), nextScreen(crop).getComponent().getClassName());

        // A second button asks again and nothing opens until the answer arrives.
        start.findViewById(R.id.imageViews).performClick();
        assertNull(nextScreen(start));
        start.onRequestPermissionsResult(100, request.requestedPermissions, granted);
        // The answer now opens MainActivity, so the screen that opens belongs to the latest button
        // that asked, not the first.
        assertEquals(MainActivity.class.getName(), nextScreen(start).getComponent().getClassName());
    }
}
