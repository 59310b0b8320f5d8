/*
 * Shows a rate-us dialog with five star images, an action button and a maybe-later button. Views
 * are fetched through an id-keyed cache that is emptied when the view is destroyed. onViewCreated
 * wires click listeners, fills starViews in star order and posts staggered StarAnimationRunnable
 * callbacks on a main-thread Handler. resetStars cancels those pending callbacks, restores the
 * star scales, and redraws the label and star states from starCount. It then logs the chosen
 * count. The same Handler is cleared on dismiss, so resetStars and onDismiss need onViewCreated to
 * have run first.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevan.mirror.sender.R;

import app.compat.MiscUtils;
import app.consent.DeviceUtils;
import events.EventParam;
import app.ui.BaseDialogFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RateUsDialog extends BaseDialogFragment {
    /**
     * Maps a view id to its View; only non-null lookups are stored, so a miss is retried on the
     * next call rather than cached as absent.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Star views in order star 1 to star 5, so list index 0 is star 1; resetStars relies on this
     * order to pick which stars are selected.
     */
    public final ArrayList starViews = new ArrayList();
    /**
     * Rating read by resetStars: values up to 3 pick the confirm label and clear activation,
     * higher values pick the sure label and activate every star.
     */
    public int starCount = 5;

    /**
     * Created in onViewCreated; resetStars and onDismiss dereference it without a null check.
     */
    public Handler mainHandler;

    // Looks up a view in the fragment's root view and caches hits by id.
    public final View findCachedView(int id) {
        LinkedHashMap map = viewCache;
        Object cached = map.get(Integer.valueOf(id));
        if (cached == null) {
            View root = getView();
            // getView() is null before the view exists or after it is destroyed, and then the
            // method returns null without caching.
            if (root != null) {
                View found = root.findViewById(id);
                cached = found;
                if (found != null) {
                    map.put(Integer.valueOf(id), found);
                }
            }
        }
        return (View) cached;
    }

    public final void resetStars() {
        // Drops every pending callback on this handler, including star animations not yet run, so
        // none of them starts after the reset.
        mainHandler.removeCallbacksAndMessages(null);

        View view = (ImageView) this.findCachedView(R.id.iv_star_1);
        if (view != null) {
            view.setScaleX(1.0F);
        }

        view = (ImageView) findCachedView(R.id.iv_star_1);
        if (view != null) {
            view.setScaleY(1.0F);
        }

        view = (ImageView) findCachedView(R.id.iv_star_2);
        if (view != null) {
            view.setScaleX(1.0F);
        }

        view = (ImageView) findCachedView(R.id.iv_star_2);
        if (view != null) {
            view.setScaleY(1.0F);
        }

        view = (ImageView) findCachedView(R.id.iv_star_3);
        if (view != null) {
            view.setScaleX(1.0F);
        }

        view = (ImageView) findCachedView(R.id.iv_star_3);
        if (view != null) {
            view.setScaleY(1.0F);
        }

        view = (ImageView) findCachedView(R.id.iv_star_4);
        if (view != null) {
            view.setScaleX(1.0F);
        }

        view = (ImageView) findCachedView(R.id.iv_star_4);
        if (view != null) {
            view.setScaleY(1.0F);
        }

        view = (ImageView) findCachedView(R.id.iv_star_5);
        if (view != null) {
            view.setScaleX(1.0F);
        }

        view = (ImageView) findCachedView(R.id.iv_star_5);
        if (view != null) {
            view.setScaleY(1.0F);
        }

        // Example: starCount 3 shows string_confirm, starCount 4 shows string_sure.
        View starImageView11 = findCachedView(R.id.tv_action);
        ((TextView) starImageView11).setText(this.starCount <= 3 ? this.getString(R.string.string_confirm) : this.getString(R.string.string_sure));

        // A star at index i is selected when i < starCount. For example, starCount 2 selects stars
        // 1 and 2 only.
        int i = 0;
        for (Object obj : this.starViews) {
            int i2 = i + 1;
            ImageView starImageView12 = (ImageView) obj;
            starImageView12.setActivated(this.starCount > 3);
            starImageView12.setSelected(i < this.starCount);
            i = i2;
        }

        // The count is sent as a string under the key star_count.
        DeviceUtils.logEvent("rate_star", MiscUtils.bundleOf(new EventParam[]{new EventParam("star_count", String.valueOf(this.starCount))}));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before the posts below and before resetStars or onDismiss can run.
        mainHandler = new Handler(Looper.getMainLooper());

        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Back press and outside taps no longer close the dialog, so it only closes through
            // the click listeners.
            dialog.setCancelable(false);
        }

        // With the default starCount of 5 this shows string_sure until resetStars runs.
        View textView2 = findCachedView(R.id.tv_action);
        ((TextView) textView2).setText(this.starCount <= 3 ? this.getString(R.string.string_confirm) : this.getString(R.string.string_sure));

        textView2 = findCachedView(R.id.tv_action);
        ((TextView)textView2).setOnClickListener(new RateDialogClickListener(this, 0));

        textView2 = findCachedView(R.id.tv_maybe_later);
        ((TextView)textView2).setOnClickListener(new RateDialogClickListener(this, 3));

        View imageView2 = findCachedView(R.id.iv_star_1);
        ((ImageView) imageView2).setActivated(true);

        imageView2 = findCachedView(R.id.iv_star_2);
        ((ImageView) imageView2).setActivated(true);

        imageView2 = findCachedView(R.id.iv_star_3);
        ((ImageView) imageView2).setActivated(true);

        imageView2 = findCachedView(R.id.iv_star_4);
        ((ImageView) imageView2).setActivated(true);

        imageView2 = findCachedView(R.id.iv_star_5);
        ((ImageView) imageView2).setActivated(true);

        // Cleared first so that a recreated view does not append a second set of stars; the add
        // order fixes each star's index.
        this.starViews.clear();
        ArrayList list = this.starViews;
        ImageView starImageView1 = (ImageView) findCachedView(R.id.iv_star_1);
        list.add(starImageView1);
        ArrayList list2 = this.starViews;
        ImageView starImageView2 = (ImageView) findCachedView(R.id.iv_star_2);
        list2.add(starImageView2);
        ArrayList list3 = this.starViews;
        ImageView starImageView3 = (ImageView) findCachedView(R.id.iv_star_3);
        list3.add(starImageView3);
        ArrayList list4 = this.starViews;
        ImageView starImageView4 = (ImageView) findCachedView(R.id.iv_star_4);
        list4.add(starImageView4);
        ArrayList list5 = this.starViews;
        ImageView starImageView5 = (ImageView) findCachedView(R.id.iv_star_5);
        list5.add(starImageView5);

        // Each star gets its own listener code: 4, 5, 6, 1 and 2 for stars 1 to 5.
        View imageView = findCachedView(R.id.iv_star_1);
        ((ImageView) imageView).setOnClickListener(new RateDialogClickListener(this, 4));

        imageView = findCachedView(R.id.iv_star_2);
        ((ImageView) imageView).setOnClickListener(new RateDialogClickListener(this, 5));

        imageView = findCachedView(R.id.iv_star_3);
        ((ImageView) imageView).setOnClickListener(new RateDialogClickListener(this, 6));

        imageView = findCachedView(R.id.iv_star_4);
        ((ImageView) imageView).setOnClickListener(new RateDialogClickListener(this, 1));

        imageView = findCachedView(R.id.iv_star_5);
        ((ImageView) imageView).setOnClickListener(new RateDialogClickListener(this, 2));

        // Start the star animations one after another, 150 ms apart.
        mainHandler.postDelayed(new StarAnimationRunnable(this, 2), 500L);

        // The five animations run at 500, 650, 800, 950 and 1100 ms, with codes 2 to 6.
        long delay = 500L + 150L;
        mainHandler.postDelayed(new StarAnimationRunnable(this, 3), delay);

        delay += 150L;
        mainHandler.postDelayed(new StarAnimationRunnable(this, 4), delay);

        delay += 150L;
        mainHandler.postDelayed(new StarAnimationRunnable(this, 5), delay);

        delay += 150L;
        mainHandler.postDelayed(new StarAnimationRunnable(this, 6), delay);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Cancels the staggered animations still queued, so none runs after the dialog is gone.
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDismiss(dialog);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache so findCachedView cannot hand back views from the destroyed
        // hierarchy.
        releaseBinding();
    }

    @Override
    public final void releaseBinding() {
        // Called from onDestroyView; after this, every lookup goes back to getView().
        this.viewCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_dialog_rate_us;
    }

    @Override
    public final int getHorizontalMarginDp() {
        // No horizontal margin around the dialog.
        return 0;
    }
}
