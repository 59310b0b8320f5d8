// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; the status initialization ends with (no adapters).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
