/*
 * Home screen of the receiver. It shows a looping animation, the current AirPlay device name and,
 * once both location permissions are granted, the Wi-Fi SSID, along with Wi-Fi, settings, help,
 * restart and debug controls. onCreate inflates the binding, shows the rating dialog when allowed,
 * wires the buttons, styles them for TV or touch, and registers the exit-on-back callback. Tapping
 * the Wi-Fi row either reads the SSID or launches the permission request registered in the
 * constructor. A grant reads the SSID and offers the pay dialog; a denial shows the permission
 * dialog, whose cancel also leads to the pay dialog. onResume restarts the animation and refreshes
 * the device name and SSID; onPause stops the animation.
 */
package com.dalsaria.receiver.ui.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import payment.PaymentState;

import com.dalsaria.receiver.App;
import com.dalsaria.receiver.R;
import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.base.BaseActivity;
import com.dalsaria.receiver.databinding.ActivityMainBinding;
import com.dalsaria.receiver.ui.dialog.PayDialog;
import com.dalsaria.receiver.ui.dialog.PermissionDialog;
import com.dalsaria.receiver.ui.dialog.ScoreDialog;
import com.smart.framework.debugview.DebugLogEventManager;
import com.smart.framework.debugview.StatisticsDialog;
import com.smart.framework.utils.IntentAppUtil;
import com.smart.framework.utils.LogUtil;
import com.smart.framework.utils.PreferenceUtil;
import com.smart.framework.utils.ThreadUtil;

import analytics.AnalyticsUtil;
import util.WindowUtil;

import listener.PayDialogListener;
import listener.PermissionDialogListener;

import payment.PaymentSource;

import util.DeviceModeUtil;
import util.RateUtil;

public class HomeActivity1 extends BaseActivity<ActivityMainBinding> {

    private final String TAG = "HomeActivity1";
    /**
     * Inflated and set as content in onCreate. Every handler and lifecycle method below reads
     * views through it, so none of them may run before onCreate.
     */
    private ActivityMainBinding binding;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity1.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Loops indefinitely; it is started in onResume and cancelled in onPause.
        binding.animationView.setAnimation("QqBV0PRWyh.json");
        binding.animationView.setRepeatCount(ValueAnimator.INFINITE);
        showScoreDialog();

