/*
 * Static helpers build ByteSequence values from Base64 text, hex text, UTF-8 strings and byte
 * arrays. Each helper fills a fresh array and wraps it, sharing no state. The instance methods
 * implement several single-purpose interfaces. They point a MediaMetadataRetriever at an
 * AssetFileDescriptor, create a FactoryProduct, copy an array slice, and return fixed amount and
 * type values.
 */
package app.tasks;

import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;

import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.Arrays;

import bytes.Base64Table;
import bytes.ByteChecks;
import bytes.ByteSequence;
import core.ObjectFactory;
import factory.FactoryProduct;
import factory.Listener;
import hex.HexDigits;
import media.MetadataSourceInitializer;
import text.CharsetConstants;
import types.TypeProvider;
import util.Preconditions;
import values.ValueSource;

public final class ByteString implements ObjectFactory, androidx.datastore.preferences.protobuf.OooO0o_2, MetadataSourceInitializer, TypeProvider, RewardItem, Listener, ValueSource {
    public ByteString() {}

    /**
     * Accepts the standard and URL-safe alphabets and returns null rather than throwing on bad
     * input. Symbols are packed 6 bits at a time into a running word.
     */
    public static ByteSequence decodeBase64(String str) {
        byte[] alphabet = Base64Table.ALPHABET;
        // Trailing padding and whitespace are ignored.
        int limit = str.length();
        while (limit > 0) {
            char charAt = str.charAt(limit - 1);
            if (charAt != '=' && charAt != '\n' && charAt != '\r' && charAt != ' ' && charAt != '\t') {
                break;
            }
            limit--;
        }
        // Upper bound on output size: 6 symbols give 36 bits, so 4 bytes. The long arithmetic
        // keeps very long input from overflowing int.
        int outLength = (int) (limit * 6L / 8L);
        byte[] out = new byte[outLength];
        int outCount = 0;
        int inCount = 0;
        int word = 0;
        for (int pos = 0; pos < limit; pos++) {
            char c = str.charAt(pos);
            int bits;
            // Both the standard and the URL-safe alphabet are accepted.
            if (c >= 'A' && c <= 'Z') {
                // 'A' to 'Z' map to 0 to 25, 'a' (97) minus 71 gives 26, and '0' (48) plus 4 gives
                // 52.
                bits = c - 65;
            } else if (c >= 'a' && c <= 'z') {
                bits = c - 71;
            } else if (c >= '0' && c <= '9') {
                bits = c + 4;
            } else if (c == '+' || c == '-') {
                bits = 62;
            } else if (c == '/' || c == '_') {
                bits = 63;
            } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
                continue;
            } else {
                // Any other character, including an '=' inside the text, rejects the whole input.
                return null;
            }
            word = (word << 6) | bits;
            inCount++;
            // Every fourth symbol completes 24 bits, written out as three bytes; older bits left
            // in word are cut off by the byte casts.
            if (inCount % 4 == 0) {
                out[outCount++] = (byte) (word >> 16);
                out[outCount++] = (byte) (word >> 8);
                out[outCount++] = (byte) word;
            }
        }
        int remainder = inCount % 4;
        // A single leftover symbol carries only 6 bits, less than one byte, so the input is
        // invalid.
        if (remainder == 1) {
            return null;
        }
        if (remainder == 2) {
            // Two leftover symbols hold 12 bits; shifting left 12 then right 16 keeps their top 8,
            // so "QQ" (16, 16 giving 0x410) yields 0x41.
            out[outCount++] = (byte) (word << 12 >> 16);
        } else if (remainder == 3) {
            // Three leftover symbols hold 18 bits; one more 6-bit shift aligns them to 24, so the
            // top two bytes can be taken as usual.
            word <<= 6;
            out[outCount++] = (byte) (word >> 16);
            out[outCount++] = (byte) (word >> 8);
        }
        // Whitespace skipped inside the text makes the output shorter than the estimate, so the
        // array is trimmed to the bytes actually written.
        if (outCount != outLength) {
            out = Arrays.copyOf(out, outCount);
        }
        return new ByteSequence(out);
    }

    /**
     * Odd-length input throws IllegalArgumentException with the text in its message. Each pair of
     * characters goes through HexDigits.decode, the first shifted into the high four bits.
     */
    public static ByteSequence decodeHex(String str) {
        if (str.length() % 2 != 0) {
            throw new IllegalArgumentException(Preconditions.withPrefix(str, "Unexpected hex string: "));
        }
        byte[] result = new byte[str.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) ((HexDigits.decode(str.charAt(i * 2)) << 4) + HexDigits.decode(str.charAt((i * 2) + 1)));
        }
        return new ByteSequence(result);
    }

    public static ByteSequence encodeUtf8(String str) {
        byte[] bytes = str.getBytes(CharsetConstants.UTF_8);
        ByteSequence result = new ByteSequence(bytes);
        // Stores the source string in the result's utf8 field alongside the encoded bytes.
        result.utf8 = str;
        return result;
    }

    public static ByteSequence wrap(byte[] bArr) {
        ByteSequence empty = ByteSequence.EMPTY;
        int length = bArr.length;
        // Both checks run with offset 0 and the full length; copying the array keeps later writes
        // to bArr out of the result.
        ByteChecks.checkOffsetAndCount(bArr.length, 0, length);
        Preconditions.checkRangeEnd(length, bArr.length);
        return new ByteSequence(Arrays.copyOfRange(bArr, 0, length));
    }

    @Override // media.MetadataSourceInitializer
    public void initialize(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor descriptor = (AssetFileDescriptor) obj;
        // Only the descriptor's region, from its start offset for its length, is given to the
        // retriever.
        mediaMetadataRetriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
    }

    @Override
    public Object construct() {
        return new FactoryProduct();
    }

    @Override
    public byte[] copyFrom(byte[] bArr, int i, int i2) {
        // The third argument is a count, not an end index: copyFrom(a, 2, 3) returns a[2] to a[4].
        // A start past the array throws, while a count running past its end pads with zeros.
        return Arrays.copyOfRange(bArr, i, i2 + i);
    }

    @Override
    public int getAmount() {
        return 1;
    }

    @Override
    public String getType() {
        return "";
    }

    public ByteString(int i) {}
}
