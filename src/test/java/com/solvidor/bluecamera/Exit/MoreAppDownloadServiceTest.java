/*
 * Runs the splash and the service it starts, checks the three more-apps lists in CommonArray
 * against the stub config, and checks that a second start refills them without duplicates.
 */
package com.solvidor.bluecamera.Exit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.solvidor.bluecamera.LaunchFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service the splash starts fills the more-apps lists and stops itself. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppDownloadServiceTest {
    @Rule
    public final LaunchFlow flow = new LaunchFlow();

    @Test
    public void fillsListsFromConfigAndStops() throws Exception {
        LaunchFlow.splash();
        LaunchFlow.service();

        // The 3, 2 and 2 entries are the stub config's crossPlatformData, allHotlink and
        // accountwiseApp counts, kept in the server's order.
        assertEquals(3, CommonArray.Cross_platform_data.size());
        assertEquals("Sketch Camera", CommonArray.Cross_platform_data.get(0).getAppName());
        assertEquals("http://127.0.0.1:8765/logo3.png", CommonArray.Cross_platform_data.get(0).getLogo());
        assertEquals(2, CommonArray.allHotAppDataBens.size());
        assertEquals("com.example.photoframes", CommonArray.allHotAppDataBens.get(0).getPackageName());
        assertEquals(2, CommonArray.Accountwise_App.size());
        assertEquals("Drip Art", CommonArray.Accountwise_App.get(1).getAppName());

        // StartActivity starts it again (permission result 108): the lists are refilled, not doubled.
        MoreAppDownloadService again = Robolectric.buildService(MoreAppDownloadService.class).create().startCommand(0, 2).get();
        // The service finishes asynchronously, so the main looper is idled until it stops itself;
        // only then are the sizes checked.
        LaunchFlow.await(() -> shadowOf(again).isStoppedBySelf());
        assertEquals(3, CommonArray.Cross_platform_data.size());
        assertEquals(2, CommonArray.Accountwise_App.size());
    }
}
