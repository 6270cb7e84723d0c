/*
 * Builds Start1Activity through LaunchFlow.home() with the stub config edited so CF is true, then
 * works through its screen. It covers the dialog CF opens, the app list filled from the config,
 * Share with and without a media store able to take the image, and Rate with and without a store
 * app. Each result is read from the home activity's queue of started activities, so the checks
 * must follow the click order.
 */
package com.solvidor.bluecamera.blurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.bluecamera.LaunchFlow;
import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.com.gallery.MediaStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Home lists the service's apps; CF dialog, Share and Rate work. */
@RunWith(RobolectricTestRunner.class)
public class Start1ActivityTest {
    @Rule
    public final LaunchFlow flow = new LaunchFlow();

    @Test
    public void homeListsAppsAndItsButtonsWork() throws Exception {
        // Turns the CF flag on by plain text replacement; if the file's spacing around the CF
        // entry changes, replace matches nothing and the dialog checks fail.
        flow.config = new String(Files.readAllBytes(Paths.get("stubs/server/sdk_config.json")),
                StandardCharsets.UTF_8).replace("\"CF\": \"false\"", "\"CF\": \"true\"");
        Start1Activity home = LaunchFlow.home();

        // The CF dialog is the last dialog shown during the home screen's setup.
        Dialog cf = ShadowDialog.getLatestDialog();
        assertTrue(cf.isShowing());
        // Its down button opens the store page held in the config's CURL value.
        cf.findViewById(R.id.down).performClick();
        assertEquals("market://details?id=com.example.sketchcamera", shadowOf(home).getNextStartedActivity().getDataString());

        RecyclerView list = home.findViewById(R.id.adview);
        // Seven rows, the same total the splash test counts from this config's hotlinks and app
        // lists.
        assertEquals(7, list.getAdapter().getItemCount());
        // getChildAt(0) is the first laid-out row, so this relies on setup having laid the list
        // out.
        assertEquals("Sketch Camera", ((TextView) list.getChildAt(0).findViewById(R.id.txtAppName)).getText().toString());
        list.getChildAt(0).findViewById(R.id.LL_Main).performClick();
        assertEquals("market://details?id=com.example.sketchcamera", shadowOf(home).getNextStartedActivity().getDataString());

        // No MediaStore here: the resolver hands insertImage a stream for the row it inserts.
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The shadow resolver numbers inserted rows from 1, so the first insert's uri ends in /1
        // and the image bytes are written into saved.
        shadowOf(home.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        home.findViewById(R.id.ll_share).performClick();
        assertTrue(saved.size() > 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.solvidor.bluecamera"));
        // EXTRA_STREAM holds the uri of the inserted image.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // A media store that can't take the image: the text is shared alone.
        MediaStandIn.register();
        home.findViewById(R.id.ll_share).performClick();
        share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.solvidor.bluecamera"));
        // With the insert failing, the share still goes out, but with no stream extra.
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        home.findViewById(R.id.ll_rate).performClick();
        assertEquals("market://details?id=com.solvidor.bluecamera", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(LaunchFlow.app()).checkActivities(true); // no store app installed
        // Now the market: intent resolves to nothing, startActivity throws and the activity shows
        // its fallback toast.
        home.findViewById(R.id.ll_rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}
