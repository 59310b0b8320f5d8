/*
 * Adapter that feeds a ByteBuffer to a MediaMetadataRetriever and also serves as a factory for
 * empty sorted sets.
 */
package app.ads.adapter;

import android.media.MediaMetadataRetriever;

import java.nio.ByteBuffer;
import java.util.TreeSet;

import support.TypedValueCache;
import support.RetrieverSupport;

import text.TextSequence;

import media.ObjectConstructor;
import media.ByteBufferDataSource;

import listeners.Listener;

public class MetadataRetrieverAdapter implements RetrieverSupport, ObjectConstructor, Listener {
    public boolean isMatchingSequence(CharSequence obj) {
        // Returns false for null, since instanceof never matches null.
        return obj instanceof TextSequence;
    }

    @Override
    public void setFlag(TypedValueCache typedValueCache, boolean value) {
    }

    @Override
    public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // obj must be a ByteBuffer; anything else fails with ClassCastException before the
        // retriever is called.
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer) obj));
    }

    @Override
    public boolean isSupported(TypedValueCache typedValueCache) {
        return false;
    }

    @Override
    public Object construct() {
        // A natural-order TreeSet, so elements added to it later must be mutually Comparable.
        return new TreeSet();
    }
}
