/*
 * Process-wide singleton that owns every decode session, keyed by an id made from the start time
 * in milliseconds. startSession builds and starts a DecodeSession and stores it. When video is
 * present, it also launches the decode activity on the main thread with the id as the "session_id"
 * extra. Later calls carry that id; the forwarding calls look up the session and do nothing for an
 * unknown id. Events fan out to registered OnDecodeCallback listeners: errors, stops, size changes
 * and slow-render flags. Closing the activity stops all sessions, clears the map and then notifies
 * UserCloseCallback listeners.
 */
package com.dalsaria.receiver.airplay.decode;

import android.content.Context;
import android.content.Intent;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.dalsaria.receiver.airplay.callback.OnDecodeCallback;
import com.dalsaria.receiver.airplay.decode.audio.AudioConfig;
import com.dalsaria.receiver.airplay.decode.video.VideoConfig;
import com.dalsaria.receiver.ui.activity.MirrorActivity;
import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.ThreadUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DecodeSessionController {

    private static final String TAG = "DecodeSessionController";

    private static final DecodeSessionController INSTANCE = new DecodeSessionController();
    /**
     * Copy-on-write lists let listeners be added or removed while an event loop is running. Each
     * loop iterates a snapshot taken when it began.
     */
    private final CopyOnWriteArrayList<OnDecodeCallback> onDecodeCallbacks = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<UserCloseCallback> userCloseCallbacks = new CopyOnWriteArrayList<>();
    /**
     * When null, MirrorActivity is launched instead.
     */
    private Class<?> decodeActivityClass = null;
    /**
     * Keys are the decimal millisecond ids from startSession. Two sessions started in the same
     * millisecond get the same id, and the later put replaces the earlier entry.
     */
    private final Map<String, DecodeSession> sessionMap = new HashMap<>();

    /**
     * Receives a text message when the decode activity cannot be started.
     */
    public interface DecodeErrorCallback {
        void onError(String error);
    }

    public interface UserCloseCallback {
        void onUserCloseActivity();
    }


    private DecodeSessionController() {
    }

    /**
     * Any RuntimeException from startActivity is caught, logged and reported through
     * decodeErrorCallback when one is given. An example is starting from a non-Activity context
     * without FLAG_ACTIVITY_NEW_TASK, which is added only when isTaskRoot is true.
     */
    private void launchDecodeActivity(Context context, boolean isTaskRoot, String decodeSessionId, DecodeErrorCallback decodeErrorCallback) {
        try {
            LogUtil.d(TAG, "startActivity :" + (decodeActivityClass != null ? decodeActivityClass.getSimpleName() : "MirrorActivity"));
            Intent intent = new Intent(context, decodeActivityClass == null ? MirrorActivity.class : decodeActivityClass);
            if (isTaskRoot) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // This is the same id under which startSession stored the session.
            intent.putExtra("session_id", decodeSessionId);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "startActivity error", e);
            if (decodeErrorCallback != null) {
                decodeErrorCallback.onError("Calling startActivity() from outside of an Activity is not allowed.");
            }
        }
    }

    @Nullable
    private DecodeSession getDecodeSession(String decodeSessionId) {
        return sessionMap.get(decodeSessionId);
    }

    public static DecodeSessionController getInstance() {

        return INSTANCE;
    }

    /**
     * Duplicate registrations are ignored, so each listener receives each event once.
     */
    public void addDecodeEventCallback(OnDecodeCallback callback) {
        if (!onDecodeCallbacks.contains(callback)) {
            onDecodeCallbacks.add(callback);
        }
    }

    public void addUserCloseCallback(UserCloseCallback userCloseCallback) {
        if (!userCloseCallbacks.contains(userCloseCallback)) {
            userCloseCallbacks.add(userCloseCallback);
        }
    }

    /**
     * Returns 0 for an unknown id, the same as for a session whose size was never set.
     */
    public int getVideoHeight(String decodeSessionId) {
        DecodeSession decodeSession = getDecodeSession(decodeSessionId);
        if (decodeSession != null) {
            return decodeSession.getVideoHeight();
        }
        return 0;
    }

    public int getVideoWidth(String decodeSessionId) {
        DecodeSession decodeSession = getDecodeSession(decodeSessionId);
        if (decodeSession != null) {
            return decodeSession.getVideoWidth();
        }
        return 0;
    }

    /**
     * Each session is stopped, with onDecodeStop fired per id, before the map is cleared.
     * stopSession does not remove entries, so iterating the HashMap while calling it does not hit
     * a ConcurrentModificationException.
     */
    public void onActivityClose() {
        LogUtil.d(TAG, "onActivityClose");
        for (Map.Entry<String, DecodeSession> decodeSessionEntry : sessionMap.entrySet()) {
            stopSession(decodeSessionEntry.getKey());
        }
        LogUtil.d(TAG, "onActivityClose sessionMap size:" + sessionMap.size());
        sessionMap.clear();
        LogUtil.d(TAG, "onActivityClose userCloseCallbacks size:" + userCloseCallbacks.size());
        // Close listeners run only after all sessions are stopped and the map is empty.
        Iterator<UserCloseCallback> it = userCloseCallbacks.iterator();
        while (it.hasNext()) {
            it.next().onUserCloseActivity();
        }
    }

    public void onAudioDataPacket(String decodeSessionId, byte[] data, long ts) {
        DecodeSession decodeSession = getDecodeSession(decodeSessionId);
        if (decodeSession != null) {
            decodeSession.onAudioDataPacket(data, ts);
        }
    }

    /**
     * This does not look up a session; the id is passed straight to listeners even if it is
     * unknown.
     */
    public void onSlowRender(String decodeSessionId, boolean isSlowRender) {
        Iterator<OnDecodeCallback> it = onDecodeCallbacks.iterator();
        while (it.hasNext()) {
            it.next().onSlowRender(decodeSessionId, isSlowRender);
        }
    }

    public void onVideoDataPacket(String decodeSessionId, byte[] data, long ts, boolean isKey) {
        DecodeSession decodeSession = getDecodeSession(decodeSessionId);
        if (decodeSession != null) {
            decodeSession.onVideoDataPacket(data, ts, isKey);
        }
    }

    public void removeDecodeEventCallback(OnDecodeCallback callback) {
        LogUtil.d(TAG, "removeDecodeEventCallback");
        if (onDecodeCallbacks.contains(callback)) {
            onDecodeCallbacks.remove(callback);
        }
    }

    public void removeUserCloseCallback(UserCloseCallback userCloseCallback) {
        if (userCloseCallbacks.contains(userCloseCallback)) {
            userCloseCallbacks.remove(userCloseCallback);
        }
    }

    public void setDecodeActivity(Class<?> cls) {
        decodeActivityClass = cls;
    }

    public void setVolume(String decodeSessionId, float volume) {
        DecodeSession decodeSession = getDecodeSession(decodeSessionId);
        if (decodeSession != null) {
            decodeSession.setVolume(volume);
        }
    }

    /**
     * The id is the current time in milliseconds as a decimal string. The same string is used as
     * the map key, the activity extra and the return value.
     */
    public String startSession(Context context, @Nullable VideoConfig videoConfig, @Nullable AudioConfig audioConfig, DecodeErrorCallback decodeErrorCallback, boolean isTaskRoot) {
        String decodeSessionId = String.valueOf(System.currentTimeMillis());
        DecodeSession newSession = new DecodeSession(decodeSessionId);
        // Each decode error is fanned out to all OnDecodeCallback listeners, tagged with this
        // session's id. The list is read when the error occurs, so listeners added later are
        // included.
        newSession.setDecodeErrorCallback(decodeError -> {
            for (OnDecodeCallback onDecodeCallback : onDecodeCallbacks) {
                onDecodeCallback.onDecodeError(decodeSessionId, decodeError);
            }
        });
        LogUtil.d(TAG, "startSession");
        if (videoConfig != null) {
            LogUtil.d(TAG, "startSession video decodeSessionId :" + decodeSessionId);
            LogUtil.d(TAG, "startSession video newSession :" + newSession);
        }
        if (audioConfig != null) {
            LogUtil.d(TAG, "startSession audio decodeSessionId :" + decodeSessionId);
            LogUtil.d(TAG, "startSession audio newSession :" + newSession);
        }

        // The session is stored only after its decoders are started. By the time the id reaches
        // the activity or the caller, the session is already in the map.
        newSession.start(videoConfig, audioConfig);
        sessionMap.put(decodeSessionId, newSession);
        LogUtil.d(TAG, "startSession size:" + sessionMap.size());
        // Audio-only sessions launch no activity, so decodeErrorCallback is used only in this
        // branch.
        if (videoConfig != null) {
            ThreadUtil.INSTANCE.runOnMainThread(() -> launchDecodeActivity(context, isTaskRoot, decodeSessionId,
                    decodeErrorCallback));
        }
        return decodeSessionId;
    }

    /**
     * Stops the decoders but leaves the entry in sessionMap, so later lookups for this id still
     * find it. onDecodeStop is sent to listeners even when the id is unknown.
     */
    public void stopSession(String str) {
        LogUtil.d(TAG, "stopSession decodeSessionId：" + str);
        DecodeSession decodeSession = getDecodeSession(str);
        LogUtil.d(TAG, "stopSession session：" + decodeSession);
        if (decodeSession != null) {
            LogUtil.d(TAG, "stopAudioAndVideo");
            decodeSession.stopAudioAndVideo();
        }
        LogUtil.d(TAG, "stopSession onDecodeCallbacks size:" + onDecodeCallbacks.size());
        Iterator<OnDecodeCallback> it = onDecodeCallbacks.iterator();
        while (it.hasNext()) {
            it.next().onDecodeStop(str);
        }
    }

    /**
     * An unknown id is ignored; otherwise DecodeSession.updateConfig decides which values each
     * decoder receives.
     */
    public void updateFormat(String decodeSessionId, String videoMime, String audioMime, int width, int height) {
        DecodeSession decodeSession = getDecodeSession(decodeSessionId);
        if (decodeSession != null) {
            decodeSession.updateConfig(videoMime, audioMime, width, height);
        }
    }

    public void updateSurface(String decodeSessionId, Surface surface, int width, int height, boolean
            keepAspectRatio) {
        DecodeSession decodeSession = getDecodeSession(decodeSessionId);
        if (decodeSession != null) {
            decodeSession.updateSurface(surface, width, height, keepAspectRatio);
        }
    }

    /**
     * Stores the size on the session if one exists, then notifies listeners on every call,
     * including unknown ids. Listeners can therefore be told a size that getVideoWidth and
     * getVideoHeight still report as 0.
     */
    public void updateVideoSize(String decodeSessionId, int width, int height) {
        LogUtil.d(TAG, "updateVideoSize decodeSessionId:" + decodeSessionId + ", width:" + width + ", height:" + height);
        DecodeSession decodeSession = getDecodeSession(decodeSessionId);
        if (decodeSession != null) {
            decodeSession.updateVideoSize(width, height);
        }
        LogUtil.d(TAG, "updateVideoSize onDecodeCallbacks size :" + onDecodeCallbacks.size());
        Iterator<OnDecodeCallback> it = onDecodeCallbacks.iterator();
        while (it.hasNext()) {
            it.next().onUpdateVideoSize(decodeSessionId, width, height);
        }
    }
}
