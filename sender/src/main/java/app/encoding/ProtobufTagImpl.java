/*
 * Hand-built instance of the Protobuf annotation that carries one numeric tag and behaves like an
 * annotation value in equality, hashing and printing. The integer encoding is fixed at DEFAULT
 * throughout.
 */
package app.encoding;

import java.lang.annotation.Annotation;

public final class ProtobufTagImpl implements Protobuf {
    public final int tag;

    @Override
    public final Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        Protobuf protobuf = (Protobuf) obj;
        // The encoding comparison is always true, so equality depends on the tag alone, and the
        // cast requires obj to be a ProtobufTagImpl.
        if (this.tag == ((ProtobufTagImpl) protobuf).tag && IntEncoding.DEFAULT.equals(IntEncoding.DEFAULT)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Enum hashCode is identity-based, so the result is stable within one run but can differ
        // between runs.
        return (this.tag ^ 14552422) + (IntEncoding.DEFAULT.hashCode() ^ 2041407134);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }

    public ProtobufTagImpl(int i) {
        this.tag = i;
    }
}
