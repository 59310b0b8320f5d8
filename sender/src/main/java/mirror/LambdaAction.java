/*
 * Packs three kinds of one-argument callbacks into one Lambda class, with the kind and three
 * captured arguments fixed at construction and read on each invoke. Kind 0 reacts to a boolean
 * result by either scheduling the mirror timeout or launching the receiver app on the TV and then
 * running a DelayedTask. Kind 1 completes a pending action in ActionManager.actionMap when its id
 * matches. Every other kind forwards a list item click to the adapter's listener. Each branch
 * returns Unit.
 */
package mirror;

import android.os.HandlerThread;
import android.view.View;

import com.amazon.whisperplay.install.RemoteInstallService;

import java.util.HashMap;

import kotlin.Unit;

import action.ActionManager;
import app.consent.MirrorHelper;
import app.device.connection.RemoteControllerHub;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ad.manager.DelegatingTaskInvoker;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import remote.common.ui.BaseRcvAdapter;
import remote.common.ui.BaseViewHolder;

public final class LambdaAction extends Lambda implements Function1 {
    public final int kind;
    /**
     * Meaning depends on kind: kind 0 holds the text passed to launchApp, kind 1 the actionMap
     * key, other kinds the BaseRcvAdapter.
     */
    public final Object firstArg;
    /**
     * Kind 0: the host string handed to launchApp and DelayedTask; kind 1: the expected Long id;
     * other kinds: the BaseViewHolder.
     */
    public final Object secondArg;
    /**
     * Kind 0: a nullable RemoteInstallService; kind 1: a nullable invoker run on completion; other
     * kinds: the item passed to the click listener.
     */
    public final Object thirdArg;

    public LambdaAction(int i, Object obj, Object obj2, Object obj3) {
        // Arity 1 matches the single argument that Function1.invoke receives.
        super(1);
        this.kind = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    @Override // functions.AdResultCallback
    public final Object invoke(Object obj) {
        String str;
        int i = this.kind;
        Object obj3 = this.secondArg;
        Object obj4 = this.thirdArg;
        Object obj5 = this.firstArg;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    MirrorManager.scheduleTimeout();
                } else {
                    MirrorManager mirrorManager = MirrorManager.instance;
                    DelayedTask delayedTask = new DelayedTask(str = (String) obj3, 1);
                    String firstText = (String) obj5;
                    RemoteInstallService remoteInstallService = (RemoteInstallService) obj4;
                    if (remoteInstallService != null) {
                        // Starting at null lets a thrown version query fall into the
                        // immediate-launch branch below.
                        RemoteInstallService.AsyncFuture async = null;
                        try {
                            async = remoteInstallService.getInstalledPackageVersion("com.dalvevan.amazon.fire.mirror.receiver");
                        } catch (Exception unused) {
                        }
                        if (async != null) {
                            String ip = str;
                            // Whatever version the TV reports, the receiver app is launched next.
                            async.getAsync(future -> {
                                RemoteControllerHub.launchApp(firstText, ip, "com.dalvevan.amazon.fire.mirror.receiver");
                                delayedTask.invoke(1);
                            });
                        } else {
                            HandlerThread handlerThread = RemoteControllerHub.workerThread;
                            RemoteControllerHub.launchApp(firstText, str, "com.dalvevan.amazon.fire.mirror.receiver");
                            delayedTask.invoke(1);
                        }
                    } else {
                        HandlerThread handlerThread2 = RemoteControllerHub.workerThread;
                        RemoteControllerHub.launchApp(firstText, str, "com.dalvevan.amazon.fire.mirror.receiver");
                        // Without an install service the receiver is launched without any version
                        // query, and the task gets 0 rather than the 1 used on both paths where a
                        // service existed.
                        delayedTask.invoke(0);
                    }
                }
                return unit;
            case 1:
                Long l = (Long) obj;
                boolean z = MirrorHelper.debugEnabled;
                HashMap hashMap = ActionManager.actionMap;
                String str2 = (String) obj5;
                Intrinsics.checkNotNull("actionComplete result = " + str2 + ", " + l + ", actionMap= " + hashMap, "log");
                // Long.equals compares values: expected 42 with result 42 removes the entry and
                // runs the invoker, while result 41 or a null result leaves the map untouched.
                if (((Long) obj3).equals(l)) {
                    hashMap.remove(str2);
                    DelegatingTaskInvoker delegatingTaskInvoker = (DelegatingTaskInvoker) obj4;
                    if (delegatingTaskInvoker != null) {
                        delegatingTaskInvoker.invoke();
                    }
                }
                return unit;
            default:
                View view = (View) obj;
                // A null view throws here, before the listener lookup.
                Intrinsics.checkNotNull(view, "it");
                Function2 callback = ((BaseRcvAdapter) obj5).getOnItemClickListener();
                if (callback != null) {
                    BaseViewHolder viewHolder = (BaseViewHolder) obj3;
                    View view2 = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
                    // The holder's root itemView is passed, not the clicked view, together with
                    // the item from thirdArg.
                    callback.invoke(view2, obj4);
                }
                return unit;
        }
    }
}
