/*
 * Encodes and decodes URL query text, and also bundles a few small factories. parseQuery splits a
 * query into a flat list of alternating names and values, and buildQueryString joins such a list
 * back together. canonicalizeComponent percent-encodes the characters chosen by a flag mask and an
 * encode set, and percentDecode undoes escapes. Both scan first and return the plain substring
 * unless something needs rewriting. Callbacks added through addCallback run at once, and every
 * logger name gets one shared handle.
 */
package app.ads;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.TreeMap;

import app.cache.DigestHasher;

import app.image.codec.DigestUpdater;

import app.support2.AppUtils;

import factory.Listener;

import lifecycle.DataProducer;
import lifecycle.StartCallback;

import log.Preconditions;

import logging.LogHandle;
import logging.impl.DefaultLogHandle;

import o00oOoOo.OooO0Oo_2;

import o00ooOoo.OooOO0_2;

import okhttp3.internal.Util;

import org.slf4j.ILoggerFactory;

import pool.Hooks;

import text.StringUtils;

import websocket.Hex;

public class UrlCodec implements DigestUpdater, Hooks, DataProducer, Listener, ILoggerFactory {
    public static UrlCodec instance;

    /**
     * Joins alternating names and values into pairs separated by '&', and a null value writes the
     * bare name: [a, 1, b, null] gives "a=1&b". The list must hold names at even indices and have
     * an even size.
     */
    public static void buildQueryString(ArrayList arrayList, StringBuilder sb) {
        Preconditions.checkNotNullParameter(arrayList, "<this>");
        OooO0Oo_2 withStep = AppUtils.withStep(AppUtils.until(0, arrayList.size()), 2);
        int i = withStep.OooOO0;
        int i2 = withStep.OooOO0O;
        int i3 = withStep.OooOO0o;
        // Runs only when the stepped range is non-empty, so an empty list appends nothing; i
        // visits 0, 2, 4 and so on, and stops once it equals the range's last index.
        if ((i3 > 0 && i <= i2) || (i3 < 0 && i2 <= i)) {
            while (true) {
                String str = (String) arrayList.get(i);
                String str2 = (String) arrayList.get(i + 1);
                if (i > 0) {
                    sb.append('&');
                }
                sb.append(str);
                if (str2 != null) {
                    sb.append('=');
                    sb.append(str2);
                }
                if (i == i2) {
                    return;
                } else {
                    i += i3;
                }
            }
        }
    }

    /**
     * True when index i holds '%' and two hex digits that all lie before the limit i2: for "%2F"
     * at 0, a limit of 3 passes but a limit of 2 fails.
     */
    public static boolean isPercentEncoded(int i, int i2, String str) {
        int i3 = i + 2;
        if (i3 >= i2 || str.charAt(i) != '%' || Util.parseHexDigit(str.charAt(i + 1)) == -1 || Util.parseHexDigit(str.charAt(i3)) == -1) {
            return false;
        }
        return true;
    }

