/*
 * Drives the rate dialog's star animation in steps that chain through StarAnimatorListener and a
 * delayed handler post. Actions 2 to 5 and the default each select one star, 1 to 5, and pop it
 * from scale 1.0 to 1.2 over 200 ms; the listener scales that star back, and after star 5 it posts
 * action 0 with a 200 ms delay. Action 0 scales all five stars up, and its star-5 listener then
 * posts action 1, which scales all five back to 1.0.
 */
package app.dialog;

import android.widget.ImageView;

import com.dalvevan.mirror.sender.R;

import log.ViewAnimKt;

public final class StarAnimationRunnable implements Runnable {
    // Selects which step of the star animation this runnable performs.
    public final int action;
    public final RateUsDialog dialog;

    public StarAnimationRunnable(RateUsDialog dialog, int i) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RateUsDialog rateUsDialog = this.dialog;
        // Each star lookup may return null; a missing star is skipped while the other stars in the
        // step are still handled.
        switch (this.action) {
            // Stars 1 to 4 go from 1.0 to 1.2 through scaleView, which takes no duration or
            // listener.
            case 0:
                ImageView imageView = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_1);
                if (imageView != null) {
                    ViewAnimKt.scaleView(imageView, 1.0f, 1.2f);
                }
                ImageView imageView2 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_2);
                if (imageView2 != null) {
                    ViewAnimKt.scaleView(imageView2, 1.0f, 1.2f);
                }
                ImageView imageView3 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_3);
                if (imageView3 != null) {
                    ViewAnimKt.scaleView(imageView3, 1.0f, 1.2f);
                }
                ImageView imageView4 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_4);
                if (imageView4 != null) {
                    ViewAnimKt.scaleView(imageView4, 1.0f, 1.2f);
                }
                // Only star 5 is animated with a listener, so its end alone continues the chain;
                // if star 5 is missing, the sequence stops after this step.
                ImageView imageView5 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_5);
                if (imageView5 != null) {
                    // Listener action 5 waits for this 200 ms pop to end, then posts action 1
                    // after another 200 ms.
                    ViewAnimKt.scaleViewAnimated(imageView5, 1.0f, 1.2f, 200L, new StarAnimatorListener(rateUsDialog, 5));
                    return;
                }
                return;
            // Undoes action 0: all five stars go from 1.2 back to 1.0, and no further step is
            // posted.
            case 1:
                ImageView imageView6 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_1);
                if (imageView6 != null) {
                    ViewAnimKt.scaleView(imageView6, 1.2f, 1.0f);
                }
                ImageView imageView7 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_2);
                if (imageView7 != null) {
                    ViewAnimKt.scaleView(imageView7, 1.2f, 1.0f);
                }
                ImageView imageView8 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_3);
                if (imageView8 != null) {
                    ViewAnimKt.scaleView(imageView8, 1.2f, 1.0f);
                }
                ImageView imageView9 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_4);
                if (imageView9 != null) {
                    ViewAnimKt.scaleView(imageView9, 1.2f, 1.0f);
                }
                ImageView imageView10 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_5);
                if (imageView10 != null) {
                    ViewAnimKt.scaleView(imageView10, 1.2f, 1.0f);
                    return;
                }
                return;
            // Action 2 handles star 1; actions 3, 4, 5 and the default follow the same pattern for
            // stars 2 to 5, each pairing star k with listener action k - 1.
            case 2:
                ImageView imageView11 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_1);
                // Selection is set before the pop, so the star stays selected after its scale
                // returns to 1.0.
                if (imageView11 != null) {
                    imageView11.setSelected(true);
                }
                ImageView imageView12 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_1);
                if (imageView12 != null) {
                    // Listener action 0 scales star 1 back to 1.0 when this 200 ms animation ends.
                    ViewAnimKt.scaleViewAnimated(imageView12, 1.0f, 1.2f, 200L, new StarAnimatorListener(rateUsDialog, 0));
                    return;
                }
                return;
            case 3:
                ImageView imageView13 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_2);
                if (imageView13 != null) {
                    imageView13.setSelected(true);
                }
                ImageView imageView14 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_2);
                if (imageView14 != null) {
                    ViewAnimKt.scaleViewAnimated(imageView14, 1.0f, 1.2f, 200L, new StarAnimatorListener(rateUsDialog, 1));
                    return;
                }
                return;
            case 4:
                ImageView imageView15 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_3);
                if (imageView15 != null) {
                    imageView15.setSelected(true);
                }
                ImageView imageView16 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_3);
                if (imageView16 != null) {
                    ViewAnimKt.scaleViewAnimated(imageView16, 1.0f, 1.2f, 200L, new StarAnimatorListener(rateUsDialog, 2));
                    return;
                }
                return;
            case 5:
                ImageView imageView17 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_4);
                if (imageView17 != null) {
                    imageView17.setSelected(true);
                }
                ImageView imageView18 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_4);
                if (imageView18 != null) {
                    ViewAnimKt.scaleViewAnimated(imageView18, 1.0f, 1.2f, 200L, new StarAnimatorListener(rateUsDialog, 3));
                    return;
                }
                return;
            // Star 5's pop ends in listener action 4, which both shrinks it and posts action 0
            // after 200 ms, starting the all-star pulse.
            default:
                ImageView imageView19 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_5);
                if (imageView19 != null) {
                    imageView19.setSelected(true);
                }
                ImageView imageView20 = (ImageView) rateUsDialog.findCachedView(R.id.iv_star_5);
                if (imageView20 != null) {
                    ViewAnimKt.scaleViewAnimated(imageView20, 1.0f, 1.2f, 200L, new StarAnimatorListener(rateUsDialog, 4));
                    return;
                }
                return;
        }
    }
}
