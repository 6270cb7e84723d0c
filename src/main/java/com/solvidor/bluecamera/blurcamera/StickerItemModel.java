/*
 * Holds a sticker's name and whether it is selected, with plain getters and setters. Being
 * Serializable lets it travel in a Bundle or Intent extra.
 */
package com.solvidor.bluecamera.blurcamera;

import java.io.Serializable;

public class StickerItemModel implements Serializable {
    private boolean isSelected;
    private String stickerName;

    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
