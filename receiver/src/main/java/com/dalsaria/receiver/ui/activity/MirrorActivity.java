package com.dalsaria.receiver.ui.activity;

import analytics.AnalyticsUtil;

import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.receiver.R;
import com.dalsaria.receiver.airplay.decode.DecodeError;
import com.dalsaria.receiver.airplay.decode.DecodeSessionController;
import com.dalsaria.receiver.airplay.decode.video.GLSurfaceViewRenderer;
import com.dalsaria.receiver.databinding.ActivityMirrorBinding;
import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.ThreadUtil;

import device.DeviceCapability;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one surface per mirroring session, keyed by session id in surfaceMap and, on the GL path,
 * in renderMap. The activity finishes once the last surface is removed.
 */
public class MirrorActivity extends BaseConnectActivity<ActivityMirrorBinding> {
    protected HashMap<String /*sid*/, SurfaceView> surfaceMap = new HashMap<>();
    protected HashMap<String /*sid*/, GLSurfaceViewRenderer> renderMap = new HashMap<>();

    private ActivityMirrorBinding binding;

    private final String TAG = "MirrorConnectActivity";

    private int isSlowRenderCount;
    private boolean isSend;

    /**
     * Set in onStop and consumed by the next surfaceChanged, so the decoder gets one forced
     * surface update after the activity comes back. Only the plain SurfaceView path reads it.
     */
    private boolean forceUpdateNext = false;

    @Override
    public void initView(ActivityMirrorBinding binding) {
        super.initView(binding);
        this.binding = binding;
        AnalyticsUtil.trackConnectionType(2);
        LogUtil.d(TAG, "initView");
        // Both calls must use the same GL choice, because initSurfaceView only wires a renderer
        // when the view really is a GLSurfaceView.
        SurfaceView surfaceView = createSurfaceView(!DeviceCapability.useSurfaceView());
        initSurfaceView(!DeviceCapability.useSurfaceView(), sessionId, surfaceView);
    }

