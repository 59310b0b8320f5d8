package viewmodel;

import androidx.lifecycle.ViewModelProvider;

import com.dalvevan.mirror.sender.ui.MainActivity;

import app.mirror.nativead.MirrorNativeAdViewModel;

import kotlin.jvm.functions.Function0;

/** Lazy view-model lookup for MainActivity (kind 3): its MirrorNativeAdViewModel. */
public final class ViewModelInit implements Function0 {
    public final Object owner;
    public final int kind;

    public ViewModelInit(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kind 3 (MainActivity) is the only kind constructed.
        return new ViewModelProvider((MainActivity) owner).get(MirrorNativeAdViewModel.class);
    }
}
