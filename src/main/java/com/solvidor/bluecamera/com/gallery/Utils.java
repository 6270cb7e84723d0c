package com.solvidor.bluecamera.com.gallery;

import java.util.ArrayList;

/**
 * Static state of the gallery screens and the mode flags StartActivity sets before opening HomeTab.
 */
public class Utils {
    public static boolean blure, autoBackground, editor, piporblure;
    /** One entry per album, in the order of FragementAlbum's rows. */
    public static ArrayList<SelectBucketImage> imageUri = new ArrayList<>();
    public static ArrayList<ImageSelect> selectImageList = new ArrayList<>();
    public static ArrayList<String> selectedImagesUri = new ArrayList<>();
    /** Paths of the selected images. */
    public static ArrayList<String> myUri = new ArrayList<>();
    public static int width, height;
}
