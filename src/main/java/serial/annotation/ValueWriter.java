/*
 * Bundles several unrelated helpers that each read one Object target and one boolean flag, whose
 * meaning depends on the constructor used and the method called. The target may be a battery-level
 * Float with a charging flag, a reflective Method, a SerialFormat for building annotation proxies,
 * an ActionMenuCallback, a StringBuilder collecting ints, a DirectionAlgorithm, a JsonBuffer
 * receiving written values, or a main-looper Handler for releasing resources. Most methods cast
 * target to the one type they expect, so an instance must only be used through the methods of its
 * own role, or a ClassCastException follows.
 */
package serial.annotation;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.widget.ActionMenuView;

import actionbar.ActionMenuCallback;
import annotations.ArrayLabel;
import annotations.ListLabel;
import annotations.MapLabel;
import annotations.ValueLabel;
import app.storage.ElementReader;
import app.storage.SpanInputStream;
import core.SerialContext;
import format.SerialFormat;
import json.JsonBuffer;
import json.StringEscapes;
import log.Preconditions;
import menu.MenuCallback;
import menu.MenuModel;
import menu.PopupHelper;
import resource.ReleaseCallback;
import resource.Resource;
import text.DirectionAlgorithm;
import widget.OverflowPresenter;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ValueWriter implements MenuCallback, ElementReader {
    /**
     * Set once by a constructor; its runtime type decides which methods can be used on this
     * instance.
     */
    public final Object target;
    /**
     * Reused per role: charging state, pass-map switch, required value for proxies, re-entrance
     * guard, first-entry marker, default direction, or release-in-progress marker. It starts false
     * unless a constructor sets it.
     */
    public boolean flag;

    public ValueWriter(Object target) {
        this.target = target;
    }

    /**
     * registerReceiver with a null receiver returns the last sticky battery broadcast without
     * registering anything, so nothing needs unregistering. Charging is true only for status 2 or
     * 5, and a missing status extra gives -1 and false.
     */
    public static ValueWriter readBatteryState(Context context) {
        String tag = "FirebaseCrashlytics";
        boolean charging = false;
        int status;
        int level;
        int scale;
        Float batteryLevel = null;
        try {
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (batteryIntent != null) {
                status = batteryIntent.getIntExtra("status", -1);
                charging = status != -1 && (status == 2 || status == 5);
                level = batteryIntent.getIntExtra("level", -1);
                scale = batteryIntent.getIntExtra("scale", -1);
                if (level != -1 && scale != -1) {
                    // Both extras must be present; e.g. level 45 and scale 100 give 0.45,
                    // otherwise the level stays null.
                    batteryLevel = (float) level / (float) scale;
                }
            }
        } catch (IllegalStateException e) {
            // A failure is logged and leaves the defaults: null level and not charging.
            Log.e(tag, "An error occurred getting battery state.", e);
        }
        // Resolves to the (Object, boolean) constructor, which stores the level as target and
        // charging as flag.
        return new ValueWriter(batteryLevel, charging);
    }

    /**
     * True for Number subtypes, the boxed Boolean and Character, and any primitive class; e.g.
     * Integer.class and int.class give true, String.class and int[].class give false.
     */
    public static boolean isScalarType(final Class<?> type) {
        if (Number.class.isAssignableFrom(type)) {
            return true;
        }
        if (type == Boolean.class) {
            return true;
        }
        if (type == Character.class) {
            return true;
        }
        return type.isPrimitive();
    }

    public Annotation createProxy(ClassLoader loader, Class type, boolean attribute) {
        // Every proxy made here takes this instance's flag as its required value.
        AnnotationInvocationHandler handler = new AnnotationInvocationHandler(type, this.flag, attribute);
        return (Annotation) Proxy.newProxyInstance(loader, new Class[]{type}, handler);
    }

    /**
     * Returns null without calling anything when instance is null. target must be a Method and
     * context.session a Session. With flag set, the session's map is the sole argument; otherwise
     * the method is called with none. Any exception the method throws arrives wrapped in
     * InvocationTargetException.
     */
    public Object invokeWithMap(SerialContext context, Object instance) throws IllegalAccessException, InvocationTargetException {
        Object result = null;
        if (instance != null) {
            HashMap map = ((Session) context.session).map;
            Method method = (Method) this.target;
            if (this.flag) {
                result = method.invoke(instance, map);
            } else {
                result = method.invoke(instance);
            }
        }

        return result;
    }

    /**
     * Hides the overflow menu and dismisses an open submenu popup before telling the window
     * callback, with feature id 108, that the panel closed.
     */
    @Override
    public void onPanelClosed(MenuModel menu, boolean allMenusAreClosing) {
        // the flag guards against re-entrant close notifications
        if (!this.flag) {
            this.flag = true;
            ActionMenuCallback callback = (ActionMenuCallback) this.target;
            ActionMenuView menuView = callback.decor.toolbar.menuView;
            if (menuView != null) {
                OverflowPresenter presenter = menuView.OooOoo;
                if (presenter != null) {
                    presenter.hideOverflow();
                    PopupHelper popupHelper = presenter.subMenuPopup;
                    if (popupHelper != null && popupHelper.isShowing()) {
                        popupHelper.popupWindow.dismiss();
                    }
                }
            }
            callback.windowCallback.onPanelClosed(108, menu);
            this.flag = false;
        }
    }

    /**
     * target must be a StringBuilder, and the instance must be built with flag true for the first
     * value to go in without a separator; e.g. values 3 then 7 append "3, 7".
     */
    @Override
    public void readFrom(SpanInputStream stream, int value) {
        // the flag marks the first entry; later entries are separated by ", "
        boolean first = this.flag;
        StringBuilder builder = (StringBuilder) this.target;
        if (first) {
            this.flag = false;
        } else {
            builder.append(", ");
        }
        builder.append(value);
    }

    public boolean isFlagSet() {
        return this.flag;
    }

    public Float getLevel() {
        return (Float) this.target;
    }

    /**
     * Returns 1 unless charging with a known level. When charging, a level below 0.99 gives 2 and
     * 0.99 or above gives 3; e.g. 0.5 gives 2 and 1.0 gives 3.
     */
    public int getBatteryStatus() {
        byte unknownStatus = 1;
        byte status = unknownStatus;
        if (this.flag) {
            Float level = (Float) this.target;
            status = unknownStatus;
            if (level != null) {
                if (level.floatValue() < 0.99D) {
                    status = 2;
                } else {
                    status = 3;
                }
            }
        }

        return status;
    }

    /**
     * Picks a label annotation proxy by type, checked in this order: Map gives MapLabel, any other
     * Collection gives ListLabel, an array of scalar components gives ValueLabel, any other array
     * gives ArrayLabel, and anything else gives ValueLabel. Every proxy has attribute false; e.g.
     * int[] yields ValueLabel and String[] yields ArrayLabel.
     */
    public Annotation resolveAnnotation(Class<?> type, Class<?>[] dependents) {
        ClassLoader loader = ValueWriter.class.getClassLoader();
        SerialFormat format = (SerialFormat) this.target;
        if (Map.class.isAssignableFrom(type)) {
            boolean scalarKey = false;
            // dependents[0] is treated as the map key type. An enum, or a class whose superclass
            // is an enum (such as a constant with a body), counts as scalar.
            if (dependents != null && dependents.length > 0) {
                Class superclass = dependents[0].getSuperclass();
                Class keyType = dependents[0];
                if (superclass != null) {
                    if (!superclass.isEnum() && !keyType.isEnum()) {
                        scalarKey = isScalarType(keyType);
                    } else {
                        scalarKey = true;
                    }
                } else {
                    scalarKey = isScalarType(keyType);
                }
            }

            if (scalarKey) {
                format.getClass();
            }

            return createProxy(loader, MapLabel.class, false);
        } else if (Collection.class.isAssignableFrom(type)) {
            return createProxy(loader, ListLabel.class, false);
        } else {
            loader = ValueWriter.class.getClassLoader();
            // Null for non-arrays, but it is only read inside the array branch.
            Class componentType = type.getComponentType();
            Object annotation = null;
            if (type.isArray()) {
                if (isScalarType(componentType)) {
                    annotation = createProxy(loader, ValueLabel.class, false);
                } else {
                    annotation = createProxy(loader, ArrayLabel.class, false);
                }
            } else {
                if (isScalarType(type)) {
                    format.getClass();
                }

                annotation = createProxy(loader, ValueLabel.class, false);
            }

            return (Annotation) annotation;
        }

    }

    /**
     * Decides whether the first count characters read right to left, from the first strongly
     * directional character among them. Throws IllegalArgumentException for a null sequence, a
     * negative count or a count above the length. When target holds no algorithm, or no strong
     * character is found, it returns flag.
     */
    public boolean resolveDirection(CharSequence sequence, int count) {
        if (sequence != null && count >= 0) {
            boolean result;
            if (sequence.length() - count >= 0) {
                if (((DirectionAlgorithm) this.target) == null) {
                    return this.isFlagSet();
                }

                // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
                byte state = 2;

                // The loop stops as soon as state leaves 2, so only the first strong character
                // counts; e.g. "12abc" skips the digits and decides at 'a'.
                for (int index = 0; index < count && state == 2; ++index) {
                    // These are Character.DIRECTIONALITY codes: 0 is left-to-right, 1 and 2
                    // right-to-left, 14 and 15 left-to-right embedding and override, 16 and 17
                    // right-to-left embedding and override. Every other code keeps the scan going.
                    byte directionality = Character.getDirectionality(sequence.charAt(index));
                    byte next;
                    switch (directionality) {
                        case 0:
                            next = 1;
                            break;
                        case 1:
                            next = 0;
                            break;
                        case 2:
                            next = 0;
                            break;
                        case 14:
                        case 15:
                            next = 1;
                            break;
                        case 16:
                        case 17:
                            next = 0;
                            break;
                        default:
                            next = state;
                            break;
                    }

                    state = next;
                }

                // Gives true for right to left and false for left to right; e.g. "123" has no
                // strong character and falls back to flag.
                if (state != 0) {
                    if (state != 1) {
                        result = this.isFlagSet();
                    } else {
                        result = false;
                    }
                } else {
                    result = true;
                }

                return result;
            } else {
                throw new IllegalArgumentException();
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    public void reset() {
        this.flag = false;
    }

    /**
     * The array is read only after ensureCapacity, so the character lands at index size in
     * whatever array the buffer holds at that point, and size then grows by one.
     */
    public void appendChar(char value) {
        JsonBuffer buffer = (JsonBuffer) this.target;
        buffer.ensureCapacity(buffer.size, 1);
        char[] chars = buffer.chars;
        int position = buffer.size++;
        chars[position] = value;
    }

    /**
     * Widened to long and written as decimal text; e.g. byte -5 writes -5.
     */
    public void appendByte(byte value) {
        ((JsonBuffer) this.target).write(String.valueOf((long) value));
    }

    @Override
    public boolean onMenuOpened(MenuModel menu) {
        ((ActionMenuCallback) this.target).windowCallback.onMenuOpened(108, menu);
        return true;
    }

    public void appendInteger(int value) {
        ((JsonBuffer) this.target).write(String.valueOf((long) value));
    }

    /**
     * Rejects a null value under the parameter name v, then writes it unquoted.
     */
    public void appendString(String value) {
        Preconditions.requireParameter(value, "v");
        ((JsonBuffer) this.target).write(value);
    }

    public void onBegin() {

    }

    public void onEnd() {

    }

    public void appendLong(long value) {
        ((JsonBuffer) this.target).write(String.valueOf(value));
    }

    public void appendShort(short value) {
        ((JsonBuffer) this.target).write(String.valueOf((long) value));
    }

    /**
     * Releases the resource inline unless a release through this instance is already running or
     * forcePost is set; in those cases it posts message 1 with the resource to the Handler target.
     * Because the lock is reentrant, a release that calls back in on the same thread is posted
     * instead of recursing.
     */
    public synchronized void runOrPost(Resource resource, boolean forcePost) {
        if (!this.flag && !forcePost) {
            this.flag = true;
            resource.release();
            this.flag = false;
        } else {
            ((Handler) this.target).obtainMessage(1, resource).sendToTarget();
        }
    }

    public void writeQuotedString(String value) {
        Preconditions.requireParameter(value, "value");
        JsonBuffer buffer = (JsonBuffer) this.target;
        int length = value.length();
        // Reserves room at the current end for the text plus two quotes.
        buffer.ensureCapacity(buffer.size, length + 2);
        char[] chars = buffer.chars;
        int start = buffer.size;
        int contentStart = start + 1;
        chars[start] = '"';
        length = value.length();
        // Fast path: the whole value is copied after the opening quote first and only then
        // scanned; e.g. abc with nothing to escape is written between quotes and size grows by 5.
        value.getChars(0, length, chars, contentStart);
        int end = length + contentStart;

        // copy unchanged until the first character that needs escaping, then escape the rest
        int position;
        int marker;
        for (position = contentStart; position < end; ++position) {
            marker = chars[position];
            // Characters past the end of ESCAPE_MARKERS never need escaping, and marker 0 means
            // copy the character as is.
            marker = marker < StringEscapes.ESCAPE_MARKERS.length ? StringEscapes.ESCAPE_MARKERS[marker] : 0;
            if (marker != 0) {
                int valueLength = value.length();
                // No output has widened yet, so position - contentStart is the value index of the
                // first character needing an escape, and everything from there on is rewritten
                // from value.
                int index = position - contentStart;

                while (index < valueLength) {
                    // Room for two characters covers a copied character or a backslash pair;
                    // longer escape strings check capacity again before copying.
                    buffer.ensureCapacity(position, 2);
                    char current = value.charAt(index);
                    if (current < StringEscapes.ESCAPE_MARKERS.length) {
                        int escapeType = StringEscapes.ESCAPE_MARKERS[current];
                        if (escapeType != 0) {
                            // Marker 1 means take the full text from ESCAPE_STRINGS; any other
                            // nonzero marker is written after a backslash as the escape character
                            // itself.
                            if (escapeType != 1) {
                                char[] output = buffer.chars;
                                output[position] = '\\';
                                output[position + 1] = (char) escapeType;
                                position += 2;
                                buffer.size = position;
                            } else {
                                String escape = StringEscapes.ESCAPE_STRINGS[current];
                                Preconditions.requireNonNull(escape);
                                int escapeLength = escape.length();
                                buffer.ensureCapacity(position, escapeLength);
                                char[] output = buffer.chars;
                                escape.getChars(0, escape.length(), output, position);
                                position += escape.length();
                                buffer.size = position;
                            }
                        } else {
                            buffer.chars[position] = current;
                            ++position;
                        }
                    } else {
                        buffer.chars[position] = current;
                        ++position;
                    }

                    ++index;
                }

                // The escapes may have used the space reserved for the closing quote, so room is
                // checked again.
                buffer.ensureCapacity(position, 1);
                buffer.chars[position] = '"';
                buffer.size = position + 1;
                return;
            }
        }

        // On the fast path the closing quote fits in the room reserved at the start.
        chars[end] = '"';
        buffer.size = end + 1;
    }

    /**
     * marker only selects this overload; its value is ignored and flag starts true.
     */
    public ValueWriter(Object target, byte marker) {
        this.target = target;
        this.flag = true;
    }

    public ValueWriter(Object target, boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    /**
     * Builds the main-looper Handler used by runOrPost, with flag left false.
     */
    public ValueWriter() {
        this.target = new Handler(Looper.getMainLooper(), new ReleaseCallback());
    }

    /**
     * Takes flag from options and target from source.
     */
    public ValueWriter(WriterOptions options, WriterSource source) {
        this.flag = options.isEnabled();
        this.target = source.target;
    }

    /**
     * flag becomes the answer resolveDirection gives when it cannot decide.
     */
    public ValueWriter(DirectionAlgorithm algorithm, boolean defaultValue) {
        this(algorithm);
        this.flag = defaultValue;
    }

    /**
     * Stores the text as target with the given flag.
     */
    public ValueWriter(boolean flag, String text) {
        this.flag = flag;
        this.target = text;
    }
}
