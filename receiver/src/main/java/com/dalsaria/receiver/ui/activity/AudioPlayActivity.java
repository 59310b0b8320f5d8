/*
 * Shows an audio session sent to the receiver: cover art, track text, a seek bar, and play/pause,
 * next and previous buttons that send remote commands back through the AirPlay connection. Sender
 * events arrive through the base class hooks (audioSetCover, audioMetadata, audioUpdateProgress),
 * are moved to the main thread and rendered there. Between progress reports, a one-second handler
 * ticker advances the shown position on its own; a paused metadata state, trial expiry or
 * destruction stops it. The static cachedData lets initView draw what the sender reported before
 * the screen existed.
 */
package com.dalsaria.receiver.ui.activity;

import util.ImageLoaderUtil;
import util.DeviceModeUtil;

import analytics.AnalyticsUtil;

import cache.PlaybackCache;

import payment.PaymentState;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.receiver.R;
import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.databinding.ActivityAudioPlayBinding;
import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.ThreadUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

public class AudioPlayActivity extends BaseConnectActivity<ActivityAudioPlayBinding> implements View.OnFocusChangeListener, View.OnClickListener {

    private static final String TAG = "AudioPlayConnectActivity";
    private long CHECK_COVER_TIMER = 2000;
    private boolean isChanged = true;
    private long lastTotal;
    private long currentProgress;
    private long lastCoverTimestamp;
    private ActivityAudioPlayBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int count;
    private boolean initCover;

    /**
     * Formats a duration, not a clock time: with the zone fixed to GMT, the millis count from the
     * epoch maps straight to elapsed fields, so 125000 ms with "mm:ss" gives "02:05".
     */
    public static String convertToString(String format, long timeInMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date(timeInMillis);
        return formatter.format(date);
    }

    /**
     * Durations under one hour use minutes and seconds only, for example 3599000 ms gives "59:59";
     * an hour or more adds the hour field.
     */
    public static String covertToPlayTime(long timeInMillis) {
        String pattern;
        if (timeInMillis < DateUtils.HOUR_IN_MILLIS) {
            pattern = "mm:ss";
        } else {
            pattern = "hh:mm:ss";
        }
        return convertToString(pattern, timeInMillis);
    }

    public static void requestPlayPauseFocus(ActivityAudioPlayBinding binding) {
        focusPlayPause(binding);
    }

    /**
     * Static, so it is shared by every instance and outlives a single screen; initView reads its
     * progress, metadata and cover to draw the starting state.
     */
    public static PlaybackCache cachedData = new PlaybackCache();


    public static void start(Context context, String sid) {
        LogUtil.d(TAG, "AudioPlayActivity start sid:" + sid);
        Intent intent = new Intent(context, AudioPlayActivity.class);
        intent.putExtra("session_id", sid);
        context.startActivity(intent);
    }

    /**
     * Reads the same session id extra as the base class; the remote-control clicks send commands
     * for this id.
     */
    private void init() {
        sessionId = getIntent().getStringExtra("session_id");
    }

    private static void focusPlayPause(ActivityAudioPlayBinding binding) {
        binding.ivPlayPause.requestFocus();
    }

    @Override
    public void sessionDisconnect(String sessionID) {
        super.sessionDisconnect(sessionID);
        finish();
    }

    /**
     * Holds the bytes last passed to setCover so that an identical cover can be skipped; it starts
     * empty.
     */
    private byte[] lastCoverData = new byte[0];

    @Override
    public void audioSetCover(@NonNull String sid, @NonNull byte[] coverData) {
        super.audioSetCover(sid, coverData);
        // The callback may arrive on another thread, so both the size checks and the view update
        // run on the main thread.
        ThreadUtil.INSTANCE.runOnMainThread(() -> {
            int lastSize = lastCoverData.length;
            int thisSize = coverData.length;
            LogUtil.d(TAG, "audioSetCover lastSize=" + lastSize + ", thisSize=" + thisSize+",sid:"+sid);
            if(!initCover) {
                // An empty cover payload is ignored here, so the current artwork stays on screen.
                if(thisSize!=0){
                    setCover(coverData);
                }
            }else{
                count++;
                LogUtil.d(TAG,"count:"+count);
                if(count==2){
                    if(thisSize != 0) {
                        setCover(coverData);
                    }
                    count =0;
                }
            }
        });
    }

