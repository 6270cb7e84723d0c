/*
 * Pixelates a bitmap on a background thread and reports the result to a listener on the thread
 * that created the task. executeAsyncMosaic builds a task, stores its inputs with setData and
 * calls execute, which starts a new Thread that runs makeMosaic. makeMosaic copies the pixels into
 * an int array, setBlock replaces each size-by-size square with its average colour, and a new
 * ARGB_8888 bitmap is built from the array. The worker thread and the posted callbacks share the
 * m-fields and filtered, so setData must run before execute. Each run posts at most one listener
 * call: success, null or recycled source, or a caught Exception.
 */
package com.solvidor.bluecamera.blurcamera;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

public class AsyncMosaicProcess {
    public int mSize;
    /**
     * When true, the source is recycled on the worker thread right after the mosaic is built, so
     * the caller must not use that bitmap afterwards.
     */
    public boolean mIsRecycleSrc;
    public OnMosaicProcessFinishListener mListener;
    public Bitmap mSrc;
    /**
     * Written by the worker thread and read by the posted success callback; it holds the new
     * bitmap from makeMosaic.
     */
    Bitmap filtered = null;
    /**
     * Handler() with no Looper argument binds to the Looper of the thread that constructs this
     * object. executeAsyncMosaic must therefore be called on a thread that has a Looper. Every
     * callback, success or error, is then delivered on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * Creates a fresh task per call, so concurrent calls never share fields.
     */
    public static void executeAsyncMosaic(Bitmap src, int size, OnMosaicProcessFinishListener listener, boolean isRecycleSrc) {
        AsyncMosaicProcess task = new AsyncMosaicProcess();
        task.setData(src, size, listener, isRecycleSrc);
        task.execute();
    }
    
    public void setData(Bitmap src, int size, OnMosaicProcessFinishListener listener, boolean isRecycleSrc) {
        mSrc = src;
        mSize = size;
        mListener = listener;
        mIsRecycleSrc = isRecycleSrc;
    }

