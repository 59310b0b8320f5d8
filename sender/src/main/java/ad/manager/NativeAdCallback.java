/*
 * Receives a loaded native ad along with its integer index.
 */
package ad.manager;

import com.google.android.gms.ads.nativead.NativeAd;

public interface NativeAdCallback {
   void onNativeAdLoaded(int index, NativeAd nativeAd);
}
