/*
 * Implements a one-argument Kotlin function that turns a byte into "0x" followed by two upper-case
 * hex digits. AirPlaySink passes it to joinToString to format payload bytes. The three shared
 * instances differ only in their variant number, and each switch branch builds the same string.
 * The argument must be a Number, or the cast throws ClassCastException.
 */
package app.mirror;

import app.compat.MiscUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ByteHexFormatter extends Lambda implements Function1 {
   /**
    * Built with arity 1, as Function1 requires, and variant 0.
    */
   public static final ByteHexFormatter FORMAT_LEGACY = new ByteHexFormatter(1, 0);
   public static final ByteHexFormatter FORMAT_PREFIXED;
   public static final ByteHexFormatter FORMAT_UPPER;
   /**
    * Chooses the switch branch in invoke.
    */
   public final int variant;

   static {
      FORMAT_UPPER = new ByteHexFormatter(1, 1);
      FORMAT_PREFIXED = new ByteHexFormatter(1, 2);
   }

   public ByteHexFormatter(int arity, int variant) {
      super(arity);
      this.variant = variant;
   }

   // Formats a byte as "0x" followed by its upper-case hex digits
   public final Object invoke(Object value) {
      switch (variant) {
         case 0: {
            // Masking with 0xff maps signed bytes to 0–255, so -1 becomes 255 and prints as "0xFF"
            // instead of a negative number.
            int unsigned = ((Number) value).byteValue() & 0xff;
            MiscUtils.checkRadix(16);
            String hex = Integer.toString(unsigned, 16);
            Intrinsics.checkNotNullExpressionValue(hex, "toString(this, checkRadix(radix))");
            String upper = hex.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upper, "this as java.lang.String).toUpperCase()");
            // Padding to two digits keeps small values aligned; for example, 10 becomes "a", then
            // "A", then "0x0A".
            return "0x" + StringsKt.padStart(upper, 2, '0');
         }
         case 1: {
            int unsigned = ((Number) value).byteValue() & 0xff;
            MiscUtils.checkRadix(16);
            String hex = Integer.toString(unsigned, 16);
            Intrinsics.checkNotNullExpressionValue(hex, "toString(this, checkRadix(radix))");
            String upper = hex.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upper, "this as java.lang.String).toUpperCase()");
            return "0x" + StringsKt.padStart(upper, 2, '0');
         }
         // Covers variant 2 and any other value.
         default: {
            int unsigned = ((Number) value).byteValue() & 0xff;
            MiscUtils.checkRadix(16);
            String hex = Integer.toString(unsigned, 16);
            Intrinsics.checkNotNullExpressionValue(hex, "toString(this, checkRadix(radix))");
            String upper = hex.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upper, "this as java.lang.String).toUpperCase()");
            return "0x" + StringsKt.padStart(upper, 2, '0');
         }
      }
   }
}
