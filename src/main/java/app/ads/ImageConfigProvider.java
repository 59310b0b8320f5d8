/*
 * Implements several callback interfaces with minimal bodies. The serializer hook only checks that
 * its arguments are non-null, and bitmap processing and prepare do nothing. The factory returns a
 * new DefaultViewModel whatever class is asked for, and construct returns an insertion-ordered
 * map.
 */
package app.ads;

import android.graphics.Bitmap;

import androidx.lifecycle.OoooOOO_2;
import androidx.lifecycle.OoooO_2;

import app.image.options.ImageOptions;

import factory.Listener;

import java.util.LinkedHashMap;
import java.util.List;

import log.Preconditions;

import o00oOoo0.OooO0O0_2;

import transform.BitmapTransform;

import viewmodel.DefaultViewModel;

public final class ImageConfigProvider implements OoooOOO_2, BitmapTransform, Listener, org.java_websocket.client.OooO00o_2 {
    public void OooO00o(OooO0O0_2 kClass, List typeArgumentsSerializers) {
        Preconditions.checkNotNullParameter(kClass, "kClass");
        Preconditions.checkNotNullParameter(typeArgumentsSerializers, "typeArgumentsSerializers");
    }

    @Override
    public void processBitmap(Bitmap bitmap, ImageOptions imageOptions) {
    }

    @Override
    public void prepare() {
    }

    @Override
    public OoooO_2 OooOO0o(Class cls) {
        return new DefaultViewModel();
    }

    @Override
    public Object construct() {
        // A new, empty LinkedHashMap on each call, so callers never share one.
        return new LinkedHashMap();
    }
}
