/*
 * Static helpers for unrelated callers. They cover small string and JSON builders, a mapping from
 * numeric bracket types to codes and brace characters, a case-sensitive table from HTTP method
 * names to numbers, a service error poster, and many compare-and-set loops over atomic field
 * updaters and one array. None of them keeps state of its own. The compare-and-set helpers share
 * one shape: try to swap an expected reference, compared by identity, for a new one, and stop once
 * the field no longer holds that reference. Eleven of them return whether this call made the swap
 * and four return nothing.
 */
package app.dispatch;

import app.checks.Preconditions;
import app.entries.EntryQueue;
import app.future.FutureCell;
import app.future.UnsetValue;
import app.marker.Marker;
import app.nodes.ParamsHolder;
import app.nodes.RecorderParams;
import app.nodes.Sentinels;
import app.queue.QueueNode;
import app.queue.QueueSlot;
import app.session.CastSession2;
import app.sync.CastTask;
import app.sync.FinalState;
import app.sync.InitialState;
import app.sync.PendingState;
import app.sync.RecorderCallback;
import app.sync.RecorderStatus;
import app.sync.RemoteConfig;
import app.sync.ResultState;
import app.sync.SlotHolder;
import app.sync.SlotValue;
import app.sync.StateNode;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.json.JSONObject;

public abstract class AtomicHelpers {

    /**
     * Returns the characters of str2 from index next up to, but not including, len + res. For
     * example, len 2, res 3 and next 1 on "abcdefg" give "bcde". An end past the string or before
     * next throws StringIndexOutOfBoundsException.
     */
    public static String substringRange(int len, int res, int next, String str2) {
        return str2.subSequence(next, len + res).toString();
    }

    /**
     * str3 names the expression for the check. The result is str2's length minus res: "hello" with
     * res 2 gives 3, and a res past the end gives a negative number, such as -2 for res 7.
     */
    public static int remainingLength(int res, String str2, String str3) {
        Preconditions.checkNotNullExpression(str2, str3);
        return str2.length() - res;
    }

    /**
     * value is only checked and never used in the result; the text is the exception's message
     * joined with suffix by Preconditions.concat.
     */
    public static String messageWithSuffix(String value, String expression, String suffix, Exception e) {
        Preconditions.checkNotNullExpression(value, expression);
        return Preconditions.concat(e.getMessage(), suffix);
    }

    /**
     * Maps types 1 and 3 to 3, type 2 to 2 and type 4 to 0. Any other type, 0 included, reaches
     * throw null and so raises NullPointerException.
     */
    public static int bracketType(int type) {
        switch (type) {
        case 1:
            return 3;
        case 2:
            return 2;
        case 3:
            return 3;
        case 4:
            return 0;
        default:
            throw null;
        }
    }

    /**
     * Types 1 and 3 open with a brace and types 2 and 4 with a square bracket. Any other type
     * throws NullPointerException.
     */
    public static char openBracket(int type) {
        char res;
        switch (type) {
        case 1:
            res = '{';
            break;
        case 2:
            res = '[';
            break;
        case 3:
            res = '{';
            break;
        case 4:
            res = '[';
            break;
        default:
            throw null;
        }
        return res;
    }

    /**
     * Pairs with openBracket type for type: for example, type 2 gives [ there and ] here, so both
     * calls must get the same type.
     */
    public static char closeBracket(int type) {
        char res;
        switch (type) {
        case 1:
            res = '}';
            break;
        case 2:
            res = ']';
            break;
        case 3:
            res = '}';
            break;
        case 4:
            res = ']';
            break;
        default:
            throw null;
        }
        return res;
    }

    /**
     * Wraps code, message and payload in one ServiceCommandError and passes it to Util.postError
     * together with responseListener.
     */
    public static void postServiceError(int code, String msg, Object payload, ResponseListener responseListener) {
        Util.postError(responseListener, new ServiceCommandError(code, msg, payload));
    }

    /**
     * The erased generic cast lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type exists only so callers can write throw rethrow$0(th); the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$0(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Builds an object mapping str1 to res and str2 to next. Equal keys leave a single entry
     * holding next, because the second put replaces the first. A failure from put is rethrown as
     * is, not wrapped.
     */
    public static JSONObject newJsonPair(int res, int next, String str1, String str2) {
        try {
            JSONObject json = new JSONObject();
            json.put(str1, res);
            json.put(str2, next);
            return json;
        } catch (Throwable th) {
            throw rethrow$0(th);
        }
    }

