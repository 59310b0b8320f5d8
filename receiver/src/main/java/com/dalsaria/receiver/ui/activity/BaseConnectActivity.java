/*
 * Shared base for screens that show a live receiver session. initView registers one AirPlay
 * listener and one decode listener, and these turn connection and decoder events into overridable
 * hooks, dropping media events while the trial is expired and there is no subscription. The base
 * also starts a trial timer that ends the trial and shows a purchase dialog, keeps the screen on,
 * requires a double back press to exit, and reports the connection length once on finish.
 * Subclasses must implement exit and override the hooks they need.
 */
package com.dalsaria.receiver.ui.activity;

import util.ToastUtil;

import analytics.AnalyticsUtil;

import listener.AirPlayListener;

import payment.PaymentState;

import payment.PaymentSource;

import listener.PayDialogListener;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalsaria.receiver.R;
import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.airplay.callback.OnDecodeCallback;
import com.dalsaria.receiver.airplay.decode.DecodeError;
import com.dalsaria.receiver.airplay.decode.DecodeSessionController;
import com.dalsaria.receiver.base.BaseActivity;
import com.dalsaria.receiver.ui.dialog.PayDialog;
import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.ThreadUtil;

public abstract class BaseConnectActivity<VB extends ViewBinding> extends BaseActivity<VB> {

    private final String TAG = "BaseConnectActivity";
    /**
     * Window, in milliseconds, in which a second back press counts as confirmation.
     */
    private static final int DOUBLE_PRESS_INTERVAL = 3000;
    private long backPressedTime;
    /**
     * Starts empty and is replaced in initView from the "session_id" extra, which is null if the
     * intent lacks that extra.
     */
    public String sessionId = "";
    /**
     * Makes sure the end_connect analytics event is sent at most once, even if finish is called
     * again.
     */
    private boolean logReported;
    private long startTime;
    private PayDialog trialExpirationDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initView(VB binding) {
        super.initView(binding);
        startTime = System.currentTimeMillis();
        sessionId = getIntent().getStringExtra("session_id");

        // Both listeners are removed again in onDestroy and in stop, so this registration must
        // stay paired with those removals.
        AirPlayConnect.getInstance().addCallback(airPlayCallback);
        DecodeSessionController.getInstance().addDecodeEventCallback(onDecodeCallback);
        PaymentState paymentState = PaymentState.Holder.INSTANCE;
        // The timer runs only while a trial is offered and there is no subscription.
        if(paymentState.trialAvailable&&!paymentState.isSubscribed()){
            trialTiming();
        }

        backPressed();
    }

