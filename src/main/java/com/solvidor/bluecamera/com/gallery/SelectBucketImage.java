package com.solvidor.bluecamera.com.gallery;

import java.util.ArrayList;

/**
 * Every image of one bucket, in the order FragementAlbum read them.
 */
public class SelectBucketImage {
    public String bucketid;
    public ArrayList<AlbumImages> imgUri;
}
