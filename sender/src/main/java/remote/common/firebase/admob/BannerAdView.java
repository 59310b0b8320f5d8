package remote.common.firebase.admob;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.AdView;

/**
 * Layout holder of one banner AdView. bind() ties the banner to a screen's lifecycle: paused and
 * resumed with it, destroyed with it.
 */
public final class BannerAdView extends FrameLayout {
    private final AdView adView;

    public BannerAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        adView = new AdView(context);
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public final AdView getAdView() {
        return adView;
    }

    public final void bind(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner o) {
                adView.resume();
            }

            @Override
            public void onPause(LifecycleOwner o) {
                adView.pause();
            }

            @Override
            public void onDestroy(LifecycleOwner o) {
                adView.destroy();
            }
        });
    }
}
