/*
 * Reports multi-process mode only when the inherited check passes and OoooOOO confirms
 * "MULTI_PROCESS"; either failure gives false. Past that point a second feature check must pass,
 * or an UnsupportedOperationException is thrown. The answer then comes from the statics'
 * isMultiProcessEnabled.
 */
package webkit.compat;

import webkit.compat.OooO0O0_2;
import webkit.compat.OooOOOo_2;
import webkit.compat.OooOOo0_2;

public final class MultiProcessFeature extends OooO0O0_2 {
    public MultiProcessFeature(String publicName, String internalName, int value) {
        super(publicName, internalName, value);
    }

    @Override
    public final boolean OooO0O0() {
        if (!super.OooO0O0()) {
            return false;
        }
        if (o000000o.OooO00o_2.OoooOOO("MULTI_PROCESS")) {
            // static read kept for its class-initialisation side effect
            int ignored = webmessage.OooO0o0_2.OooO00o;
            if (!OooOOOo_2.OooO0O0.OooO0O0()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            return OooOOo0_2.OooO00o.getStatics().isMultiProcessEnabled();
        }
        return false;
    }
}
