/*
 * Hosts the settings screen as a single fragment, opened either plainly or aimed at the payment
 * page. The two launch helpers put optional extras on the intent, initView copies them into the
 * fragment's arguments, and the fragment is placed into the frame container. Payment results come
 * back through paymentSuccessful, which either closes the screen or asks the fragment to refresh.
 */
package com.dalsaria.receiver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.dalsaria.receiver.R;
import com.dalsaria.receiver.base.BaseActivity;
import com.dalsaria.receiver.databinding.ActivityAppSettingBinding;
import com.dalsaria.receiver.ui.fragment.AppSettingFragment;
import com.smart.framework.utils.LogUtil;
import payment.PaymentSource;

public class AppSettingActivity extends BaseActivity<ActivityAppSettingBinding> {
    private ActivityAppSettingBinding binding;
    private AppSettingFragment appSettingFragment;
    private String positionPage;
    private String showProSource;
    private String TAG = "AppSettingActivity";

    public static void start(Activity activity){
        Intent intent = new Intent(activity, AppSettingActivity.class);
        activity.startActivity(intent);
    }
    /**
     * Marks the launch with the payment page position and the source's name so the fragment can
     * open there; start() sets neither extra.
     */
    public static void startAppSettingActivityToPayment(Activity activity, PaymentSource source) {
        Intent intent = new Intent(activity, AppSettingActivity.class);
        intent.putExtra("position_page", "position_page_payment");
        intent.putExtra("show_pro_source", source.sourceName);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        // The exit animation is applied after super.finish() so that it replaces the default
        // transition for this close.
        super.finish();
        overridePendingTransition(R.anim.out_top, R.anim.hold);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.in_up, R.anim.out_top);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d(TAG, "onKeyDown keyCode:"+keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A subscribed result closes the screen; otherwise the fragment list is refreshed, and nothing
     * happens if initView has not created the fragment yet.
     */
    public void paymentSuccessful(boolean isSubscribed) {
        if (isSubscribed) {
            finish();
        } else {
            if(appSettingFragment != null) {
                appSettingFragment.updateList();
            }
        }
    }

    @Override
    public void initView(ActivityAppSettingBinding binding) {
        super.initView(binding);
        this.binding = binding;

        // Both values are null when the activity came from start(), and in that case they are
        // passed on to the fragment as null.
        positionPage = getIntent().getStringExtra("position_page");
        showProSource = getIntent().getStringExtra("show_pro_source");

        appSettingFragment = new AppSettingFragment();

        Bundle bundle = new Bundle();
        bundle.putString("position_page", positionPage);
        bundle.putString("show_pro_source", showProSource);
        appSettingFragment.setArguments(bundle);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_setting, appSettingFragment)
                .commit();
    }
}
