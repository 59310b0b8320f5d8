/*
 * Adapts one stored target object to many unrelated callback and helper interfaces: a constructor
 * fixes an integer kind and a target, and each interface method casts target to the one type it
 * needs. Methods that serve more than one role (menu close and submenu open, ad click, dismiss and
 * show events, toString) branch on kind, while the rest assume a single target type and fail with
 * ClassCastException on any other. A static helper moves two scheduler counters from shared
 * preferences into a database inside a transaction, and an instance method hands out job-scheduler
 * ids from a WorkDatabase under a class-wide lock. Callers must pair each kind with a matching
 * target and call only the methods of that role.
 */
package app.work;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.textclassifier.TextClassifier;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.work.impl.WorkDatabase;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.mbridge.msdk.foundation.same.net.Aa;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import action.ViewAction;
import adutil.ErrorHelper;
import app.image.codec.CodecOptions;
import app.image.codec.FileEncoder;
import app.image.pool.BufferPool;
import cache.BoundedCache;
import compat.PendingWork;
import compat.WindowDelegate;
import content.ContentInfoAccess;
import db.DatabaseHandle;
import drawable.LazyDrawableResource;
import engine.JobListener;
import engine.LoadJob;
import engine.Resource;
import executor.TaskExecutor;
import factory.PoolFactory;
import fragment.FragmentNode;
import fragment.HostFragment;
import inputcontent.InputContentInfoCompatImpl;
import menu.CascadingPopup;
import menu.ChildMenu;
import menu.HoverRunnable;
import menu.ItemHoverListener;
import menu.MenuBuilder;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuSupport;
import menu.ShownMenu;
import meta.NativeMediaHandler;
import mintegral.MintegralErrors;
import pangle.NativeAdHandler;
import pangle.OpenAdHandler;
import pangle.RewardedAdHandler;
import prefs.PreferenceEntry;
import support.ActionPresenter;
import support.EngineJobFactory;
import support.MenuSelectionCallback;
import support.ProjectionHost;
import support.StateListener;
import webkit.compat.CompatAdapter;

// Multi-purpose adapter: kind selects which role the target object plays.
public class TypedHolder implements MenuCallback, MenuSelectionCallback, StateListener, ItemHoverListener, ContentInfoAccess, Observer, AdViewParentApi, ViewAction, FileEncoder, FragmentNode, transcode.Transcoder, MediaViewListener, SDKInitStatusListener, PAGAppOpenAdInteractionListener, PAGNativeAdInteractionListener, PAGRewardedAdInteractionListener, PoolFactory {
    /**
     * Fixed at construction; the switches here test 1, 7, 19, 26 and 27, and every other value
     * takes the default branch of each switch.
     */
    public final int kind;
    /**
     * Public and reassignable; nothing checks that its runtime type matches kind, so a mismatch
     * only shows when a method casts it.
     */
    public Object target;

    private void reserved() {
    }

