/*
 * Tests the gallery path from HomeTab's album list to DisplayAlbumActivity's photo grid and on to
 * Crop2Activity, using photos that MediaStandIn.addPhoto writes into a temporary folder. The album
 * scan finishes asynchronously, so scanned polls the main looper until the list has an adapter.
 * laidOut then measures the list at 320 by 800 so that row views exist before they are read.
 * Results pass through static state: gallery Utils.myUri and Utils.imageUri, and blurcamera
 * Utils.cutbm.
 */
package com.solvidor.bluecamera.com.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.blurcamera.Crop2Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    /**
     * The folder and its photos are deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<HomeTab> home;

    @Before
    public void setUp() {
        // Registered before each test, ahead of any addPhoto call or activity build.
        MediaStandIn.register();
    }

    /** Opens HomeTab as StartActivity does and waits for the album scan to fill the list. */
    RecyclerView albums() throws InterruptedException {
        // Kept in a field so scanned and recreate work on the same controller.
        home = Robolectric.buildActivity(HomeTab.class, new Intent(app, HomeTab.class)).setup();
        return scanned();
    }

    RecyclerView scanned() throws InterruptedException {
        RecyclerView list = home.get().findViewById(R.id.recycler_view);
        // Up to 250 tries of 20 ms, about 5 s in all; if the adapter never appears, the list comes
        // back without one and the next assertion fails.
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return laidOut(list);
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Measuring and laying out creates view holders for the visible rows;
        // findViewHolderForAdapterPosition returns null for rows that were never laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 800);
        return list;
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void albumsThenPhotosThenATapOpensTheCropWithThePhoto() throws Exception {
        // Two Camera photos and one Screenshots photo; the order in which they are added decides
        // their newest-first order in the grid.
        MediaStandIn.addPhoto(tmp.getRoot(), "Camera", 300, 200, Color.RED);
        MediaStandIn.addPhoto(tmp.getRoot(), "Screenshots", 120, 90, Color.BLUE);
        MediaStandIn.addPhoto(tmp.getRoot(), "Camera", 100, 160, Color.GREEN);
        // The app's own folder is left out.
        MediaStandIn.addPhoto(tmp.getRoot(), app.getString(R.string.app_name), 50, 50, Color.BLACK);

        RecyclerView list = albums();
        // Two albums, Camera with 2 photos and Screenshots with 1, with the app's own folder not
        // listed.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Camera", text(list, 0, R.id.tvAlbumTitle));
        assertEquals("2", text(list, 0, R.id.tvCount));
        assertEquals("Screenshots", text(list, 1, R.id.tvAlbumTitle));
        assertEquals("1", text(list, 1, R.id.tvCount));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DisplayAlbumActivity.class.getName(), open.getComponent().getClassName());
        // A photo selected in the album shows in its row's count on return.
        Utils.myUri.add(new File(tmp.getRoot(), "Camera/1.png").getPath());
        // Delivers RESULT_OK for the album intent to HomeTab; the list is laid out again so the
        // rebound row shows the count (1).
        shadowOf(home.get()).receiveResult(open, Activity.RESULT_OK, null);
        assertEquals("(1)", text(laidOut(list), 0, R.id.tvSelected));
        // myUri is static and would otherwise carry this selection into the grid below and into
        // later tests.
        Utils.myUri.clear();

        // The intent recorded from the row click opens the grid of the Camera album.
        DisplayAlbumActivity album = Robolectric.buildActivity(DisplayAlbumActivity.class, open).setup().get();
        RecyclerView grid = laidOut(album.findViewById(R.id.album_grid));
        assertEquals(2, grid.getAdapter().getItemCount());

        // Newest first: the second photo is the red 300 x 200 one.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tapped photo is decoded into cutbm at its full 300 by 200 size before Crop2Activity
        // starts.
        assertEquals(300, com.solvidor.bluecamera.blurcamera.Utils.cutbm.getWidth());
        assertEquals(200, com.solvidor.bluecamera.blurcamera.Utils.cutbm.getHeight());
        assertEquals(Color.RED, com.solvidor.bluecamera.blurcamera.Utils.cutbm.getPixel(10, 10));
        assertEquals(Crop2Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void foldersOfTheSameNameKeepTheirOwnPhotosAndCounts() throws Exception {
        // Two folders both named Camera, under a and b; a holds two photos and b one.
        MediaStandIn.addPhoto(new File(tmp.getRoot(), "a"), "Camera", 30, 20, Color.RED);
        MediaStandIn.addPhoto(new File(tmp.getRoot(), "b"), "Camera", 30, 20, Color.BLUE);
        MediaStandIn.addPhoto(new File(tmp.getRoot(), "a"), "Camera", 30, 20, Color.GREEN);
        RecyclerView list = albums();
        assertEquals(2, list.getAdapter().getItemCount());
        for (int row = 0; row < 2; row++) {
            // Each row's count must match its own imageUri entry, so same-named folders stay
            // apart; this holds whichever folder comes first.
            assertEquals(String.valueOf(Utils.imageUri.get(row).imgUri.size()), text(list, row, R.id.tvCount));
        }
    }

    @Test
    public void anAlbumListTheSystemRecreatesStillBindsItsRows() throws Exception {
        MediaStandIn.addPhoto(tmp.getRoot(), "Camera", 30, 20, Color.RED);
        albums();
        FragementAlbum.context = null; // a new process: newInstance never ran in it
        // recreate destroys and rebuilds HomeTab, and the list is then scanned again from the new
        // activity.
        home.recreate();
        assertEquals("Camera", text(scanned(), 0, R.id.tvAlbumTitle));
    }

    @Test
    public void noPhotosLeavesTheAlbumListEmpty() throws Exception {
        RecyclerView list = albums();
        // With no photos the scan still sets an adapter, with zero rows, which is what ends the
        // polling in scanned.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, Utils.imageUri.size());
    }
}
