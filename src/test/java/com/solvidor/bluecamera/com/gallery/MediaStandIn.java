/*
 * Fakes the device's media provider for tests. addPhoto writes a solid-colour PNG and appends its
 * row to a static list shared by every instance. register empties that list and installs the
 * provider under the "media" authority, so it must run before any addPhoto. query filters, sorts
 * and projects those rows into a MatrixCursor, and openFile opens a row's file by its ID.
 */
package com.solvidor.bluecamera.com.gallery;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the device's MediaStore provider ("media"): image rows over real files, answered
 * with "column = ?" / "column != ?" filtering and the caller's sort order; opens a row's file for
 * content://media/external/images/media/ID.
 */
public class MediaStandIn extends ContentProvider {
    /**
     * Each row array holds its values in this column order, and query finds positions through
     * indexOf on this list.
     */
    static final List<String> COLUMNS = Arrays.asList(Media._ID, Media.DATA, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME, Media.DATE_TAKEN);
    static final List<Object[]> rows = new ArrayList<>();

    public static void register() {
        rows.clear();
        Robolectric.setupContentProvider(MediaStandIn.class, "media");
    }

    /** Writes a w x h PNG of one colour into dir/bucket/ and adds its row. */
    public static void addPhoto(File dir, String bucket, int w, int h, int color) throws IOException {
        File folder = new File(dir, bucket);
        folder.mkdirs();
        // IDs count from 1 in the order photos are added and restart after register. For example,
        // the third photo gets ID 3, the file 3.png and DATE_TAKEN 3000.
        int id = rows.size() + 1;
        File file = new File(folder, id + ".png");
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The bucket ID is the hash of the folder path, so photos in the same bucket share it. It
        // is kept as a String so that it can equal a String selection argument.
        rows.add(new Object[]{id, file.getPath(), String.valueOf(folder.getPath().hashCode()), bucket, 1000L * id});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        List<Object[]> hits = new ArrayList<>();
        // Only a single "column = ?" or "column != ?" selection is honoured; any other selection,
        // including null, applies no filter.
        Matcher m = Pattern.compile("(\\w+) (!?=) \\?").matcher(selection == null ? "" : selection);
        boolean filter = m.matches();
        for (Object[] row : rows) {
            // A row is skipped when the equality result matches the "!=" flag. For "bucket_id = ?"
            // with an equal value, true == false is false, so the row is kept.
            if (filter && row[COLUMNS.indexOf(m.group(1))].equals(args[0]) == m.group(2).equals("!=")) continue;
            // A URI ending in "media" lists every row; any other last segment must equal the row's
            // ID.
            if (!uri.getLastPathSegment().equals("media") && !row[0].toString().equals(uri.getLastPathSegment())) continue;
            hits.add(row);
        }
        if (sortOrder != null) {
            Comparator<Object[]> order = null;
            for (String term : sortOrder.split(",")) {
                String[] parts = term.trim().split(" ");
                int col = COLUMNS.indexOf(parts[0]);
                Comparator<Object[]> c = (a, b) -> ((Comparable) a[col]).compareTo(b[col]);
                if (parts.length > 1 && parts[1].equalsIgnoreCase("DESC")) c = c.reversed();
                // Terms chain left to right. For example, "datetaken DESC, _id" sorts newest first
                // and breaks ties by ascending ID.
                order = order == null ? c : order.thenComparing(c);
            }
            hits.sort(order);
        }
        String[] cols = projection == null ? COLUMNS.toArray(new String[0]) : projection;
        MatrixCursor cursor = new MatrixCursor(cols);
        for (Object[] row : hits) {
            Object[] out = new Object[cols.length];
            // Each projected name must be one of COLUMNS, because its position is looked up there.
            for (int i = 0; i < cols.length; i++) out[i] = row[COLUMNS.indexOf(cols[i])];
            cursor.addRow(out);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        for (Object[] row : rows) {
            if (row[0].toString().equals(uri.getLastPathSegment())) {
                // The file is opened read-only whatever mode the caller asked for.
                return ParcelFileDescriptor.open(new File((String) row[1]), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
