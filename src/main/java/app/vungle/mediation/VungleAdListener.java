/*
 * Bundles unrelated callbacks behind one public Object field, target, whose runtime type decides
 * which methods may be called. The ad callbacks expect a VungleInterstitialAdapter; the three task
 * listeners and awaitLatch expect a CountDownLatch; getValueFor a ConcurrentHashMap;
 * createFieldAdapter an XmlFormat; construct a Type; getAdapter a Holder; and get a FlowHolder.
 * Each method casts target only when it runs, so a mismatched target fails with ClassCastException
 * at call time, not at construction. The static helpers sort a reflected method by its get, is or
 * set name prefix and turn it into MethodInfo and AnnotatedMethod objects for annotation-driven
 * serialization.
 */
package app.vungle.mediation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonIOException;
import com.vungle.ads.OooOo_2;
import com.vungle.ads.VungleError;
import com.vungle.mediation.VungleInterstitialAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import annotations.Attribute;
import annotations.Convert;
import annotations.Default;
import annotations.Element;
import annotations.Ignore;
import annotations.Optional;
import annotations.Order;
import annotations.Root;
import annotations.Text;

import app.dispatch.AtomicHelpers;
import app.compat.AppUpdateComponents;
import app.compat.AppUpdateInitializer;
import app.compat.AppUpdateListenerRegistry;

import appupdate.provider.FlowHolder;
import appupdate.service.Holder;

import callback.Callback;
import log.Preconditions;
import listener.Listener;
import messaging.MessageCallback;

import textutil.StringUtils;

import serial.annotation.AnnotatedMethod;
import serial.annotation.AttributeParam;
import serial.annotation.ConstructorParam;
import serial.annotation.ConvertParam;
import serial.annotation.DefaultParam;
import serial.annotation.OptionalParam;
import serial.annotation.OrderParam;
import serial.annotation.ParamBuilder;
import serial.annotation.PrefsWrapper;
import serial.annotation.RootParam;
import serial.annotation.TextParam;
import serial.annotation.ValueAnnotation;
import serial.format.XmlFormat;
import serial.method.MethodInfo;

import serialization.descriptor.Descriptor;
import serialization.schema.SchemaKey;
import serialization.schema.SchemaKeys;

import org.simpleframework.xml.core.MethodException;
import org.simpleframework.xml.core.PersistenceException;

public final class VungleAdListener implements Callback, OnSuccessListener, OnFailureListener, OnCanceledListener, Listener, OooOo_2, Holder {

    public static VungleAdListener instance;

    /**
     * Stores the object as given; the caller must pick one whose type matches the methods it will
     * later call.
     */
    public VungleAdListener(final Object target) {
        this.target = target;
    }

