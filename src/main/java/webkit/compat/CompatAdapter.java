/*
 * Bundles many unrelated callback and helper interfaces into one class. The int type picks the
 * behaviour for the few methods that branch on it, and target holds the object each method casts
 * and acts on. Each constructor sets type and target together, so a method only works on an
 * instance built for it; any other target makes its cast throw ClassCastException. Covered
 * behaviours include forwarding WebView message-listener calls, CoordinatorLayout inset handling,
 * menu presenter callbacks, byte reads and skips on an InputStream, a deque-backed pool, ad
 * interaction callbacks, reward data and a timestamped Bundle.
 */
package webkit.compat;

import OooO0oO.OooOo0o_2;
import OooO0oO.Oooo0O0_2;
import OooO0oO.Oooo0_2;
import OooO0oO.OoooOO0_2;
import OooO0oO.OoooOo0_2;
import OooO0oO.o000oOoO_2;

import OooOO0O.OooOoOO_2;

import OooOO0o.o000OO0O_2;

import Oooo0oo.OooOooO_2;
import Oooo0oo.o000000_2;
import Oooo0oo.o0O0O00_2;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.mbridge.msdk.out.RewardInfo;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.Iterator;

import webkit.compat.OooOO0O_2;
import webkit.compat.OooOO0_2;
import webkit.compat.OooOOOo_2;
import webkit.compat.OooOOo_2;

import o00ooOo.OoooOOo;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/**
 * Which interface methods are usable depends on the constructor used; for example, getAmount reads
 * a RewardInfo when type is 27 and a PAGRewardItem for every other type.
 */
