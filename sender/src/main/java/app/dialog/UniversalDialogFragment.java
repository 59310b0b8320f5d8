/*
 * Builds a dialog whose title, hint, input field and buttons are chosen by mode whenever onResume
 * runs with needsRefresh set. Mode 0 starts with its positive button disabled behind a countdown
 * timer, modes 2 and 3 show an input field and focus it, and a mode outside 0 to 3 gets
 * string_remind, a failure hint and one OK button. Views come through findView, which caches them
 * by id until the view is destroyed. Both buttons use ButtonClickListener, which passes data to
 * callback, clears the input and dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dalvevan.mirror.sender.R;

import java.util.LinkedHashMap;

import ad.manager.ActionCountDownTimer;
import app.mirror.device.DeviceInfo;
import app.mirror.ui.ClickableLinkSpan;
import app.ui.BaseDialogFragment;
import editor.EditorActionListener;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UniversalDialogFragment extends BaseDialogFragment {
    /**
     * Held so onResume can cancel a running timer before starting a new one, and onDestroy can
     * stop it.
     */
    public ActionCountDownTimer countDownTimer;
    /**
     * Receives the clicked button and data; may be null, in which case clicks only clear and
     * dismiss.
     */
    public Function2 callback;
    public DeviceInfo data;
    /**
     * Returned by getHorizontalMarginDp as the dialog's horizontal margin in dp.
     */
    public int height;
    // Dialog variant; selects title, hint and buttons in onResume.
    public int mode = -1;
    /**
     * onResume rebuilds the content only while this is true and resets it, so later resumes keep
     * the built views and the running countdown.
     */
    public boolean needsRefresh;
    /**
     * Maps view id to view for findView; filled lazily and emptied by releaseBinding.
     */
    public final LinkedHashMap viewCache;

    public UniversalDialogFragment() {
        this.viewCache = new LinkedHashMap();
    }

    @Override // app.ui.BaseDialogFragment
    public final int getHorizontalMarginDp() {
        return this.height;
    }

    @Override // app.ui.BaseDialogFragment
    public final int getLayoutId() {
        return R.layout.layout_universal_dialog;
    }

    /**
     * Three states: null when no dialog exists, otherwise whether it is showing.
     */
    public final Boolean isDialogShowing() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            return Boolean.valueOf(dialog.isShowing());
        }
        return null;
    }

    @Override // app.ui.BaseDialogFragment
    public final void releaseBinding() {
        this.viewCache.clear();
    }

    public final void clearInput() {
        // Only mode 2 is cleared here; a missing dialog or input view leaves the field untouched.
        if (2 == this.mode) {
            if (getDialog() == null) {
                return;
            }
            EditText editText = (EditText) findView(R.id.universal_dialog_input);
            if (editText != null) {
                ((EditText) findView(R.id.universal_dialog_input)).setText((CharSequence) null);
                ((EditText) findView(R.id.universal_dialog_input)).clearFocus();
            }
        }
    }

    /**
     * Checks the cache first; on a miss it searches the fragment's root view and caches only a
     * found view, so a null result is retried on the next call. Returns null if there is no root
     * view yet.
     */
    public final View findView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(i);
                if (view != null) {
                    linkedHashMap.put(Integer.valueOf(i), view);
                }
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        // Stops any running countdown and drops the reference before the fragment is destroyed.
        ActionCountDownTimer actionCountDownTimer = this.countDownTimer;
        if (actionCountDownTimer != null) {
            actionCountDownTimer.cancel();
        }
        this.countDownTimer = null;
        super.onDestroy();
    }

    @Override // app.ui.BaseDialogFragment, androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is torn down keeps findView from returning views of
        // the old hierarchy once a new one is created.
        releaseBinding();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        CharSequence hint;
        super.onResume();
        // On every resume, refresh or not, leftover text in the input is cleared.
        EditText editText = (EditText) findView(R.id.universal_dialog_input);
        if (editText != null && ((EditText) findView(R.id.universal_dialog_input)).getText().toString().length() > 0) {
            ((EditText) findView(R.id.universal_dialog_input)).setText((CharSequence) null);
        }
        if (this.needsRefresh) {
            this.needsRefresh = false;
            TextView textView = (TextView) findView(R.id.universal_dialog_title);
            // Title: mode 0 uses string_click_download_on_tv, 2 and 3 string_pair_with_device, and
            // 1 or any other value, such as the initial -1, string_remind.
            int i = this.mode;
            int i2;
            if (i != 0) {
                i2 = R.string.string_remind;
                if (i != 1 && (i == 2 || i == 3)) {
                    i2 = R.string.string_pair_with_device;
                }
            } else {
                i2 = R.string.string_click_download_on_tv;
            }
            textView.setText(getString(i2));
            TextView textView2 = (TextView) findView(R.id.universal_dialog_notice_hint);
            int i3 = this.mode;
            // Hint: modes 0 and 3 build styled text from a full string and a focus substring
            // inside it; 1 and 2 use plain strings, and any other mode shows string_failed.
            if (i3 == 0) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                String string = getString(R.string.string_after_the_receiver_is_successfully_downloaded);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.strin…_successfully_downloaded)");
                String string2 = getString(R.string.string_after_the_receiver_is_successfully_downloaded_focus);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.strin…ssfully_downloaded_focus)");
                spannableStringBuilder.append(string);
                Resources resources = getResources();
                // Colours the focus phrase inside the full hint. The span runs from where the
                // focus text occurs to that point plus its length; found at 12 with length 6, it
                // covers 12 to 18. The focus text must occur in the full text.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(resources, R.color.color_ff_1893ec, null)), StringsKt.indexOf(string, string2, 0, false), string2.length() + StringsKt.indexOf(string, string2, 0, false), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Bold, over the same range as the colour.
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), StringsKt.indexOf(string, string2, 0, false), string2.length() + StringsKt.indexOf(string, string2, 0, false), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                hint = spannableStringBuilder;
            } else if (i3 == 3) {
                ((TextView) findView(R.id.universal_dialog_notice_hint)).setMovementMethod(LinkMovementMethod.getInstance());
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                String string3 = getString(R.string.string_please_enter_the_pin_code_password);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.strin…er_the_pin_code_password)");
                String string4 = getString(R.string.string_please_enter_the_pin_code_password_focus);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.strin…_pin_code_password_focus)");
                spannableStringBuilder2.append(string3);
                // The clickable span and the colour span cover the same range, from the focus
                // text's index to that index plus its length.
                spannableStringBuilder2.setSpan(new ClickableLinkSpan(this, 1), StringsKt.indexOf(string3, string4, 0, false), string4.length() + StringsKt.indexOf(string3, string4, 0, false), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                Resources resources2 = getResources();
                spannableStringBuilder2.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(resources2, R.color.color_ff_1893ec, null)), StringsKt.indexOf(string3, string4, 0, false), string4.length() + StringsKt.indexOf(string3, string4, 0, false), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                hint = spannableStringBuilder2;
            } else if (i3 == 1) {
                hint = getString(R.string.string_you_did_not_allow_the_audio_permission);
            } else if (i3 == 2) {
                hint = getString(R.string.string_please_enter_the_pin_code);
            } else {
                hint = getString(R.string.string_failed);
            }
            textView2.setText(hint);
            EditText editText3 = (EditText) findView(R.id.universal_dialog_input);
            int i5 = this.mode;
            // The input shows only in modes 2 and 3.
            editText3.setVisibility((2 == i5 || 3 == i5) ? View.VISIBLE : View.GONE);
            TextView textView3 = (TextView) findView(R.id.universal_dialog_btn_positive);
            int i6 = this.mode;
            if (i6 == 0) {
                // The label is formatted with 5 as its argument; mode 1 gets string_go_setting and
                // every other mode string_ok_upper_case.
                textView3.setText(getString(R.string.string_confirm_with_countdown, 5));
            } else if (i6 != 1) {
                textView3.setText(getString(R.string.string_ok_upper_case));
            } else {
                textView3.setText(getString(R.string.string_go_setting));
            }
            TextView textView4 = (TextView) findView(R.id.universal_dialog_btn_negative);
            int i7 = this.mode;
            // The negative button shows in modes 1, 2 and 3, so mode 0 and unknown modes show only
            // the positive button.
            textView4.setVisibility((2 == i7 || 1 == i7 || 3 == i7) ? View.VISIBLE : View.GONE);
            ((TextView) findView(R.id.universal_dialog_btn_negative)).setOnClickListener(new ButtonClickListener(this, 0));
            ((TextView) findView(R.id.universal_dialog_btn_positive)).setEnabled(true);
            ((TextView) findView(R.id.universal_dialog_btn_positive)).setOnClickListener(new ButtonClickListener(this, 1));
            // The divider between the buttons shows only when both buttons are visible.
            findView(R.id.view_between_negative_positive).setVisibility((((TextView) findView(R.id.universal_dialog_btn_positive)).getVisibility() == View.VISIBLE && ((TextView) findView(R.id.universal_dialog_btn_negative)).getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
            // The positive button was just re-enabled, so mode 0 must disable it again before its
            // countdown starts; other modes outside 2 and 3 stop here.
            int i8 = this.mode;
            if (2 != i8 && 3 != i8) {
                if (i8 == 0) {
                    ((TextView) findView(R.id.universal_dialog_btn_positive)).setEnabled(false);
                    // An earlier timer is cancelled first so it does not keep running alongside
                    // the new one.
                    ActionCountDownTimer actionCountDownTimer = this.countDownTimer;
                    if (actionCountDownTimer != null) {
                        actionCountDownTimer.cancel();
                    }
                    ActionCountDownTimer actionCountDownTimer2 = new ActionCountDownTimer(this, 6);
                    this.countDownTimer = actionCountDownTimer2;
                    actionCountDownTimer2.start();
                }
                return;
            }
            // Modes 2 and 3 set different input types, then both attach the editor-action and
            // focus listeners; clearing focus before requesting it makes the field gain focus
            // anew, so InputFocusListener sees a focus gain and sets the window's soft-input mode.
            if (2 == i8) {
                ((EditText) findView(R.id.universal_dialog_input)).setInputType(2);
            } else {
                ((EditText) findView(R.id.universal_dialog_input)).setInputType(1);
            }
            ((EditText) findView(R.id.universal_dialog_input)).setOnEditorActionListener(new EditorActionListener(this, 1));
            ((EditText) findView(R.id.universal_dialog_input)).setOnFocusChangeListener(new InputFocusListener(this));
            ((EditText) findView(R.id.universal_dialog_input)).clearFocus();
            ((EditText) findView(R.id.universal_dialog_input)).requestFocus();
        }
    }
}
