/*
 * Handles remote keys on one video-quality row in TV mode. A center-key press reports a click
 * through the adapter's root-click listener. Every key is then handed to the adapter's key
 * listener, whose answer decides whether the event is consumed.
 */
package com.dalsaria.receiver.ui.adapter;

import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.receiver.ui.fragment.SettingVideoQualityFragment;
import com.smart.framework.utils.LogUtil;

import model.VideoQualityItem;

public final class FocusKeyListener implements View.OnKeyListener{

    public final SettingVideoQualityAdapter adapter;

    public final int position;

    public final VideoQualityItem item;

    public FocusKeyListener(final int i, final VideoQualityItem item, final SettingVideoQualityAdapter adapter) {

        this.adapter = adapter;

        this.position = i;

        this.item = item;

    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {

        LogUtil.d("SettingVideoQualityAdapter","keyCode:"+keyCode);
        // Up and down are only logged here; they still fall through to the key listener below and,
        // failing that, to default focus movement.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

            LogUtil.d("SettingVideoQualityAdapter","getItemCount:"+adapter.getItemCount());

            LogUtil.d("SettingVideoQualityAdapter","position:"+position);

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Fires on ACTION_DOWN only, so releasing the same press does not report a second
            // click.
            LogUtil.d("SettingVideoQualityAdapter","onClick");

            if (adapter.onItemClickRootListener != null) {

                adapter.onItemClickRootListener.onItemRootClick(v, item, position);

            }

        }

        LogUtil.d("SettingVideoQualityAdapter","onItemKeyListener:" + adapter.onItemKeyListener);

        // With no key listener set, returning false leaves the key to the view's default handling.
        if (adapter.onItemKeyListener != null) {

            return adapter.onItemKeyListener.onKey(v, keyCode, event);

        }

        return false;

    }

}
