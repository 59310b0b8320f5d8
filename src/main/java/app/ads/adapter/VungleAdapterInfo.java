/*
 * Fixed reward description with amount 1 and a constant type string, which also creates a new
 * VungleConfig on create() and a new insertion-ordered set on construct().
 */
package app.ads.adapter;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.LinkedHashSet;

import config.VungleConfig;

import listeners.Listener;

import app.callback.Callback;

import websocket.SocketListener;

import ads.AdRegistry;

import actions.Action;

public final class VungleAdapterInfo implements Action, RewardItem, Listener, SocketListener, Callback {
    @Override
    public void call(Object obj) {
        // The argument is ignored; the call only needs AdRegistry.INSTANCE.get() to return
        // non-null, otherwise getClass() throws NullPointerException.
        AdRegistry.INSTANCE.get().getClass();
    }

    @Override // com.google.android.gms.ads.rewarded.RewardItem
    public int getAmount() {
        return 1;
    }

    @Override // com.google.android.gms.ads.rewarded.RewardItem
    public String getType() {
        return "vungle";
    }

    @Override
    public Object create() {
        return new VungleConfig();
    }

    @Override
    public Object construct() {
        return new LinkedHashSet();
    }
}
