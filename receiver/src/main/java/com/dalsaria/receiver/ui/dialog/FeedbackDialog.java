/*
 * Shows a dialog that can't be cancelled. When the base class hands over the binding in initUi,
 * the title is set from a format resource with a fixed literal, and the subtitle from a second
 * format resource with the "email_address" entry from the app's config manager.
 */
package com.dalsaria.receiver.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalsaria.receiver.App;
import com.dalsaria.receiver.R;
import com.dalsaria.receiver.databinding.DialogFeedbackBinding;
import com.smart.framework.base.BaseBingingDialogFragment;

public class FeedbackDialog extends BaseBingingDialogFragment<DialogFeedbackBinding> {
    private DialogFeedbackBinding binding = null;
    private String emailAddress = "https://www.google.com";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCancelable(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initUi(DialogFeedbackBinding binding) {
        this.binding = binding;
        // This replaces the field's initial value on every initUi, so the subtitle always shows
        // the configured entry and never the default.
        emailAddress = App.instance.configManager.getString("email_address");
        binding.tvTitle.setText(getResources().getString(R.string.feedback_content, "1.3.2"));
        binding.tvSubtitle.setText(getResources().getString(R.string.feedback_email, emailAddress));
    }

}
