/*
 * Forwards a tap on one video-quality row to the adapter's root-click listener, passing the item
 * and position captured when the row was bound.
 */
package com.dalsaria.receiver.ui.adapter;

import android.view.View;

import com.dalsaria.receiver.ui.fragment.SettingVideoQualityFragment;

import model.VideoQualityItem;

public final class ClickListener implements View.OnClickListener{

    public final SettingVideoQualityAdapter adapter;

    public final VideoQualityItem item;

    public final int position;

    public ClickListener(final int position, final VideoQualityItem item, final SettingVideoQualityAdapter adapter) {

        this.adapter = adapter;

        this.item = item;

        this.position = position;

    }

    @Override
    public void onClick(final View v) {

        // The listener is read at click time, so one set after binding still gets taps; with none
        // set, taps do nothing.
        if (adapter.onItemClickRootListener != null) {

            adapter.onItemClickRootListener.onItemRootClick(v, item, position);

        }

    }

}