    /**
     * 返回键处理
     */
    private void backPressed() {
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LogUtil.d(TAG, "onBackPressed");
                // 手动停止拉流
                if ((backPressedTime + DOUBLE_PRESS_INTERVAL) > System.currentTimeMillis()) {
                    exit(sessionId);
                } else {
                    ToastUtil.makeToast(getBaseContext(), 1, getResources().getString(R.string.bac_key)).show();
                }
                backPressedTime = System.currentTimeMillis();
            }
        });
    }

    private void trialTiming() {
        // Passes 150000 * 2 = 300000 ms, five minutes, to runOnMainThread. When the runnable runs,
        // it flags the shared payment state as ended, lets the subclass react through trialEnds,
        // and then shows the expiry dialog.
        ThreadUtil.INSTANCE.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "trialEnds");
                PaymentState.Holder.INSTANCE.trialEnded = true;
                trialEnds();
                showTrialExpirationDialog();
            }
        }, 150000 * 2);
    }

    /**
     * Empty hook called when the trial timer fires, before the dialog is shown.
     */
    public void trialEnds() {

    }

    private final AirPlayListener airPlayCallback = new AirPlayListener() {

        @Override
        public void onPlayPosition(double v) {
            LogUtil.d(TAG, "onPlayPosition-> position=" + v);
        }

        @Override
        public void onAudioStop() {
        }

        @Override
        public void onAudioProgress(int progress, int total) {
            LogUtil.d(TAG, "onAudioProgress progress=" + progress + " total=" + total);
            // Progress is not gated by the trial check here; it is forwarded to the main thread
            // unchanged.
            ThreadUtil.INSTANCE.runOnMainThread(() -> audioUpdateProgress(progress, total));
        }

        @Override
        public void onTearDownAudio() {
            LogUtil.e(TAG, "onTearDownAudio");
        }


        @Override
        public void onAudioMetadata(@NonNull String sid, @NonNull String title, @NonNull String artist, @NonNull String album, boolean playing) {
            // Display the parsed information to the user.
            LogUtil.d(TAG,"onAudioMetadata-> title="+title+",artist="+artist+",album="+album+",isPlaying="+playing);
            PaymentState paymentState = PaymentState.Holder.INSTANCE;
            LogUtil.d(TAG, "onAudioMetadata-> isTrialExpiration=" + paymentState.isTrialExpired() + ",isSubscribed=" + paymentState.isSubscribed());
            // Metadata is dropped while the trial has expired without a subscription, so the
            // screen keeps what it already shows.
            if(paymentState.isTrialExpired()&&!paymentState.isSubscribed()){
                return;
            }
            audioMetadata(sid, title, artist, album, playing);
        }

        @Override
        public void onSessionDisconnect(@NonNull String sessionId) {
            LogUtil.d(TAG, "onSessionDisconnect");
            sessionDisconnect(sessionId);
        }

        @Override
        public void onSessionConnect(@NonNull String sid) {
            LogUtil.d(TAG, "onSessionConnect sid:" + sid + ",sessionId:" + sessionId);
            // A new connection resets the start time used for the duration reported on finish.
            startTime = System.currentTimeMillis();
        }

        @Override
        public void onAudioSetCover(@NonNull String sid,@NonNull byte[] coverData) {
            LogUtil.d(TAG, "---- onAudioSetCover functionUseLimit return due ----");
            PaymentState paymentState = PaymentState.Holder.INSTANCE;
            // This uses the same trial gate as metadata. The cover is then passed on in the
            // listener's own thread, so the subclass must move to the main thread itself.
            if(paymentState.isTrialExpired()&&!paymentState.isSubscribed()){
                return;
            }
            audioSetCover(sid, coverData);
        }
    };

    private final OnDecodeCallback onDecodeCallback = new OnDecodeCallback() {

        @Override
        public void onDecodeError(@NonNull String sid, @NonNull DecodeError decodeError) {
            LogUtil.d(TAG, "onDecodeError sid:" + sid);
            // Error and stop events are forwarded to the main thread regardless of trial state.
            ThreadUtil.INSTANCE.runOnMainThread(() -> decodeError(sid, decodeError));
        }

        @Override
        public void onDecodeStop(@NonNull String sid) {
            LogUtil.d(TAG, "onDecodeStop sid："+sid);
            ThreadUtil.INSTANCE.runOnMainThread(() -> decodeStop(sid));
        }

        @Override
        public void onUpdateVideoSize(@NonNull String sid, int width, int height) {
            LogUtil.d(TAG, "onUpdateVideoSize-> width="+width+",height="+height);
            PaymentState paymentState = PaymentState.Holder.INSTANCE;
            // Video size and slow-render updates are both gated by trial state and, unlike error
            // and stop, are called on the listener's thread.
            if(paymentState.isTrialExpired()&&!paymentState.isSubscribed()){
                return;
            }
            updateVideoSize(sid, width, height);
        }

        @Override
        public void onSlowRender(String sid, boolean slowRender) {
            PaymentState paymentState = PaymentState.Holder.INSTANCE;
            if(paymentState.isTrialExpired()&&!paymentState.isSubscribed()){
                return;
            }
            videoSlowRender(sid, slowRender);
        }
    };

    public void updateVideoSize(String sid,int width, int height) {
    }

    /**
     * Closes the audio session on the connection, detaches both listeners and clears the
     * trial-ended flag; it does not finish the activity.
     */
    public void stop() {
        LogUtil.d(TAG, "stopSession");
        AirPlayConnect.getInstance().onAudioPlayClose(sessionId);
        DecodeSessionController.getInstance().removeDecodeEventCallback(onDecodeCallback);
        AirPlayConnect.getInstance().removeCallback(airPlayCallback);
        PaymentState.Holder.INSTANCE.trialEnded = false;
    }

    @Override
    public void finish() {
        // Clearing the shared flag here means a later session starts with trialEnded false.
        PaymentState.Holder.INSTANCE.trialEnded = false;
        super.finish();
        LogUtil.d(TAG, "finish");
        if (!logReported) {
            // The reported duration is in milliseconds since initView or the last
            // onSessionConnect, sent as a string; for example, 90000 means a minute and a half.
            long time = System.currentTimeMillis() - startTime;
            Bundle extras = new Bundle();
            extras.putString("duration", String.valueOf(time));
            AnalyticsUtil.logEvent("end_connect", extras);
            logReported = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DecodeSessionController.getInstance().removeDecodeEventCallback(onDecodeCallback);
        AirPlayConnect.getInstance().removeCallback(airPlayCallback);
    }

    @Override
    public void onMoveToBackground() {
        super.onMoveToBackground();
        LogUtil.d(TAG, "onMoveToBackground");
    }

    public void decodeStop(String sid) {
    }

    public void decodeError(String sid, DecodeError decodeError) {
    }

    public void videoSlowRender(String sid, boolean slowRender) {
    }

    public void audioSetCover(@NonNull String sid, @NonNull byte[] coverData) {
    }

    public void audioUpdateProgress(int progress, int total) {
    }

    public void sessionDisconnect(String sessionID) {
    }

    public abstract void exit(String sessionID);

    /**
     * 显示体验结束弹窗
     */
    public void showTrialExpirationDialog() {
        LogUtil.e(TAG, "showTrialExpirationDialog ");
        // A dialog cannot be shown on a finishing or destroyed activity, so the call is dropped in
        // that case.
        if (isFinishing() || isDestroyed()) {
            LogUtil.e(TAG, "11111111 ");
            return;
        }
        // Any earlier dialog is dismissed first, so only one expiry dialog is shown at a time.
        if(trialExpirationDialog != null){
            trialExpirationDialog.dismiss();;
        }
        trialExpirationDialog = new PayDialog();
        trialExpirationDialog.setOnClickListener(new PayDialogListener() {
            @Override
            public void onBuyNowClick() {
                // Opens settings on the payment page, with mirror as the payment source, before
                // exiting the session.
                AppSettingActivity.startAppSettingActivityToPayment(BaseConnectActivity.this, PaymentSource.MIRROR);
                 exit(sessionId);
            }

            @Override
            public void onLaterClick() {
                exit(sessionId);
            }
        });
        // Showing a fragment dialog after the activity state has been saved throws
        // IllegalStateException; it is caught and logged so the timer callback does not crash the
        // app.
        try {
            trialExpirationDialog.show(getSupportFragmentManager(), "showTrialExpirationDialog");
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "Error showing trial expiration dialog: " + e.getMessage());
        }
    }

    public void audioMetadata(@NonNull String sid, @NonNull String title, @NonNull String artist, @NonNull String album, boolean playing) {

    }
}