    /**
     * Bits of i3 act as switches. 1 resets the start to 0 and 2 sets the end to str.length(). 8
     * escapes every '%' and '+' and keeps tab, LF, FF and CR as escapes. Unless 8 is set, 16 keeps
     * a '%' that lacks two hex digits. 32 turns off the special handling of '+', and 64 escapes
     * code points of 128 and above. Control characters, 127 and characters in str2 are always
     * escaped.
     */
    public static String canonicalizeComponent(int i, int i2, int i3, String str, String str2) {
        int i4;
        String str3;
        String str4;
        int i5;
        int i6 = 0;
        if ((i3 & 1) != 0) {
            i = 0;
        }
        if ((i3 & 2) != 0) {
            i4 = str.length();
        } else {
            i4 = i2;
        }
        if ((i3 & 8) == 0) {
            i6 = 1;
        }
        if ((i3 & 0x10) != 0) {
            i5 = 0;
        } else {
            i5 = 1;
        }
        boolean z = (i3 & 0x20) == 0;
        boolean z2 = (i3 & 0x40) == 0;
        Preconditions.checkNotNullParameter(str, "<this>");
        int i7 = i;
        while (i7 < i4) {
            int codePointAt = str.codePointAt(i7);
            // The scan stops at the first code point that needs changing; if none does, the plain
            // substring is returned with no buffer built.
            if (codePointAt < 32 || codePointAt == 127 || ((codePointAt >= 128 && !z2) || StringUtils.containsChar(str2, (char) codePointAt) || ((codePointAt == 37 && (i6 == 0 || (i5 != 0 && !isPercentEncoded(i7, i4, str)))) || (codePointAt == 43 && z)))) {
                OooOO0_2 buffer = new OooOO0_2();
                buffer.Oooo00O(i, i7, str);
                OooOO0_2 buffer2 = null;
                while (i7 < i4) {
                    int codePointAt2 = str.codePointAt(i7);
                    // Without bit 8, tab, LF, FF and CR are dropped from the output instead of
                    // being escaped.
                    if (i6 == 0 || (codePointAt2 != 9 && codePointAt2 != 10 && codePointAt2 != 12 && codePointAt2 != 13)) {
                        if (codePointAt2 == 43 && z) {
                            // A '+' is written as is when bit 8 is clear, and as "%2B" when it is
                            // set.
                            if (i6 != 0) {
                                str4 = "+";
                            } else {
                                str4 = "%2B";
                            }
                            buffer.Oooo00o(str4);
                        } else if (codePointAt2 < 32 || codePointAt2 == 127 || ((codePointAt2 >= 128 && !z2) || StringUtils.containsChar(str2, (char) codePointAt2) || (codePointAt2 == 37 && (i6 == 0 || (i5 != 0 && !isPercentEncoded(i7, i4, str)))))) {
                            if (buffer2 == null) {
                                buffer2 = new OooOO0_2();
                            }
                            // Each byte read back from buffer2 becomes '%' plus the HEX_DIGITS
                            // entries for its high and low four bits; a byte 0xC3, for example,
                            // uses entries 12 and 3.
                            buffer2.Oooo0(codePointAt2);
                            while (!buffer2.exhausted()) {
                                byte readByte = buffer2.readByte();
                                buffer.OooOo00(37);
                                char[] cArr = Hex.HEX_DIGITS;
                                buffer.OooOo00(cArr[((readByte & 255) >> 4) & 15]);
                                buffer.OooOo00(cArr[readByte & 15]);
                            }
                        } else {
                            buffer.Oooo0(codePointAt2);
                        }
                    }
                    i7 += Character.charCount(codePointAt2);
                }
                str3 = buffer.readUtf8();
                return str3;
            }
            i7 += Character.charCount(codePointAt);
        }
        str3 = str.substring(i, i4);
        Preconditions.checkNotNullExpressionValue(str3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return str3;
    }

    /**
     * Bits of i3: 1 resets the start to 0, 2 sets the end to str.length(), and 4 stops '+' from
     * decoding to a space.
     */
    public static String percentDecode(int i, int i2, int i3, String str) {
        String str2;
        if ((i3 & 1) != 0) {
            i = 0;
        }
        if ((i3 & 2) != 0) {
            i2 = str.length();
        }
        boolean z = (i3 & 4) == 0;
        Preconditions.checkNotNullParameter(str, "<this>");
        int i4 = i;
        while (i4 < i2) {
            int i5 = i4 + 1;
            char charAt = str.charAt(i4);
            // The scan goes char by char; the first '%', or a '+' that is to be decoded, switches
            // to rebuilding.
            if (charAt == '%' || (charAt == '+' && z)) {
                OooOO0_2 buffer = new OooOO0_2();
                buffer.Oooo00O(i, i4, str);
                while (i4 < i2) {
                    int codePointAt = str.codePointAt(i4);
                    // An escape must end before i2 and hold two hex digits: "%41" writes 4 * 16 +
                    // 1 = 65. A malformed one such as "%zz" falls through, and its '%' is written
                    // as is.
                    if (codePointAt == 37 && i4 + 2 < i2) {
                        int parseHexDigit = Util.parseHexDigit(str.charAt(i4 + 1));
                        int parseHexDigit2 = Util.parseHexDigit(str.charAt(i4 + 2));
                        if (!(parseHexDigit == -1 || parseHexDigit2 == -1)) {
                            buffer.OooOo00((parseHexDigit << 4) + parseHexDigit2);
                            i4 += Character.charCount(codePointAt) + 2;
                            continue;
                        }
                    } else if (codePointAt == 43 && z) {
                        buffer.OooOo00(32);
                        i4++;
                        continue;
                    }
                    buffer.Oooo0(codePointAt);
                    i4 += Character.charCount(codePointAt);
                }
                str2 = buffer.readUtf8();
                return str2;
            }
            i4 = i5;
        }
        str2 = str.substring(i, i2);
        Preconditions.checkNotNullExpressionValue(str2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return str2;
    }

    /**
     * Splits on '&', then splits each part at its first '=' into a name and a value, adding null
     * when a part has no '='. "a=1&b" gives [a, 1, b, null]. An '=' found past the next '&'
     * belongs to a later part, so "a&b=1" gives [a, null, b, 1]. Because the loop runs while i <=
     * length, a trailing '&' adds a final pair with an empty name.
     */
    public static ArrayList parseQuery(String str) {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (i <= str.length()) {
            int ampersandIndex = StringUtils.indexOfChar(str, '&', i, 4);
            if (ampersandIndex == -1) {
                ampersandIndex = str.length();
            }
            int equalsIndex = StringUtils.indexOfChar(str, '=', i, 4);
            if (equalsIndex == -1 || equalsIndex > ampersandIndex) {
                String substring = str.substring(i, ampersandIndex);
                Preconditions.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                arrayList.add(substring);
                arrayList.add(null);
            } else {
                String substring2 = str.substring(i, equalsIndex);
                Preconditions.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                arrayList.add(substring2);
                String substring3 = str.substring(equalsIndex + 1, ampersandIndex);
                Preconditions.checkNotNullExpressionValue(substring3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                arrayList.add(substring3);
            }
            i = ampersandIndex + 1;
        }
        return arrayList;
    }

    @Override
    public void addCallback(StartCallback startCallback) {
        // The callback runs at once and is not stored, which leaves removeCallback nothing to
        // undo.
        startCallback.onStart();
    }

    @Override
    public void removeCallback(StartCallback startCallback) {
    }

    @Override
    public LogHandle getLogger(String str) {
        return DefaultLogHandle.INSTANCE;
    }

    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
    }

    @Override
    public Object construct() {
        return new TreeMap();
    }

    @Override
    public Object create() {
        // Each call wraps a new SHA-256 MessageDigest in its own DigestHasher; a missing algorithm
        // becomes an unchecked RuntimeException.
        try {
            return new DigestHasher(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
