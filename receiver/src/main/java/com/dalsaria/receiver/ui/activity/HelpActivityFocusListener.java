package com.dalsaria.receiver.ui.activity;

import com.dalsaria.receiver.ui.adapter.HelpTitleAdapter;

/**
 * Lets a focused help title select its topic in the help screen.
 */
public final class HelpActivityFocusListener implements HelpTitleAdapter.ItemFocusChangeListener {
    public final HelpActivity activity;

    public HelpActivityFocusListener(HelpActivity activity) {
        this.activity = activity;
    }
}
