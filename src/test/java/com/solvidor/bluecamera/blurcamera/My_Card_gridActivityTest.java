/*
 * Tests My Creations, the grid of photos saved under Blur Camera in external storage, and the
 * DisplayImage pager it opens. Photos are made the way the editor saves them: a file plus a
 * MediaStore row. MediaRows answers for MediaStore.AUTHORITY and keeps each inserted row's _data
 * path in the static rows list. Each screen is built from the intent the previous one started, and
 * the delete tests check that the file, the row and the grid agree afterwards.
 */
package com.solvidor.bluecamera.blurcamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.solvidor.bluecamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class My_Card_gridActivityTest {
    File dir;
    /**
     * Static so the test can read what the provider instance, which Robolectric creates, recorded.
     */
    static final List<String> rows = new ArrayList<>();

    /** The media store as a device keeps it: the _data of each saved photo; deletes return 0 or more. */
    public static class MediaRows extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Only the _data column is kept; the mime type is dropped.
         */
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values.getAsString("_data"));
            return uri;
        }
        @Override public int delete(Uri uri, String selection, String[] args) {
            // A delete matches on its first selection argument as a path, returning 1 when a row
            // was removed and 0 otherwise.
            return rows.remove(args[0]) ? 1 : 0;
        }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartActivityTest.PERMISSIONS);
        dir = new File(Environment.getExternalStorageDirectory(), "Blur Camera");
        // Clearing the list gives each test an empty store.
        rows.clear();
        // Registered under MediaStore.AUTHORITY, so the app's media store inserts and deletes
        // reach MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    /** Saves as PhotoEditorActivity.saveImage does: the file and its MediaStore row. */
    File save(String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes are enough here, because the tests count and delete these files and
            // never decode them.
            out.write(new byte[]{1, 2, 3});
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("mime_type", "image/png");
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    static GridView grid(My_Card_gridActivity activity) {
        // Idles the main looper first, so posted work has run before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (GridView) activity.findViewById(R.id.gridview);
    }

    /** My Creations as the app opens it: the editor home's My Creations button. */
    static My_Card_gridActivity openCreations() {
        StartActivity start = StartActivityTest.openStart();
        start.findViewById(R.id.imageViewm).performClick();
        return Robolectric.buildActivity(My_Card_gridActivity.class,
                StartActivityTest.nextScreen(start)).setup().get();
    }

    static DisplayImage tap(My_Card_gridActivity creations, int position) {
        GridView grid = grid(creations);
        // The position is also passed as the item id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        DisplayImage display = Robolectric.buildActivity(DisplayImage.class,
                StartActivityTest.nextScreen(creations)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return display;
    }

    Dialog deleteYes(DisplayImage display) {
        display.findViewById(R.id.delete_icon).performClick();
        // Takes the latest dialog, which is the delete confirmation that was just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yess).performClick();
        return dialog;
    }

    @Test
    public void tapOpensThePhotoWhichSharesAndDeletes() throws IOException {
        File first = save("20240101_100000.png");
        File second = save("20240101_100001.png");
        My_Card_gridActivity creations = openCreations();
        assertEquals(2, grid(creations).getChildCount());
        DisplayImage display = tap(creations, 1);
        // Tapping the second photo records position 1 and opens the pager on that photo.
        assertEquals(1, Utils.position);
        ViewPager pager = (ViewPager) display.findViewById(R.id.displayimage);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        display.findViewById(R.id.share_icon).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT; the send intent must carry the
        // tapped file as its stream.
        Intent send = StartActivityTest.nextScreen(display).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(second), send.getParcelableExtra(Intent.EXTRA_STREAM));

        deleteYes(display);
        assertFalse(second.exists());
        assertTrue(first.exists());
        // Only the tapped photo's file and row are gone, so the delete passed that file's path to
        // the provider.
        assertEquals(Collections.singletonList(first.getAbsolutePath()), rows);
        assertTrue(display.isFinishing());
        // Deleting finishes DisplayImage and starts My Creations again, which must list only the
        // remaining photo.
        My_Card_gridActivity again = Robolectric.buildActivity(My_Card_gridActivity.class,
                StartActivityTest.nextScreen(display)).setup().get();
        GridView grid = grid(again);
        assertEquals(1, grid.getCount());
        assertEquals(1, grid.getChildCount());
        assertEquals(first.getAbsolutePath(), My_Card_gridActivity.paths.get(0));
    }

    @Test
    public void withoutTheFolderMyCreationsOpensEmpty() {
        // Nothing was saved, so the folder does not exist yet.
        assertFalse(dir.exists());
        assertEquals(0, grid(openCreations()).getCount());
        assertTrue(My_Card_gridActivity.paths.isEmpty());
    }

    @Test
    public void deletingAnAlreadyDeletedFileOnlyToasts() throws IOException {
        File photo = save("20240101_100000.png");
        DisplayImage display = tap(openCreations(), 0);
        // The file vanishes while the photo is open, so the delete cannot find it.
        assertTrue(photo.delete());
        Dialog dialog = deleteYes(display);
        assertEquals("file not Deleted ", ShadowToast.getTextOfLatestToast());
        // When the delete fails, the dialog stays open and no screen is started or finished.
        assertTrue(dialog.isShowing());
        assertNull(StartActivityTest.nextScreen(display));
        assertFalse(display.isFinishing());
    }
}
