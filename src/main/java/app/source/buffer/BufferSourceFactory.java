/*
 * DataFetcherFactory whose kind, fixed at construction, selects which fetcher createFetcher builds
 * for a model and which data class getDataClass reports.
 */
package app.source.buffer;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

import bytebuffer.ByteBufferFetcher;

import fetcher.DataFetcher;
import fetcher.DataFetcherFactory;
import fetcher.StreamFetcher;

public final class BufferSourceFactory implements DataFetcherFactory {
    // 0: byte buffers, 1: any data, otherwise: parcel file descriptors
    public final int kind;

    public BufferSourceFactory(int i) {
        this.kind = i;
    }

    @Override // fetcher.DataFetcherFactory
    public final DataFetcher createFetcher(Object model) {
        // The model is cast to the kind's type, so a mismatched model throws ClassCastException;
        // kind 1 accepts any object without a cast.
        switch (this.kind) {
            case 0:
                ByteBuffer m = (ByteBuffer)model;
                return new ByteBufferFetcher(m);
            case 1:
                return new StreamFetcher(model, 1);
            // Every kind other than 0 or 1, negative values included, takes this branch.
            default:
                ParcelFileDescriptor pfd = (ParcelFileDescriptor) model;
                return new StreamFetcher(pfd);
        }
    }

    @Override // fetcher.DataFetcherFactory
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Kind 1 reports no data class, so callers must not ask for one with this kind.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }
}