    private void initSurfaceView(boolean isGL, String sid, SurfaceView surfaceView) {
        if (isGL) {
            LogUtil.d(TAG, "surfaceView:" + surfaceView.getClass());
            if (surfaceView instanceof GLSurfaceView) {
                GLSurfaceView sv = (GLSurfaceView) surfaceView;
                GLSurfaceViewRenderer renderer = new GLSurfaceViewRenderer(sv, new SurfaceReadyHandler(this,sid));
                int width = DecodeSessionController.getInstance().getVideoWidth(sid);
                int height = DecodeSessionController.getInstance().getVideoHeight(sid);
                LogUtil.d(TAG, "onSurfaceReady width:" + width);
                LogUtil.d(TAG, "onSurfaceReady height:" + height);
                renderer.setFrameSize(width, height);
                // GLSurfaceView needs the client version before setRenderer and the render mode
                // after it, so this order must stay.
                sv.setEGLContextClientVersion(2);
                sv.setRenderer(renderer);
                sv.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                renderMap.put(sid, renderer);
            }
        } else {
            SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    LogUtil.d(TAG, "surfaceCreated");
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                    LogUtil.d(TAG, "surfaceChanged");
                    DecodeSessionController.getInstance().updateSurface(sid, holder.getSurface(), width, height,forceUpdateNext);
                    forceUpdateNext = false;
                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

                }
            };
            // Delayed 500 ms because resizeSurface reads the parent's current size, which is 0
            // before the first layout pass.
            ThreadUtil.INSTANCE.runOnMainThread(() -> {
                int width = DecodeSessionController.getInstance().getVideoWidth(sid);
                int height = DecodeSessionController.getInstance().getVideoHeight(sid);
                LogUtil.d(TAG, "onSurfaceReady width:" + width);
                LogUtil.d(TAG, "onSurfaceReady height:" + height);
                resizeSurface(surfaceView, width, height);
            },500);
            surfaceView.getHolder().addCallback(callback);

        }

        surfaceMap.put(sid, surfaceView);
        LogUtil.d(TAG, "add surfaceView sessionId:" + sid);
    }

    /**
     * Releases the renderer and hides the view, which stays in the container. An unknown id does
     * nothing.
     */
    private void removeSurface(String sid) {
        GLSurfaceViewRenderer glSurfaceViewRenderer = renderMap.get(sid);
        if (glSurfaceViewRenderer != null) {
            glSurfaceViewRenderer.release();
        }
        SurfaceView surfaceView = surfaceMap.get(sid);
        if (surfaceView != null) {
            surfaceView.setVisibility(View.GONE);
        }
        surfaceMap.remove(sid);
        renderMap.remove(sid);
    }

    /**
     * Fits the video inside the parent and keeps its aspect ratio. The cast to
     * FrameLayout.LayoutParams holds because createSurfaceView wraps every surface in a
     * FrameLayout.
     */
    private void resizeSurface(SurfaceView surfaceView, int videoWidth, int videoHeight) {
        LogUtil.d(TAG, "resizeSurface");
        if (surfaceView == null) return;

        int containerWidth = 0;
        int containerHeight = 0;

        View parent = (View) surfaceView.getParent();
        if (parent != null) {
            containerWidth = parent.getWidth();
            containerHeight = parent.getHeight();
        }

        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean containerPortrait = containerWidth < containerHeight;

        // Width and height are swapped only when the screen orientation and the parent's shape
        // agree. If the parent has no size yet, both stay 0, the ratio is NaN, the else branch
        // runs and the view gets 0 x 0.
        if (isPortrait != containerPortrait) {
            LogUtil.d(TAG, "isPortrait:" + isPortrait + " containerPortrait:" + containerPortrait);
        } else {
            int temp = containerWidth;
            containerWidth = containerHeight;
            containerHeight = temp;
        }

        int scaledWidth = containerWidth;
        int scaledHeight = containerHeight;

        // containerHeight and scaledHeight hold the on-screen width from here on
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        double containerRatio = (double) containerHeight / containerWidth;
        double cRatio = (double) videoWidth / videoHeight;
        LogUtil.d(TAG, "resizeSurface video_size container" + "\n" + "containerWidth=" + containerHeight + " containerHeight=" + containerWidth
                + "\n" + "width:" + videoWidth + " height:" + videoHeight + "\n" + "containerRatio:" + containerRatio + " cRatio:" + cRatio);

        // Example: a landscape 1920x1080 parent after the swap gives containerWidth=1080,
        // containerHeight=1920, ratio 1.78. A 1080x2340 video (0.46) lands here: 1080 tall,
        // 1080/2340*1080 = 498 wide, centred horizontally. A 1920x800 video (2.4) goes to else:
        // 1920 wide, 800 tall, centred vertically.
        if (containerRatio > cRatio) {
            scaledWidth = containerWidth;
            scaledHeight = (int) ((double) containerWidth / videoHeight * videoWidth);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            scaledHeight = containerHeight;
            scaledWidth = (int) ((double) containerHeight / videoWidth * videoHeight);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
        }

        LogUtil.d(TAG, "resizeSurface video_size container scaledWidth=" + scaledHeight + " scaledHeight=" + scaledWidth);

        layoutParams.width = scaledHeight;
        layoutParams.height = scaledWidth;
        surfaceView.setLayoutParams(layoutParams);
    }

    /**
     * Adds a new surface, wrapped in its own FrameLayout, to the grid. Must run before
     * initSurfaceView for the same session, which uses the returned view.
     */
    public SurfaceView createSurfaceView(boolean isGL) {
        LogUtil.d(TAG, "createSurfaceView");
        int rowColNum = surfaceMap.size() + 1;
        // n is at least 1. Cells fill the grid one outer column and row at a time, so earlier
        // cells keep their place as col grows. With 4 surfaces present, col is 3 and the new
        // surface goes to row 0, column 2, while the first surface sits at row 0, column 0.
        int col = (int) Math.ceil(Math.sqrt(rowColNum));
        int shell = col - 1;
        int offset = surfaceMap.size() - shell * shell;
        SurfaceView surfaceView;
        if (isGL) {
            surfaceView = new GLSurfaceView(this);
        } else {
            surfaceView = new SurfaceView(this);
        }
        GridLayout.Spec rowSpec = GridLayout.spec(offset < shell ? offset : shell, 1f);
        GridLayout.Spec colSpec = GridLayout.spec(offset < shell ? shell : offset - shell, 1f);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(rowSpec, colSpec);

        FrameLayout frameLayout = new FrameLayout(getApplicationContext());
        FrameLayout.LayoutParams frameLayoutParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        frameLayout.addView(surfaceView, frameLayoutParam);

        // Size 0 with weight 1 lets the grid split free space evenly between cells.
        layoutParams.width = 0;
        layoutParams.height = 0;

        binding.frameLayoutContainer.addView(frameLayout, layoutParams);
        return surfaceView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.in_up, R.anim.hold);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold, R.anim.out_top);
    }

    @Override
    public void decodeStop(String sessionId) {
        super.decodeStop(sessionId);
        LogUtil.d(TAG, "removeSurface sessionId:" + sessionId);
        removeSurface(sessionId);
        LogUtil.d(TAG, "surfaceMap size:" + surfaceMap.size());
        if (surfaceMap.isEmpty()) {
            LogUtil.d(TAG, "exit");
            finish();
        }
    }

    @Override
    public void updateVideoSize(String sessionId, int width, int height) {
        super.updateVideoSize(sessionId, width, height);
        LogUtil.d(TAG, "updateVideoSourceSize width:" + width + " , height:" + height);

        if (!DeviceCapability.useSurfaceView()) {
            // The GL path ignores an update where both sizes are 0.
            if (width > 0 || height > 0) {
                GLSurfaceViewRenderer glSurfaceViewRenderer = renderMap.get(sessionId);
                if (glSurfaceViewRenderer != null) {
                    glSurfaceViewRenderer.setFrameSize(width, height);
                }
            }
        } else {
            // resizeSurface returns early when the session has no view.
            ThreadUtil.INSTANCE.runOnMainThread(() ->
                    resizeSurface(surfaceMap.get(sessionId), width, height));
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");

        // Iterates over a copy because removeSurface removes keys from surfaceMap.
        for (String sid : new ArrayList<>(surfaceMap.keySet())) {
            LogUtil.d(TAG, "removeSurface sid:" + sid);
            removeSurface(sid);
        }

        super.onDestroy();
        // Stops the 30 s check loop so no message runs after destruction.
        networkHintHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Message 0 shows the slow-network hint and starts a check that repeats every 30 s. Message 1
     * shows the hint if 5 or more slow frames arrived in the last window, then resets the count.
     * The loop runs until this handler's messages are removed.
     */
    private final Handler networkHintHandler = new Handler(msg -> {
        if (msg.what == 0) {
            LogUtil.d(TAG, "networkHint show");
            AnalyticsUtil.logEvent("show_slow_network_prompt", new Bundle());
            // Shown only if not already visible and not dismissed, and hint() runs 3 s later.
            if (binding.networkHint.getVisibility() != View.VISIBLE && !binding.networkHint.dismissed) {
                binding.networkHint.setVisibility(View.VISIBLE);
                ThreadUtil.INSTANCE.runOnMainThread(() -> {
                    binding.networkHint.hint();
                }, 3000);
            }
            Message message = Message.obtain();
            message.what = 1;
            this.networkHintHandler.sendMessageDelayed(message, 30000);
        } else if (msg.what == 1) {
            LogUtil.d(TAG, "30s 后检查渲染情况");
            LogUtil.d(TAG, "isSlowRenderCount:" + isSlowRenderCount);
            if (isSlowRenderCount >= 5) {
                LogUtil.d(TAG, "networkHint show");
                AnalyticsUtil.logEvent("show_slow_network_prompt", new Bundle());
                if (binding.networkHint.getVisibility() != View.VISIBLE && !binding.networkHint.dismissed) {
                    binding.networkHint.setVisibility(View.VISIBLE);
                    ThreadUtil.INSTANCE.runOnMainThread(() -> {
                        binding.networkHint.hint();
                    }, 3000);
                }
            }
            isSlowRenderCount = 0;
            Message message = Message.obtain();
            message.what = 1;
            this.networkHintHandler.sendMessageDelayed(message, 30000);
        }
        return false;
    });

    @Override
    public void videoSlowRender(String sessionId, boolean isSlowRender) {
        super.videoSlowRender(sessionId, isSlowRender);
        if (isSlowRender) {
            isSlowRenderCount++;
            // isSend is never cleared, so message 0 is sent at most once per activity instance and
            // later slow frames only raise the count.
            if (!isSend) {
                Message message = Message.obtain();
                message.what = 0;
                networkHintHandler.sendMessage(message);
                isSend = true;
            }

        }

    }

    @Override
    public void exit(String sessionId) {
        // Does not call super; it only tells the controller the activity is closing.
        DecodeSessionController.getInstance().onActivityClose();
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        forceUpdateNext = true;
        LogUtil.d(TAG, "onStop");
    }

    @Override
    public void decodeError(String sessionId, DecodeError error) {
        super.decodeError(sessionId, error);
        // Unlike decodeStop, this method itself does not finish the activity when no surfaces
        // remain.
        removeSurface(sessionId);
    }

    @Override
    public void trialEnds() {
        super.trialEnds();
        if (networkHintHandler != null) {
            // Stops the slow-network check loop when the trial ends.
            networkHintHandler.removeCallbacksAndMessages(null);
        }
    }
}
