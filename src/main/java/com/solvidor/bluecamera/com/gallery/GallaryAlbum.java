package com.solvidor.bluecamera.com.gallery;

import android.net.Uri;

/**
 * One album row of FragementAlbum: the bucket and the image used as its thumbnail.
 */
public class GallaryAlbum {
    public String bucketName;
    public String bucketId;
    public String albumname;
    public boolean flag;
    public Uri imgUri;
    public int imgId;
}