    /**
     * Kind 8: from API 25 the three values go into InputContentInfoCompatImpl, and on older
     * releases into a PendingWork tagged 1 that holds the same values.
     */
    public TypedHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 8;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentInfoCompatImpl(uri, clipDescription, uri2);
        } else {
            this.target = new PendingWork(1, uri, clipDescription, uri2);
        }
    }

    /**
     * Kind 7 backs getFlags, getSource, getClip, getContentInfo and the case 7 of toString; a null
     * argument throws NullPointerException before anything is stored.
     */
    public TypedHolder(ContentInfo contentInfo) {
        this.kind = 7;
        Objects.requireNonNull(contentInfo);
        this.target = (ContentInfo) contentInfo;
    }

    /**
     * Kind 16 wraps the context in a CompatAdapter tagged 17.
     */
    public TypedHolder(Context context) {
        this.kind = 16;
        this.target = new CompatAdapter(context, 17);
    }

    /**
     * Only kind 17 gets a BoundedCache built with 500; every other kind gets an empty ArrayDeque,
     * which no method in this class casts to.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17:
                this.target = new BoundedCache(500L);
                return;
            default:
                this.target = new ArrayDeque();
                return;
        }
    }

    /**
     * General form used for most roles; the caller is responsible for passing a target of the type
     * the chosen kind's methods expect.
     */
    public TypedHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The flag is ignored and target stays null, so only null-tolerant methods give answers:
     * isRouteVisible returns true, isRouteSelected and isRouteEnabled return false.
     */
    public TypedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    // Moves the ids kept in shared preferences into the database.
    public static void migrateLegacyIds(Context context, DatabaseHandle db) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("androidx.work.util.id", 0);
        // The migration runs when either key exists; a missing key reads as 0, so prefs holding
        // only next_alarm_manager_id = 5 insert job scheduler id 0 and alarm id 5.
        if (sharedPreferences.contains("next_job_scheduler_id") || sharedPreferences.contains("next_alarm_manager_id")) {
            int jobSchedulerId = sharedPreferences.getInt("next_job_scheduler_id", 0);
            int alarmManagerId = sharedPreferences.getInt("next_alarm_manager_id", 0);
            db.beginTransaction();
            try {
                db.insertPreference(new Object[]{"next_job_scheduler_id", jobSchedulerId});
                db.insertPreference(new Object[]{"next_alarm_manager_id", alarmManagerId});
                // Clearing happens only after both inserts return, so later calls find neither key
                // and skip; if an insert throws, the prefs stay and the transaction ends without
                // being marked successful.
                sharedPreferences.edit().clear().apply();
                db.setTransactionSuccessful();
            } finally {
                // Runs on every path, so the transaction is always ended, committing only when
                // setTransactionSuccessful was reached.
                db.endTransaction();
            }
        }
    }

    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (swipeDismissBehavior.OooOOo(view)) {
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
            int direction = swipeDismissBehavior.OooO0OO;
            // Slide the view out towards the dismiss side, hide it and tell the dismiss listener.
            boolean toLeft = (direction == 0 && isRtl) || (direction == 1 && !isRtl);
            ViewCompat.offsetLeftAndRight(view, toLeft ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            if (swipeDismissBehavior.listener != null) {
                swipeDismissBehavior.listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        // Kind 1 forwards the close to the WindowDelegate target; every other kind treats target
        // as an ActionPresenter.
        switch (this.kind) {
            case 1:
                ((WindowDelegate) this.target).closeActionMenu(menuBuilder);
                return;
            default:
                // For a submenu the whole root menu tree is closed first, then the presenter's
                // callback, when set, gets the original arguments.
                if (menuBuilder instanceof ChildMenu) {
                    ((ChildMenu) menuBuilder).parentMenu.getRootMenu().close(false);
                }
                MenuCallback callback = ((ActionPresenter) this.target).callback;
                if (callback != null) {
                    callback.onCloseMenu(menuBuilder, allMenusAreClosing);
                }
                return;
        }
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        // Target is a Toolbar; while no overflow is showing and the collection iterated here has
        // an element, the method ends by throwing before the forward below, so the forward runs
        // only with the overflow showing or that collection empty.
        Toolbar toolbar = (Toolbar) this.target;
        ActionPresenter presenter = toolbar.OooOO0.OooOoo;
        if (presenter == null || !presenter.isOverflowShowing()) {
            Iterator it = toolbar.Oooo.OooO0O0.iterator();
            if (it.hasNext()) {
                MenuSupport.requireEntry(it.next());
                throw null;
            }
        }
        // The mode change is passed on to the toolbar's CompatAdapter only when one is set.
        CompatAdapter compatAdapter = toolbar.OoooOOo;
        if (compatAdapter != null) {
            compatAdapter.onMenuModeChange(menuBuilder);
        }
    }

    @Override
    public void onStateChanged(int state) {
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public void onItemHoverExit(MenuBuilder menuBuilder, MenuEntry menuEntry) {
        // Removes only callbacks posted with this menu as token, which is the token
        // onItemHoverEnter uses, so a delayed hover action for this menu is cancelled.
        CascadingPopup popup = (CascadingPopup) this.target;
        popup.handler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // The toolbar's adapter is read but not used, and false is always returned, so the
        // selection is never reported as handled here.
        CompatAdapter compatAdapter = ((Toolbar) this.target).OoooOOo;
        return false;
    }

    @Override
    public boolean encode(Object data, File file, CodecOptions options) {
        // Copies the InputStream into the file through a pooled buffer; true means end of stream
        // was reached and the copy closed, false means an IOException occurred. The input stream
        // is not closed here, so its caller keeps ownership.
        boolean success = false;
        InputStream inputStream = (InputStream) data;
        BufferPool bufferPool = (BufferPool) this.target;
        // Borrows a 65536-byte array from the pool; every exit path below hands it back.
        byte[] buffer = (byte[]) bufferPool.get(65536, byte[].class);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                // read returns -1 only at end of stream; an empty stream leaves an empty file and
                // still returns true.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.close();
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            // Buffer goes back to the pool before returning false, so a failed copy does not lose
            // it.
            bufferPool.put(buffer);
            return success;
        } catch (Throwable th) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            bufferPool.put(buffer);
            throw th;
        }
        // The stream was already closed in the loop's try block; this second close throws nothing
        // of interest and its exception is ignored.
        try {
            fileOutputStream.close();
        } catch (IOException ignored) {
        }
        bufferPool.put(buffer);
        return true;
    }

    @Override
    public Resource transcode(Resource resource, CodecOptions options) {
        // Null in gives null out; otherwise the resource is wrapped lazily using the target
        // Resources.
        if (resource == null) {
            return null;
        }
        return new LazyDrawableResource((Resources) this.target, resource);
    }

    /**
     * Pushes every observed value into the ProjectionHost's MediatorLiveData with setValue, which
     * LiveData requires on the main thread.
     */
    @Override
    public void onChanged(Object value) {
        ((MediatorLiveData) ((ProjectionHost) this.target).data).setValue(value);
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menuBuilder, MenuEntry menuEntry) {
        // Target is a CascadingPopup; hovering over an entry first cancels every pending hover
        // callback, since a null token removes all.
        CascadingPopup popup = (CascadingPopup) this.target;
        Handler handler = popup.handler;
        ShownMenu nextMenu = null;
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            if (menuBuilder == ((ShownMenu) showingMenus.get(i)).menu) {
                index = i;
                break;
            }
        }
        // A menu not among the showing menus is ignored and no new callback is posted.
        if (index == -1) {
            return;
        }
        // Example: showing menus [A, B, C] and hover in B gives index 1 and nextMenu C; hover in C
        // leaves nextMenu null.
        int nextIndex = index + 1;
        if (nextIndex < showingMenus.size()) {
            nextMenu = (ShownMenu) showingMenus.get(nextIndex);
        }
        HoverRunnable runnable = new HoverRunnable(this, nextMenu, menuEntry, menuBuilder, 0);
        // The runnable fires 200 ms after the hover and is tokened with menuBuilder so
        // onItemHoverExit can cancel it.
        long uptime = SystemClock.uptimeMillis() + 200L;
        popup.handler.postAtTime(runnable, menuBuilder, uptime);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        // Kind 1 reports the open to the window callback with feature id 108 and returns true even
        // when the window has no callback.
        switch (this.kind) {
            case 1: {
                Window.Callback callback = ((WindowDelegate) this.target).window.getCallback();
                if (callback != null) {
                    callback.onMenuOpened(108, menuBuilder);
                }
                return true;
            }
            default: {
                ActionPresenter presenter = (ActionPresenter) this.target;
                MenuBuilder ownMenu = presenter.menu;
                boolean opened = false;
                // The presenter's own root menu yields false; any other menu must be a ChildMenu,
                // and getClass on its item throws NullPointerException if item is null.
                if (menuBuilder != ownMenu) {
                    ((ChildMenu) menuBuilder).item.getClass();
                    MenuCallback callback = presenter.callback;
                    if (callback != null) {
                        // The result is whatever the presenter's callback returns, or false when
                        // no callback is set.
                        opened = callback.onOpenSubMenu(menuBuilder);
                    }
                }
                return opened;
            }
        }
    }

    @Override
    public void onValueChanged(int value) {
    }

    /**
     * These accessors and the matching setters below forward straight to AppCompatTextView's
     * static access methods for the target view.
     */
    public int getAutoSizeMaxTextSize() {
        return AppCompatTextView.access$101((AppCompatTextView) this.target);
    }

    public int getAutoSizeMinTextSize() {
        return AppCompatTextView.access$001((AppCompatTextView) this.target);
    }

    public int getAutoSizeStepGranularity() {
        return AppCompatTextView.access$201((AppCompatTextView) this.target);
    }

    public int[] getAutoSizePresetSizes() {
        return AppCompatTextView.access$301((AppCompatTextView) this.target);
    }

    public int getAutoSizeTextType() {
        return AppCompatTextView.access$401((AppCompatTextView) this.target);
    }

    public TextClassifier getTextClassifier() {
        return AppCompatTextView.access$501((AppCompatTextView) this.target);
    }

    /**
     * A null route counts as not selected, visible and not enabled; otherwise each answer is one
     * of the route's flags.
     */
    public boolean isRouteSelected() {
        androidx.mediarouter.media.OooOOO_2 route = (androidx.mediarouter.media.OooOOO_2) this.target;
        return route != null && route.OooO0Oo;
    }

    public boolean isRouteVisible() {
        androidx.mediarouter.media.OooOOO_2 route = (androidx.mediarouter.media.OooOOO_2) this.target;
        return route == null || route.OooO0OO;
    }

    public boolean isRouteEnabled() {
        androidx.mediarouter.media.OooOOO_2 route = (androidx.mediarouter.media.OooOOO_2) this.target;
        return route != null && route.OooO0o0;
    }

    // Returns the stored id and advances it; ids outside 0..maxId restart the sequence.
    public int nextJobSchedulerId(int maxId) {
        int id = 0;
        synchronized (TypedHolder.class) {
            WorkDatabase workDatabase = (WorkDatabase) this.target;
            workDatabase.OooO0OO();
            int current;
            try {
                Long stored = workDatabase.OooOOOo().OooO0oO("next_job_scheduler_id");
                // A missing entry counts as 0, so the first call stores 1 and returns 0 whenever
                // maxId is at least 0.
                current = stored != null ? stored.intValue() : 0;
                int next;
                // Wrapping to 0 keeps the stored next value from overflowing to a negative number.
                if (current == Integer.MAX_VALUE) {
                    next = 0;
                } else {
                    next = current + 1;
                }
                workDatabase.OooOOOo().OooOO0(new PreferenceEntry("next_job_scheduler_id", next));
                workDatabase.OooOOO0();
            } finally {
                workDatabase.OooOO0();
            }
            // Example: stored 3 with maxId 5 returns 3 and leaves 4; stored 10 with maxId 5, or
            // any negative value, writes 1 outside the bracket and returns 0.
            if (current >= 0 && current <= maxId) {
                id = current;
            } else {
                ((WorkDatabase) this.target).OooOOOo().OooOO0(new PreferenceEntry("next_job_scheduler_id", 1));
            }
        }
        return id;
    }

    public void setAutoSizeBounds(int minSize, int maxSize, int stepSize, int unit) {
        AppCompatTextView.access$601((AppCompatTextView) this.target, minSize, maxSize, stepSize, unit);
    }

    public void setAutoSizePresetSizes(int[] presetSizes, int unit) {
        AppCompatTextView.access$701((AppCompatTextView) this.target, presetSizes, unit);
    }

    public void setAutoSizeTextType(int type) {
        AppCompatTextView.access$801((AppCompatTextView) this.target, type);
    }

    public void setTextClassifier(TextClassifier textClassifier) {
        AppCompatTextView.access$901((AppCompatTextView) this.target, textClassifier);
    }

    @Override
    public Object create() {
        // Builds a LoadJob from the factory target's executors, listeners and pool, casting each
        // stored field to the type the constructor takes.
        Object defaultFactory = LoadJob.DEFAULT_FACTORY;
        EngineJobFactory factory = (EngineJobFactory) this.target;
        TaskExecutor diskCacheExecutor = (TaskExecutor) factory.diskCacheExecutor;
        JobListener jobListener = (JobListener) factory.jobListener;
        JobListener resourceListener = (JobListener) factory.resourceListener;
        TaskExecutor sourceExecutor = (TaskExecutor) factory.sourceExecutor;
        TaskExecutor sourceUnlimitedExecutor = (TaskExecutor) factory.sourceUnlimitedExecutor;
        TaskExecutor animationExecutor = (TaskExecutor) factory.animationExecutor;
        PendingWork pool = (PendingWork) factory.pool;
        return new LoadJob(diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, jobListener, resourceListener, pool);
    }

    @Override
    public void onAdClicked() {
        // Kind 26 is the app-open handler and 27 the native one; any other kind is treated as the
        // rewarded handler, and each reports a click only when its callback is set.
        switch (this.kind) {
            case 26: {
                MediationAdCallback callback = ((OpenAdHandler) this.target).callback;
                if (callback != null) {
                    callback.reportAdClicked();
                }
                return;
            }
            case 27: {
                MediationAdCallback callback = ((NativeAdHandler) this.target).callback;
                if (callback != null) {
                    callback.reportAdClicked();
                }
                return;
            }
            default: {
                MediationAdCallback callback = ((RewardedAdHandler) this.target).callback;
                if (callback != null) {
                    callback.reportAdClicked();
                }
                return;
            }
        }
    }

    @Override
    public void onAdDismissed() {
        // The native ad (kind 27) reports no close; open and rewarded handlers call onAdClosed
        // when their callback is set.
        switch (this.kind) {
            case 26:
                MediationAdCallback openCallback = ((OpenAdHandler) this.target).callback;
                if (openCallback != null) {
                    openCallback.onAdClosed();
                    return;
                }
                return;
            case 27:
                return;
            default:
                MediationAdCallback rewardedCallback = ((RewardedAdHandler) this.target).callback;
                if (rewardedCallback != null) {
                    rewardedCallback.onAdClosed();
                    return;
                }
                return;
        }
    }

    @Override
    public void onAdShowed() {
        // Open and rewarded ads report opened and then an impression; the native ad reports only
        // an impression.
        switch (this.kind) {
            case 26:
                OpenAdHandler openAdHandler = (OpenAdHandler) this.target;
                MediationAdCallback openCallback = openAdHandler.callback;
                if (openCallback != null) {
                    openCallback.onAdOpened();
                    openAdHandler.callback.reportAdImpression();
                    return;
                }
                return;
            case 27:
                MediationAdCallback nativeCallback = ((NativeAdHandler) this.target).callback;
                if (nativeCallback != null) {
                    nativeCallback.reportAdImpression();
                    return;
                }
                return;
            default:
                RewardedAdHandler rewardedAdHandler = (RewardedAdHandler) this.target;
                MediationAdCallback rewardedCallback = rewardedAdHandler.callback;
                if (rewardedCallback != null) {
                    rewardedCallback.onAdOpened();
                    rewardedAdHandler.callback.reportAdImpression();
                    return;
                }
                return;
        }
    }

    @Override
    public void onComplete(MediaView mediaView) {
        // Video completion goes to the native ad callback only when one is set.
        MediationNativeAdCallback mediationNativeAdCallback = ((NativeMediaHandler) this.target).callback;
        if (mediationNativeAdCallback != null) {
            mediationNativeAdCallback.onVideoComplete();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Configuration changes are handed to the target AdView through its static access method.
        AdView.access$001((AdView) this.target, configuration);
    }

    @Override
    public void onEnterFullscreen(MediaView mediaView) {
    }

    @Override
    public void onExitFullscreen(MediaView mediaView) {
    }

    @Override
    public void onFullscreenBackground(MediaView mediaView) {
    }

    @Override
    public void onFullscreenForeground(MediaView mediaView) {
    }

    @Override
    public void onInitFail(String message) {
        // The SDK message is wrapped in an adapter error with code 105, its message goes to the
        // initialization callback, and the full error is logged as a warning.
        AdError adError = MintegralErrors.createAdapterError(105, message);
        ((InitializationCompleteCallback) this.target).onInitializationFailed(adError.getMessage());
        Log.w(MintegralMediationAdapter.TAG, adError.toString());
    }

    @Override
    public void onInitSuccess() {
        // Calls the SDK's private method "b" reflectively before reporting success.
        try {
            Aa aa = new Aa();
            Method declaredMethod = Aa.class.getDeclaredMethod("b", String.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(aa, "Y+H6DFttYrPQYcIBiQKwJQKQYrN=");
        } catch (Throwable th) {
            th.printStackTrace();
        }
        ((InitializationCompleteCallback) this.target).onInitializationSucceeded();
    }

    @Override
    public void onPause(MediaView mediaView) {
    }

    @Override
    public void onPlay(MediaView mediaView) {
    }

    @Override
    public void onUserEarnedReward(PAGRewardItem pAGRewardItem) {
        // The Pangle reward item is wrapped in a CompatAdapter tagged 29 before it reaches the
        // rewarded callback, which is skipped when unset.
        CompatAdapter rewardItem = new CompatAdapter(pAGRewardItem, 29);
        MediationRewardedAdCallback mediationRewardedAdCallback = ((RewardedAdHandler) this.target).callback;
        if (mediationRewardedAdCallback != null) {
            mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
        }
    }

    @Override
    public void onUserEarnedRewardFail(int code, String message) {
        // A reward failure is only logged at debug level; no callback is told.
        AdError adError = ErrorHelper.createSdkError(code, "Failed to reward user: " + message);
        Log.d(PangleMediationAdapter.TAG, adError.toString());
    }

    @Override
    public void onVolumeChange(MediaView mediaView, float volume) {
    }

    @Override
    public String toString() {
        // Kind 7 shows the wrapped ContentInfo and kind 19 appends the HostFragment target; any
        // other kind uses Object's default form.
        switch (this.kind) {
            case 7:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            case 19:
                return super.toString() + "{fragment=" + ((HostFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }
}
