/*
 * Declares callbacks for WebView failures: a described error flagged as MRAID or not, an
 * unresponsive render process, and a lost rendering process.
 */
package ads.ui;

import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;

public interface WebErrorHandler {
    void onReceivedError(String errorDescription, boolean isMraidError);

    void onRenderProcessUnresponsive(WebView webView, WebViewRenderProcess webViewRenderProcess);

    /**
     * The priority argument is a boxed Boolean, so callers may pass null.
     */
    boolean onWebRenderingProcessGone(WebView webView, Boolean rendererPriorityAtExit);
}
