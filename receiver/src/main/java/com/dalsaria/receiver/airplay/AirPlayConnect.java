/*
 * Bridges a native AirPlay receiver to the app's decoding and UI layers as one process-wide
 * instance. The native side calls the public on* methods with a sender session id (sid). Those
 * methods open, swap or stop decode sessions in DecodeSessionController, keep one per sid in the
 * video and audio maps, and pass events on to the registered AirPlayListener callbacks. Outgoing
 * control, such as remote play and pause, display limits, device name and the DACP port, goes
 * through *NativeSecure wrappers that skip the call until native code is ready. init must run
 * before start, and many entry points do nothing while PaymentState reports locked.
 */
package com.dalsaria.receiver.airplay;

import playback.PlayRequest;

import listener.AirPlayListener;

import payment.PaymentState;

import android.app.Activity;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import androidx.annotation.Nullable;

import com.dalsaria.receiver.App;
import com.dalsaria.receiver.airplay.decode.DecodeSessionController;
import com.dalsaria.receiver.airplay.decode.audio.AudioConfig;
import com.dalsaria.receiver.airplay.decode.video.VideoConfig;
import com.dalsaria.receiver.ui.activity.AudioPlayActivity;
import com.dalsaria.receiver.ui.activity.MirrorActivity;
import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.PreferenceUtil;
import com.smart.framework.utils.ThreadUtil;

import device.DeviceCapability;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import discovery.MdnsDiscoveryListener;
import discovery.MdnsServiceRegistry;
import discovery.PlaybackRequestQueue;
import discovery.ServiceDiscoveryManager;

public class AirPlayConnect implements DecodeSessionController.UserCloseCallback {
    private static final String TAG = "AirPlayConnect";
    /**
     * volatile is what makes the double-checked locking in getInstance work: other threads see
     * either null or a fully constructed instance.
     */
    private static volatile AirPlayConnect instance;

    private Context appContext;
    /**
     * IP and sid of the sender last accepted by onSessionConnect. When a sender from a different
     * IP connects, the sessions still mapped to this IP are closed.
     */
    private String connectingIp;
    private String connectingSid;
    /**
     * Display limits handed to native code. They hold these defaults until setVideoQuality,
     * setVideoFrameRate or setDisplay (run by start) changes them.
     */
    private int maxVideoWidth = 1920;
    private int maxVideoHeight = 1080;
    private int maxFps = 30;
    private boolean compatibleMode;

    /**
     * Live mDNS registrations for service type 0 (RAOP) and 1 (AirPlay). Each is replaced on every
     * onMDNSRegistry for its type and set to null by onMDNSDestroy.
     */
    private MdnsServiceRegistry raopRegistry;
    private MdnsServiceRegistry airplayRegistry;

    private AirPlayConnect() {
    }

    /**
     * The outer unsynchronized check avoids locking once the instance exists. The inner check
     * stops two threads that raced past the first check from each building an instance.
     */
    public static AirPlayConnect getInstance() {
        if (instance == null) {
            synchronized (AirPlayConnect.class) {
                if (instance == null) {
                    instance = new AirPlayConnect();
                }
            }
        }
        return instance;
    }

    /**
     * Copy-on-write lets the event loops below iterate a snapshot while listeners are added or
     * removed from another thread.
     */
    private CopyOnWriteArrayList<AirPlayListener> callbacks = new CopyOnWriteArrayList<>();
    /**
     * First nonzero volume reported per sid, used as the baseline in onAudioVolume. No method here
     * removes entries, so a sid keeps its first baseline for the life of the instance.
     */
    private final HashMap<String, Double> initVolumeMap = new HashMap<>();
    /**
     * sid to decode session id returned by DecodeSessionController.startSession. The packet
     * methods drop data for any sid without an entry here.
     */
    private final ConcurrentHashMap<String, String> videoDecodeSessionMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, String> audioDecodeSessionMap = new ConcurrentHashMap<>();
    /**
     * sid to sender IP, written by onSessionConnect. Having an entry marks a session as connected,
     * and onSessionDisconnect ignores sids that have none.
     */
    private final ConcurrentHashMap<String, String> ipMap = new ConcurrentHashMap<>();
    /**
     * Maps a sender's DACP id to its sid, filled by onSessionConnect. The sender announces its
     * remote-control service as iTunes_Ctrl_<dacpId>.
     */
    private final ConcurrentHashMap<String, String> dacpIdMap = new ConcurrentHashMap<>();


    /**
     * Must run before start. The stored application context is used for the cache dir and decode
     * sessions, and the NsdManager handed to the shared discovery manager is what the DACP
     * discovery runnables use.
     */
    public void init(Context context) {
        this.appContext = context.getApplicationContext();
        DecodeSessionController.getInstance().addUserCloseCallback(this);
        Object nsdManager = context.getSystemService(Context.NSD_SERVICE);
        ServiceDiscoveryManager.Holder.instance.nsdManager = (NsdManager) nsdManager;
    }

