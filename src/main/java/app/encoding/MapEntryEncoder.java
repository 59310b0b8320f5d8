/*
 * Encoder whose behaviour is chosen once by the type code given at construction.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.util.Map;

import app.encoders.Encoder;
import app.encoders.EncoderContext;

/**
 * Type 0 writes a map entry as key and value; any other type rejects the object.
 */
public final class MapEntryEncoder implements Encoder {

    public final int type;

    public MapEntryEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object object, Object next) throws IOException {
        switch (type) {
            case 0:
                // Object must be a Map.Entry and next an EncoderContext, or the casts throw
                // ClassCastException. The key and value are written as two separate fields of the
                // context.
                Map.Entry entry = (Map.Entry) object;
                EncoderContext context = (EncoderContext) next;
                context.set(ProtoEncoderContext.KEY, entry.getKey());
                context.set(ProtoEncoderContext.VALUE, entry.getValue());
                return;
            default:
                // The message needs object.getClass(), so a null object yields a
                // NullPointerException instead of this EncodingException. An anonymous class's
                // canonical name prints as null.
                throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
        }
    }
}
