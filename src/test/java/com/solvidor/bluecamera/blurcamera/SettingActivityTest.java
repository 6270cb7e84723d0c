/*
 * Drives SettingActivity under Robolectric, reaching it the way the app does (Start1Activity, then
 * StartActivity's autoblur button) so the activity is built from the intent the app really sends.
 * click taps a row and returns the next start recorded on the shared application shadow. The first
 * test checks each row's intent, the privacy policy screen and the home and back buttons. The
 * second makes every unresolvable start fail, so the store rows fall back to a toast.
 */
package com.solvidor.bluecamera.blurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.solvidor.bluecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Shared by every activity built in a test, so starts made by SettingActivity and
     * PrivacyPloicy queue up in one place.
     */
    final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    Intent toSettings() {
        StartActivity start = StartActivityTest.openStart();
        start.findViewById(R.id.autoblur).performClick();
        return StartActivityTest.nextScreen(start);
    }

    /**
     * Returns null if the click started nothing; each call consumes one queued start, so rows must
     * be clicked in the order their intents are read.
     */
    Intent click(SettingActivity s, int row) {
        s.findViewById(row).performClick();
        return app.getNextStartedActivity();
    }

    /**
     * A bitwise test, so other flags set on the intent don't affect the check.
     */
    static void assertNewTask(Intent intent) {
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void rowsSendTheirIntentsAndHomeAndBackWork() {
        Intent intent = toSettings();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        Intent chooser = click(s, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNewTask(chooser);
        // The chooser carries the actual send intent as its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.solvidor.bluecamera"));

        Intent publisher = click(s, R.id.moreapps);
        // The publisher name is read from resources, so renaming it in strings doesn't break the
        // check.
        assertEquals("market://search?q=pub:" + s.getString(R.string.publisher_name),
                publisher.getDataString());
        assertNewTask(publisher);

        Intent rate = click(s, R.id.RateUs);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.solvidor.bluecamera", rate.getDataString());
        assertNewTask(rate);

        Intent toPolicy = click(s, R.id.privacypolice);
        // Robolectric records the start but doesn't launch it, so the recorded intent is handed to
        // a new PrivacyPloicy.
        PrivacyPloicy policy = Robolectric.buildActivity(PrivacyPloicy.class, toPolicy).setup().get();
        assertEquals("https://policy.example/privacy-policy",
                shadowOf((WebView) policy.findViewById(R.id.privacywebview)).getLastLoadedUrl());
        policy.findViewById(R.id.privacy_back).performClick();
        assertTrue(policy.isFinishing());

        // Home finishes the settings screen, which is why back is tested on a second instance
        // built from the same intent.
        assertEquals(Start1Activity.class.getName(), click(s, R.id.home).getComponent().getClassName());
        assertTrue(s.isFinishing());

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void withoutAStoreAppRateAndMoreAppsShowAToast() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class, toSettings()).setup().get();
        // With checkActivities on, startActivity throws for any intent nothing resolves, and no
        // store app is installed here, so the market: intents fail.
        app.checkActivities(true);
        s.findViewById(R.id.RateUs).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the next assertion can't pass on it.
        ShadowToast.reset();
        s.findViewById(R.id.moreapps).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }
}
