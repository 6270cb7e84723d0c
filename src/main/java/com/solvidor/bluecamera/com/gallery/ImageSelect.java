package com.solvidor.bluecamera.com.gallery;

/**
 * A selected image. Two ImageSelects with the same imgId are equal, so a HashSet keeps one of them.
 */
public class ImageSelect {
    public int indexId;
    public int imgId;
    public String imgUri;
    public int cropIndex;
    public int imgPos;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageSelect && ((ImageSelect) o).imgId == imgId;
    }

    @Override
    public int hashCode() {
        return imgId;
    }
}
