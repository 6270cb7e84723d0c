/*
 * Runs the splash launch through the LaunchFlow rule, whose splash() returns the intent of the
 * next screen, and checks the static state the config leaves in Common, AllAdsKeyPlace and
 * AppPrefrence. A full config sends the launch to SkipActivity and starts MoreAppDownloadService.
 * An unreachable server, or a config holding only AdsShowFlag, sends it to Start1Activity with
 * nothing filled in.
 */
package com.solvidor.bluecamera.blurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solvidor.bluecamera.AdsCode.AllAdsKeyPlace;
import com.solvidor.bluecamera.Common;
import com.solvidor.bluecamera.Exit.MoreAppDownloadService;
import com.solvidor.bluecamera.Exit.SkipActivity;
import com.solvidor.bluecamera.LaunchFlow;
import com.solvidor.bluecamera.sdkData.APIClient;
import com.solvidor.bluecamera.sdkData.AppPrefrence;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** The launch fetches the config, fills the lists and preferences, then moves on. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Tests may assign flow.config before LaunchFlow.splash() to change the config that is served.
     */
    @Rule
    public final LaunchFlow flow = new LaunchFlow();

    @Test
    public void configFillsListsAndPrefsThenOpensSkip() throws Exception {
        Intent next = LaunchFlow.splash();

        assertEquals(SkipActivity.class.getName(), next.getComponent().getClassName());
        // Service starts are queued apart from activity starts, so this reads the application's
        // service queue.
        assertEquals(MoreAppDownloadService.class.getName(),
                shadowOf(LaunchFlow.app()).getNextStartedService().getComponent().getClassName());
        // 2 hotlinks first, in server order, then 3 cross-platform and 2 account-wise apps.
        assertEquals(7, Common.crossPlatformData.size());
        assertEquals("Photo Frames", Common.crossPlatformData.get(0).getAppName());
        assertEquals("com.example.collagemaker", Common.crossPlatformData.get(1).getPackageName());
        assertEquals(2, Common.sdkAdData.size());
        assertEquals("false", Common.CF);
        assertEquals("market://details?id=com.example.sketchcamera", Common.CURL);
        assertEquals("ca-app-pub-0000000000000000~0000000000", new AppPrefrence(LaunchFlow.app()).getAM_AppID());
        assertEquals(1, AllAdsKeyPlace.videoAds.size());
        assertEquals("16:9", AllAdsKeyPlace.videoAds.get(0).getVideoRatio());
    }

    @Test
    public void serverDownStillOpensStart1() throws Exception {
        // Binding port 0 takes a free port, and closing the socket before the launch leaves a port
        // nothing listens on, so the request is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            APIClient.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        Intent next = LaunchFlow.splash();

        assertEquals(Start1Activity.class.getName(), next.getComponent().getClassName());
        // The failed fetch leaves the app list empty but the launch still moves on.
        assertEquals(0, Common.crossPlatformData.size());
    }

    @Test
    public void configWithoutJsonDataStillOpensStart1() throws Exception {
        flow.config = "{\"AdsShowFlag\": \"on\"}";
        Intent next = LaunchFlow.splash();

        assertEquals(Start1Activity.class.getName(), next.getComponent().getClassName());
        // With no data fields in the response, CF is never assigned and the stored app id is left
        // empty.
        assertNull(Common.CF);
        assertEquals("", new AppPrefrence(LaunchFlow.app()).getAM_AppID());
    }
}
