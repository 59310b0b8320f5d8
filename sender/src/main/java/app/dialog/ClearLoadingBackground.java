/*
 * Function applied to a View: if the view's tag equals "loadingPlaceholder", its background is
 * replaced with a transparent ColorDrawable, and any other view is left unchanged. A single shared
 * instance with arity 1 serves every caller.
 */
package app.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ClearLoadingBackground extends Lambda implements Function1 {
    public static final ClearLoadingBackground INSTANCE = new ClearLoadingBackground(1);

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "it");
        if (Intrinsics.areEqual(view.getTag(), "loadingPlaceholder")) {
            // Color 0 has alpha 0, so the drawable is fully transparent.
            view.setBackground(new ColorDrawable(0));
        }
        return Unit.INSTANCE;
    }

    public ClearLoadingBackground(int arity) {
        super(arity);
    }
}
