/*
 * Declares what can be pushed to a web view: keyboard visibility, ad visibility and consent
 * strings, plus installation of an error handler, a command processor and an observer.
 */
package ads.ui;

import webview.WebViewObserver;

public interface WebViewBridge {
    void notifyPropertiesChange(boolean isKeyboardVisible);

    void setAdVisibility(boolean isVisible);

    void setConsentStatus(boolean gdprApplies, String acString, String euConsent,
                          String usPrivacyString, String gppString);

    void setErrorHandler(WebErrorHandler webErrorHandler);

    void setMraidDelegate(CommandProcessor mraidBridge);

    void setWebViewObserver(WebViewObserver webViewObserver);
}
