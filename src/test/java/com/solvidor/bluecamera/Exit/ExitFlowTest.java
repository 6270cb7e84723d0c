/*
 * Drives the app's exit path end to end under Robolectric and checks the more-apps lists with
 * logos removed. Each test gets a fresh LaunchFlow rule, which clears the static lists and serves
 * the stub config; the first test then walks home, the exit dialog, ExitActivity, MoreActivity and
 * the thanks screen, building each activity from the Intent the previous one started.
 */
package com.solvidor.bluecamera.Exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvidor.bluecamera.LaunchFlow;
import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.blurcamera.Start1Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** Back on home, the exit dialog, ExitActivity, MoreActivity and the thanks screen. */
@RunWith(RobolectricTestRunner.class)
public class ExitFlowTest {
    @Rule
    public final LaunchFlow flow = new LaunchFlow();

    @Test
    public void backThroughExitMoreAndThanksLeavesTheApp() throws Exception {
        Start1Activity home = LaunchFlow.home();
        // Back on home does not leave: it shows a dialog whose yes button closes it and starts
        // ExitActivity.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());

        Intent exitIntent = shadowOf(home).getNextStartedActivity();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, exitIntent).setup().get();
        // Retrofit posts its callbacks to the main looper, so it is idled before the list is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, ((RecyclerView) exit.findViewById(R.id.recyclerview_more)).getAdapter().getItemCount());
        View bottom = exit.findViewById(R.id.bottom);
        // The first back press on ExitActivity only reveals the bottom panel; the activity stays
        // open.
        assertEquals(View.GONE, bottom.getVisibility());
        exit.onBackPressed();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertFalse(exit.isFinishing());

        exit.findViewById(R.id.ImgMore).performClick();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(exit).getNextStartedActivity()).setup().get();
        assertEquals(7, ((RecyclerView) more.findViewById(R.id.recyclerview_more)).getAdapter().getItemCount());

        // Yes on ExitActivity finishes it and starts the thanks screen, whose own yes button
        // finishes that screen too.
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
        ActivityThanks thanks = Robolectric.buildActivity(ActivityThanks.class, shadowOf(exit).getNextStartedActivity()).setup().get();
        thanks.findViewById(R.id.yes).performClick();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void appsWithoutALogoKeepTheirNameAndLink() throws Exception {
        // The regex drops each "Logo" pair together with its trailing comma and space, so "Logo":
        // "a.png", "PackageName" becomes "PackageName", the JSON stays valid, and getLogo returns
        // null for each matching entry.
        flow.config = new String(Files.readAllBytes(Paths.get("stubs/server/sdk_config.json")),
                StandardCharsets.UTF_8).replaceAll("\"Logo\": \"[^\"]*\", ", "");
        LaunchFlow.splash();
        LaunchFlow.service();
        for (Class<? extends Activity> screen : Arrays.asList(ExitActivity.class, MoreActivity.class)) {
            Activity list = Robolectric.buildActivity(screen).setup().get();
            View row = ((RecyclerView) list.findViewById(R.id.recyclerview_more)).getChildAt(0);
            assertEquals("Sketch Camera", ((TextView) row.findViewById(R.id.txtAppName)).getText().toString());
            row.findViewById(R.id.LL_Main).performClick();
            assertEquals("market://details?id=com.example.sketchcamera", shadowOf(list).getNextStartedActivity().getDataString());
        }
    }
}
