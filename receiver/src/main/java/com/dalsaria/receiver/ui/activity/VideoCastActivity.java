/*
 * Screen opened for an AirPlay cast session. start packs the session id, URL, position, mute flag
 * and client into the launching intent. initView reads back the session id and registers a logging
 * listener with the AirPlayConnect singleton. onDestroy removes the same listener instance, so the
 * registration lasts from view setup until destruction.
 */
package com.dalsaria.receiver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.databinding.ActivityAudioPlayBinding;
import com.smart.framework.base.BaseBindingActivity;
import com.smart.framework.utils.LogUtil;

import listener.AirPlayListener;
import model.CastData;

public class VideoCastActivity extends BaseBindingActivity<ActivityAudioPlayBinding> {
    /**
     * Starts empty and is replaced from the intent in initView; getStringExtra returns null if the
     * extra is absent.
     */
    private String sessionId = "";

    private static final String TAG = "VideoCastActivity";

    private static final String PARAM_SID = "session_id";
    private static final String PARAM_URL = "PARAM_URL";
    private static final String PARAM_POSITION = "PARAM_POSITION";
    private static final String PARAM_MUTED = "PARAM_MUTED";
    private static final String PARAM_CLIENT = "PARAM_CLIENT";

    /**
     * Static, so every instance of this activity shares one CastData object for the life of the
     * process.
     */
    public static CastData cachedData = new CastData();
    /**
     * Kept in a field so the exact object registered in initView can be passed to removeCallback
     * in onDestroy.
     */
    private AirPlayListener airPlayCallback = new AirPlayLogCallback();
    private ActivityAudioPlayBinding binding;


    /**
     * The extras use the PARAM_* keys; position is stored as a double and muted as a boolean, so
     * readers must use the matching typed getters.
     */
    public static void start(Context context,
                             String sessionId,
                             String url,
                             double position,
                             boolean muted,
                             String client) {
        LogUtil.d(TAG, "AudioPlayActivity start sid:" + sessionId);
        Intent intent = new Intent(context, VideoCastActivity.class);
        intent.putExtra(PARAM_SID, sessionId);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(PARAM_POSITION, position);
        intent.putExtra(PARAM_MUTED, muted);
        intent.putExtra(PARAM_CLIENT, client);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(TAG, "VideoCastActivity onCreate");
    }

    @Override
    public void onDestroy() {
        // The listener is unregistered before super.onDestroy runs the base teardown.
        AirPlayConnect.getInstance().removeCallback(airPlayCallback);
        super.onDestroy();
    }

    @Override
    public void initView(ActivityAudioPlayBinding binding) {
        this.binding = binding;
        sessionId = getIntent().getStringExtra(PARAM_SID);

        AirPlayConnect.getInstance().addCallback(airPlayCallback);
    }
}