    /**
     * The contains check keeps a listener from being registered twice, so it receives each event
     * once.
     */
    public void addCallback(AirPlayListener callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(AirPlayListener callback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }

    /**
     * Hands the sender's DACP port to native code so remote commands for sid can reach it. The
     * call is ignored while locked.
     */
    public void setRemotePort(String sid, int port) {
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.d(TAG, "setRemotePort sid=" + sid + " ,port=" + port);
        setRemotePortNativeSecure(sid, port);
    }

    /**
     * Called when a _dacp._tcp service resolves. A service whose session has not connected yet is
     * joined by onSessionConnect.
     */
    public void onDacpServiceResolved(NsdServiceInfo serviceInfo) {
        // The DACP id is taken from the service name by removing the prefix, so "iTunes_Ctrl_1A2B"
        // looks up "1A2B" in dacpIdMap. Unknown ids are dropped here.
        String sid = dacpIdMap.get(serviceInfo.getServiceName().replace("iTunes_Ctrl_", ""));
        if (sid != null) setRemotePort(sid, serviceInfo.getPort());
    }

    /**
     * Each remote-control command returns without action while locked or when sid is null or
     * empty, and otherwise forwards to its native call.
     */
    public void audioRemoteNext(String sid) {
        if (PaymentState.Holder.instance.isLocked()) return;
        if (sid == null || sid.isEmpty()) return;
        remoteNextNativeSecure(sid);
    }

    public void audioRemotePlayNative(String sid) {
        if (PaymentState.Holder.instance.isLocked()) return;
        if (sid == null || sid.isEmpty()) return;
        remotePlayNativeSecure(sid);
    }

    public void audioRemotePauseNative(String sid) {
        if (PaymentState.Holder.instance.isLocked()) return;
        if (sid == null || sid.isEmpty()) return;
        remotePauseNativeSecure(sid);
    }

    public void audioRemotePlayPause(String sid) {
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.d(TAG, "audioRemotePlayPause sid=" + sid);
        if (sid == null || sid.isEmpty()) return;
        remotePlayPauseNativeSecure(sid);
    }

    private void audioRemotePause(String sid) {
        if (PaymentState.Holder.instance.isLocked()) return;
        if (sid == null || sid.isEmpty()) return;
        remotePauseNativeSecure(sid);
    }

    public void audioRemotePrevious(String sid) {
        if (PaymentState.Holder.instance.isLocked()) return;
        if (sid == null || sid.isEmpty()) return;
        remotePreviousNativeSecure(sid);
    }

    /**
     * Acts only when an activity is in the foreground and the request has no URL. It then opens
     * the audio player, starts an mp4a-latm decode session at 44100 Hz for the sid and tells
     * listeners. A null request, a null sid or a request with a URL returns without effect.
     */
    private void play(@Nullable PlayRequest playRequest) {
        LogUtil.d(TAG, "play");
        if (PaymentState.Holder.instance.isLocked()) return;
        if (playRequest == null) return;
        String sid = playRequest.sid;
        if (sid == null) return;
        String url = playRequest.url;
        Activity currentActivity = App.instance.activityTracker.currentActivity();
        if (currentActivity != null && url == null) {
            // The activity launch is posted to the main thread, so it runs after the decode
            // session below has been started on this thread.
            ThreadUtil.INSTANCE.runOnMainThread(new AudioPlayLauncher(currentActivity, sid));
            {
                AudioConfig audioConfig = new AudioConfig("audio/mp4a-latm", 44100, true, true);
                String decodeSessionId = DecodeSessionController.getInstance().startSession(App.instance.context, null, audioConfig, null, false);
                String previousSessionId;
                // put returns the old id in the same step as it stores the new one. The old
                // session is stopped only after the new one is mapped, so onAudioPacket always
                // finds a session for this sid.
                synchronized (audioDecodeSessionMap) {
                    previousSessionId = audioDecodeSessionMap.put(sid, decodeSessionId);
                }
                if (previousSessionId != null && !previousSessionId.isEmpty()) {
                    DecodeSessionController.getInstance().stopSession(previousSessionId);
                }
            }
            for (AirPlayListener callback : callbacks) {
                callback.onAudioPlay(sid, url);
            }
        }
    }

    /**
     * Stops the native service, then posts the stop of DACP discovery to the main thread.
     */
    private void stop() {
        stopNativeSecure();
        ThreadUtil.INSTANCE.runOnMainThread(new DacpServiceDiscoveryStopper());
    }

    /**
     * Restart order: stop any running service and discovery, start native code with a storage path
     * and the current limits, reapply the saved display settings, then restart DACP discovery.
     * appContext comes from init, so calling this first throws.
     */
    public void start(boolean compatibleMode) {
        this.compatibleMode = compatibleMode;
        stop();
        File cacheDir = appContext.getExternalCacheDir();
        // When there is no external cache dir, the path becomes "/data_cache" at the filesystem
        // root.
        String storageFile = (cacheDir != null ? cacheDir.getAbsolutePath() : "") + "/data_cache";
        LogUtil.d(TAG, "storageFile:" + storageFile);
        LogUtil.d(TAG, "getCurrentDeviceName():" + getCurrentDeviceName());

        startNativeSecure(
                storageFile,
                0,
                maxVideoWidth,
                maxVideoHeight,
                maxFps,
                getCurrentDeviceName(),
                false,
                ""
        );

        // On a first start the fields above still hold their defaults, so setDisplay then pushes
        // the saved quality and frame rate to native code.
        setDisplay();
        ThreadUtil.INSTANCE.runOnMainThread(new DacpServiceDiscoveryStarter());
    }

    @Override
    public void onUserCloseActivity() {
        LogUtil.d(TAG, "onUserCloseActivity closeNative ");
        for (Map.Entry<String, String> entry : videoDecodeSessionMap.entrySet()) {
            closeNativeSecure(entry.getKey());
        }
        for (Map.Entry<String, String> entry : audioDecodeSessionMap.entrySet()) {
            String sid = entry.getKey();
            closeNativeSecure(sid);
        }
    }

    /**
     * Each registration of a type unregisters the previous one first, so at most one registry per
     * type is live. Types other than 0 and 1 are ignored. params must be non-null because its size
     * is logged.
     */
    public void onMDNSRegistry(int serviceType, String type, int port, String serviceName, Map<String, String> params) {
        LogUtil.w(TAG, "serviceType:" + serviceType + " ,type:" + type + " ,port:" + port + " ,name:" + serviceName + " ,records:" + params.size());
        switch (serviceType) {
            case 0: // RAOP
                if (raopRegistry != null) {
                    LogUtil.d(TAG, "111111");
                    raopRegistry.unregister();
                }
                raopRegistry = new MdnsServiceRegistry(App.instance);

                raopRegistry.register(port, serviceName, type, params);
                break;
            case 1: // AirPlay
                if (airplayRegistry != null) {
                    LogUtil.d(TAG, "22222");
                    airplayRegistry.unregister();
                }
                airplayRegistry = new MdnsServiceRegistry(App.instance);

                airplayRegistry.register(port, serviceName, type, params);
                break;
            default:
                break;
        }
    }

    /**
     * Unregisters and clears the registry of the given type. A repeat call or an unknown type does
     * nothing.
     */
    public void onMDNSDestroy(int serviceType) {
        switch (serviceType) {
            case 0:
                if (raopRegistry != null) {
                    raopRegistry.unregister();
                    raopRegistry = null;
                }
                break;
            case 1:
                if (airplayRegistry != null) {
                    airplayRegistry.unregister();
                    airplayRegistry = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Browse results are ignored.
     */
    public void onMDNSBrowse(int serviceType, String params) {
    }

    /**
     * Video timestamps are divided by 1000 before decoding, so 40,000,000 becomes 40,000, while
     * onAudioPacket passes audio timestamps unchanged.
     */
    public void onVideoPacket(String sid, byte[] videoData, long pts) {
        if (PaymentState.Holder.instance.isLocked()) return;
        String decodeSessionId = videoDecodeSessionMap.get(sid);
        if (decodeSessionId == null || decodeSessionId.isEmpty()) return;
        DecodeSessionController.getInstance().onVideoDataPacket(
                decodeSessionId,
                videoData,
                pts / 1000L,
                false
        );
    }

    /**
     * Listeners hear the new size first. Then the decode session switches to "video/hevc" or
     * "video/avc" by the flag and takes the new size. If the sid has no video session, a null id
     * is passed to the controller.
     */
    public void onVideoConfig(String sid, int width, int height, boolean isH265) {
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.d(TAG, "onVideoConfig sid=" + sid + " ,width=" + width + " ,height=" + height + " ,isH265=" + isH265);
        String decodeSessionId = videoDecodeSessionMap.get(sid);
        for (AirPlayListener callback : callbacks) {
            callback.onVideoConfig(sid, width, height, isH265);
        }
        DecodeSessionController.getInstance().updateFormat(
                decodeSessionId,
                isH265 ? "video/hevc" : "video/avc",
                "audio/mp4a-latm",
                width,
                height
        );
        LogUtil.d(TAG, "updateVideoSourceSize");
        DecodeSessionController.getInstance().updateVideoSize(decodeSessionId, width, height);
    }

    public void onAudioPacket(String sid, byte[] audioData, long pts) {
        if (PaymentState.Holder.instance.isLocked()) return;
        String decodeSessionId = audioDecodeSessionMap.get(sid);
        if (decodeSessionId == null || decodeSessionId.isEmpty()) return;
        DecodeSessionController.getInstance().onAudioDataPacket(decodeSessionId, audioData, pts);
    }

    /**
     * Replaces any audio session of the sid with a fresh one, so a repeated setup never leaves two
     * sessions decoding one sender. Unlike play, it does not need a foreground activity.
     */
    public void onSetupMirrorAudio(String sid) {
        if (PaymentState.Holder.instance.isLocked()) return;

        LogUtil.w(TAG, "onSetupMirrorAudio");
        {
            String decodeSessionId = audioDecodeSessionMap.get(sid);
            if (decodeSessionId != null && !decodeSessionId.isEmpty()) {
                DecodeSessionController.getInstance().stopSession(decodeSessionId);
                audioDecodeSessionMap.remove(sid);
            }
        }
        AudioConfig audioConfig = new AudioConfig("audio/mp4a-latm", 44100, true, true);
        String decodeSessionId = DecodeSessionController.getInstance().startSession(appContext, null, audioConfig, null, false);
        audioDecodeSessionMap.put(sid, decodeSessionId);
        for (AirPlayListener callback : callbacks) {
            callback.onSetupMirrorAudio(sid);
        }
    }

    /**
     * The old video session is always stopped. A new one is made only when an activity is in
     * front; otherwise the sid is left without a video session and onVideoPacket drops its frames.
     * The session starts as "video/avc", and onVideoConfig switches it to hevc when the sender
     * reports so.
     */
    public void onSetupMirror(String sid, String info) {
        if (PaymentState.Holder.instance.isLocked()) return;

        LogUtil.w(TAG, "onSetupMirror");
        {
            String decodeSessionId = videoDecodeSessionMap.get(sid);
            if (decodeSessionId != null) {
                DecodeSessionController.getInstance().stopSession(decodeSessionId);
                videoDecodeSessionMap.remove(sid);
            }
        }

        LogUtil.d(TAG, "LifecycleManager.getTopBaseActivity()");
        Activity topBaseActivity = App.instance.activityTracker.currentActivity();
        if (topBaseActivity != null) {

            LogUtil.d(TAG, "start MirrorActivity ");
            DecodeSessionController.getInstance().setDecodeActivity(MirrorActivity.class);
            VideoConfig videoConfig = new VideoConfig("video/avc", false, !DeviceCapability.isLimited());
            String decodeSessionId = DecodeSessionController.getInstance().startSession(appContext, videoConfig, null, null, true);
            videoDecodeSessionMap.put(sid, decodeSessionId);

            for (AirPlayListener callback : callbacks) {
                callback.onSetupMirror(sid, info);
            }
        }
    }

    /**
     * Stops and unmaps the sid's audio session if there is one, then closes the native session in
     * any case. There is no lock check, so closing still works while locked.
     */
    public void onAudioPlayClose(String sid) {
        LogUtil.d(TAG, "onAudioPlayClose sid: " + sid);
        String decodeSessionId = audioDecodeSessionMap.get(sid);
        if (decodeSessionId != null && !decodeSessionId.isEmpty()) {
            DecodeSessionController.getInstance().stopSession(decodeSessionId);
            audioDecodeSessionMap.remove(sid);
        }
        closeNativeSecure(sid);
    }

    /**
     * Clears any audio session of the sid, then puts a URL-less request for it as the only entry
     * in the shared queue.
     */
    public void onSetupAudioCast(String sid) {
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.d(TAG, "onSetupAudioCast sid: " + sid);
        {
            String decodeSessionId = audioDecodeSessionMap.get(sid);
            if (decodeSessionId != null && !decodeSessionId.isEmpty()) {
                LogUtil.w(TAG, "onSessionDisconnected stopSession");
                DecodeSessionController.getInstance().stopSession(decodeSessionId);
                audioDecodeSessionMap.remove(sid);
            }
        }
        PlaybackRequestQueue queue = PlaybackRequestQueue.Holder.instance;
        PlayRequest playRequest = new PlayRequest();
        playRequest.sid = sid;
        ArrayList<PlayRequest> requests = queue.requests;
        requests.clear();
        requests.add(playRequest);
        // Blocks the calling thread for 500 ms, then plays whatever request is first in the shared
        // queue. If onPlay for sid B runs within that window after this call for sid A, both calls
        // play B's request and A's is lost.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // An interrupt only cuts the wait short, and play still runs. In onPlay the same
            // interrupt throws instead.
            LogUtil.e(TAG, "onSetupAudioCast sleep error");
        }
        ArrayList<PlayRequest> pending = PlaybackRequestQueue.Holder.instance.requests;
        play(!pending.isEmpty() ? pending.get(0) : null);
    }

    /**
     * Stops the sid's audio session, then tells listeners audio has ended. The listener call
     * carries no sid.
     */
    private void onTearDownAudio(String sid) {
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.w(TAG, "onTearDownAudio");
        {
            String decodeSessionId = audioDecodeSessionMap.get(sid);
            if (decodeSessionId != null && !decodeSessionId.isEmpty()) {
                LogUtil.w(TAG, "onTearDownAudio stopSession");
                DecodeSessionController.getInstance().stopSession(decodeSessionId);
                audioDecodeSessionMap.remove(sid);
            }
        }
        for (AirPlayListener callback : callbacks) {
            callback.onTearDownAudio();
        }
    }

    /**
     * A zero volume is ignored: no gain change and no listener call. The first nonzero value per
     * sid is the baseline, and the decoder gain is volume divided by it. For example, 0.8 then 0.4
     * gives 0.5, and a value above the baseline gives more than 1. Listeners get the raw value.
     */
    public void onAudioVolume(String sid, double volume) {
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.w(TAG, "onAudioVolume sid=" + sid + " ,volume=" + volume);
        if (volume != 0) {
            {
                if (!initVolumeMap.containsKey(sid)) {
                    initVolumeMap.put(sid, volume);
                }
                Double initVolume = initVolumeMap.get(sid);
                if (initVolume == null) initVolume = 1d;
                double ratio = volume / initVolume.doubleValue();
                String decodeSessionId = audioDecodeSessionMap.get(sid);
                if (decodeSessionId != null) {
                    DecodeSessionController.getInstance().setVolume(decodeSessionId, (float) ratio);
                }
            }
            for (AirPlayListener callback : callbacks) {
                callback.onAudioVolume(sid, volume);
            }
        }
    }

    /**
     * Progress and total are stored in the static AudioPlayActivity.cachedData as well as sent to
     * listeners, so they stay readable after this call. The sid is not used.
     */
    public void onAudioProgress(String sid, int progress, int total) {
        if (PaymentState.Holder.instance.isLocked()) return;

        LogUtil.d(TAG, "onAudioProgress progress=" + progress + " total=" + total);
        {
            AudioPlayActivity.cachedData.progress = progress;
            AudioPlayActivity.cachedData.duration = total;
        }
        for (AirPlayListener callback : callbacks) {
            callback.onAudioProgress(progress, total);
        }
    }

    public void onTearDown(String sid) {
        LogUtil.w(TAG, "onTearDown");
    }

    /**
     * Expects a "dmap.listingitem" object. Missing text fields become empty strings through
     * optString. A missing "dacp.playerstate" reads as 0, so isPlaying is false only for the value
     * 2. Malformed JSON or a missing listing item becomes a RuntimeException thrown to the caller.
     */
    public void onAudioMetadata(String sid, String trackInfo) {
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.d(TAG, "onAudioMetadata jsonString=" + trackInfo);
        try {
            JSONObject jsonObject = new JSONObject(trackInfo);
            JSONObject dmapListingItem = jsonObject.getJSONObject("dmap.listingitem");
            String artist = dmapListingItem.optString("daap.songartist");
            String trackName = dmapListingItem.optString("dmap.itemname");
            String albumName = dmapListingItem.optString("daap.songalbum");
            AudioPlayActivity.cachedData.artist = artist;
            AudioPlayActivity.cachedData.trackName = trackName;
            AudioPlayActivity.cachedData.albumName = albumName;

            int dacpPlayerState = dmapListingItem.optInt("dacp.playerstate");
            boolean isPlaying = dacpPlayerState != 2;
            AudioPlayActivity.cachedData.isPlaying = isPlaying;

            LogUtil.d(TAG, "onAudioMetadata isPlaying =" + isPlaying);

            for (AirPlayListener callback : callbacks) {
                callback.onAudioMetadata(sid, trackName, artist, albumName, isPlaying);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses the same queue-and-wait as onSetupAudioCast, but the request carries the URL. Because
     * play acts only on URL-less requests, a non-null URL here starts nothing. jsonStr must be
     * non-null because its length is read.
     */
    public void onPlay(String sid, String url, double ptx, boolean dataReq, String jsonStr) {
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.d(TAG, "onPlay url=" + url);
        {
            String printUrl = null;
            if (url != null) {
                printUrl = url.length() > 65535 ? url.substring(0, 65535) : url;
            }
            String printJsonStr = jsonStr.length() > 65535 ? jsonStr.substring(0, 65535) : jsonStr;
        }
        PlaybackRequestQueue queue = PlaybackRequestQueue.Holder.instance;
        PlayRequest playRequest = new PlayRequest();
        playRequest.sid = sid;
        playRequest.url = url;
        ArrayList<PlayRequest> requests = queue.requests;
        requests.clear();
        requests.add(playRequest);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // The request is read again after the pause, so a request queued by another caller
        // meanwhile is the one played.
        ArrayList<PlayRequest> pending = queue.requests;
        play(!pending.isEmpty() ? pending.get(0) : null);
    }

    public void onPlayPosition(String sid, double ptx) {
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.d(TAG, "onPlayPosition position=" + ptx);
        for (AirPlayListener callback : callbacks) {
            callback.onPlayPosition(ptx);
        }
    }

    /**
     * The rate value and the sid are not passed to listeners.
     */
    public void onPlayRate(String sid, double playRate) {
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.d(TAG, "onPlayRate rate=" + playRate);
        for (AirPlayListener callback : callbacks) {
            callback.onPlayRate();
        }
    }

    public void onPlayRemove(String sid) {
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.d(TAG, "onPlayRemove");
        for (AirPlayListener callback : callbacks) {
            callback.onPlayRemove();
        }
    }

    /**
     * cachedData keeps a reference to the same array. dataArray must be non-null because its
     * length is logged.
     */
    public void onAudioSetCover(String sid, byte[] dataArray) {
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.d(TAG, "onAudioSetCover dataArray.size=" + dataArray.length);
        {
            AudioPlayActivity.cachedData.coverBytes = dataArray;
        }
        for (AirPlayListener callback : callbacks) {
            callback.onAudioSetCover(sid, dataArray);
        }
    }

    /**
     * An average loss above 0.1 flags slow rendering, so 0.15 gives true and 0.05 gives false. A
     * missing "lossAvg" reads as NaN, which compares false. Malformed JSON throws a
     * RuntimeException.
     */
    public void onSessionVideoStatus(String sid, String jsonStr) {
        if (PaymentState.Holder.instance.isLocked()) return;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            double lossAvg = jsonObject.optDouble("lossAvg");
            boolean slowRender = lossAvg > .1;
            String decodeSessionId = videoDecodeSessionMap.get(sid);
            if (decodeSessionId != null && !decodeSessionId.isEmpty()) {
                DecodeSessionController.getInstance().onSlowRender(decodeSessionId, slowRender);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Flattens the top-level keys into a string map, with nested values stored as their JSON text,
     * and replaces App.instance.sessionInfo as a whole. A parse error throws before sessionInfo is
     * assigned. There is no lock check.
     */
    public void onSessionSetup(String sid, String jsonStr) {
        LogUtil.d(TAG, "onSessionSetup jsonStr:" + jsonStr);
        HashMap<String, String> videoInfo = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = String.valueOf(jsonObject.get(key));
                videoInfo.put(key, value);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        App.instance.sessionInfo = videoInfo;
    }

    /**
     * Order: lock check, close the sessions of the previous sender if the IP changed, record the
     * IP, pair the DACP id, then become the current sender. If IP A was current and a sid from IP
     * B connects, every sid mapped to A is closed natively. Its ipMap entry stays until
     * onSessionDisconnect. A reconnect from the same IP closes nothing.
     */
    public void onSessionConnect(String sid, String ip, int port, String dacpId) {
        LogUtil.d(TAG, "onSessionConnected sid=" + sid + " ,ip=" + ip + " ,port=" + port + " ,dacpId=" + dacpId);
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.d(TAG, "onSessionConnected connectingIp:" + connectingIp);
        {
            if (connectingIp != null && !connectingIp.isEmpty()) {
                if (!connectingIp.equals(ip)) {
                    for (Map.Entry<String, String> entry : ipMap.entrySet()) {
                        String currentSid = entry.getKey();
                        String value = entry.getValue();
                        if (value.equals(connectingIp)) {
                            LogUtil.d(TAG, "onSessionConnected closeNative ");
                            closeNativeSecure(currentSid);
                        }
                    }
                }
            }
            ipMap.put(sid, ip);
            // Pairing works in either order. If discovery already resolved the sender's control
            // service, the port is set now; otherwise onDacpServiceResolved finds the sid through
            // dacpIdMap later.
            if (dacpId != null) {
                dacpIdMap.put(dacpId, sid);
                MdnsDiscoveryListener dacpListener = ServiceDiscoveryManager.Holder.instance.listener;
                NsdServiceInfo dacpService = dacpListener == null ? null : dacpListener.services.get("iTunes_Ctrl_" + dacpId);
                if (dacpService != null) setRemotePort(sid, dacpService.getPort());
            }

            this.connectingSid = sid;
            this.connectingIp = ip;
            for (AirPlayListener callback : callbacks) {
                callback.onSessionConnect(sid);
            }
        }
    }

    /**
     * Only sids recorded by onSessionConnect are handled. A session that connected while locked
     * never entered ipMap, so its disconnect is ignored. Both decode sessions are stopped before
     * listeners are told.
     */
    public void onSessionDisconnect(String sid) {
        LogUtil.d(TAG, "onSessionDisconnected sid:" + sid);
        if (!ipMap.containsKey(sid)) return;
        ipMap.remove(sid);
        {
            String decodeSessionId = videoDecodeSessionMap.get(sid);
            if (decodeSessionId != null && !decodeSessionId.isEmpty()) {
                LogUtil.d(TAG, "onSessionDisconnected stopSession");
                DecodeSessionController.getInstance().stopSession(decodeSessionId);
                videoDecodeSessionMap.remove(sid);
            }
        }
        {
            String decodeSessionId = audioDecodeSessionMap.get(sid);
            if (decodeSessionId != null && !decodeSessionId.isEmpty()) {
                LogUtil.d(TAG, "onSessionDisconnected stopSession");
                DecodeSessionController.getInstance().stopSession(decodeSessionId);
                audioDecodeSessionMap.remove(sid);
            }
        }
        for (AirPlayListener callback : callbacks) {
            callback.onSessionDisconnect(sid);
        }
    }

    public void onSessionPin(String sid, String code) {
        if (PaymentState.Holder.instance.isLocked()) return;
        LogUtil.d(TAG, "onSessionPin code=$code");
        for (AirPlayListener callback : callbacks) {
            callback.onSessionPin(code);
        }
    }

    /**
     * Known presets are "4k", "2k", "1920x1080" and "1280x720". Any other string leaves the
     * current size, but the size is still pushed to native code and the string is saved. On the
     * next start, setDisplay also leaves the size unchanged for it.
     */
    public void setVideoQuality(String quality) {
        // 实现视频质量设置逻辑
        if (quality.equals("4k")) {
            maxVideoWidth = 3840;
            maxVideoHeight = 2160;
        } else if (quality.equals("2k")) {
            maxVideoWidth = 2560;
            maxVideoHeight = 1440;
        } else if (quality.equals("1920x1080")) {
            maxVideoWidth = 1920;
            maxVideoHeight = 1080;
        } else if (quality.equals("1280x720")) {
            maxVideoWidth = 1280;
            maxVideoHeight = 720;
        }
        LogUtil.d(TAG, "setVideoQuality -> maxVideoWidth:" + maxVideoWidth + " maxVideoHeight:" + maxVideoHeight + " maxFps:" + maxFps);
        setDisplayNativeSecure(maxVideoWidth, maxVideoHeight, maxFps);
        PreferenceUtil.write(App.instance.context, "video_quality", quality);
    }

    /**
     * There is no range check. The rate goes to native code as given and is saved for setDisplay.
     */
    public void setVideoFrameRate(int frameRate) {
        this.maxFps = frameRate;
        LogUtil.d(TAG, "setVideoFrameRate -> maxVideoWidth:" + maxVideoWidth + " maxVideoHeight:" + maxVideoHeight + " maxFps:" + maxFps);
        setDisplayNativeSecure(maxVideoWidth, maxVideoHeight, maxFps);
        PreferenceUtil.write(App.instance.context, "video_frame_rate", frameRate);
    }

    /**
     * The name is saved before it is pushed to native code, so getCurrentDeviceName and the next
     * start return it. An empty name falls back to the default on the next read.
     */
    public void setCurrentDeviceName(String deviceName) {
        // 实现设备名称设置逻辑
        PreferenceUtil.write(App.instance.context, "device_name", deviceName);
        setNameNativeSecure(deviceName);
    }

    /**
     * An empty or unset saved name falls back to "AMR-" followed by Build.MODEL.
     */
    public String getCurrentDeviceName() {
        // 实现设备名称获取逻辑
        String deviceName = PreferenceUtil.readString(App.instance.context, "device_name", "");
        if (deviceName.isEmpty()) {
            deviceName = getDefaultDeviceName();
        }
        return deviceName;
    }
    private String getDefaultDeviceName() {
        String identify = Build.MODEL;
        return "AMR-" + identify;
    }

    /**
     * Applies the same presets as setVideoQuality from saved settings, with defaults of
     * "1920x1080" and 30 fps, without writing the settings back.
     */
    private void setDisplay() {
        String videoQuality = PreferenceUtil.readString(App.instance.context, "video_quality", "1920x1080");
        if (videoQuality.equals("4k")) {
            maxVideoWidth = 3840;
            maxVideoHeight = 2160;
        } else if (videoQuality.equals("2k")) {
            maxVideoWidth = 2560;
            maxVideoHeight = 1440;
        } else if (videoQuality.equals("1920x1080")) {
            maxVideoWidth = 1920;
            maxVideoHeight = 1080;
        } else if (videoQuality.equals("1280x720")) {
            maxVideoWidth = 1280;
            maxVideoHeight = 720;
        }
        maxFps = PreferenceUtil.readInt(App.instance.context, "video_frame_rate", 30);
        LogUtil.d(TAG, "setDisplay -> maxVideoWidth:" + maxVideoWidth + " maxVideoHeight:" + maxVideoHeight + " maxFps:" + maxFps);
        setDisplayNativeSecure(maxVideoWidth, maxVideoHeight, maxFps);
    }

    /**
     * The native entry points throw UnsatisfiedLinkError if no loaded library provides them, which
     * is why they are reached only through the *Secure wrappers.
     */
    private native void startNative(String storageFile, int userPin, int videoWidth, int videoHeight, int frameRate, String deviceName, boolean logEnable, String filesDir);

    /**
     * Native-Calls:Stop service
     */
    private native void stopNative();

    /**
     * 安全调用的native方法（带try-catch保护）
     */
    private void startNativeSecure(
            String storageFile,
            int userPin,
            int videoWidth,
            int videoHeight,
            int frameRate,
            String deviceName,
            boolean logEnable,
            String filesDir) {
        // Like every *Secure wrapper, it returns at once while App.instance.nativeReady is false.
        // It logs and swallows UnsatisfiedLinkError, and any other error propagates to the caller.
        if (!App.instance.nativeReady) return;
        try {
            startNative(storageFile, 0, videoWidth, videoHeight, frameRate, getCurrentDeviceName(), false, "");
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e(TAG, "Native method startNative not available");
        }
    }

    /**
     * 安全调用的native方法（带try-catch保护）
     */
    private void stopNativeSecure() {
        if (!App.instance.nativeReady) return;
        try {
            stopNative();
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e(TAG, "Native method stopNative not available");
        }
    }

    private native void remoteStopNative(String sid);

    private native void remotePlayPauseNative(String sid);

    private native void remotePauseNative(String sid);

    private native void remoteVolumeUpNative(String sid);

    private native void remoteVolumeDownNative(String sid);

    private native void remoteMuteToggleNative(String sid);

    private native void remoteNextNative(String sid);

    private native void remotePlayNative(String sid);

    private native void remotePreviousNative(String sid);

    private native void setPasswordNative(String pwd);

    private native void setNameNative(String name);

    private void setNameNativeSecure(String deviceName) {
        if (!App.instance.nativeReady) return;
        try {
            setNameNative(deviceName);
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e(TAG, "Native method setNameNative not available");
        }
    }

    private native void setPinNative(boolean state);

    private native void setDisplayNative(int maxWidth, int maxHeight, int maxFps);

    private void setDisplayNativeSecure(int maxWidth, int maxHeight, int maxFps) {
        if (!App.instance.nativeReady) return;
        try {
            setDisplayNative(maxWidth, maxHeight, maxFps);
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e(TAG, "Native method setDisplayNative not available");
        }
    }


    private native void updatePlayStateNative(String sid, double jsonVal1, String title, long jsonVal2, long jsonVal3);

    private native void setRemotePortNative(String sid, int jsonVal);

    private void setRemotePortNativeSecure(String sid, int jsonVal) {
        if (!App.instance.nativeReady) return;
        try {
            setRemotePortNative(sid, jsonVal);
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e(TAG, "Native method setRemotePortNative not available");
        }
    }

    private native void closeNative(String sid);

    /**
     * Used by onUserCloseActivity, by the sender change in onSessionConnect and by
     * onAudioPlayClose to end a sid's native session.
     */
    private void closeNativeSecure(String sid) {
        if (!App.instance.nativeReady) return;
        try {
            closeNative(sid);
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e(TAG, "Native method closeNative not available");
        }
    }

    private void remoteNextNativeSecure(String sid) {
        if (!App.instance.nativeReady) return;
        try {
            remoteNextNative(sid);
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e(TAG, "Native method remoteNextNative not available");
        }
    }

    private void remotePlayNativeSecure(String sid) {
        if (!App.instance.nativeReady) return;
        try {
            remotePlayNative(sid);
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e(TAG, "Native method remotePlayNative not available");
        }
    }

    private void remotePauseNativeSecure(String sid) {
        if (!App.instance.nativeReady) return;
        try {
            remotePauseNative(sid);
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e(TAG, "Native method remotePauseNative not available");
        }
    }

    private void remotePlayPauseNativeSecure(String sid) {
        if (!App.instance.nativeReady) return;
        try {
            remotePlayPauseNative(sid);
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e(TAG, "Native method remotePlayPauseNative not available");
        }
    }

    private void remotePreviousNativeSecure(String sid) {
        if (!App.instance.nativeReady) return;
        try {
            remotePreviousNative(sid);
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e(TAG, "Native method remotePreviousNative not available");
        }
    }

}
