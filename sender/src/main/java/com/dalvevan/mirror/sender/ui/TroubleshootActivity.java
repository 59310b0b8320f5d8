/*
 * Shows a troubleshooting screen of collapsible sections, where the selected state of each header
 * icon decides which content views are visible. In portrait, onCreate offsets the title and bottom
 * padding for the system bars and attaches TroubleshootClickListener instances to the headers,
 * each carrying this activity and a distinct integer code. It also turns the contact-us phrase in
 * several descriptions into a colored clickable link and can open the apple_1 second child at
 * launch. updateExpandState recomputes every section from the clicked icon, so opening one
 * collapses the others. All view lookups go through a per-activity cache of findViewById results.
 */
package com.dalvevan.mirror.sender.ui;


import androidx.core.content.res.ResourcesCompat;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import common.AppSettings;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.view.TitleView;

import java.util.LinkedHashMap;

import app.mirror.ui.BaseMirrorActivity;
import app.mirror.ui.TroubleshootClickListener;
import app.mirror.ui.ClickableLinkSpan;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class TroubleshootActivity extends BaseMirrorActivity {

    /**
     * Maps boxed view ids to views found earlier; it is filled only by findCachedView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Static, so it is shared by every instance; only an explicit TRUE triggers the launch
     * expansion, and null or FALSE leave all sections as the layout defines them.
     */
    public static Boolean expandAppleOnLaunch;


    /**
     * Wraps the first occurrence of the contact-us string in the view's current text with a
     * clickable span and a colored span over the same range. If the text were "Tap Contact us" and
     * the string "Contact us", both spans would cover 4 to 14. The text must contain the string;
     * otherwise indexOf gives -1 and setSpan rejects the negative start.
     */
    public final void linkContactUs(TextView textView) {
        String text = textView.getText().toString();
        final String stringContactUs = getString(R.string.no_trans_string_contact_us);
        Intrinsics.checkNotNullExpressionValue(stringContactUs, "getString(R.string.no_trans_string_contact_us)");

        // Without LinkMovementMethod, touches on the TextView would not reach the
        // ClickableLinkSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);
        // INCLUSIVE_EXCLUSIVE makes text inserted at the start of the range join the span, while
        // text inserted at its end stays outside it.
        spannableStringBuilder.setSpan(new ClickableLinkSpan(this, 0), StringsKt.indexOf(text, stringContactUs, 0, false), StringsKt.indexOf(text, stringContactUs, 0, false) + stringContactUs.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.color_ff_1893ec, null)), StringsKt.indexOf(text, stringContactUs, 0, false), StringsKt.indexOf(text, stringContactUs, 0, false) + stringContactUs.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }


    @Override
    public final int getLayoutResId() {
        return R.layout.activity_troubleshoot;
    }

    /**
     * Checks the cache first and falls back to findViewById. Only non-null results are stored, so
     * a missing id is searched again on every call and yields null, which the casting callers
     * would then dereference.
     */
    public final View findCachedView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                linkedHashMap.put(i, view);
            } else {
                return null;
            }
        }
        return view;
    }


    /**
     * Recomputes all header icons from the one clicked. The clicked icon toggles and every other
     * icon is cleared, except that the apple_1 and topic_2 header icons are forced on when one of
     * their child icons is clicked, so at most one branch stays open. Each content, bottom and
     * description view then follows its icon's selected state. Example: with all closed, clicking
     * apple_1_child_title_2_icon selects it and apple_1_title_icon, showing both apple_1 child
     * contents, apple_1_bottom_view and apple_1_child_title_2_content; clicking it again deselects
     * only that child.
     */
    public final void updateExpandState(final ImageView imageView) {
        ((ImageView) findCachedView(R.id.apple_1_title_icon)).setSelected(imageView.equals((ImageView) findCachedView(R.id.apple_1_title_icon)) ? !((ImageView) findCachedView(R.id.apple_1_title_icon)).isSelected() : imageView.equals((ImageView) findCachedView(R.id.apple_1_child_title_1_icon)) ? true : imageView.equals((ImageView) findCachedView(R.id.apple_1_child_title_2_icon)));
        ((ImageView) findCachedView(R.id.apple_1_child_title_1_icon)).setSelected(imageView.equals((ImageView) findCachedView(R.id.apple_1_child_title_1_icon)) && !((ImageView) findCachedView(R.id.apple_1_child_title_1_icon)).isSelected());
        ((ImageView) findCachedView(R.id.apple_1_child_title_2_icon)).setSelected(imageView.equals((ImageView) findCachedView(R.id.apple_1_child_title_2_icon)) && !((ImageView) findCachedView(R.id.apple_1_child_title_2_icon)).isSelected());
        ((ImageView) findCachedView(R.id.topic_1_title_icon)).setSelected(imageView.equals((ImageView) findCachedView(R.id.topic_1_title_icon)) && !((ImageView) findCachedView(R.id.topic_1_title_icon)).isSelected());


        ((ImageView) findCachedView(R.id.topic_2_title_icon)).setSelected(imageView.equals((ImageView) findCachedView(R.id.topic_2_title_icon)) ? !((ImageView) findCachedView(R.id.topic_2_title_icon)).isSelected() : imageView.equals((ImageView) findCachedView(R.id.topic_2_child_title_2_icon)) ? true : imageView.equals((ImageView) findCachedView(R.id.topic_2_child_title_4_icon)));
        ((ImageView) findCachedView(R.id.topic_2_child_title_2_icon)).setSelected(imageView.equals((ImageView) findCachedView(R.id.topic_2_child_title_2_icon)) && !((ImageView) findCachedView(R.id.topic_2_child_title_2_icon)).isSelected());
        ((ImageView) findCachedView(R.id.topic_2_child_title_4_icon)).setSelected(imageView.equals((ImageView) findCachedView(R.id.topic_2_child_title_4_icon)) && !((ImageView) findCachedView(R.id.topic_2_child_title_4_icon)).isSelected());
        ((ImageView) findCachedView(R.id.topic_8_title_icon)).setSelected(imageView.equals((ImageView) findCachedView(R.id.topic_8_title_icon)) && !((ImageView) findCachedView(R.id.topic_8_title_icon)).isSelected());
        ((ConstraintLayout) findCachedView(R.id.apple_1_child_1_content)).setVisibility(((ImageView) findCachedView(R.id.apple_1_title_icon)).isSelected() ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) findCachedView(R.id.apple_1_child_2_content)).setVisibility(((ImageView) findCachedView(R.id.apple_1_title_icon)).isSelected() ? View.VISIBLE : View.GONE);

        (findCachedView(R.id.apple_1_bottom_view)).setVisibility(((ImageView) findCachedView(R.id.apple_1_title_icon)).isSelected() ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) findCachedView(R.id.apple_1_child_title_1_content)).setVisibility(((ImageView) findCachedView(R.id.apple_1_child_title_1_icon)).isSelected() ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) findCachedView(R.id.apple_1_child_title_2_content)).setVisibility(((ImageView) findCachedView(R.id.apple_1_child_title_2_icon)).isSelected() ? View.VISIBLE : View.GONE);
        (findCachedView(R.id.topic_1_child_title)).setVisibility(((ImageView) findCachedView(R.id.topic_1_title_icon)).isSelected() ? View.VISIBLE : View.GONE);

        (findCachedView(R.id.topic_1_bottom_view)).setVisibility(((ImageView) findCachedView(R.id.topic_1_title_icon)).isSelected() ? View.VISIBLE : View.GONE);

        ((ConstraintLayout) findCachedView(R.id.topic_1_child_content)).setVisibility(((ImageView) findCachedView(R.id.topic_1_title_icon)).isSelected() ? View.VISIBLE : View.GONE);
        (findCachedView(R.id.topic_2_bottom_view)).setVisibility(((ImageView) findCachedView(R.id.topic_2_title_icon)).isSelected() ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) findCachedView(R.id.topic_2_child_2_content)).setVisibility(((ImageView) findCachedView(R.id.topic_2_title_icon)).isSelected() ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) findCachedView(R.id.topic_2_child_4_content)).setVisibility(((ImageView) findCachedView(R.id.topic_2_title_icon)).isSelected() ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) findCachedView(R.id.topic_2_child_title_2_content)).setVisibility(((ImageView) findCachedView(R.id.topic_2_child_title_2_icon)).isSelected() ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) findCachedView(R.id.topic_2_child_title_4_content)).setVisibility(((ImageView) findCachedView(R.id.topic_2_child_title_4_icon)).isSelected() ? View.VISIBLE : View.GONE);
        (findCachedView(R.id.topic_8_desc_1_oval)).setVisibility(((ImageView) findCachedView(R.id.topic_8_title_icon)).isSelected() ? View.VISIBLE : View.GONE);
        (findCachedView(R.id.topic_8_desc_1)).setVisibility(((ImageView) findCachedView(R.id.topic_8_title_icon)).isSelected() ? View.VISIBLE : View.GONE);
    }


    @Override
    public final void onCreate(final Bundle bundle) {
        setTransitionAnimations(R.anim.slide_x_1_0, R.anim.slide_x_0_0, R.anim.slide_x_0_0, R.anim.slide_x_0_1);
        super.onCreate(bundle);
        // All setup below runs only in portrait; in landscape no insets are applied, no click
        // listeners are attached and no links are made.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Moves the title below the status bar, but only when the layout params are
            // MarginLayoutParams.
            ViewGroup.LayoutParams layoutParams = ((TitleView) findCachedView(R.id.title_view)).getLayoutParams();
            int statusBar = AppSettings.statusBarHeight;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = statusBar;
                ((TitleView) findCachedView(R.id.title_view)).setLayoutParams(layoutParams);
            }

            // The bottom padding clears the navigation bar plus a fixed gap: for example, a 48 px
            // bar and dp_20 resolving to 60 px give 108 px. getDimension returns float pixels,
            // which the cast truncates, and the left, top and right padding are reset to 0.
            ConstraintLayout constraintParams = (ConstraintLayout) (findCachedView(R.id.nested_content));
            int bottom = (int) getResources().getDimension(R.dimen.dp_20);
            int bottomBarHeight = AppSettings.navigationBarHeight;
            constraintParams.setPadding(0, 0, 0, bottomBarHeight + bottom);

            (findCachedView(R.id.iv_left)).setOnClickListener(new TroubleshootClickListener(this, 0));

            (findCachedView(R.id.iv_right)).setOnClickListener(new TroubleshootClickListener(this, 1));

            (findCachedView(R.id.topic_apple_content)).setOnClickListener(new TroubleshootClickListener(this, 4));

            (findCachedView(R.id.apple_1_child_title_1)).setOnClickListener(new TroubleshootClickListener(this, 5));

            (findCachedView(R.id.apple_1_child_title_2)).setOnClickListener(new TroubleshootClickListener(this, 6));

            (findCachedView(R.id.topic_title_1)).setOnClickListener(new TroubleshootClickListener(this, 2));

            (findCachedView(R.id.topic_title_2)).setOnClickListener(new TroubleshootClickListener(this, 7));

            (findCachedView(R.id.topic_2_child_title_2)).setOnClickListener(new TroubleshootClickListener(this, 8));

            (findCachedView(R.id.topic_2_child_title_4)).setOnClickListener(new TroubleshootClickListener(this, 9));

            (findCachedView(R.id.topic_title_8)).setOnClickListener(new TroubleshootClickListener(this, 3));

            // checkNotNullExpressionValue throws if a description view is absent from the layout,
            // before linkContactUs could dereference it.
            TextView viewById = (TextView) (findCachedView(R.id.topic_1_desc_5));
            Intrinsics.checkNotNullExpressionValue(viewById, "topic_1_desc_5");
            linkContactUs(viewById);

            TextView viewById2 = (TextView) (findCachedView(R.id.topic_2_child_title_2_desc_3));
            Intrinsics.checkNotNullExpressionValue(viewById2, "topic_2_child_title_2_desc_3");
            linkContactUs(viewById2);
            TextView viewById3 = (TextView) (findCachedView(R.id.topic_2_child_title_4_desc_3));
            Intrinsics.checkNotNullExpressionValue(viewById3, "topic_2_child_title_4_desc_3");
            linkContactUs(viewById3);
            TextView viewById4 = (TextView) (findCachedView(R.id.apple_1_child_title_1_desc_3));
            Intrinsics.checkNotNullExpressionValue(viewById4, "apple_1_child_title_1_desc_3");
            linkContactUs(viewById4);
            TextView viewById5 = (TextView) (findCachedView(R.id.apple_1_child_title_2_desc_3));
            Intrinsics.checkNotNullExpressionValue(viewById5, "apple_1_child_title_2_desc_3");
            linkContactUs(viewById5);
            // Boolean.TRUE.equals treats a null flag as false. Starting from unselected icons,
            // passing apple_1_child_title_2_icon selects both it and the apple_1 header, which
            // opens that section with its second child expanded.
            if (Boolean.TRUE.equals(expandAppleOnLaunch)) {
                ImageView viewById6 = (ImageView) (findCachedView(R.id.apple_1_child_title_2_icon));
                Intrinsics.checkNotNullExpressionValue(viewById6, "apple_1_child_title_2_icon");
                updateExpandState(viewById6);
            }
        }
    }
}