    /**
     * Sorts the method with getMethodType. Kinds 1 and 2 go through createGetter, which demands
     * zero parameters. Kind 3 must take exactly one parameter and has its prefix stripped here.
     * Kind 4 is rejected.
     */
    public static AnnotatedMethod createAnnotationConverter(final Method method, final Annotation annotation, final Annotation[] annotations) {
        try {
            final int methodType = getMethodType(method);
            MethodInfo accessor;
            if (methodType == 1) {
                accessor = createGetter(method, methodType);
            } else if (methodType == 2) {
                accessor = createGetter(method, methodType);
            } else {
                // Kind 4 means the name starts with none of get, is or set, so the annotation
                // cannot mark a property.
                if (methodType != 3) {
                    throw new MethodException("Annotation %s must mark a set or get method", new Object[] { annotation });
                }
                final Class[] parameterTypes = method.getParameterTypes();
                String name = method.getName();
                // A setter such as setName(String) qualifies; setName() or setName(a, b) is
                // rejected.
                if (parameterTypes.length != 1) {
                    throw new MethodException("Set method %s is not a valid property", new Object[] { method });
                }
                final int bracketType = AtomicHelpers.bracketType(methodType);
                final int length = name.length();
                // Guards substring against names no longer than the prefix length returned by
                // bracketType.
                if (length > bracketType) {
                    name = name.substring(bracketType, length);
                }
                accessor = new MethodInfo(method, methodType, StringUtils.decapitalize(name));
            }
            // Accessors whose type is 3 get the final argument 1, all others 0.
            if (accessor.type == 3) {
                return new AnnotatedMethod(accessor, annotation, annotations, 1);
            }
            return new AnnotatedMethod(accessor, annotation, annotations, 0);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Accepts only zero-argument methods. It cuts the first bracketType(type) characters when the
     * name is longer than that, then passes the rest through StringUtils.decapitalize to form the
     * property name.
     */
    public static MethodInfo createGetter(final Method method, final int type) throws MethodException {
        final Class[] parameterTypes = method.getParameterTypes();
        final String name = method.getName();
        if (parameterTypes.length == 0) {
            final int bracketType = AtomicHelpers.bracketType(type);
            final int length = name.length();
            String substring = name;
            if (length > bracketType) {
                substring = name.substring(bracketType, length);
            }
            return new MethodInfo(method, type, StringUtils.decapitalize(substring));
        }
        throw new MethodException("Get method %s is not a valid property", new Object[] { method });
    }

    // 1 = getter, 2 = boolean "is" getter, 3 = setter, 4 = anything else
    public static int getMethodType(final Method method) {
        // Only the prefix is tested, in the order get, is, set, so names like issue or settle
        // count as kinds 2 and 3.
        final String s = method.getName();
        if (s.startsWith("get")) {
            return 1;
        }
        if (s.startsWith("is")) {
            return 2;
        }
        if (s.startsWith("set")) {
            return 3;
        }
        return 4;
    }

    /**
     * Returns the property's type. For a setter this is its single parameter type, so setAge(int)
     * gives int. For a get or is method it is the return type, but only with zero parameters, so
     * getAge(int) gives null. Kind 4 also gives null.
     */
    public static Class getPropertyType(final Method method) {
        final int methodType = getMethodType(method);
        final int n = 0;
        if (methodType != 3) {
            if (methodType != 1) {
                Class<?> returnType = null;
                if (methodType != 2) {
                    return null;
                }
                if (method.getParameterTypes().length == 0) {
                    returnType = method.getReturnType();
                }
                return returnType;
            }
            else {
                Class<?> returnType2 = null;
                if (method.getParameterTypes().length == 0) {
                    returnType2 = method.getReturnType();
                }
                return returnType2;
            }
        }
        else {
            Class<?> cls = null;
            if (method.getParameterTypes().length == 1) {
                cls = method.getParameterTypes()[n];
            }
            return cls;
        }
    }

    /**
     * Waits at most 5 units of the given TimeUnit. It returns true once onSuccess, onFailure or
     * onCanceled has counted down the latch, and false on timeout. Needs a target built with kind
     * 3.
     */
    public boolean awaitLatch(TimeUnit timeUnit) throws InterruptedException {
        return ((CountDownLatch) this.target).await(5L, timeUnit);
    }

    /**
     * Two-level lookup: the descriptor selects an inner map, then SchemaKeys.DEFAULT selects the
     * value. It returns null when either level has no entry. Needs a target built with kind 6.
     */
    public Object getValueFor(Descriptor currentTransitionId) {
        SchemaKey currentStateId = SchemaKeys.DEFAULT;
        Preconditions.checkNotNull(currentTransitionId, "descriptor");
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.target;
        Object o = null;
        Map map = (Map) concurrentHashMap.get(currentTransitionId);
        if (map != null) {
            o = map.get(currentStateId);
        }
        if (o != null) {
            return o;
        }
        return null;
    }

    // The kind selects what the shared target field holds.
    public VungleAdListener(int kind) {
        // Kind 3 gives a latch for the task listeners, kind 6 a map for getValueFor, and kind 7 a
        // one-element String array. Every other kind gets a plain Object.
        switch (kind) {
            case 3:
                // Count 1, so the first completion callback releases every waiter in awaitLatch.
                this.target = new CountDownLatch(1);
                return;
            case 6:
                this.target = new ConcurrentHashMap<>(1);
                return;
            case 7:
                {
                    String[] names = {"name"};
                    this.target = names;
                    return;
                }
            default:
                this.target = new Object();
                // The Handler is bound to the main looper, so any message it receives is handled
                // on the main thread by MessageCallback.
                new Handler(Looper.getMainLooper(), new MessageCallback(this, 1));
                return;
        }
    }

    /**
     * Leaves target null; it is public, so it must be assigned before any casting method runs.
     */
    public VungleAdListener() {
    }

    /**
     * Maps the annotation class to a ParamBuilder. It then reflects on that builder's labelType
     * for a constructor taking (Constructor, annotationType, [entryType,] XmlFormat, int) and
     * builds it with target as the XmlFormat. An unsupported annotation throws
     * PersistenceException, rethrown unchecked.
     */
    public ConstructorParam createFieldAdapter(Constructor constructor, Annotation annotation, Annotation labelAnnotation, int index) {
        try {
            Constructor constructor2;
            ParamBuilder adapterFor;
            if (annotation instanceof Root) {
                adapterFor = new ParamBuilder(RootParam.class, Root.class, null, 1);
            } else if (annotation instanceof Text) {
                adapterFor = new ParamBuilder(TextParam.class, Text.class, null, 1);
            } else if (annotation instanceof Element) {
                adapterFor = new ParamBuilder(PrefsWrapper.class, Element.class, null, 1);
            } else if (annotation instanceof Default) {
                adapterFor = new ParamBuilder(DefaultParam.class, Default.class, Order.class, 1);
            } else if (annotation instanceof Attribute) {
                adapterFor = new ParamBuilder(AttributeParam.class, Attribute.class, Text.class, 1);
            } else if (annotation instanceof Convert) {
                adapterFor = new ParamBuilder(ConvertParam.class, Convert.class, Root.class, 1);
            } else if (annotation instanceof Order) {
                adapterFor = new ParamBuilder(OrderParam.class, Order.class, null, 1);
            } else if (annotation instanceof Ignore) {
                adapterFor = new ParamBuilder(ValueAnnotation.class, Ignore.class, null, 1);
            } else if (annotation instanceof Optional) {
                adapterFor = new ParamBuilder(OptionalParam.class, Optional.class, null, 1);
            } else {
                throw new PersistenceException("Annotation %s not supported", annotation);
            }
            Class collected = adapterFor.labelType;
            Class adapter = adapterFor.annotationType;
            Class registry = adapterFor.entryType;
            // The lookup depends on entryType while the call below depends on labelAnnotation.
            // Both must be non-null together, or the argument count will not match the constructor
            // and newInstance fails.
            if (registry == null) {
                constructor2 = collected.getConstructor(Constructor.class, adapter, XmlFormat.class, Integer.TYPE);
            } else {
                constructor2 = collected.getConstructor(Constructor.class, adapter, registry, XmlFormat.class, Integer.TYPE);
            }
            // Allows non-public param constructors to be invoked reflectively.
            if (!constructor2.isAccessible()) {
                constructor2.setAccessible(true);
            }

            if (labelAnnotation != null) {
                return (ConstructorParam) constructor2.newInstance(constructor, annotation, labelAnnotation, (XmlFormat) this.target, index);
            }
            return (ConstructorParam) constructor2.newInstance(constructor, annotation, (XmlFormat) this.target, index);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Needs a Holder target; the result of its get is cast to AppUpdateComponents.
     */
    public AppUpdateComponents getAdapter() {
        return (AppUpdateComponents) ((Holder) this.target).get();
    }

    /**
     * Shared state for every instance method. It is set by the constructors or directly, since it
     * is public.
     */
    public Object target;

    /**
     * Needs target to be a parameterized Type. Its first type argument must be a Class; for
     * EnumSet<TimeUnit> the result is EnumSet.noneOf(TimeUnit.class). A raw type, wildcard or type
     * variable argument throws JsonIOException. Only the first argument is checked, not the raw
     * type.
     */
    @Override
    public Object construct() {
        Type type = (Type) target;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(type2 instanceof Class)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        return EnumSet.noneOf((Class) type2);
    }

    /**
     * Each ad event is forwarded to whatever VungleInterstitialAdapter.OooO0o0 returns for the
     * target. If that is null, the event is dropped.
     */
    @Override
    public void onAdClicked(com.vungle.ads.OooOOO0_2  vungle) {
        VungleInterstitialAdapter interl = (VungleInterstitialAdapter) this.target;
        if (VungleInterstitialAdapter.OooO0o0(interl) != null) {
            VungleInterstitialAdapter.OooO0o0(interl).onAdClicked(interl);
        }
    }

    /**
     * The ad end event is reported to the listener as onAdClosed.
     */
    @Override
    public void onAdEnd(com.vungle.ads.OooOOO0_2  vungle) {
        VungleInterstitialAdapter interl = (VungleInterstitialAdapter) this.target;
        if (VungleInterstitialAdapter.OooO0o0(interl) != null) {
            VungleInterstitialAdapter.OooO0o0(interl).onAdClosed(interl);
        }
    }

    @Override
    public void onAdFailedToLoad(com.vungle.ads.OooOOO0_2  vungle, VungleError vungleError) {
        // The error is converted once and used both for the warning log and for the listener call.
        AdError adError = VungleMediationAdapter.getAdError(vungleError);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        VungleInterstitialAdapter interl = (VungleInterstitialAdapter) this.target;
        if (VungleInterstitialAdapter.OooO0o0(interl) != null) {
            VungleInterstitialAdapter.OooO0o0(interl).onAdFailedToLoad(interl, adError);
        }
    }

    /**
     * A play failure is only logged at warning level, never forwarded to the listener.
     */
    @Override
    public void onAdFailedToPlay(com.vungle.ads.OooOOO0_2  vungle, VungleError vungleError) {
        AdError adError = VungleMediationAdapter.getAdError(vungleError);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
    }

    /**
     * Impressions are ignored.
     */
    @Override
    public void onAdImpression(com.vungle.ads.OooOOO0_2 vungle) {
    }

    @Override
    public void onAdLeftApplication(com.vungle.ads.OooOOO0_2  vungle) {
        VungleInterstitialAdapter interl = (VungleInterstitialAdapter) this.target;
        if (VungleInterstitialAdapter.OooO0o0(interl) != null) {
            VungleInterstitialAdapter.OooO0o0(interl).onAdLeftApplication(interl);
        }
    }

    @Override
    public void onAdLoaded(com.vungle.ads.OooOOO0_2  vungle) {
        VungleInterstitialAdapter interl = (VungleInterstitialAdapter) this.target;
        if (VungleInterstitialAdapter.OooO0o0(interl) != null) {
            VungleInterstitialAdapter.OooO0o0(interl).onAdLoaded(interl);
        }
    }

    /**
     * The ad start event is reported to the listener as onAdOpened.
     */
    @Override
    public void onAdStart(com.vungle.ads.OooOOO0_2  vungle) {
        VungleInterstitialAdapter interl = (VungleInterstitialAdapter) this.target;
        if (VungleInterstitialAdapter.OooO0o0(interl) != null) {
            VungleInterstitialAdapter.OooO0o0(interl).onAdOpened(interl);
        }
    }

    /**
     * Cancellation, failure and success all count down the same latch. Once it reaches zero, later
     * calls change nothing.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Needs a FlowHolder whose value is an AppUpdateInitializer. Each call builds a new registry
     * from that initializer's context.
     */
    @Override
    public Object get() {
        FlowHolder flowHolder = (FlowHolder) this.target;
        return new AppUpdateListenerRegistry(((AppUpdateInitializer) flowHolder.value).context);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased, so the original throwable propagates with its own type. The
        // RuntimeException return type lets callers write throw rethrow(t) so the compiler treats
        // the branch as ending.
        throw (T)t;
    }
}
