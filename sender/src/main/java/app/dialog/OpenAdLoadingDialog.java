/*
 * Non-cancelable loading dialog whose content comes entirely from its layout. It keeps the same
 * per-instance view cache and clears it when the view is destroyed, matching the other dialogs
 * built on BaseDialogFragment.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.dalvevan.mirror.sender.R;

import java.util.LinkedHashMap;

import app.ui.BaseDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAdLoadingDialog extends BaseDialogFragment {
    /**
     * This cache is never filled here; it is only cleared in releaseBinding.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    @Override
    public final void releaseBinding() {
        this.viewCache.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_open_ad_loading_dialog;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        releaseBinding();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back presses and outside touches cannot close the dialog.
            dialog.setCancelable(false);
        }
    }
}
