/*
 * Builds the promotion screen from the Intent the splash started and checks its list, a row click
 * and the skip button. The service is not run here, so the two rows come from what the splash
 * provides.
 */
package com.solvidor.bluecamera.Exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

/** The promotion screen the splash opens lists the sent apps and goes on to home. */
@RunWith(RobolectricTestRunner.class)
public class SkipActivityTest {
    @Rule
    public final LaunchFlow flow = new LaunchFlow();

    @Test
    public void listsSentAppsRowOpensStoreButtonGoesHome() throws Exception {
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class, LaunchFlow.splash()).setup().get();
        // Idling runs posted work so the RecyclerView has laid out its rows before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = skip.findViewById(R.id.rv_skip);
        assertEquals(2, list.getChildCount());
        assertEquals("Collage Maker", ((TextView) list.getChildAt(1).findViewById(R.id.txtAppName)).getText().toString());

        // A row click opens the store page of that row's package with ACTION_VIEW.
        list.getChildAt(1).findViewById(R.id.LL_Main).performClick();
        Intent store = shadowOf(skip).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.collagemaker", store.getDataString());

        // Skip opens home and finishes, so back from home does not return here.
        skip.findViewById(R.id.skip).performClick();
        assertEquals(Start1Activity.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skip.isFinishing());
    }
}
