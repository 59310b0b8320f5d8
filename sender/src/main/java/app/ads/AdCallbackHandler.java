/*
 * Relays native ad events to NativeAdManager's slot-2 methods, and also holds several small
 * helpers. A successful load stamps the show time and then hands the ad over. A failed load is
 * logged and reported as null, so both outcomes reach the manager through onNativeAd2Loaded. The
 * other helpers delete text around the cursor while keeping emoji spans whole, resolve host names,
 * clear lists and build concurrent maps whose type depends on kind.
 */
package app.ads;

import ad.manager.NativeAdManager;

import ads.AdEventListener;

import android.text.Editable;
import android.text.Selection;
import android.util.Log;

import androidx.emoji2.text.EmojiSpan;

import app.consent.MirrorHelper;

import kotlin.collections.ArraysKt;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import android.view.inputmethod.InputConnection;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import kotlin.jvm.internal.Intrinsics;


public final class AdCallbackHandler implements AdEventListener {
    /**
     * Fixed at construction; construct reads it to pick the map type.
     */
    public final int kind;

    public AdCallbackHandler(int i) {
        this.kind = i;
    }

    /**
     * Deletes i units before and i2 units after a collapsed cursor, counting code points when z is
     * set and chars otherwise. A null editable or a negative count returns false. Nothing is
     * deleted unless an EmojiSpan meets the range.
     */
    public static boolean deleteSurroundingCodePoints(InputConnection inputConnection, Editable editable, int i, int i2, boolean z) {
        int length;
        if (editable != null && i >= 0 && i2 >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor is handled: any selection, or no cursor (-1), returns false
            // before anything changes.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false;
            }
            if (z) {
                // Step back over i code points; an unpaired surrogate yields -1.
                int max = Math.max(i, 0);
                int length2 = editable.length();
                boolean z2 = false;
                if (selectionStart < 0 || length2 < selectionStart || max < 0) {
                    selectionStart = -1;
                } else {
                    while (true) {
                        if (max == 0) {
                            break;
                        }
                        selectionStart--;
                        if (selectionStart < 0) {
                            // Running out of text stops at 0, so asking for more code points than
                            // exist removes only what is there; stopping halfway through a pair
                            // gives -1 instead.
                            selectionStart = z2 ? -1 : 0;
                            break;
                        } else {
                            char charAt = editable.charAt(selectionStart);
                            // z2 means a low surrogate was just passed and its high half must come
                            // next; only then is one code point counted. Example: "a😀" with the
                            // cursor at 3 and i=1 passes the low half at 2 and the high half at 1,
                            // and ends at 1.
                            if (!z2) {
                                if (Character.isSurrogate(charAt)) {
                                    if (Character.isHighSurrogate(charAt)) {
                                        selectionStart = -1;
                                        break;
                                    } else {
                                        z2 = true;
                                    }
                                } else {
                                    max--;
                                }
                            } else if (!Character.isHighSurrogate(charAt)) {
                                selectionStart = -1;
                                break;
                            } else {
                                max--;
                                z2 = false;
                            }
                        }
                    }
                }
                // Step forward over i2 code points; an unpaired surrogate yields -1.
                int max2 = Math.max(i2, 0);
                int length3 = editable.length();
                boolean z3 = false;
                length = selectionEnd;
                if (selectionEnd >= 0 && length3 >= selectionEnd && max2 >= 0) {
                    while (true) {
                        if (max2 == 0) {
                            break;
                        } else if (length3 <= length) {
                            if (z3) {
                                length = -1;
                            }
                            break;
                        } else {
                            char charAt2 = editable.charAt(length);
                            if (!z3) {
                                if (Character.isSurrogate(charAt2)) {
                                    if (Character.isLowSurrogate(charAt2)) {
                                        length = -1;
                                        break;
                                    }
                                    length++;
                                    z3 = true;
                                } else {
                                    length++;
                                    max2--;
                                }
                            } else if (!Character.isLowSurrogate(charAt2)) {
                                length = -1;
                                break;
                            } else {
                                length++;
                                max2--;
                                z3 = false;
                            }
                        }
                    }
                } else {
                    length = -1;
                }
                if (selectionStart == -1 || length == -1) {
                    return false;
                }
            } else {
                // Char mode only clamps the range into the text: cursor 2 with i=5 and i2=1 in a
                // 3-char text gives [0, 3).
                selectionStart = Math.max(selectionStart - i, 0);
                length = Math.min(selectionEnd + i2, editable.length());
            }
            // Nothing is deleted unless an EmojiSpan overlaps the range.
            EmojiSpan[] spans = editable.getSpans(selectionStart, length, EmojiSpan.class);
            if (spans == null || spans.length <= 0) {
                return false;
            }
            int i3 = selectionStart;
            int i4 = length;
            // The range grows to cover each overlapping span whole, so an emoji that lies partly
            // inside is never split: a range [2, 3) meeting a span [1, 4) deletes [1, 4).
            for (EmojiSpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                i3 = Math.min(spanStart, i3);
                i4 = Math.max(spanEnd, i4);
            }
            int max3 = Math.max(i3, 0);
            int min = Math.min(i4, editable.length());
            // The batch-edit calls bracket the delete so the connection sees it as one change.
            inputConnection.beginBatchEdit();
            editable.delete(max3, min);
            inputConnection.endBatchEdit();
            return true;
        }
        return false;
    }

    @Override
    public void onAdPaid(AdValue adValue) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadError) {
        boolean z = MirrorHelper.debugEnabled;
        MirrorHelper.logInfo("NativeAdManager - native 2 ad Failed: " + loadError.getCode() + ", " + loadError.getResponseInfo());
        NativeAdManager.onNativeAd2Loaded(null);
    }

    @Override
    public void onNativeAdReady(NativeAd loadedAd) {
        NativeAd nativeAd = NativeAdManager.nativeAd1;
        // The time is set before onNativeAd2Loaded, so the manager can already read it while
        // handling the ad.
        NativeAdManager.nativeAd2ShowTime = System.currentTimeMillis();
        boolean z = MirrorHelper.debugEnabled;
        MirrorHelper.logInfo("NativeAdManager - native 2 ad Success: " + loadedAd.hashCode());
        NativeAdManager.onNativeAd2Loaded(loadedAd);
    }

    /**
     * obj must be a List or the cast throws ClassCastException; the list is emptied in place.
     */
    public void reset(Object obj) {
        ((List) obj).clear();
    }

    /**
     * Returns every address InetAddress.getAllByName finds for hostname. A NullPointerException
     * from the lookup becomes an UnknownHostException that keeps it as the cause. The outer catch
     * rethrows everything through sneakyThrow, so this checked exception leaves a method that has
     * no throws clause.
     */
    public List lookupHost(String hostname) {
        try {
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                return ArraysKt.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException(Intrinsics.stringPlus("Broken system behaviour for dns lookup of ", hostname));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns a new, empty map on each call: kind 6 gives a ConcurrentHashMap, and any other kind
     * gives a ConcurrentSkipListMap, whose keys must be mutually comparable.
     */
    public Object construct() {
        switch (this.kind) {
            case 6:
                return new ConcurrentHashMap();
            default:
                return new ConcurrentSkipListMap();
        }
    }

    @Override
    public void onAdClicked() {
        NativeAdManager.onNativeAdClicked();
    }

    @Override
    public void onAdImpression() {
        // Impressions carry the value 2, matching the slot-2 load callbacks.
        NativeAdManager.onNativeAdImpression(2);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the throwable is thrown unchanged; the
        // RuntimeException return type never yields a value and only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
