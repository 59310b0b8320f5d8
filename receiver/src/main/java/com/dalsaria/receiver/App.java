package com.dalsaria.receiver;

import android.app.Application;
import android.content.Context;

import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.smart.framework.manage.LifecycleManage;
import com.smart.framework.manage.remoteconfig.FirebaseConfigManage;
import com.smart.framework.utils.LogUtil;
import com.smart.market.google.pay.GooglePay;

import java.util.HashMap;

import payment.PaymentState;

/**
 * The receiver's Application: sets up lifecycle tracking, remote config, payment and the AirPlay
 * service, and holds what screens read from it.
 */
public class App extends Application {
    private static final String TAG = "App";
    public static final String AIRPLAY_LIBRARY = "airplay";
    public static final String[] IN_APP_SKUS = {"boostvision.demo.test.alexa.lifetime"};
    public static final String[] SUBS_SKUS = {"boostvision.demo.test.alexa.monthly"};

    public static App instance;
    /** The app itself, for callers that reach context and remote config through it. */
    public static App appComponents;

    public Context context;
    public Context appContext;
    /** True only when the native AirPlay library has loaded; every native call checks it. */
    public boolean nativeReady;
    public LifecycleManage lifecycleManage;
    public LifecycleManage activityTracker;
    public boolean isReportedUserBackAppLog;
    public HashMap<String, String> sessionInfo = new HashMap<>();
    public FirebaseConfigManage configManager;
    public FirebaseConfigManage remoteConfig;
    public String feedbackAddress = "";
    public String storeLink = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponents = this;
        context = getApplicationContext();
        appContext = context;
        lifecycleManage = LifecycleManage.getInstance(this);
        activityTracker = lifecycleManage;

        // The audio screen's cover is a SimpleDraweeView, which needs Fresco set up first.
        Fresco.initialize(this);
        FirebaseApp.initializeApp(this);
        configManager = FirebaseConfigManage.getInstance().initFirebaseRemoteConfig(this, R.xml.remote_config_defaults);
        remoteConfig = configManager;
        feedbackAddress = configManager.getString("email_address");
        storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();

        PaymentState paymentState = PaymentState.Holder.instance;
        paymentState.payManager = new GooglePay();
        // No licence key is held, so no purchase signature can verify.
        paymentState.payManager.init(this, IN_APP_SKUS, SUBS_SKUS, "");

        loadNativeLibrary();
        AirPlayConnect.getInstance().init(this);
        AirPlayConnect.getInstance().start(false);
    }

    private void loadNativeLibrary() {
        try {
            System.loadLibrary(AIRPLAY_LIBRARY);
            nativeReady = true;
        } catch (UnsatisfiedLinkError e) {
            nativeReady = false;
            LogUtil.e(TAG, "native AirPlay library not available: " + e.getMessage());
        }
    }
}