    /**
     * Matches the 16 names exactly and case-sensitively to codes 1 to 16 in the listed order, so
     * PATCH gives 9. Lowercase get, or any unknown name, throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public static int httpMethodCode(String method) {
        if (method == null) {
            throw new NullPointerException("Name is null");
        }

        if (method.equals("GET")) {
            return 1;
        }

        if (method.equals("PUT")) {
            return 2;
        }

        if (method.equals("POST")) {
            return 3;
        }

        if (method.equals("DELETE")) {
            return 4;
        }

        if (method.equals("HEAD")) {
            return 5;
        }

        if (method.equals("OPTIONS")) {
            return 6;
        }

        if (method.equals("TRACE")) {
            return 7;
        }

        if (method.equals("CONNECT")) {
            return 8;
        }

        if (method.equals("PATCH")) {
            return 9;
        }

        if (method.equals("PROPFIND")) {
            return 10;
        }

        if (method.equals("PROPPATCH")) {
            return 11;
        }

        if (method.equals("MKCOL")) {
            return 12;
        }

        if (method.equals("MOVE")) {
            return 13;
        }

        if (method.equals("COPY")) {
            return 14;
        }

        if (method.equals("LOCK")) {
            return 15;
        }

        if (method.equals("UNLOCK")) {
            return 16;
        }

        throw new IllegalArgumentException("No enum constant fi.iki.elonen.NanoHTTPD.Method.".concat(method));
    }

    /**
     * 0 stands for both null and unknown names, since httpMethodCode never returns 0; for example,
     * PATCH gives 9 but patch gives 0.
     */
    public static int safeHttpMethodCode(String str1) {

        if (str1 == null) {
            return 0;
        }

        try {
            return httpMethodCode(str1);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * Adds res to the string's hash and multiplies by next, with silent int overflow. For example,
     * "a" hashes to 97, so res 3 and next 31 give 100 * 31 = 3100.
     */
    public static int hashMix(int res, int next, String str) {
        return (str.hashCode() + res) * next;
    }

    // The compare-and-set helpers below retry only while the field still holds the expected value.
    public static boolean arrayClearIfEquals(AtomicReferenceArray atomicReferenceArray, int index, QueueSlot o) {
        // Nulls slot index only while it still holds o. True means this call cleared it; false
        // means another value was there or arrived first, and that value is left in place.
        do {
            boolean compareAndSet = atomicReferenceArray.compareAndSet(index, o, null);
            if (compareAndSet) {
                return true;
            }
        }
        while (atomicReferenceArray.get(index) == o);
        return false;
    }

    /**
     * Field version of the same loop. If o2 is itself null, a successful swap just writes null
     * again and returns true.
     */
    public static boolean casClearIfEquals(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object object, Object o2) {
        do {
            boolean compareAndSet = atomicReferenceFieldUpdater.compareAndSet(object, o2, null);
            if (compareAndSet) {
                return true;
            }
        }
        while (atomicReferenceFieldUpdater.get(object) == o2);
        return false;
    }

    /**
     * QueueSlot-typed twin of casClearIfEquals, with the same meaning for true and false.
     */
    public static boolean casClearIfEqualsTask(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object object, QueueSlot o) {
        do {
            boolean compareAndSet = atomicReferenceFieldUpdater.compareAndSet(object, o, null);
            if (compareAndSet) {
                return true;
            }
        }
        while (atomicReferenceFieldUpdater.get(object) == o);
        return false;
    }

    /**
     * Stores throwable only into a field that still holds the Sentinels.unset marker, so the first
     * writer wins and later calls return false without overwriting.
     */
    public static boolean casSetThrowableIfUnset(AtomicReferenceFieldUpdater updater, Object object, Throwable throwable) {
        Marker unset = Sentinels.unset;
        do {
            boolean compareAndSet = updater.compareAndSet(object, unset, throwable);
            if (compareAndSet) {
                return true;
            }
        }
        while (updater.get(object) == unset);
        return false;
    }

    /**
     * Same first-writer-wins rule, with UnsetValue.instance as the empty marker. Even a stored
     * null counts as set, so later calls return false.
     */
    public static boolean casSetIfUnsetState(AtomicReferenceFieldUpdater updater, FutureCell cell, Object object) {
        UnsetValue unset = UnsetValue.instance;
        do {
            boolean compareAndSet = updater.compareAndSet(cell, unset, object);
            if (compareAndSet) {
                return true;
            }
        }
        while (updater.get(cell) == unset);
        return false;
    }

    /**
     * Moves config from a PendingState to a FinalState; false means the field had already left
     * expected and update was not written.
     */
    public static boolean casSwapFirst(AtomicReferenceFieldUpdater updater, RemoteConfig config, PendingState expected, FinalState update) {
        do {
            boolean compareAndSet = updater.compareAndSet(config, expected, update);
            if (compareAndSet) {
                return true;
            }
        }
        while (updater.get(config) == expected);
        return false;
    }

    /**
     * Replaces a RecorderCallback with a ResultState under the same identity check.
     */
    public static boolean casSwapSecond(AtomicReferenceFieldUpdater updater, RecorderStatus status, RecorderCallback expected, ResultState update) {
        do {
            boolean compareAndSet = updater.compareAndSet(status, expected, update);
            if (compareAndSet) {
                return true;
            }
        }
        while (updater.get(status) == expected);
        return false;
    }

    /**
     * Untyped expected value; casSwapState below is the StateNode-only form for the same kind of
     * status field.
     */
    public static boolean casSwapObject(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, RecorderStatus status, Object object, StateNode update) {
        do {
            boolean compareAndSet = atomicReferenceFieldUpdater.compareAndSet(status, object, update);
            if (compareAndSet) {
                return true;
            }
        }
        while (atomicReferenceFieldUpdater.get(status) == object);
        return false;
    }

    public static boolean casSwapState(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, RecorderStatus recorderStatus, StateNode expected, StateNode update) {
        do {
            boolean compareAndSet = atomicReferenceFieldUpdater.compareAndSet(recorderStatus, expected, update);
            if (compareAndSet) {
                return true;
            }
        }
        while (atomicReferenceFieldUpdater.get(recorderStatus) == expected);
        return false;
    }

    /**
     * Fills an empty holder field. If another thread fills it first, the loop ends and update is
     * dropped without notice, so a caller that needs the outcome must reread the field.
     */
    public static void casSetIfNull(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, SlotHolder holder, SlotValue update) {

        do {
            boolean compareAndSet = atomicReferenceFieldUpdater.compareAndSet(holder, null, update);
            if (compareAndSet) {
                return;
            }
        }
        while (atomicReferenceFieldUpdater.get(holder) == null);
    }

    /**
     * Swaps a ResultState for a CastTask and returns true only when this call made the change.
     */
    public static boolean casSwapResult(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, RecorderStatus status, ResultState c, CastTask c2) {
        do {
            boolean compareAndSet = atomicReferenceFieldUpdater.compareAndSet(status, c, c2);
            if (compareAndSet) {
                return true;
            }
        }
        while (atomicReferenceFieldUpdater.get(status) == c);
        return false;
    }

    /**
     * Both checks run before the offer, so a null queue or cs fails before anything is enqueued.
     * The value offered is cs2, while cs is only checked; the result is the queue's own offer
     * result.
     */
    public static boolean offerCheckedEntry(EntryQueue queue, String str1, CastSession2 cs, String str2, CastSession2 cs2) {

        Preconditions.checkNotNull(queue, str1);
        Preconditions.checkNotNull(cs, str2);
        return queue.offer(cs2);
    }

    /**
     * Moves config from an InitialState to a PendingState; a lost race goes unreported.
     */
    public static void casReplaceIfEquals(AtomicReferenceFieldUpdater fieldUpdater, RemoteConfig config,
            InitialState expected, PendingState update) {
        do {
            boolean compareAndSet = fieldUpdater.compareAndSet(config, expected, update);
            if (compareAndSet) {
                return;
            }
        }
        while (fieldUpdater.get(config) == expected);
    }

    /**
     * params is both the object whose field is set and the type of the stored value; the field is
     * written only while it is null.
     */
    public static void casSetIfNullRef(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, RecorderParams params, RecorderParams update) {
        do {
            boolean compareAndSet = atomicReferenceFieldUpdater.compareAndSet(params, null, update);
            if (compareAndSet) {
                return;
            }
        }
        while (atomicReferenceFieldUpdater.get(params) == null);

    }

    /**
     * Replaces from with update on holder while the field is still identical to from; nothing
     * reports a lost race.
     */
    public static void casReplaceRef(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, ParamsHolder holder, RecorderParams from, RecorderParams update) {
        do {
            boolean compareAndSet = atomicReferenceFieldUpdater.compareAndSet(holder, from, update);
            if (compareAndSet) {
                return;
            }
        }
        while (atomicReferenceFieldUpdater.get(holder) == from);
    }

    /**
     * QueueNode version of the clear-if-same loop; returns true only when this call nulled the
     * field.
     */
    public static boolean casClearWhenSame(AtomicReferenceFieldUpdater fieldUpdater, QueueNode node, QueueSlot slot) {
        do {
            boolean compareAndSet = fieldUpdater.compareAndSet(node, slot, null);
            if (compareAndSet) {
                return true;
            }
        }
        while (fieldUpdater.get(node) == slot);
        return false;
    }

}