        // Leads to requestPermissions, which either reads the SSID at once or asks for location
        // access.
        binding.clWifi.setOnClickListener((v) -> requestPermissions());
        binding.clSetting.setOnClickListener((v) -> {
            AnalyticsUtil.logEvent("click_setting", new Bundle());
            AppSettingActivity.start(HomeActivity1.this);
        });
        binding.clHelp.setOnClickListener((v) -> {
            AnalyticsUtil.logEvent("click_help", new Bundle());
            HelpActivity.start(HomeActivity1.this);
        });
        // Shows the restart overlay with its own looping animation, then relaunches the process
        // 2000 ms later on the main thread.
        binding.clRestart.setOnClickListener((v) -> {
            AnalyticsUtil.logEvent("click_restart", new Bundle());

            binding.layoutRestart.setVisibility(View.VISIBLE);
            binding.restartAnimationView.setAnimation("QqBV0PRWyh.json");
            binding.restartAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            ThreadUtil.INSTANCE.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    restartProcess();
                }

            }, 2000L);
        });

        binding.tvDebugEvents.setOnClickListener((view) -> {
            StatisticsDialog dialog = new StatisticsDialog();
            dialog.show(getSupportFragmentManager(), "");
        });

        // Empties the DebugLogEventManager event store and confirms with a toast.
        binding.tvDebugClearEvents.setOnClickListener((view) -> {
            DebugLogEventManager.getInstance().clear();
            Toast.makeText(HomeActivity1.this, "清除完毕", Toast.LENGTH_LONG).show();
        });

        // Only hides the debug panel; setUi makes it visible again on every creation.
        binding.tvDebugClose.setOnClickListener((view) -> {
            binding.clDebugView.setVisibility(View.GONE);
        });

        setUi();
        backPressed();
    }

    private void backPressed() {
        // Tied to this activity's lifecycle, so the callback is active only while the activity is
        // started and is removed when it is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ExitBackPressedCallback(this, true));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.restartAnimationView.cancelAnimation();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.animationView.cancelAnimation();
    }

    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    private final ActivityResultLauncher<String[]> launcher;

    public HomeActivity1() {
        super();
        launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            LogUtil.d(TAG, "result: " + result);
            String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            // Treated as a denial only when both entries are present and false. For example,
            // coarse granted and fine denied takes the grant path, and so does a result without
            // these keys.
            if (result.get(permission[0]) != null && result.get(permission[0]).equals(Boolean.FALSE)
                    && result.get(permission[1]) != null && result.get(permission[1]).equals(Boolean.FALSE)) {
                LogUtil.d(TAG, "未授权");
                showPermissionDialog();
                AnalyticsUtil.setPermissionState(false);
            } else {
                LogUtil.d(TAG, "权限已授权");
                getCurrentSsid();

                // Maps the device to "tv", "Pad" for type 2, "Mobile" for type 1, or an empty
                // string. The same mapping is repeated in showScoreDialog and requestPermissions.
                String deviceId = "";
                if(DeviceModeUtil.isTv()){
                    deviceId = "tv";
                }else if(DeviceModeUtil.getDeviceType()==2){
                    deviceId = "Pad";
                } else if(DeviceModeUtil.getDeviceType()==1){
                    deviceId = "Mobile";
                }
                Bundle bundle = new Bundle();
                bundle.putString("device_type",deviceId);
                AnalyticsUtil.logEvent("wifi_name_get",bundle);

                // After a grant the pay dialog is offered; it returns early when payments are
                // disabled or already bought.
                showPayDialog();
                AnalyticsUtil.setPermissionState(true);
            }

            // Reapplied on both paths after the system permission prompt.
            WindowUtil.applyImmersive(getWindow());
        });
    }

    /**
     * Name last shown in tvDeviceName, compared in onResume so the label is rewritten only when
     * AirPlayConnect reports a different name.
     */
    private String currentDeviceName = "";

    @Override
    public void onResume() {
        super.onResume();
        binding.animationView.playAnimation();
        String deviceName = AirPlayConnect.getInstance().getCurrentDeviceName();
        if(!currentDeviceName.equals(deviceName)){
            setDeviceName(deviceName);
        }
        // Checked on every resume, so returning from the app details settings page with access
        // granted fills in the SSID.
        boolean isLocationPermission = ContextCompat.checkSelfPermission(
                App.instance.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean isFineLocationPermission = ContextCompat.checkSelfPermission(
                App.instance.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (isLocationPermission && isFineLocationPermission) {
            getCurrentSsid();
        }
        WindowUtil.applyImmersive(getWindow());
    }

    private PermissionDialog permissionDialog;

    /**
     * Creates one dialog lazily and reuses it. An instance that is already added is dismissed
     * before show, so it is not added twice. Confirm opens the app details settings, cancel moves
     * on to the pay dialog, and dismiss restores immersive mode.
     */
    private void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialog();
            permissionDialog.setOnClickListener(new PermissionDialogListener() {
                @Override
                public void onConfirm() {
                    goIntentAppSettingDetails();
                }

                @Override
                public void onCancel() {
                    showPayDialog();
                }
            });
            permissionDialog.setOnDimissListener(() -> {
                WindowUtil.applyImmersive(getWindow());
            });
        }
        if (permissionDialog != null && permissionDialog.isAdded()) {
            permissionDialog.dismiss();
        }
        if (permissionDialog != null) {
            permissionDialog.show(getSupportFragmentManager(), "permissionDialog");
        }
    }

    private ScoreDialog scoreDialog;

    /**
     * Skipped if "is_rate_us" is set or the dialog has already been shown three times. The counter
     * under "rate_us_cancel_count" is increased each time the dialog is shown here, not only on
     * cancel. For example, a stored 2 shows the dialog and writes 3, and the next creation returns
     * early. A rating of 3 or less opens feedback on TV or the store link elsewhere; higher
     * ratings open the app's Play page.
     */
    private void showScoreDialog() {
        boolean isRated = PreferenceUtil.readBoolean(App.instance.appContext, "is_rate_us", false);
        if (isRated) {
            return;
        }
        int count = PreferenceUtil.readInt(App.instance.appContext, "rate_us_cancel_count", 0);
        if (count >= 3) {
            return;
        }
        if (scoreDialog != null && scoreDialog.isAdded()) {
            scoreDialog.dismiss();
        }
        if (scoreDialog == null) {
            scoreDialog = new ScoreDialog();
        }
        scoreDialog.setOnScoreClickListener(rate -> {
            if (rate <= 3) {
                if (DeviceModeUtil.isTv()) {
                    RateUtil.showFeedbackDialog(getSupportFragmentManager(), getWindow());
                } else {
                    RateUtil.openStore(this, App.instance.storeLink);
                }
            } else {
                if (DeviceModeUtil.isTv()) {
                    IntentAppUtil.goToGooglePlayAppPage(this);
                } else {
                    RateUtil.openGooglePlay(this);
                }
            }
        });
        scoreDialog.setAutoImpRatePopup(true);
        scoreDialog.show(getSupportFragmentManager(), "scoreDialog");
        String deviceId = "";
        if(DeviceModeUtil.isTv()){
            deviceId = "tv";
        }else if(DeviceModeUtil.getDeviceType()==2){
            deviceId = "Pad";
        } else if(DeviceModeUtil.getDeviceType()==1){
            deviceId = "Mobile";
        }
        Bundle bundle = new Bundle();
        bundle.putString("device_type",deviceId);
        AnalyticsUtil.logEvent("auto_imp_rate_popup",bundle);
        // Re-reads the stored value and adds one.
        int rateUsCancelCount = PreferenceUtil.readInt(App.instance.appContext, "rate_us_cancel_count", 0)+1;
        PreferenceUtil.write(App.instance.appContext, "rate_us_cancel_count", rateUsCancelCount);
    }

    private PayDialog payDialog;
    /**
     * Returns when payments are disabled or already purchased. Buy now opens the settings screen's
     * payment section with source OPEN_APP_TIPS; the later callback does nothing here.
     */
    public final void showPayDialog() {
        PaymentState paymentState = PaymentState.Holder.INSTANCE;
        if (!paymentState.enabled || paymentState.isPurchased()) {
            return;
        }
        if(payDialog==null){
            payDialog = new PayDialog();
            payDialog.setOnClickListener(new PayDialogListener() {
                @Override
                public void onBuyNowClick() {
                    AppSettingActivity.startAppSettingActivityToPayment(HomeActivity1.this, PaymentSource.OPEN_APP_TIPS);
                }

                @Override
                public void onLaterClick() {
                }
            });
        }
        if (payDialog != null && payDialog.isAdded()) {
            payDialog.dismiss();
        }
        if (payDialog != null) {
            payDialog.show(getSupportFragmentManager(), "payDialog");
        }
    }

    /**
     * With both location permissions granted it reads the SSID directly. Otherwise it launches the
     * request, whose result is handled by the launcher's callback, and logs
     * "location_request_click" with the device type.
     */
    private void requestPermissions() {
        String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        boolean isLocationPermission = ContextCompat.checkSelfPermission(
                App.instance.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean isFineLocationPermission = ContextCompat.checkSelfPermission(
                App.instance.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (isLocationPermission && isFineLocationPermission) {
            getCurrentSsid();
        } else {
            launcher.launch(permission);
            String deviceId = "";
            if(DeviceModeUtil.isTv()){
                deviceId = "tv";
            }else if(DeviceModeUtil.getDeviceType()==2){
                deviceId = "Pad";
            } else if(DeviceModeUtil.getDeviceType()==1){
                deviceId = "Mobile";
            }
            Bundle bundle = new Bundle();
            bundle.putString("device_type",deviceId);
            AnalyticsUtil.logEvent("location_request_click",bundle);
        }
    }

    /**
     * Android returns a UTF-8 decodable SSID wrapped in double quotes, and the quotes are stripped
     * for display, so "\"HomeNet\"" becomes HomeNet. A null WifiInfo leaves the label unchanged.
     */
    private void getCurrentSsid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return;
        }
        String ssid = wifiInfo.getSSID();
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        LogUtil.d("Current SSID: ", ssid);
        binding.tvConnectionTip.setText(ssid);
    }

    /**
     * Takes the launch intent, ends the current task, starts the launch activity, then ends this
     * process so the relaunched activity comes up in a new one.
     */
    private void restartProcess() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        finishAndRemoveTask();
        startActivity(intent);
        System.exit(0);
    }

    /**
     * TV uses focus selectors and gives the Wi-Fi row initial focus; touch uses click selectors
     * and no background on the Wi-Fi row. The debug panel is shown in both modes.
     */
    private void setUi() {
        LogUtil.d(TAG, "isTV: " + DeviceModeUtil.isTv());
        if (DeviceModeUtil.isTv()) {
            binding.clWifi.setBackgroundResource(R.drawable.main_bt_focus_selector);
            binding.clRestart.setBackgroundResource(R.drawable.main_bt_focus_selector);
            binding.clSetting.setBackgroundResource(R.drawable.main_bt_focus_selector);
            binding.clHelp.setBackgroundResource(R.drawable.main_bt_focus_selector);
            // Posted so the focus request runs after the view is attached.
            binding.clWifi.post(() -> binding.clWifi.requestFocus());
            binding.clDebugView.setVisibility(View.VISIBLE);
            binding.tvDebugEvents.setBackgroundResource(R.drawable.main_bt_focus_selector);
            binding.tvDebugClearEvents.setBackgroundResource(R.drawable.main_bt_focus_selector);
            binding.tvDebugClose.setBackgroundResource(R.drawable.main_bt_focus_selector);
        } else {
            binding.clWifi.setBackgroundResource(0);
            binding.clHelp.setBackgroundResource(R.drawable.main_bt_click_selector);
            binding.clRestart.setBackgroundResource(R.drawable.main_bt_click_selector);
            binding.clSetting.setBackgroundResource(R.drawable.main_bt_click_selector);
            binding.clDebugView.setVisibility(View.VISIBLE);
            binding.tvDebugEvents.setBackgroundResource(R.drawable.main_bt_click_selector);
            binding.tvDebugClearEvents.setBackgroundResource(R.drawable.main_bt_click_selector);
            binding.tvDebugClose.setBackgroundResource(R.drawable.main_bt_click_selector);
        }
    }

    /**
     * Opens this app's system details page in a new task. Any exception from startActivity, such
     * as no matching activity, is caught and logged.
     */
    public final void goIntentAppSettingDetails() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            LogUtil.d("TranslateFragment", "e: " + e.getMessage());
        }
    }

    private void hidePayDialog(){
        if (payDialog != null && payDialog.isAdded()) {
            payDialog.dismiss();
        }
    }

    /**
     * Stores the name in AirPlayConnect, shows it, and records it so onResume skips redundant
     * updates.
     */
    public void setDeviceName(String deviceName) {
        AirPlayConnect.getInstance().setCurrentDeviceName(deviceName);
        binding.tvDeviceName.setText(deviceName);
        currentDeviceName = deviceName;
    }

}
