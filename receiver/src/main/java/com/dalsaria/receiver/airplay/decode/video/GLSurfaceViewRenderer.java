/*
 * Renders decoded video frames with OpenGL ES inside a GLSurfaceView. initGLEnv runs from
 * onSurfaceCreated and makes an external texture, then wraps it in a SurfaceTexture and a Surface
 * that a decoder writes into. onSurfaceChanged records the view size and hands that Surface to the
 * callback, which is skipped while no Surface exists. Each new decoded frame calls requestRender.
 * onDrawFrame then latches the frame into the texture and draws it fitted inside the view, keeping
 * the aspect ratio given by setFrameSize. release frees everything and leaves onDrawFrame only
 * clearing the screen.
 */
package com.dalsaria.receiver.airplay.decode.video;

import scale.ScaledSize;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.dalsaria.receiver.airplay.decode.video.gl.gles.FullFrameRect;
import com.dalsaria.receiver.airplay.decode.video.gl.gles.Texture2dProgram;
import com.smart.framework.utils.LogUtil;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLSurfaceViewRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = "GLSurfaceViewRenderer";

    private final GLSurfaceView surfaceView;
    private final SurfaceReadyCallback onSurfaceReadyCallback;

    // Texture and drawing objects
    private FullFrameRect extTexDrawer;
    private int textureId = 0;
    private SurfaceTexture decodeSurfaceTexture;
    private Surface decodeSurface;
    // The pair replaced by the last re-creation; the decoder may still render into it until
    // onSurfaceChanged hands it the new Surface.
    private SurfaceTexture previousSurfaceTexture;
    private Surface previousSurface;
    /**
     * Texture transform that getTransformMatrix fills on each drawn frame and that is passed to
     * drawFrame with the texture.
     */
    private float[] decodeMVPMatrix = new float[16];

    /**
     * Picture size used for the aspect fit. It stays 1920x1080 until setFrameSize gives positive
     * values, so it is never zero.
     */
    private int frameWidth = 1920;
    private int frameHeight = 1080;
    private int frameIndex = 0;

    private long decodeTime = 0;

    /**
     * Set by releaseGLEnv and never cleared here; once true, onDrawFrame only clears the screen.
     */
    private boolean released = false;

    // Surface state
    private int surfaceWidth = 0;
    /**
     * Set in onSurfaceChanged and zero until then.
     */
    private int surfaceHeight = 0;

    public interface SurfaceReadyCallback {
        void onSurfaceReady(Surface surface, int width, int height);
    }

    public GLSurfaceViewRenderer(GLSurfaceView surfaceView, @Nullable SurfaceReadyCallback callback) {
        this.surfaceView = surfaceView;
        this.onSurfaceReadyCallback = callback;
    }

    /**
     * Initialize GLES environment (textures, drawing objects)
     */
    private void initGLEnv() {
        LogUtil.i(TAG, "initGLEnv");
        // onSurfaceCreated runs again whenever the EGL context is recreated, so the drawer and its
        // texture are rebuilt for the new context.
        if (extTexDrawer != null) {
            extTexDrawer.release(false);
        }
        // Frees the pair kept from the re-creation before this one, then keeps the current pair
        // alive instead of releasing it.
        releasePrevious();
        previousSurfaceTexture = decodeSurfaceTexture;
        previousSurface = decodeSurface;
        extTexDrawer = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        textureId = extTexDrawer.createTextureObject();
        // The SurfaceTexture is bound to the new texture, so frames the decoder renders into
        // decodeSurface land in it.
        decodeSurfaceTexture = new SurfaceTexture(textureId);

        // When new frame is available from decoder
        decodeSurfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // May run off the GL thread; it only records bookkeeping and asks for a draw.
                frameIndex++;
                decodeTime = System.currentTimeMillis();
                // Request GLSurfaceView to render next frame
                surfaceView.requestRender();
            }
        });
        decodeSurface = new Surface(decodeSurfaceTexture);
    }

    private void releasePrevious() {
        if (previousSurfaceTexture != null) {
            previousSurfaceTexture.release();
            previousSurfaceTexture = null;
        }
        if (previousSurface != null) {
            previousSurface.release();
            previousSurface = null;
        }
    }

    /**
     * Release all GLES resources
     */
    private void releaseGLEnv() {
        releasePrevious();
        if (extTexDrawer != null) {
            extTexDrawer.release(false);
            extTexDrawer = null;
        }

        if (decodeSurfaceTexture != null) {
            decodeSurfaceTexture.release();
            decodeSurfaceTexture = null;
        }

        if (decodeSurface != null) {
            decodeSurface.release();
            decodeSurface = null;
        }

        released = true;
    }

    /**
     * Get the Surface used for MediaCodec decoding.
     *
     * @return Surface to pass to MediaCodec
     */
    public Surface getDecodeSurface() {
        // Null until the first onSurfaceCreated and after release; each re-creation replaces it
        // with a new object.
        return decodeSurface;
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // Clearing comes before the released check, so a released renderer shows a blank
        // transparent frame.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (released)
            return;

        // Each field is read once, so the null check and the draw use the same objects even if
        // release runs on another thread meanwhile.
        SurfaceTexture surfaceTexture = decodeSurfaceTexture;
        FullFrameRect drawer = extTexDrawer;

        if (surfaceTexture == null || drawer == null) {
            return;
        }

        // Update texture with new frame from decoder
        try {
            // updateTexImage throws if the SurfaceTexture was released or the context is gone. The
            // frame is then skipped, leaving the cleared screen.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(decodeMVPMatrix);
        } catch (RuntimeException e) {
            return;
        }

        // Scale video to fit SurfaceView while maintaining aspect ratio
        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);

        // Calculate the display size
        int viewWidth = surfaceWidth;
        int viewHeight = surfaceHeight;
        int imageWidth = frameWidth;
        int imageHeight = frameHeight;
        // Calculate the actual image size after scaling
        ScaledSize scale = new ScaledSize();
        scale.width = 0;
        scale.height = 0;
        if (imageWidth > 0 && imageHeight > 0) {
            if (viewWidth > 1 && viewHeight > 1) {
                // Fit the image inside the view, filling either its width or its height
                float imageRatio = (float) imageHeight / imageWidth;
                float viewHeightF = viewHeight;
                float viewWidthF = viewWidth;
                float viewRatio = viewHeightF / viewWidthF;
                int scaledWidth;
                int scaledHeight;
                // Fit by comparing height/width ratios. In a 1920x1080 view (ratio 0.5625), a
                // 1080x1920 frame (1.78) is relatively taller, so it fills the height and its
                // width is 1080/1.78, about 607. A 1280x720 frame has the same ratio and fills
                // 1920x1080. In a portrait view the frame fills the width only when it is
                // relatively wider.
                if (viewWidth > viewHeight ? !(imageRatio > viewRatio) : imageRatio < viewRatio) {
                    scaledHeight = (int) (viewWidthF * imageRatio);
                    scaledWidth = viewWidth;
                } else {
                    scaledWidth = (int) (viewHeightF / imageRatio);
                    scaledHeight = viewHeight;
                }
                scale.width = scaledWidth;
                scale.height = scaledHeight;
            } else {
                // A view one pixel wide or high or smaller, as before onSurfaceChanged, gets a 1x1
                // fit.
                scale.width = 1;
                scale.height = 1;
            }
        } else {
            Log.e("ScaleUtils", "getScale failed imageHeight=" + imageHeight + " imageWidth " + imageWidth);
            scale = null;
        }
        // Calculate the scaling factor for the original size
        float scaleX = (float) (scale.width) / viewWidth;
        float scaleY = (float) (scale.height) / viewHeight;

        float[] rect = new float[8];
        // Four x,y corners in the order bottom-left, bottom-right, top-left, top-right, where ±1
        // is the full extent. The axis that fills the view keeps ±1 and the other shrinks to its
        // scale, which centres the frame between empty bars.
        if (scaleX == 1.f) {
            rect[0] = -1.f;
            rect[1] = -scaleY;
            rect[2] = 1.f;
            rect[3] = -scaleY;
            rect[4] = -1.f;
            rect[5] = scaleY;
            rect[6] = 1.f;
            rect[7] = scaleY;
        } else {
            rect[0] = -scaleX;
            rect[1] = -1.f;
            rect[2] = scaleX;
            rect[3] = -1.f;
            rect[4] = -scaleX;
            rect[5] = 1.f;
            rect[6] = scaleX;
            rect[7] = 1.f;
        }
        // The rect is rebuilt every frame, so changes to the view or frame size apply on the next
        // draw.
        drawer.rescaleDrawRect(rect);
        // Draw video frame
        drawer.drawFrame(textureId, decodeMVPMatrix);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        LogUtil.d(TAG, "onSurfaceChanged width=" + width + " height=" + height + " decodeSurface=" + decodeSurface + " onSurfaceReadyCallback=" + onSurfaceReadyCallback);
        // Stored for the viewport and the fit in onDrawFrame.
        this.surfaceWidth = width;
        this.surfaceHeight = height;

        LogUtil.d(TAG, "decodeSurface:" + decodeSurface);
        LogUtil.d(TAG, "onSurfaceReadyCallback:" + onSurfaceReadyCallback);
        // Called on every size change, so the receiver also gets the new Surface after a
        // re-creation; the callback may be null.
        if (decodeSurface != null && onSurfaceReadyCallback != null) {
            onSurfaceReadyCallback.onSurfaceReady(decodeSurface, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        LogUtil.d(TAG, "onSurfaceCreated");
        initGLEnv();
    }

    /**
     * Clean up all resources
     */
    public void release() {
        // Frees both Surface pairs and the drawer, and sets released.
        releaseGLEnv();
    }

    public void setFrameSize(int frameWidth, int frameHeight) {
        LogUtil.d(TAG, "setFrameSize width=" + frameWidth + " height=" + frameHeight);
        // Non-positive sizes are ignored and the last valid size is kept, so the fit never divides
        // by a zero frame size.
        if (frameWidth > 0 && frameHeight > 0) {
            this.frameWidth = frameWidth;
            this.frameHeight = frameHeight;
        }
    }
}
