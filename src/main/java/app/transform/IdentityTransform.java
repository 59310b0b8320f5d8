/*
 * A no-op image transformation: transform returns the given resource unchanged whatever the target
 * width and height, and updateDiskCacheKey adds nothing to the cache key, so one shared INSTANCE
 * is enough.
 */
package app.transform;

import android.content.Context;

import java.security.MessageDigest;

import app.image.codec.Transformation;

import app.image.engine.Resource;

public final class IdentityTransform implements Transformation {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    @Override // app.image.codec.Transformation
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override // app.image.codec.Transformation
    public final Resource transform(Context context, Resource resource, int width, int height) {
        return resource;
    }
}
