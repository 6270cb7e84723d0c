/*
 * Renders a live blur preview with OpenGL ES 2.0 from one of three sources, checked in this order
 * each frame: a still bitmap, a looping video, or the device camera. Each source is drawn into
 * framebufferA at the preview size. Eight separable blur passes then ping-pong between
 * framebufferA and framebufferB, a colour-mix pass writes into framebufferB, and that texture is
 * copied letterboxed to the screen. UI-thread setters (setBitmap, setVideoUri, openCamera,
 * setFrameCallback) only swap fields and request a render. The GL thread does all drawing, and
 * shared video and callback state is guarded by the view's own monitor.
 */
package com.solvidor.bluecamera.blurcamera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;

import com.solvidor.bluecamera.R;
import com.solvidor.bluecamera.camera_blur.CameraErrorRunnable;
import com.solvidor.bluecamera.camera_blur.FrameCallback;
import com.solvidor.bluecamera.camera_blur.GlStateHelper;
import com.solvidor.bluecamera.camera_blur.RenderTarget;
import com.solvidor.bluecamera.camera_blur.ShaderProgram;

import java.nio.IntBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraView extends GLSurfaceView implements GLSurfaceView.Renderer {
    /**
     * Longest side, in pixels, that setBitmap keeps when scaleLargeBitmaps is on; it is a long so
     * the scaling product in setBitmap is computed in long arithmetic.
     */
    public static long maxBitmapSize = 1280;
    final String TAG = "CameraView";
    /**
     * Set whenever displayBitmap changes or the GL context is recreated, so the next frame
     * re-uploads the bitmap texture.
     */
    boolean bitmapDirty;
    ShaderProgram bitmapShader;
    int bitmapTextureId = -1;
    public float blurRadius;
    public float blurStrength;
    ShaderProgram blurShader;
    RenderTarget framebufferA;
    RenderTarget framebufferB;
    ShaderProgram lineShader;
    ShaderProgram prefilterShader;
    Camera camera;
    public int cameraId = -1;
    ShaderProgram cameraShader;
    float cachedAngle;
    ShaderProgram copyShader;
    public boolean debugSync = false;
    /**
     * Clockwise degrees (0, 90, 180 or 270) from updateRotation that the camera image must be
     * turned; onDrawFrame maps it to one of four texture transforms.
     */
    int displayRotation = 0;
    ShaderProgram finalShader;
    double frameTime;
    FrameCallback frameCallback;
    boolean glReady = false;
    GlStateHelper glStateHelper = new GlStateHelper();
    /**
     * displayBitmap is what gets drawn, possibly a downscaled copy; sourceBitmap keeps the bitmap
     * exactly as passed to setBitmap.
     */
    public Bitmap displayBitmap = null;
    public Bitmap sourceBitmap = null;
    public boolean scaleLargeBitmaps = true;
    Surface videoSurface;
    /**
     * Size of the current source image after rotation; every offscreen target, the blur step sizes
     * and the frame capture use it.
     */
    int previewHeight;
    int previewWidth;
    MediaPlayer mediaPlayer;
    public float offsetY;
    public float offsetZ;
    int textureId;
    SurfaceTexture surfaceTexture;
    /**
     * Letterboxed area on screen that onDrawFrame recomputes each frame, keeping the preview's
     * aspect ratio.
     */
    int viewportHeight;
    int viewportWidth;
    int viewportX;
    int viewportY;

    /**
     * Requests a GLES 2 context, makes this view its own renderer, and draws only on requestRender
     * until a camera or video switches to continuous mode.
     */
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frameTime = System.currentTimeMillis() * 0.001;
        cachedAngle = -1.0f;
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        requestRender();
    }

    /**
     * Reads pixels from the currently bound framebuffer and returns them as an ARGB Bitmap; must
     * run on the GL thread.
     */
    static Bitmap readPixels(int x, int y, int width, int height) {
        int[] bitmap = new int[((y + height) * width)];
        int[] bitmapData = new int[(width * height)];
        IntBuffer ib = IntBuffer.wrap(bitmap);
        ib.position(0);
        GLES20.glReadPixels(x, 0, width, y + height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ib);
        // flip vertically and swap red/blue to go from GL RGBA to Bitmap ARGB
        for (int j = 0; j < height; j++) {
            for (int k = 0; k < width; k++) {
                int pix = bitmap[(k + (j * width))];
                // The red and blue bytes trade places while alpha and green stay; for example
                // 0xFF112233 becomes 0xFF332211.
                int pb = (pix >> 16) & 255;
                int pr = (pix << 16) & 16711680;
                int pix1 = (pix & -16711936) | pr;
                // GL returns rows bottom-up, so row j is written to row height-1-j.
                bitmapData[((((height - j) - 1) * width) + k)] = pb | pix1;
            }
        }
        return Bitmap.createBitmap(bitmapData, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws the bitmap onto a new ARGB canvas of the given size through a scale matrix; filtering
     * turns on bitmap filtering for smoother downscaling.
     */
    static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight, boolean filtering) {
        Log.i("createScaledBitmap2", newWidth + " " + newHeight);
        Matrix matrix = new Matrix();
        matrix.setScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        Bitmap bitmap2 = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        paint.setFilterBitmap(filtering);
        canvas.drawBitmap(bitmap, matrix, paint);
        return bitmap2;
    }

    /**
     * Under the same lock as releaseVideo and setVideoUri, so the player cannot be released
     * mid-frame; returns false when no video is set, letting onDrawFrame fall through to the
     * camera.
     */
    private boolean updateVideoTexture() {
        synchronized (this) {
            if (mediaPlayer == null) {
                return false;
            }
            // The first call after setVideoUri or a context change binds the player to the current
            // SurfaceTexture and starts looping playback.
            if (videoSurface == null) {
                videoSurface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(videoSurface);
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            }
            // Latches the newest decoded frame into the external texture; the preview size is then
            // set to fixed values regardless of the video.
            surfaceTexture.updateTexImage();
            previewWidth = 640;
            previewHeight = 360;
            setRenderMode(RENDERMODE_CONTINUOUSLY);
            return true;
        }
    }

    /**
     * Picks the first available source: displayBitmap, then video, then camera. It returns without
     * drawing when none is ready, so the previous frame stays on screen.
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        Camera.Size previewSize;
        frameTime = System.currentTimeMillis() * 0.001;
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glEnableVertexAttribArray(0);
        // Read once, as setBitmap may clear the field from the UI thread meanwhile.
        Bitmap shown = displayBitmap;
        if (shown != null) {
            previewWidth = shown.getWidth();
            previewHeight = shown.getHeight();
            if (bitmapDirty) {
                uploadBitmap();
                bitmapDirty = false;
            }
            // The target is sized before the source shader draws into it; the bitmap's own size
            // becomes the preview size.
            framebufferA.resize(previewWidth, previewHeight);
            bitmapShader.use();
            bitmapShader.setVec4("m", 0.5d, -0.5d, 0.0d, 0.0d);
            bitmapShader.setTexture("s", bitmapTextureId);
            glStateHelper.apply();
        } else if (updateVideoTexture()) {
            framebufferA.resize(previewWidth, previewHeight);
            cameraShader.use();
            // The target a SurfaceTexture fills.
            cameraShader.bindTexture("s", textureId, 0, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            glStateHelper.apply();
        } else if (camera == null) {
            return;
        } else {
            // Reattaching the preview texture each frame means a SurfaceTexture recreated in
            // onSurfaceCreated is picked up on the next draw.
            if (surfaceTexture != null) {
                try {
                    camera.setPreviewTexture(surfaceTexture);
                    surfaceTexture.updateTexImage();
                    previewSize = camera.getParameters().getPreviewSize();
                } catch (Exception e) {
                    previewSize = null;
                }
                // Any failure while reading the preview or its size leaves previewSize null, and
                // the frame is skipped rather than drawn at a stale size.
                if (camera == null || previewSize == null || surfaceTexture == null) {
                    return;
                }
                // Quarter turns select the transform; at 90 or 270 the sides swap, so a 1280x720
                // preview at displayRotation 90 becomes 720 wide and 1280 high.
                int rotation = (displayRotation / 90) % 4;
                cameraShader.use();
                if (rotation == 0) {
                    previewWidth = previewSize.width;
                    previewHeight = previewSize.height;
                    cameraShader.setVec4("m", 0.5d, -0.5d, 0.0d, 0.0d);
                }
                if (rotation == 1) {
                    previewHeight = previewSize.width;
                    previewWidth = previewSize.height;
                    cameraShader.setVec4("m", 0.0d, 0.0d, -0.5d, -0.5d);
                }
                if (rotation == 2) {
                    previewWidth = previewSize.width;
                    previewHeight = previewSize.height;
                    cameraShader.setVec4("m", -0.5d, 0.5d, 0.0d, 0.0d);
                }
                if (rotation == 3) {
                    previewHeight = previewSize.width;
                    previewWidth = previewSize.height;
                    cameraShader.setVec4("m", 0.0d, 0.0d, 0.5d, 0.5d);
                }
                framebufferA.resize(previewWidth, previewHeight);
                cameraShader.bindTexture("s", textureId, 0, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
                glStateHelper.apply();
            } else {
                return;
            }
        }
        // The eight passes end with a B-to-A pass, so the blurred image is in framebufferA for the
        // final shader.
        runBlurPasses();
        framebufferB.resize(framebufferA.width, framebufferA.height);
        finalShader.use();
        finalShader.setTexture("s", framebufferA.getTextureId());
        // Each of cx, cy and cz mixes a shared constant with an identity row; at blurStrength 0.8
        // the intensity is 1.0 and the three vectors are (1,0,0), (0,1,0) and (0,0,1). At 0.4 the
        // intensity is 0.5 and cx is (0.6543, 0.1543, 0.1543).
        float blurIntensity = blurStrength * 1.25f;
        finalShader.setVec3("cx", ((1.0f - blurIntensity) * 0.3086f) + blurIntensity, (1.0f - blurIntensity) * 0.3086f, (1.0f - blurIntensity) * 0.3086f);
        finalShader.setVec3("cy", (1.0f - blurIntensity) * 0.6094f, ((1.0f - blurIntensity) * 0.6094f) + blurIntensity, (1.0f - blurIntensity) * 0.6094f);
        finalShader.setVec3("cz", (1.0f - blurIntensity) * 0.082f, (1.0f - blurIntensity) * 0.082f, ((1.0f - blurIntensity) * 0.082f) + blurIntensity);
        glStateHelper.apply();
        // Taken and cleared first, under the lock setFrameCallback takes, so a callback fires for
        // exactly one frame and one set meanwhile is kept. The bitmap is recycled right after
        // onFrameReady, so the callback must copy anything it keeps.
        FrameCallback cb;
        synchronized (this) {
            cb = frameCallback;
            frameCallback = null;
        }
        if (cb != null) {
            // Captured before the screen is bound, so the callback gets the final-pass image at
            // preview resolution rather than the on-screen viewport.
            Bitmap bitmap = readPixels(0, 0, previewWidth, previewHeight);
            cb.onFrameReady(bitmap);
            bitmap.recycle();
            // Draws again after a capture so the view does not stall while in draw-on-demand mode.
            requestRender();
        }
        RenderTarget.bindScreen(getWidth(), getHeight());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Fits the preview inside the view; a 1280x720 preview on a 1080x1920 view is wider, so h
        // = 720*1080/1280 = 607 and viewportY = (1920-607)/2 = 656.
        if ((double) previewWidth / previewHeight > (double) getWidth() / getHeight()) {
            int h = previewHeight * getWidth() / previewWidth;
            viewportX = 0;
            viewportY = (getHeight() - h) / 2;
            viewportWidth = getWidth();
            viewportHeight = h;
        } else {
            int w = previewWidth * getHeight() / previewHeight;
            viewportX = (getWidth() - w) / 2;
            viewportY = 0;
            viewportWidth = w;
            viewportHeight = getHeight();
        }
        GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
        copyShader.use();
        copyShader.setTexture("s", framebufferB.getTextureId());
        glStateHelper.apply();
    }

    /**
     * Returns one new texture name; needs a current GL context, so call it only on the GL thread.
     */
    public int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        return textures[0];
    }

    /**
     * Combines the display rotation with the sensor orientation of cameraId; getContext() must be
     * an Activity.
     */
    public void updateRotation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        int i = 90;
        if (rotation != Surface.ROTATION_0) {
            if (rotation == Surface.ROTATION_90) {
                i = 90;
            } else if (rotation == Surface.ROTATION_180) {
                i = 180;
            } else if (rotation == Surface.ROTATION_270) {
                i = 270;
            }
            degrees = i;
        }
        // Front cameras are mirrored, so the sum is negated: orientation 270 at ROTATION_90 gives
        // 0. A back camera with orientation 90 at ROTATION_0 gives 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            displayRotation = (360 - ((degrees + info.orientation) % 360)) % 360;
        } else {
            displayRotation = ((info.orientation - degrees) + 360) % 360;
        }
    }

    /**
     * Stops every other source and creates the player; playback itself starts on the GL thread in
     * updateVideoTexture.
     */
    public synchronized void setVideoUri(Uri videoUri) {
        closeCamera();
        releaseVideo();
        setBitmap(null);
        mediaPlayer = MediaPlayer.create(getContext(), videoUri);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
    }

    /**
     * Does nothing while a video is set or a camera is already open, so a different cameraId takes
     * effect only after closeCamera.
     */
    public void openCamera() {
        if (mediaPlayer == null) {
            releaseVideo();
            Log.i(TAG, "createCamera");
            requestRender();
            if (camera == null) {
                // A negative id picks the first back-facing camera, falling back to id 0 when
                // there is none.
                if (cameraId < 0) {
                    cameraId = 0;
                    int i = 0;
                    while (true) {
                        if (i >= Camera.getNumberOfCameras()) {
                            break;
                        }
                        Camera.CameraInfo info = new Camera.CameraInfo();
                        Camera.getCameraInfo(i, info);
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            cameraId = i;
                            break;
                        }
                        i++;
                    }
                }
                // The id is wrapped by the camera count, so with two cameras an id of 2 opens
                // camera 0; with no cameras it becomes 0.
                int cnt = Camera.getNumberOfCameras();
                int wrappedId = 0;
                if (cnt > 0) {
                    wrappedId = cameraId % cnt;
                }
                cameraId = wrappedId;
                try {
                    updateRotation();
                    camera = Camera.open(cameraId);
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setRecordingHint(true);
                    if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    }
                    List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
                    for (Camera.Size size : sizes) {
                    }
                    parameters.setAutoWhiteBalanceLock(false);
                    if (parameters.getSupportedWhiteBalance().contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
                        parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
                    }
                    camera.setParameters(parameters);
                    camera.startPreview();
                    setRenderMode(RENDERMODE_CONTINUOUSLY);
                } catch (Throwable e) {
                    e.printStackTrace();
                    ((Activity) getContext()).runOnUiThread(new CameraErrorRunnable(this, e));
                }
            }
        }
    }

    /**
     * Blurs horizontally then vertically, twice, using a short step followed by a full step on
     * each axis; the y and z uniforms are set once for all eight passes.
     */
    public void runBlurPasses() {
        blurShader.use();
        blurShader.setFloat("y", offsetY);
        blurShader.setFloat("z", offsetZ);
        float radius = blurRadius / 8.0f;
        // Scales the horizontal step by height/width so both axes cover the same pixel distance;
        // blurRadius 16 on a 1280x720 preview gives radius 2 and r 1.125.
        float r = radius / previewWidth * previewHeight;
        blurPass(this.framebufferA, this.framebufferB, r / 8.0f, 0.0f);
        blurPass(this.framebufferB, this.framebufferA, r, 0.0f);
        blurPass(this.framebufferA, this.framebufferB, 0.0f, radius / 8.0f);
        blurPass(this.framebufferB, this.framebufferA, 0.0f, radius);
        blurPass(this.framebufferA, this.framebufferB, r / 8.0f, 0.0f);
        blurPass(this.framebufferB, this.framebufferA, r, 0.0f);
        blurPass(this.framebufferA, this.framebufferB, 0.0f, radius / 8.0f);
        blurPass(this.framebufferB, this.framebufferA, 0.0f, radius);
    }

    /**
     * Draws the from texture into the target with the given texture-coordinate offset; the blur
     * shader must already be in use.
     */
    public void blurPass(RenderTarget from, RenderTarget to, float x, float y) {
        // With debugSync set, waits for the GPU to finish all queued work before each pass.
        if (this.debugSync) {
            GLES20.glFlush();
            GLES20.glFinish();
        }
        to.resize(this.previewWidth, this.previewHeight);
        this.blurShader.setTexture("s", from.getTextureId());
        this.blurShader.setVec2("o", x, y);
        this.glStateHelper.apply();
    }

    /**
     * Drops any video but leaves an open camera alone; a null bitmap hands drawing back to the
     * video or camera path.
     */
    public void setBitmap(Bitmap bitmap) {
        releaseVideo();
        sourceBitmap = bitmap;
        // Keeps the aspect ratio while bringing the longer side down to maxBitmapSize: 4000x3000
        // becomes 1280x960.
        if (!(bitmap == null || !scaleLargeBitmaps || (bitmap.getWidth() <= maxBitmapSize && bitmap.getHeight() <= maxBitmapSize))) {
            long maxSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = scaleBitmap(bitmap, (int) (bitmap.getWidth() * maxBitmapSize / maxSize), (int) (bitmap.getHeight() * maxBitmapSize / maxSize), true);
        }
        this.displayBitmap = bitmap;
        // Upload is deferred to the GL thread, where onDrawFrame sees the flag.
        this.bitmapDirty = true;
        requestRender();
    }

    /**
     * Shares the lock onDrawFrame uses to take the callback, so a callback set during a frame is
     * either consumed by that frame or kept for the next.
     */
    public synchronized void setFrameCallback(FrameCallback cb) {
        frameCallback = cb;
        requestRender();
    }

    /**
     * Must run on the GL thread. Uses nearest filtering with clamped edges.
     */
    public void uploadBitmap() {
        Bitmap bitmap = displayBitmap;
        // Before onSurfaceCreated there is no texture, so the upload is skipped and the flag stays
        // set.
        if (bitmap != null && glReady) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapTextureId);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            bitmapDirty = false;
        }
    }

    /**
     * Returns to draw-on-demand mode and asks for one frame so a bitmap source, if set, is
     * redrawn.
     */
    public void closeCamera() {
        Log.i(TAG, "destroyCamera");
        if (camera != null) {
            camera.stopPreview();
            camera.release();
        }
        camera = null;
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        requestRender();
    }

    /**
     * Holds the lock so the GL thread cannot be inside updateVideoTexture while the player and its
     * Surface are released.
     */
    public synchronized void releaseVideo() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
    }

    /**
     * The viewport is recomputed from the view size in every onDrawFrame, so nothing depends on
     * this callback.
     */
    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
    }

    /**
     * Runs on each new GL context; everything GL-side is rebuilt, and the shaders and targets from
     * a lost context are replaced.
     */
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        framebufferA = new RenderTarget();
        framebufferB = new RenderTarget();
        cameraShader = new ShaderProgram(getContext(), R.raw.flip, R.raw.conv);
        blurShader = new ShaderProgram(getContext(), R.raw.btex, R.raw.blur);
        finalShader = new ShaderProgram(getContext(), R.raw.quad, R.raw.fina);
        bitmapShader = new ShaderProgram(getContext(), R.raw.flip, R.raw.copy);
        copyShader = new ShaderProgram(getContext(), R.raw.quad, R.raw.copy);
        lineShader = new ShaderProgram(getContext(), R.raw.line_vert, R.raw.line_frag);
        prefilterShader = new ShaderProgram(getContext(), R.raw.prefilter_vert, R.raw.prefilter_frag);
        synchronized (this) {
            // The old context's texture is gone: its SurfaceTexture is released, and a playing
            // video gets a fresh Surface on the new one in updateVideoTexture.
            if (this.surfaceTexture != null) {
                this.surfaceTexture.release();
            }
            if (videoSurface != null) {
                videoSurface.release();
                videoSurface = null;
            }
            this.textureId = createTexture();
            this.surfaceTexture = new SurfaceTexture(this.textureId);
        }
        // The bitmap gets its own texture, and bitmapDirty forces displayBitmap to be uploaded
        // again into it.
        this.bitmapTextureId = createTexture();
        this.glReady = true;
        this.bitmapDirty = true;
        this.glStateHelper.init();
    }
}
