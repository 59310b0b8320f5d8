/*
 * A Key, so it can feed a digest, that turns a Resource into another for a given output size.
 */
package app.image.codec;

import android.content.Context;

import app.image.resource.Resource;

public interface Transformation extends Key {
    Resource transform(
            Context context, Resource resource, int outWidth, int outHeight);
}
