package com.solvidor.bluecamera.com.gallery;

import android.net.Uri;

/**
 * One image of an album. imgPos is -1 while the image is not selected.
 */
public class AlbumImages {
    public Uri imgUri;
    public int imgId;
    public int imgPos;
    public int type;
}
