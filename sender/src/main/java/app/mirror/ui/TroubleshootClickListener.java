/*
 * Each button on the troubleshoot screen gets its own instance of this one listener class, and the
 * action code set at construction picks which branch every click runs. Expand branches look up an
 * icon with the activity's findCachedView and pass it to updateExpandState, which does the
 * toggling. The listener keeps no state of its own between clicks.
 */
package app.mirror.ui;

import android.view.View;
import android.widget.ImageView;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.TroubleshootActivity;

import kotlin.jvm.internal.Intrinsics;

import config.ConfigManager;

import launcher.IntentLauncher;

/**
 * Code 0 closes the screen and code 1 opens the contact page. Codes 2 to 8 each toggle one topic's
 * expand icon. Any other code toggles topic_2_child_title_4_icon, so a new topic needs its own
 * case added before default.
 */
public final class TroubleshootClickListener implements View.OnClickListener {
    /**
     * This field is final, so a given instance always runs the same branch, and each button needs
     * its own instance.
     */
    public final int action;
    /**
     * This is the activity that owns the icons and receives finish and updateExpandState. The
     * listener keeps a strong reference to it for as long as the view holds the listener.
     */
    public final TroubleshootActivity activity;

    public TroubleshootClickListener(TroubleshootActivity troubleshootActivity, int i) {
        this.action = i;
        this.activity = troubleshootActivity;
    }

    @Override
    public final void onClick(View view) {
        TroubleshootActivity troubleshootActivity = this.activity;
        switch (this.action) {
            case 0: {
                // finish closes only this activity, so the user returns to whichever screen
                // started it.
                troubleshootActivity.finish();
                return;
            }
            case 1: {
                // The contact URL is read from ConfigManager on each click, so a later config
                // value is used without creating a new listener.
                IntentLauncher.openUrl(troubleshootActivity, ConfigManager.getContactUrl());
                return;
            }
            case 2: {
                // The lookup result is checked so that a missing view fails at once, with the id's
                // name, instead of reaching updateExpandState as null.
                ImageView imageView = (ImageView) troubleshootActivity.findCachedView(R.id.topic_1_title_icon);
                Intrinsics.checkNotNullExpressionValue(imageView, "topic_1_title_icon");
                troubleshootActivity.updateExpandState(imageView);
                return;
            }
            case 3: {
                // Codes do not follow topic numbers. Code 3 toggles topic 8 while code 7 toggles
                // topic 2, so check the code-to-icon table here rather than infer it.
                ImageView imageView2 = (ImageView) troubleshootActivity.findCachedView(R.id.topic_8_title_icon);
                Intrinsics.checkNotNullExpressionValue(imageView2, "topic_8_title_icon");
                troubleshootActivity.updateExpandState(imageView2);
                return;
            }
            case 4: {
                // Codes 4 to 6 cover the Apple section, which is its header and then its first two
                // child rows.
                ImageView imageView3 = (ImageView) troubleshootActivity.findCachedView(R.id.apple_1_title_icon);
                Intrinsics.checkNotNullExpressionValue(imageView3, "apple_1_title_icon");
                troubleshootActivity.updateExpandState(imageView3);
                return;
            }
            case 5: {
                ImageView imageView4 = (ImageView) troubleshootActivity.findCachedView(R.id.apple_1_child_title_1_icon);
                Intrinsics.checkNotNullExpressionValue(imageView4, "apple_1_child_title_1_icon");
                troubleshootActivity.updateExpandState(imageView4);
                return;
            }
            case 6: {
                ImageView imageView5 = (ImageView) troubleshootActivity.findCachedView(R.id.apple_1_child_title_2_icon);
                Intrinsics.checkNotNullExpressionValue(imageView5, "apple_1_child_title_2_icon");
                troubleshootActivity.updateExpandState(imageView5);
                return;
            }
            case 7: {
                ImageView imageView6 = (ImageView) troubleshootActivity.findCachedView(R.id.topic_2_title_icon);
                Intrinsics.checkNotNullExpressionValue(imageView6, "topic_2_title_icon");
                troubleshootActivity.updateExpandState(imageView6);
                return;
            }
            case 8: {
                // Topic 2 child rows are split: child 2 has code 8, while child 4 is reached only
                // through default.
                ImageView imageView7 = (ImageView) troubleshootActivity.findCachedView(R.id.topic_2_child_title_2_icon);
                Intrinsics.checkNotNullExpressionValue(imageView7, "topic_2_child_title_2_icon");
                troubleshootActivity.updateExpandState(imageView7);
                return;
            }
            // This is also the branch for any unexpected code, so a wrong code silently toggles
            // this topic rather than failing.
            default: {
                ImageView imageView8 = (ImageView) troubleshootActivity.findCachedView(R.id.topic_2_child_title_4_icon);
                Intrinsics.checkNotNullExpressionValue(imageView8, "topic_2_child_title_4_icon");
                troubleshootActivity.updateExpandState(imageView8);
                return;
            }
        }
    }
}
