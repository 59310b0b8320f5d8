/*
 * Runs one of three jobs chosen by the type code: starting the private device search, initializing
 * the Mobile Ads SDK, or handing that ads job to a background thread.
 */
package app.consent;

import ad.manager.InitCompleteListener;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import com.dalvevan.mirror.sender.utils.PrivateDeviceSearchManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DeviceSearchTask implements Runnable {
    // 0: start the device search, 1: run task 2 on a background thread, otherwise: initialize ads
    public final int type;
    public final Context context;

    public DeviceSearchTask(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                PrivateDeviceSearchManager.setup(context);
                return;
            case 1:
                // Core size 0, maximum 1 and an unbounded queue still start one worker, because
                // the executor adds a thread when none exists, and the zero keep-alive lets it end
                // once idle; the new task has type 2, which lands in the default branch.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new DeviceSearchTask(context, 2));
                return;
            default:
                {
                    InitCompleteListener callback = new InitCompleteListener();
                    MobileAds.initialize(context, callback);
                    return;
                }
        }
    }
}