public final class CompatAdapter implements WebMessageListenerBoundaryInterface, OooOoOO_2, OooOO0O.OooOOO0_2,
        OooOO0o.OooOOO_2, OooOooO_2, Oooo0oo.OooO0o_2, OooOOo_2, o000o0o0.OooO00o_2, o000OoOO.OooOO0_2, o000o00.OooO_2,
        o00ooOo.OooOO0o_2, RewardItem, PAGInterstitialAdInteractionListener {
    // selects which of the combined behaviours this instance provides
    public final int type;
    // the object the selected behaviour works on
    public Object target;

    /**
     * Leaves target null, so it must be assigned before any method that casts it is called.
     */
    public CompatAdapter(byte b, int type) {
        this.type = type;
    }

    @Override
    public void OooO(int flags) {
        // target must be a ContentInfo.Builder here, and in build, setExtras and OooO0o0 as well.
        Oooo0oo.OooO0o0_2.OooOo00((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public o000000_2 OooO00o(View view, o000000_2 insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Oooo0oO.OooO0O0_2.OooO00o(coordinatorLayout.OooOo0o, insets)) {
            coordinatorLayout.OooOo0o = insets;
            boolean willNotDraw = true;
            boolean hasTopInset = insets.OooO0Oo() > 0;
            coordinatorLayout.OooOo = hasTopInset;
            // Drawing stays enabled whenever there is something to draw: with OooO0Oo() returning
            // 24 the flag is true and setWillNotDraw gets false, while 0 with no background gives
            // true.
            if (hasTopInset || coordinatorLayout.getBackground() != null) {
                willNotDraw = false;
            }
            coordinatorLayout.setWillNotDraw(willNotDraw);
            o0O0O00_2 insetsImpl = insets.OooO00o;
            if (!insetsImpl.OooOOO0()) {
                int childCount = coordinatorLayout.getChildCount();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(i);
                    if (ViewCompat.getFitsSystemWindows(childAt)) {
                        OooOoo0.OooO0Oo_2 layoutParams = (OooOoo0.OooO0Oo_2) childAt.getLayoutParams();
                        if (layoutParams.OooO00o != null && insetsImpl.OooOOO0()) {
                            break;
                        }
                    }
                    i++;
                }
            }
            // Runs for every changed inset value, so children are laid out again against the new
            // insets.
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public void OooO0O0(OooOO0O.OooOOOO_2 menu, boolean allMenusAreClosing) {
        OooOO0O.OooOOOO_2 rootMenu = menu.OooOO0o();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        Oooo0O0_2 delegate = (Oooo0O0_2) this.target;
        Oooo0_2[] panels = delegate.OoooOO0;
        int panelCount = panels != null ? panels.length : 0;
        Oooo0_2 panel = null;
        for (int i = 0; i < panelCount; i++) {
            Oooo0_2 candidate = panels[i];
            if (candidate != null && candidate.OooO0oo == menu) {
                panel = candidate;
                break;
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.OooOOo(panel.OooO00o, panel, rootMenu);
                delegate.OooOo00(panel, true);
            } else {
                delegate.OooOo00(panel, allMenusAreClosing);
            }
        }
    }

    @Override
    public void OooO0OO(OooOO0O.OooOOOO_2 menu) {
        OooOO0O.OooOOO0_2 menuCallback;
        // Type 3 works on an o000oOoO_2 target and talks to the window callback directly; every
        // other type treats target as an ActionMenuView and forwards to its callback only when one
        // is set.
        switch (this.type) {
            case 3:
                o000oOoO_2 presenterCallback = (o000oOoO_2) this.target;
                boolean overflowShowing = presenterCallback.OooO00o.OooO00o.OooOOOO();
                OooO0oO.OooOooO_2 windowCallback = presenterCallback.OooO0O0;
                // When OooOOOO() is true, panel 108 is reported closed. Otherwise the menu is
                // reported opened only if onPreparePanel accepts it.
                if (overflowShowing) {
                    windowCallback.onPanelClosed(108, menu);
                    return;
                } else {
                    if (windowCallback.onPreparePanel(0, null, menu)) {
                        windowCallback.onMenuOpened(108, menu);
                        return;
                    }
                    return;
                }
            default:
                menuCallback = ((ActionMenuView) this.target).OooOooo;
                if (menuCallback == null) {
                    return;
                }
                break;
        }
        menuCallback.OooO0OO(menu);
    }

    @Override
    public int OooO0Oo() throws IOException {
        // Reads two bytes big-endian: Java evaluates the left call first, so bytes 0x12 then 0x34
        // give 0x1234, which is 4660.
        return (OooO0oO() << 8) | OooO0oO();
    }

    @Override
    public String[] OooO0o() {
        // Returns the features the wrapped factory reports, unlike getSupportedFeatures, which
        // returns a fixed list.
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public void OooO0o0(Uri uri) {
        Oooo0oo.OooO0o0_2.OooOo0((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public short OooO0oO() throws IOException {
        InputStream stream = ((InputStream) this.target);
        // InputStream.read returns 0 to 255 or -1 at end of stream, so the returned short is
        // always within 0 to 255, and end of stream throws instead.
        int read = stream.read();
        if (read != -1) {
            return (short) read;
        }
        throw new DefaultImageHeaderParser.Reader.EndOfFileException();
    }

    /**
     * Gives an object back to the pool created by the type 20 constructor. Its two fields are
     * cleared first, so a pooled object keeps no references. The method is synchronized on this
     * instance.
     */
    public synchronized void release(o000O0oo.OooO0OO_2 parser) {
        parser.OooO0O0 = null;
        parser.OooO0OO = null;
        ((ArrayDeque) this.target).offer(parser);
    }

    @Override
    public boolean OooOO0(OooOO0O.OooOOOO_2 menu, MenuItem menuItem) {
        // Type 3 never consumes the click. For the other types, the ActionMenuView's listener must
        // itself be a CompatAdapter whose target is a Toolbar.
        switch (this.type) {
            case 3:
                return false;
            default:
                OooOO0o.OooOOO_2 itemClickListener = ((ActionMenuView) this.target).Oooo0O0;
                if (itemClickListener == null) {
                    return false;
                }
                Toolbar toolbar = (Toolbar) ((CompatAdapter) itemClickListener).target;
                Iterator it = toolbar.Oooo.OooO0O0.iterator();
                // With no elements in the toolbar's collection, the item goes to the toolbar
                // listener's onMenuItemSelected with feature id 0, and the method gives false when
                // no listener is set.
                if (!it.hasNext()) {
                    o000OO0O_2 toolbarListener = toolbar.OoooO0;
                    return toolbarListener != null ? ((OoooOO0_2) toolbarListener).OooO00o.OooO0O0.OooOO0_3.onMenuItemSelected(0, menuItem) : false;
                }
                OooOO0O.OooO0Oo_2.OooOo0o(it.next());
                throw null;
        }
    }

    @Override
    public boolean OooOOOO(OooOO0O.OooOOOO_2 menu) {
        // Acts only on a root menu, and reports it opened with id 108 only when Oooo0oo is set,
        // OoooOoO is clear and the window has a callback; the method returns true in every case.
        if (menu == menu.OooOO0o()) {
            Oooo0O0_2 delegate = (Oooo0O0_2) this.target;
            if (delegate.Oooo0oo) {
                Window.Callback windowCallback = delegate.OooOo0.getCallback();
                if (windowCallback != null && !delegate.OoooOoO) {
                    windowCallback.onMenuOpened(108, menu);
                }
            }
        }
        return true;
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The raw object from the factory is turned into a typed boundary interface through
        // OooO0o, given the interface class; getStatics does the same.
        return (WebViewProviderBoundaryInterface) o00ooo0O.OooO00o_2.OooO0o(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) o00ooo0O.OooO00o_2.OooO0o(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public String[] getSupportedFeatures() {
        // Fixed list that does not depend on target, so it reports these two features whatever the
        // wrapped factory supports.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
    public void onAdClicked() {
        MediationAdCallback mediationAdCallback = ((o00O0OO.OooO0oo) this.target).OooOOO;
        if (mediationAdCallback != null) {
            // Each of the three ad callbacks does nothing while no MediationAdCallback has been
            // set on the target.
            mediationAdCallback.reportAdClicked();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
    public void onAdDismissed() {
        MediationAdCallback mediationAdCallback = ((o00O0OO.OooO0oo) this.target).OooOOO;
        if (mediationAdCallback != null) {
            mediationAdCallback.onAdClosed();
        }
    }

    @Override // com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
    public void onAdShowed() {
        o00O0OO.OooO0oo interstitialAd = (o00O0OO.OooO0oo) this.target;
        MediationAdCallback mediationAdCallback = interstitialAd.OooOOO;
        if (mediationAdCallback != null) {
            // Opened is reported before the impression, always as a pair.
            mediationAdCallback.onAdOpened();
            interstitialAd.OooOOO.reportAdImpression();
        }
    }

    @Override // org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean isMainFrame, InvocationHandler replyProxyHandler) {
        webmessage.OooO0OO_2 webMessage;
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) o00ooo0O.OooO00o_2.OooO0o(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        app.work.OooO0o_2[] createWebMessagePorts = new app.work.OooO0o_2[ports.length];
        for (int i = 0; i < ports.length; i++) {
            app.work.OooO0o_2 port = new app.work.OooO0o_2(12, false);
            port.OooOO0O_3 = (WebMessagePortBoundaryInterface) o00ooo0O.OooO00o_2.OooO0o(WebMessagePortBoundaryInterface.class, ports[i]);
            createWebMessagePorts[i] = port;
        }
        // When this feature check passes, the payload type decides the content: 0 is a string, 1
        // is a byte array, and any other type leaves the message null, so the listener is not
        // called. When the check fails, the older getData string is used.
        if (OooOOOo_2.OooO00o.OooO0O0()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) o00ooo0O.OooO00o_2.OooO0o(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                if (type != 1) {
                    webMessage = null;
                } else {
                    byte[] asArrayBuffer = webMessagePayloadBoundaryInterface.getAsArrayBuffer();
                    webMessage = new webmessage.OooO0OO_2(asArrayBuffer, createWebMessagePorts);
                }
            } else {
                String asString = webMessagePayloadBoundaryInterface.getAsString();
                webMessage = new webmessage.OooO0OO_2(asString, createWebMessagePorts);
            }
        } else {
            String data = webMessageBoundaryInterface.getData();
            webMessage = new webmessage.OooO0OO_2(data, createWebMessagePorts);
        }
        if (webMessage != null) {
            IsomorphicObjectBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) o00ooo0O.OooO00o_2.OooO0o(JsReplyProxyBoundaryInterface.class, replyProxyHandler);
            // The reply handler is typed as JsReplyProxyBoundaryInterface, and its peer comes from
            // getOrCreatePeer, given an OooOO0_2 built from that proxy.
            OooOO0O_2 replyProxyPeer = (OooOO0O_2) replyProxy.getOrCreatePeer(new OooOO0_2(replyProxy, 0));
            ((webmessage.OooO0Oo_2) this.target).onPostMessage(webView, webMessage, uri, isMainFrame, replyProxyPeer);
        }
    }

    @Override // com.google.android.gms.ads.rewarded.RewardItem
    public int getAmount() {
        switch (this.type) {
            case 27:
                // The amount arrives as a string: "10" gives 10, while "abc" or null throws, which
                // is logged, and 0 is returned.
                try {
                    return Integer.parseInt(((RewardInfo) this.target).getRewardAmount());
                } catch (Exception e) {
                    Log.w(MintegralMediationAdapter.TAG, "Failed to get reward amount.", e);
                    return 0;
                }
            default:
                return ((PAGRewardItem) this.target).getRewardAmount();
        }
    }

    @Override // com.google.android.gms.ads.rewarded.RewardItem
    public String getType() {
        // Type 27 reads the name from a RewardInfo and every other type from a PAGRewardItem,
        // matching getAmount.
        switch (this.type) {
            case 27:
                return ((RewardInfo) this.target).getRewardName();
            default:
                return ((PAGRewardItem) this.target).getRewardName();
        }
    }

    /**
     * target must be the Bundle built by the type 13 constructor; calling this again overwrites
     * the earlier timestamp.
     */
    public void setTimestamp(long timestamp) {
        ((Bundle) this.target).putLong("timestamp", timestamp);
    }

    /**
     * General form: the caller must pair type with a target of the matching class.
     */
    public CompatAdapter(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Type 22: onFailure and onResponse hand their result to this callback.
     */
    public CompatAdapter(o00oOo00.OooOOOo_2 callback) {
        this.type = 22;
        this.target = callback;
    }

    /**
     * Type 11 wraps the EditText in a new helper object instead of storing the view itself.
     */
    public CompatAdapter(EditText editText) {
        this.type = 11;
        this.target = new OooOo0o_2(editText);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 21:
                // Only type 21 adds its target to the text, labelled as a fragment.
                return super.toString() + "{fragment=" + this.target + "}";
            default:
                return super.toString();
        }
    }

    public CompatAdapter() {
        this.type = 20;
        // static read kept for its class-initialisation side effect
        char[] chars = o000o0Oo.OooOOO0_2.OooO00o;
        // Starts the empty pool that release fills; 0 is only the initial capacity hint.
        this.target = new ArrayDeque<>(0);
    }

    public CompatAdapter(int sessionState) {
        this.type = 13;
        Bundle bundle = new Bundle();
        this.target = bundle;
        // The timestamp uses elapsedRealtime, the monotonic time since boot, and is written before
        // the session state.
        setTimestamp(SystemClock.elapsedRealtime());
        bundle.putInt("sessionState", sessionState);
    }

    public CompatAdapter(Context context, GestureDetector.SimpleOnGestureListener simpleOnGestureListener) {
        this.type = 10;
        // Type 10 holds a new GestureDetector built with a null handler.
        this.target = new GestureDetector(context, simpleOnGestureListener, null);
    }

    public CompatAdapter(ClipData clipData, int source) {
        this.type = 9;
        // Type 9: target is whatever the helper builds from the clip data and source.
        this.target = Oooo0oo.OooO0o0_2.OooOO0O(clipData, source);
    }

    @Override
    public long skip(long count) throws IOException {
        // A negative count skips nothing. Otherwise the result is the number of bytes actually
        // skipped, which is less than count only when the stream ends.
        if (count < 0) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0) {
            InputStream stream = ((InputStream) this.target);
            long skip = stream.skip(remaining);
            if (skip > 0) {
                remaining -= skip;
            } else {
                if (stream.read() == -1) {
                    break;
                }
                remaining--;
            }
        }
        return count - remaining;
    }

    @Override
    public Object create() {
        o000OOO.OooOO0o_2 jobFactory = (o000OOO.OooOO0o_2) this.target;
        // Each call builds a new object from the two fields of the factory in target.
        return new o000OOO.OooO_2((o000OOO.OooOOO0_2) jobFactory.OooO0OO, (OoooOo0_2) jobFactory.OooO0Oo);
    }

    @Override
    public Oooo0oo.OooO_2 build() {
        // Builds the ContentInfo from the builder in target and wraps it twice for the caller.
        return new Oooo0oo.OooO_2(new app.work.OooO0o_2(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public void setExtras(Bundle bundle) {
        Oooo0oo.OooO0o0_2.OooOo0O((ContentInfo.Builder) this.target, bundle);
    }

    /**
     * Failure and success share one callback: a failure passes a null response with the exception,
     * and a success passes the response with a null exception.
     */
    @Override
    public void onFailure(o00ooOo.OooOO0O_2 call, IOException e) {
        ((o00oOo00.OooOOOo_2) this.target).invoke(null, e);
    }

    @Override
    public void onResponse(o00ooOo.OooOO0O_2 call, OoooOOo response) {
        ((o00oOo00.OooOOOo_2) this.target).invoke(response, null);
    }
}
