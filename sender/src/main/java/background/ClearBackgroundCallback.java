package background;

import android.view.View;

import com.dalvevan.mirror.sender.ui.view.LoadingAnimationWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Kind 1: gives the views a LoadingAnimationWrapper tags "loadingPlaceholder" its background colour
// while the loading sweep runs (ClearLoadingBackground makes them transparent again).
public final class ClearBackgroundCallback implements Function1<Object, Object> {
    public final Object owner;
    public final int kind;

    public ClearBackgroundCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        View view = (View) obj;
        if (view != null && "loadingPlaceholder".equals(view.getTag())) {
            view.setBackgroundColor(((LoadingAnimationWrapper) this.owner).backgroundColor);
        }
        return Unit.INSTANCE;
    }
}