    public void execute() {
        new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    // Checked on the worker thread; a null or recycled source skips makeMosaic and
                    // posts an error message instead.
                    if(mSrc != null && !mSrc.isRecycled()) {
                        filtered = makeMosaic(mSrc, mSize);
                        // Recycling comes only after makeMosaic has copied the pixels into a new
                        // bitmap, so the result does not depend on the source any more.
                        if(mIsRecycleSrc) {
                            recycleSrcBitmap(mSrc);
                        }
                        handler.post(new Runnable(){

                            @Override
                            public void run() {
                                if(mListener != null) {
                                    mListener.mosaicProcessFinish(filtered);
                                }
                            }
                            
                        });
                    }
                    else {
                        handler.post(new Runnable(){

                            @Override
                            public void run() {
                                if(mListener != null) {
                                    if(mSrc == null) {
                                        mListener.mosaicProcessException("Src Bitmap is null");
                                    }
                                    else if(mSrc.isRecycled()) {
                                        mListener.mosaicProcessException("Src Bitmap has recycled");
                                    }
                                }
                            }
                            
                        });
                    }
                }
                catch(final Exception e) {
                    Log.e("SquareMaker", "AsyncMosaicProcess Exception");
                    e.printStackTrace();
                    handler.post(new Runnable(){

                        @Override
                        public void run() {
                            if(mListener != null) {
                                mListener.mosaicProcessException(e.toString());
                            }
                        }

                    });
                }
            }
        }).start();
    }
    
    public interface OnMosaicProcessFinishListener{
        void mosaicProcessFinish(Bitmap dst);
        void mosaicProcessException(String exception);
    }

    public void recycleSrcBitmap(Bitmap srcBitmap) {
        if(srcBitmap != null && !srcBitmap.isRecycled()) srcBitmap.recycle();
    }
    
    /**
     * Smallest block edge in pixels; makeMosaic raises any smaller size to this value, so a size
     * of 0, 1 or below gives 2-pixel blocks.
     */
    public int min_mosaic_block_size = 2;
   
    /**
     * Throws RuntimeException for a null, recycled or zero-sized bitmap. The source pixels are
     * only read; the output is a new bitmap of the same dimensions.
     */
    public Bitmap makeMosaic(Bitmap srcBitmap, int size) throws OutOfMemoryError {
        if(srcBitmap == null || srcBitmap.isRecycled() || srcBitmap.getWidth() == 0 || srcBitmap.getHeight() == 0) {
            throw new RuntimeException("bad bitmap to add mosaic");
        }
        if(size < min_mosaic_block_size) {
            size = min_mosaic_block_size;
        }
        int bitMapWidth = srcBitmap.getWidth();
        int bitMapHeight = srcBitmap.getHeight();
        
        // One ARGB int per pixel, row-major with stride bitMapWidth, so pixel (x, y) sits at y *
        // bitMapWidth + x.
        int[] colorArray = new int[bitMapWidth * bitMapHeight];

        srcBitmap.getPixels(colorArray, 0, bitMapWidth, 0, 0, bitMapWidth, bitMapHeight);

        // Block origins step by size from 0; with width 5 and size 2 the columns start at 0, 2 and
        // 4, and setBlock clips the last block to one column.
        for(int y=0; y<bitMapHeight; y+=size){
            for(int x=0; x<bitMapWidth; x+=size){
                setBlock(colorArray, y, x, size, bitMapWidth, bitMapHeight);
            }
        }

        // Color.rgb in setBlock sets alpha to 255, so every pixel of the result is fully opaque
        // even if the source had transparency.
        Bitmap returnBitmap = Bitmap.createBitmap(colorArray, bitMapWidth, bitMapHeight, Bitmap.Config.ARGB_8888);
        return returnBitmap;
    }

    // Fills the block starting at (top, left) with the average RGB colour of its pixels.
    private void setBlock(int[] colorArray, int top, int left, int size, int maxWidth, int maxHeight) {
        int newRed = 0;
        int newGreen = 0;
        int newBlue = 0;
        int nColor = 0;
        int maxX = left + size;
        int maxY = top + size;

        // Clamps the block to the image edge; for example top 4, size 2 and height 5 give maxY 6
        // and lastRow 4, a one-row block.
        int lastRow = Math.min(maxY - 1, maxHeight - 1);
        int lastColumn = Math.min(maxX - 1, maxWidth - 1);
        final int maxArrayLength = maxWidth * maxHeight;
        for(int i=top; i<=lastRow; i++) {
            int rowStart = i * maxWidth;
            for(int j=left; j<=lastColumn; j++) {
                if(rowStart + j < maxArrayLength) {
                    nColor = colorArray[rowStart + j];
                    newRed += Color.red(nColor);
                    newGreen += Color.green(nColor);
                    newBlue += Color.blue(nColor);
                }
            }
        }
        // Counts only the clamped pixels, and every origin lies inside the image, so the count is
        // at least 1. A 2x2 block with reds 10, 20, 30 and 40 sums to 100 and averages to 25;
        // integer division truncates any remainder.
        int tempCount = (lastColumn - left + 1) * (lastRow - top + 1);
        newRed = newRed / tempCount;
        newGreen = newGreen / tempCount;
        newBlue = newBlue / tempCount;
        nColor = Color.rgb(newRed, newGreen, newBlue);

        // Writes back over rows top to maxY - 1 using the parameter itself as the counter. Rows
        // past the image give indexes at or beyond maxArrayLength and are skipped by the check,
        // and columns stop at lastColumn.
        for(; top<maxY; top++) {
            int rowStart = top * maxWidth;
            for(int k=left; k<=lastColumn; k++) {
                if(rowStart + k < maxArrayLength) {
                    colorArray[rowStart + k] = nColor;
                }
            }
        }
    }
}
