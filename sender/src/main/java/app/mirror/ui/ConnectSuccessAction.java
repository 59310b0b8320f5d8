/*
 * Provides ConnectActivity callbacks as Kotlin Function0 objects chosen by type. Type 0 ends the
 * screen after a connection, type 1 clears isPairing, and any other type returns the activity's
 * DeviceListViewModel. Type 0 is the action ConnectObserver queues under "ConnectActivity - finish
 * task", and it completes that tag itself.
 */
package app.mirror.ui;

import android.content.Intent;
import android.widget.Toast;

import com.dalvevan.mirror.sender.MirrorApp;
import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.BeforeMirrorActivity;
import com.dalvevan.mirror.sender.ui.ConnectActivity;

import action.ActionManager;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelProvider;
import app.mirror.nativead.DeviceListViewModel;
import app.support.AppUtils;

/**
 * ConnectActivity 中的回调，type 区分不同的回调
 */
public final class ConnectSuccessAction extends Lambda implements Function0 {
    public final ConnectActivity activity;
    public final int type;

    public ConnectSuccessAction(ConnectActivity activity, int type) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                // 连接成功：提示并关闭页面
                ConnectActivity activity = this.activity;
                // Only when opened from MainActivity does the user go on to BeforeMirrorActivity;
                // otherwise the screen just closes.
                if ("MainActivity".equals(activity.sourcePage)) {
                    activity.startActivity(new Intent(activity, BeforeMirrorActivity.class));
                }
                String successTip = activity.getString(R.string.string_success);
                Boolean longToast = Boolean.FALSE;
                // 2 秒内不重复弹出 Toast
                if (System.currentTimeMillis() - AppUtils.lastTimestamp >= 2000L) {
                    AppUtils.lastTimestamp = System.currentTimeMillis();
                    MirrorApp app = AppUtils.mirrorApp;
                    // longToast is always FALSE here, so the toast is LENGTH_SHORT.
                    Toast.makeText(app, successTip, longToast.equals(Boolean.TRUE) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                }
                activity.finish();
                // This must use the same tag string as the enqueue in ConnectObserver for the
                // queued action to be completed.
                ActionManager.tryComplete("ConnectActivity - finish task", null);
                return Unit.INSTANCE;
            }
            case 1:
                activity.isPairing = false;
                return Unit.INSTANCE;
            default:
                // A new provider is built each call, but ViewModelProvider returns the same
                // activity-scoped instance while the activity lives.
                return new ViewModelProvider(activity).get(DeviceListViewModel.class);
        }
    }
}
