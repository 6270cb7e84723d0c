package com.solvidor.bluecamera.blurcamera;

/**
 * Element type of StrickerListActivity's stickerPackArrayList, which is declared and never filled;
 * it carries nothing.
 */
public class StickerPack {
}