    /**
     * Decodes and shows a cover only when the bytes differ from the previous ones, comparing
     * content with Arrays.equals rather than identity; an empty array shows the default music
     * image. The bytes are remembered afterwards either way.
     */
    private void setCover(byte[] coverData) {
        LogUtil.d(TAG, "setCover coverData length:" + coverData.length);
        if (!Arrays.equals(lastCoverData,coverData)) {
            Bitmap bmp;
            if (coverData.length > 0) {
                lastCoverTimestamp = System.currentTimeMillis();
                bmp = BitmapFactory.decodeByteArray(coverData, 0, coverData.length);
                ImageLoaderUtil.display(this,binding.ivCover,bmp);
            } else {
                bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_music_default);
                ImageLoaderUtil.display(this,binding.ivCover,bmp);
                LogUtil.d(TAG, "cover same, don't set");
            }
        }
        lastCoverData = coverData;
    }

    /**
     * A null or empty field leaves the text already shown, so a partial update does not blank the
     * others. A paused state stops the progress ticker and switches the button to the play icon; a
     * playing state changes nothing here, since updateProgress sets the pause icon.
     */
    private void setMetadata(String title, String artist, String album, boolean playing) {
        // Display the parsed information to the user.
        if (artist != null && !artist.isEmpty()) {
            binding.tvSongArtist.setText(artist);
        }

        if (title != null && !title.isEmpty()) {
            binding.tvAudioTitle.setText(title);
        }

        if (album != null && !album.isEmpty()) {
            binding.tvSongAlbum.setText(album);
        }

        LogUtil.d(TAG, "isPlaying is: " + playing);
        if(!playing) {
            LogUtil.d(TAG,"removeCallbacks ");
            handler.removeCallbacks(updateProgressRunnable);
            binding.ivPlayPause.setImageResource(R.drawable.ic_play);
        }
    }

    @Override
    public void audioMetadata(@NonNull String sid,@NonNull  String title,@NonNull  String artist,@NonNull  String album, boolean playing) {
        super.audioMetadata(sid,title, artist, album, playing);
        LogUtil.d(TAG, "audioMetadata sid:" + sid);
        ThreadUtil.INSTANCE.runOnMainThread(() -> {
            setMetadata(title, artist, album, playing);
        });
    }

    private void updateProgress(int progress, int total) {
        binding.seekBar.setMax(total);
        binding.tvProgress.setText(covertToPlayTime((long) progress * 1000));
        binding.tvDuration.setText(covertToPlayTime((long) total * 1000));
        LogUtil.d(TAG, "sbrProgress total:" + total);
        updateSeekBarProgress(progress);
        LogUtil.d(TAG, "total:" + total + " lastDuration:" + lastTotal);
        if (total != lastTotal) {
            isChanged = true;
        } else {
            isChanged = false;
        }
        lastTotal = total;
        currentProgress = progress;
        binding.ivPlayPause.setImageResource(R.drawable.ic_pause);
        // Removing any pending tick before posting keeps a single ticker running however often
        // progress arrives, and restarts its one-second phase from this report.
        handler.removeCallbacks(updateProgressRunnable);
        handler.postDelayed(updateProgressRunnable,1000);
    }

    private void updateSeekBarProgress(int progress) {
        binding.seekBar.setProgress(progress);
    }

    @Override
    public void audioUpdateProgress(int progress, int total) {
        super.audioUpdateProgress(progress, total);
        ThreadUtil.INSTANCE.runOnMainThread(() -> {
            updateProgress(progress, total);
        });
    }

    /**
     * Advances the shown position by one second per tick and stops at lastTotal. With lastTotal
     * 200 and currentProgress 200, the next tick computes 201 and clamps back to 200, so the bar
     * rests at its end until a new report arrives. Once the trial has expired, the ticker stops
     * rescheduling itself.
     */
    private final Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if(PaymentState.Holder.INSTANCE.isTrialExpired()) {
                handler.removeCallbacks(updateProgressRunnable);
                return;
            }
            currentProgress++;
            if (currentProgress > lastTotal) {
                currentProgress = lastTotal;
            }
            binding.tvProgress.setText(covertToPlayTime(currentProgress * 1000));
            updateSeekBarProgress((int) currentProgress);
            // Re-posting itself on each run is what keeps the ticker alive; removeCallbacks
            // elsewhere is how it is stopped.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.out_top, R.anim.hold);
    }

    /**
     * Each button only sends a remote command for the current session and does not change the view
     * itself.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(binding.ivPlayPause)) {
            LogUtil.d(TAG, "onClick playPause sessionId:" + sessionId);
            AirPlayConnect.getInstance().audioRemotePlayPause(sessionId);
        } else if (v.equals(binding.ivNext)) {
            LogUtil.d(TAG, "onClick ivNext sessionId: " + sessionId);
            AirPlayConnect.getInstance().audioRemoteNext(sessionId);
        } else if (v.equals(binding.ivPrevious)) {
            LogUtil.d(TAG, "onClick ivPrevious sessionId:" + sessionId);
            AirPlayConnect.getInstance().audioRemotePrevious(sessionId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.in_up, R.anim.out_top);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG,"onDestroy");
        // Pending ticks stay queued on the main-looper handler, so they are removed here to stop
        // updates to a discarded layout.
        if(handler!=null) {
            handler.removeCallbacks(updateProgressRunnable);
        }
    }

    @Override
    public void initView(ActivityAudioPlayBinding binding) {
        super.initView(binding);
        this.binding = binding;
        LogUtil.e(TAG,"initView");
        init();
        AnalyticsUtil.setConnectType(1);

        binding.tvSongArtist.setSelected(true);

        binding.ivPlayPause.setOnClickListener(this);
        binding.ivPrevious.setOnClickListener(this);
        binding.ivNext.setOnClickListener(this);

        binding.ivPlayPause.setOnFocusChangeListener(this);
        binding.ivNext.setOnFocusChangeListener(this);
        binding.ivPrevious.setOnFocusChangeListener(this);

        // Starts from what the sender sent before this screen opened. The metadata goes after the
        // progress, so a paused state stops the ticker that updateProgress starts.
        if (cachedData.duration > 0) {
            updateProgress(cachedData.progress, cachedData.duration);
        }
        setMetadata(cachedData.trackName, cachedData.artist, cachedData.albumName, cachedData.isPlaying);
        // A cover is applied from the cache only when bytes are present; otherwise the layout's
        // image stays.
        if (cachedData.coverBytes.length > 0) {
            setCover(cachedData.coverBytes);
        }

        // Posting the focus request defers it until the view has been attached and laid out, when
        // requestFocus can take effect.
        binding.ivPlayPause.post(() -> {
            focusPlayPause(binding);
        });
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Focus only matters visually on TV: the focused button's wrapping frame gets the selected
        // state and loses it when focus moves on.
        if (DeviceModeUtil.isTv()) {
            LogUtil.d(TAG, "onFocusChange hasFocus:" + b);
            if (view.equals(binding.ivPlayPause)) {
                binding.flPlayPauseF.setSelected(b);
            }else if(view.equals(binding.ivNext)){
                binding.flNextF.setSelected(b);
            }else if(view.equals(binding.ivPrevious)){
                binding.flPreviousF.setSelected(b);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(TAG,"onNewIntent sessionId:"+sessionId);
        init();
    }

    /**
     * Called by the base class after a confirmed double back press or a choice in the trial
     * dialog; it closes the audio session on the connection and does not call finish here.
     */
    @Override
    public void exit(String sessionID) {
        AirPlayConnect.getInstance().onAudioPlayClose(sessionID);
    }

    @Override
    public void trialEnds() {
        // Runs when the base class's trial timer fires and stops the ticker, so the shown position
        // freezes; the base class then shows the expiry dialog.
        super.trialEnds();
        LogUtil.d(TAG,"trialEnds");
        if(handler!=null) {
            handler.removeCallbacks(updateProgressRunnable);
        }
    }
}
