/*
 * Shows a five-star rating prompt driven by taps or D-pad keys. initUi wires the stars and both
 * buttons to this class's focus and key handlers, preselects five stars, and hides cancel for two
 * seconds. starRate holds the chosen count and starState mirrors which images are lit; clicks and
 * left/right keys change both. Confirm passes the count to the optional listener, logs an
 * analytics event, writes the is_rate_us preference and closes. Cancel closes and logs only for
 * the auto popup.
 */
package com.dalsaria.receiver.ui.dialog;

import listener.ScoreClickListener;

import util.DeviceModeUtil;

import analytics.AnalyticsUtil;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.receiver.App;
import com.dalsaria.receiver.R;
import com.dalsaria.receiver.databinding.DialogRateUsBinding;
import com.smart.framework.base.BaseBingingDialogFragment;
import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.PreferenceUtil;

import java.util.ArrayList;

public class ScoreDialog extends BaseBingingDialogFragment<DialogRateUsBinding> implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = "ScoreDialog";
    /**
     * One entry per star, 1 for lit and 0 for grey, always rewritten together with the star
     * images.
     */
    private final int[] starState = {0, 0, 0, 0, 0};
    private final ArrayList<ImageView> arrlist = new ArrayList<>(5);
    private DialogRateUsBinding binding = null;
    private int starRate = 0;
    private ScoreClickListener onScoreClickListener;
    private CountDownTimer countDownTimer;
    private boolean isAutoImpRatePopup =false;

    /**
     * 初始化页面
     */
    private void initView() {
        // Clearing first keeps the list at five entries if initUi runs again with a new binding.
        // The loops below index starState by list position, so the two lengths must match.
        arrlist.clear();

        arrlist.add(binding.ivStar1);
        arrlist.add(binding.ivStar2);
        arrlist.add(binding.ivStar3);
        arrlist.add(binding.ivStar4);
        arrlist.add(binding.ivStar5);
        for (ImageView iv : arrlist) {
            iv.setOnClickListener(this);
            iv.setOnFocusChangeListener(this);
            iv.setOnKeyListener(this);
            iv.setNextFocusDownId(R.id.tvConfirm);
        }

        binding.tvConfirm.setOnFocusChangeListener(this);
        binding.tvCancel.setOnFocusChangeListener(this);
        binding.tvCancel.setOnKeyListener(this);
        binding.tvConfirm.setOnKeyListener(this);

        // The simulated click on the fifth star goes through onClick, so the dialog opens with
        // starRate 5, all stars lit and confirm enabled.
        binding.ivStar5.performClick();
        if (DeviceModeUtil.isTv()) {
            binding.tvConfirm.requestFocus();
        } else {
            binding.tvConfirm.setSelected(true);
        }
        binding.tvCancel.setVisibility(View.INVISIBLE);
        // Cancel stays invisible until the timer finishes after 2000 ms, so at first only confirm
        // is available.
        setCancelViewShowTime();
        binding.tvConfirm.setOnClickListener(v -> {
            submitRating(v);
        });
        binding.tvCancel.setOnClickListener(v -> {
            cancelRating(v);
        });
        // consume the back key
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * 提交评论
     *
     * @param view
     */
    private void submitRating(View view) {
        if (onScoreClickListener != null) {
            onScoreClickListener.onScore(starRate);
        }

        // setAutoImpRatePopup's flag picks the event. With it set, auto_imp_rate_stars is logged
        // with device_type and stars; otherwise rate_stars is logged with stars only. device_type
        // is tv when isTv holds, else Pad for type 2, Mobile for type 1, and empty otherwise.
        // stars is sent as text, for example "4".
        if (isAutoImpRatePopup) {
            int stars = starRate;
            String deviceType = "";
            if (DeviceModeUtil.isTv()) {
                deviceType = "tv";
            } else if (DeviceModeUtil.getDeviceType() == 2) {
                deviceType = "Pad";
            } else if (DeviceModeUtil.getDeviceType() == 1) {
                deviceType = "Mobile";
            } else {
                deviceType = "";
            }
            Bundle bundle = new Bundle();
            bundle.putString("device_type", deviceType);
            bundle.putString("stars", String.valueOf(stars));
            AnalyticsUtil.logEvent("auto_imp_rate_stars", bundle);
        } else {
            int stars = starRate;
            Bundle bundle = new Bundle();
            bundle.putString("stars", String.valueOf(stars));
            AnalyticsUtil.logEvent("rate_stars", bundle);
        }
        // The flag is written whatever the rating, after the listener and analytics and before
        // closing.
        PreferenceUtil.write(App.instance.context, "is_rate_us", true);
        dismiss();
    }

    private void cancelRating(View view) {
        // Only the auto popup logs a cancel event; a manually opened dialog closes without
        // logging.
        if (isAutoImpRatePopup) {
            String deviceType = "";
            if (DeviceModeUtil.isTv()) {
                deviceType = "tv";
            } else if (DeviceModeUtil.getDeviceType() == 2) {
                deviceType = "Pad";
            } else if (DeviceModeUtil.getDeviceType() == 1) {
                deviceType = "Mobile";
            } else {
                deviceType = "";
            }
            Bundle bundle = new Bundle();
            bundle.putString("device_type", deviceType);
            AnalyticsUtil.logEvent("auto_imp_cancel", bundle);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only stars have this class as their click listener, so the index is 0 to 4. For example,
        // a click on the third star gives index 2 and starRate 3.
        int index = arrlist.indexOf(v);
        updateStarState(index);

        binding.tvConfirm.setClickable(true);
        binding.tvConfirm.setEnabled(true);
    }

    /**
     * 更新星星的选中状态
     *
     * @param index
     */
    private void updateStarState(final int index) {
        // Lights every star up to and including index. For example, index 2 gives starRate 3 and
        // starState {1,1,1,0,0}.
        starRate = index + 1;
        int i = 0;
        for (i = 0; i < arrlist.size(); i++) {
            starState[i] = (i <= index) ? 1 : 0;
            setState(arrlist.get(i), starState[i]);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtil.d(TAG, "onFocusChange v" + v + ", hasFocus: " + hasFocus);
        if (v.equals(binding.tvConfirm)) {
            binding.tvConfirm.setSelected(hasFocus);
        } else if (v.equals(binding.tvCancel)) {
            binding.tvCancel.setSelected(hasFocus);
        } else if (arrlist.contains(v)) {
            if (hasFocus) {
                restoreStarState();
            }
            // scale when focused.
            if (DeviceModeUtil.isTv()) {
                // On TV all five stars scale to 110% together over 150 ms when any star gains
                // focus, and back to 100% when one loses it.
                float scale = hasFocus ? 1.1f : 1.0f;
                for (ImageView iv : arrlist) {
                    iv.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
                }
            }
        }
    }

    /**
     * 恢复保存的星星状态
     */
    private void restoreStarState() {
        int i = 0;
        for (i = 0; i < arrlist.size(); i++) {
            // Uses i < starRate, which matches updateStarState's i <= index because starRate is
            // index + 1.
            starState[i] = (i < starRate) ? 1 : 0;
            setState(arrlist.get(i), starState[i]);
        }
    }

    /**
     * 设置每个星星对象的图片
     *
     * @param iv
     * @param state
     */
    private void setState(ImageView iv, int state) {
        if (state == 0) {
            iv.setImageResource(R.drawable.home_ic_star_grey);
        } else {
            iv.setImageResource(R.drawable.home_ic_star_yellow);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            LogUtil.d(TAG, "onKey v:" + v + ",keyCode:" + keyCode);
            // Pressing up from either button focuses the star for the current rating; starRate 4
            // focuses the fourth. max keeps the index at 0 if starRate is 0. Posting defers the
            // request until this key event has been handled.
            if  ((v.equals(binding.tvCancel) || v.equals(binding.tvConfirm)) && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                int index = Math.max(0, starRate - 1);
                v.post(() -> arrlist.get(index).requestFocus());  // focus star
                return true;
            } else if ((v.equals(binding.tvCancel)) && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                return true;  // forbid tvCancel left
            }

            if (arrlist.contains(v)) {   // if focus star
                int index = arrlist.indexOf(v);
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    LogUtil.d(TAG, "onKey star down");
                    binding.tvConfirm.post(() -> binding.tvConfirm.requestFocus());  // focus confirm
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && index > 0) {
                    int index1 = index - 1;
                    v.post(() -> {
                        updateStarState(index1);
                        arrlist.get(index1).requestFocus();
                    });

                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && index < arrlist.size() - 1) {
                    int index1 = index + 1;
                    v.post(() -> {
                        updateStarState(index1);
                        arrlist.get(index1).requestFocus();
                    });
                    return true;
                }
            }
        }
        // Returning false for other keys and for key-up events leaves them to the default focus
        // handling.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (DeviceModeUtil.isTv()) {
            if (binding != null) {
                // The focus request is posted again on every resume, so confirm holds focus on TV
                // after the dialog comes back.
                binding.tvConfirm.post(() -> binding.tvConfirm.requestFocus());
            }
        }
    }

    @Override
    public void initUi(DialogRateUsBinding binding) {
        this.binding = binding;
        initView();
    }

    private void setCancelViewShowTime() {
        // The interval equals the duration, so only onFinish does work: it shows cancel 2000 ms
        // after start.
        countDownTimer = new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                binding.tvCancel.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放资源
        if (countDownTimer != null) {
            // Cancelling stops onFinish from reaching the binding after the dialog is destroyed.
            countDownTimer.cancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    public void setOnScoreClickListener(ScoreClickListener onScoreClickListener) {
        this.onScoreClickListener = onScoreClickListener;
    }

    public void setAutoImpRatePopup(boolean autoImpRatePopup) {
        this.isAutoImpRatePopup = autoImpRatePopup;
    }
}
