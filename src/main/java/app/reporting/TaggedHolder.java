/*
 * Plays one of several unrelated roles, chosen by kind, using two untyped slots, field1 and
 * field2. A constructor or the setters fill the slots, and each method casts them to the types its
 * role expects, so calling a method on a holder built for another role fails with
 * ClassCastException. The roles are: a success continuation that sends reports once settings
 * arrive; per-class memoised invocation; list-diff item checks; builders for KeyValue, FileBundle
 * and EventBatch; temp-file cleanup; annotation combination expansion; instantiator selection; and
 * cached creation of annotation handlers.
 */
package app.reporting;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ExecutorService;
import java.util.logging.Level;

import app.support2.AppUtils;
import app.support2.FileBundle;
import app.support2.FileList;
import app.support2.KeyValue;

import app.lookup.CacheEntry;
import app.lookup.CacheLookup;
import app.lookup.CacheMap;
import app.lookup.Invoker;
import app.lookup.LookupEntry;
import app.lookup.ValueMap;

import app.results.Outcome;

import app.values.Boxed;

import app.reflect.Invocation;

import app.callbacks.BiCallback;
import app.callbacks.Callback;

import app.functions.DialogCallback;
import app.functions.ResultUtils;

import app.utils.CollectionUtils;

import app.access.Accessor;

import app.instantiation.ConstructorInstantiator;
import app.instantiation.Instantiator;
import app.instantiation.sets.SetInstantiator;
import app.instantiation.sets.SortedSetInstantiator;
import app.instantiation.enums.EnumSetInstantiator;
import app.instantiation.queues.QueueInstantiator;
import app.instantiation.maps.ConcurrentMapInstantiator;
import app.instantiation.maps.NonStringKeyMapInstantiator;
import app.instantiation.maps.SortedMapInstantiator;
import app.instantiation.defaults.DefaultMapInstantiator;
import app.instantiation.fallback.FallbackInstantiator;

import app.collections.Printable;
import app.collections.DefaultCollection;

import ads.AdEventListener;

import app.settings.AppSettings;

import app.files.TempFile;
import app.files.TempFileManager;

import app.events.EventBatch;

import app.maps.AnnotationMap;

import serial.annotation.BaseAnnotation;
import serial.annotation.AnnotationDetails;
import serial.annotation.AnnotatedMember;
import serial.annotation.ComboList;
import serial.annotation.Combination;
import serial.annotation.AnnotationCandidate;
import serial.annotation.AnnotationSpec;
import serial.annotation.SerialAnnotation;
import serial.annotation.AnnotationGroup;
import serial.annotation.AnnotationKey;
import serial.annotation.Settings;
import serial.annotation.RootAnnotation;
import serial.annotation.TextAnnotation;
import serial.annotation.ElementAnnotation;
import serial.annotation.OrderAnnotation;
import serial.annotation.ConvertAnnotation;
import serial.annotation.AttributeAnnotation;
import serial.annotation.DefaultAnnotation;
import serial.annotation.RevisionAnnotation;
import serial.annotation.OptionalAnnotation;

import annotations.Convert;
import annotations.Root;
import annotations.Element;
import annotations.Attribute;
import annotations.Text;
import annotations.Order;
import annotations.Optional;
import annotations.Revision;
import annotations.Default;
import annotations.Ignore;

import org.simpleframework.xml.core.PersistenceException;

import remote.common.ui.BaseRcvAdapter;

@SuppressWarnings("all")
public final class TaggedHolder implements SuccessContinuation, Invoker, CacheLookup, Printable {
    /**
     * Fixed at construction; then() branches on 0, 1 and every other value, and toString() on 5
     * and 12.
     */
    public final int kind;
    /**
     * Holds a different type per role, for example an executor, a creator map, an old item list, a
     * key string or the temp directory.
     */
    public Object field1;
    public Object field2;

    // Constructors __________________________________________________________________________________
    public TaggedHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0 continuation: field2 holds the producer whose viewHolder is flushed, and field1 holds
     * the executor that report work is submitted to.
     */
    public TaggedHolder(ValueProducer outer, ExecutorService reportExecutor, String enqueueReport) {
        kind = 0;
        field2 = outer;
        field1 = reportExecutor;
    }

    /**
     * Kind 11: field1 caches annotation handlers by key, and field2 is handed to every handler
     * constructor in createAnnotationValidator.
     */
    public TaggedHolder(AdEventListener collectionAdapterFactory) {
        kind = 11;
        field1 = new AnnotationMap();
        field2 = collectionAdapterFactory;
    }

    /**
     * Kind 14: field1 is the list of candidate groups that expandCombinations walks.
     */
    public TaggedHolder(Constructor<?> collectionType) {
        kind = 14;
        field1 = new ComboList(0);
        field2 = collectionType;
    }


    /**
     * The cast succeeds only if the callback also implements DialogCallback. field2 is a ValueMap
     * built around this holder, and lookupCache reads it.
     */
    public TaggedHolder(Callback factoryMethodMap) {
        kind = 8;
        field1 = (DialogCallback) factoryMethodMap;
        field2 = new ValueMap(this);
    }

    /**
     * Kind 9 backs invokeCached: field2 maps each class to an entry holding its own result cache.
     */
    public TaggedHolder(BiCallback factoryMethodMap) {
        kind = 9;
        field1 = (DialogCallback) factoryMethodMap;
        field2 = new CacheMap();
    }


    /**
     * Kind 5 backs findInstantiator: field1 is the map of registered creators, which toString
     * prints, and field2 makes constructors accessible.
     */
    public TaggedHolder(Map tagMethodMap) {
        kind = 5;
        field2 = Accessor.DEFAULT;
        field1 = tagMethodMap;
    }


    /**
     * Kind 10 backs the diff checks: field1 is the old item list, and the adapter in field2
     * supplies the current list.
     */
    public TaggedHolder(List data, BaseRcvAdapter base) {
       kind = 10;
       field1 = data;
       field2 = base;
    }

    public TaggedHolder(Settings settings) {
        kind = 13;
        field1 = new AnnotationMap();
        field2 = settings;
    }

    /**
     * Kind 6 tracks temp files under the JVM temp directory, creating the directory when it is
     * absent; deleteTempFiles empties the list in field2.
     */
    public TaggedHolder() {
        kind = 6;
        File dir = new File(System.getProperty("java.io.tmpdir"));
        field1 = dir;
        if( ! dir.exists() ){
            dir.mkdirs();
        }
        field2 = new ArrayList<TempFile>();
    }

    /**
     * Takes field2 before field1, the reverse of the slot numbering, so callers must pass the
     * arguments in that order.
     */
    public TaggedHolder(int kind, Object field2, Object field1) {
        this.kind = kind;
        this.field2 = field2;
        this.field1 = field1;
    }


    /** Whether the new item and the old item are of the same class. */
        public boolean sameItemClass(int newItemPosition, int oldItemPosition){
            // Both lookups go through getOrNull, and a null on either side makes the result false.
            Object oldItem = CollectionUtils.getOrNull(oldItemPosition, (List<?>)field1);
            BaseRcvAdapter adapter = (BaseRcvAdapter) this.field2;
            List data = adapter.getDataList();
            Object newItem = data != null?CollectionUtils.getOrNull(newItemPosition, data):null;
            // Compares exact runtime classes, so a subclass instance counts as a different class.
            return oldItem != null && newItem != null && oldItem.getClass().equals(newItem.getClass());
        }

    /**
     * Memoises the field1 callback per runtime class and argument list; concurrent callers for the
     * same arguments get one shared stored result.
     */
    @Override
    public Object invokeCached(Invocation data, ArrayList args) {
        Class objectType = AppUtils.getJavaClass(data);
        LookupEntry cacheEntry = (LookupEntry) ((CacheMap) this.field2).get(objectType);
        ConcurrentHashMap entryCache = cacheEntry.cache;
        // The args list is the key, so a hit needs an equal list (element-wise equals), and the
        // list must not be changed after the call.
        Boxed result = (Boxed) entryCache.get(args);
        if (result == null) {
            Object value;
            try {
                // Any throwable becomes a failure outcome and is cached like a success, so a
                // failing call is not retried for the same arguments.
                value = (Outcome) ((BiCallback) (DialogCallback) this.field1).invoke(data, args);
            } catch (Throwable e) {
                value = ResultUtils.failure(e);
            }

            result = new Boxed(value);
            // If another thread stored a result first, its box is kept and returned, so both
            // callers see the same value even if the callback ran twice.
            Boxed existing = (Boxed) entryCache.putIfAbsent(args, result);
            if (existing != null) {
                result = existing;
            }
        }

        // The Boxed wrapper lets a null callback result be cached, since ConcurrentHashMap rejects
        // null values.
        return result.value;
    }

    /**
     * Reads the per-class entry from the ValueMap that the kind 8 constructor built around this
     * holder.
     */
    @Override
    public Outcome lookupCache(Invocation data) {
        Class objectType = AppUtils.getJavaClass(data);
        CacheEntry lookup = (CacheEntry) ((ValueMap) this.field2).get(objectType);
        return lookup.value;
    }

    /** Compares the new item and the old item with the adapter's item comparator. */
            public boolean compareItems(int newItemPosition, int oldItemPosition){
            // Unlike the new item, which may be null, the old item is read with get, so an
            // out-of-range old position throws IndexOutOfBoundsException.
            BaseRcvAdapter adapter = (BaseRcvAdapter) this.field2;
            BiCallback itemComparator = adapter.itemComparator;
            List data = adapter.getDataList();
            Object newItem = data != null? CollectionUtils.getOrNull(newItemPosition, data):null;
            List oldMeta = (List) this.field1;
            Object oldItem = oldMeta.get(oldItemPosition);
            // The comparator's Boolean is unboxed, so a null return throws NullPointerException.
            return (Boolean)itemComparator.invoke(newItem, oldItem);
    }

    /**
     * Collects every missing part before throwing, so the message names all of them at once; with
     * both slots null it reads "Missing required properties: key value".
     */
    public KeyValue buildKeyValue(){
        String missing = "";
        if ((String) this.field1 == null) { missing += " key"; }
        if ((String) this.field2 == null) { missing += " value"; }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new KeyValue((String) field1, (String) field2);
    }

    /**
     * Only the file list is required; the label in field2 may be null.
     */
    public FileBundle buildFiles(){
        String missing = "";
        if (this.field1 == null) { missing += " files"; }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new FileBundle((FileList) field1, (String) field2);
    }

    /**
     * Only the event list is required; the byte array in field2 may be null.
     */
    public EventBatch buildEvents(){
        String missing = "";
        if ((ArrayList) this.field1 == null) { missing += " events"; }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new EventBatch( (ArrayList) field1, (byte[]) field2);
    }

    /**
     * Releases each handle before deleting its file. A failure is logged as a warning and the loop
     * moves to the next file. The list is cleared even when some deletions failed, so those files
     * stop being tracked.
     */
    public void deleteTempFiles(){
        ArrayList<TempFile> tempFiles = (ArrayList<TempFile>) field2;
        for (TempFile tempFile : tempFiles) {
            try {
                TempFileManager.release(tempFile.handle);
                File file = tempFile.file;
                if (!file.delete()) {
                    throw new Exception("could not delete temporary file: " + file.getAbsolutePath());
                }
            } catch (Exception e) {
                TempFileManager.logger.log( Level.WARNING,"could not delete file ", e);
            }
        }
        tempFiles.clear();
    }

    /**
     * Builds every choice of one candidate per group in field1, recursing one group per level, and
     * stores the results column-wise in collection: group j of the output receives the j-th pick
     * of each combination. Example: with groups [A1,A2] and [B1,B2], starting at index 0 with an
     * empty combination, output group 0 becomes [A1,A1,A2,A2] and group 1 becomes [B1,B2,B1,B2],
     * so row k across the groups is one combination.
     */
    public void expandCombinations(ComboList collection, Combination combination, int index) {
        ComboList ary = (ComboList) this.field1;
        Combination mergeList = ary.getGroup(index);
        int limit = mergeList.size();
        // n is the index of the last group; an index below it keeps recursing, and the last group
        // emits rows.
        int n = ary.size() - 1;
        int i;
        if (n > index) {
            for(i = 0; i < limit; ++i) {
                Combination copy = new Combination(combination);
                copy.add((AnnotationCandidate)mergeList.get(i));
                this.expandCombinations(collection, copy, index + 1);
            }
        } else {
            mergeList = ary.getGroup(index);
            // i and n are reused here as the prefix length and the candidate counter.
            i = combination.size();
            limit = mergeList.size();

            for(n = 0; n < limit; ++n) {
                for(int j = 0; j < i; ++j) {
                    ComboList list= (ComboList) collection;
                    Combination circularGroup = list.getGroup(j);
                    circularGroup.add((AnnotationCandidate)combination.get(j));
                }

                ComboList wrapping = (ComboList) collection;
                Combination item = wrapping.getGroup(index);
                item.add((AnnotationCandidate)mergeList.get(n));
            }
        }
    }

    /**
     * Tries these in order: reject a registered creator, use a no-argument constructor, choose a
     * default by collection or map interface, and finally fall back.
     */
    public Instantiator findInstantiator(TypeToken token) {
        Type type = token.getType();
        Class rawType = token.getRawType();
        Map creators = (Map) this.field1;
        // a registered creator for this type is rejected
        if (creators.get(type) != null) {
            throw new ClassCastException();
        }
        if (creators.get(rawType) != null) {
            throw new ClassCastException();
        }
        Instantiator instantiator = null;
        ConstructorInstantiator constructorInstantiator = null;
        try {
            // Interfaces and types without a no-argument constructor throw NoSuchMethodException
            // here, which routes them to the defaults below.
            Constructor constructor = rawType.getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                ((Accessor) this.field2).makeAccessible(constructor);
            }
            constructorInstantiator = new ConstructorInstantiator(constructor);
        } catch (NoSuchMethodException e) {
            // no no-arg constructor, fall back to the defaults below
        }
        if (constructorInstantiator != null) {
            return constructorInstantiator;
        }
        // Subtypes are tested before their supertypes, because SortedSet and EnumSet are also
        // Sets. For example, the raw type EnumSet has no no-argument constructor and gets
        // EnumSetInstantiator with the full type.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                instantiator = new SortedSetInstantiator();
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                instantiator = new EnumSetInstantiator(type);
            } else if (Set.class.isAssignableFrom(rawType)) {
                instantiator = new SetInstantiator();
            } else if (Queue.class.isAssignableFrom(rawType)) {
                instantiator = new QueueInstantiator();
            } else {
                instantiator = new DefaultCollection(0);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap extends ConcurrentMap, so it must be tested first or it would
            // take the plain concurrent branch.
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                instantiator = new ConcurrentMapInstantiator(7);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                instantiator = new ConcurrentMapInstantiator(6);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                instantiator = new SortedMapInstantiator();
            } else if (type instanceof ParameterizedType && !String.class
                    .isAssignableFrom(TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                instantiator = new NonStringKeyMapInstantiator();
            } else {
                instantiator = new DefaultMapInstantiator(0);
            }
        }
        // Stays null only when the raw type is neither a Collection nor a Map.
        if (instantiator != null) {
            return instantiator;
        }
        return new FallbackInstantiator(type, rawType);
    }

    /**
     * The argument is treated as settings in kinds 0 and 1, but the default branch reads it as a
     * Boolean flag.
     */
    @Override
    public Task then(Object appSettings) {
        switch (kind){
            case 0: {
                Task task;
                // A null argument yields an already-completed null task, so the chain continues
                // without sending anything.
                if ((AppSettings) appSettings == null) {
                    Log.w( "FirebaseCrashlytics","Received null app settings, cannot send reports at crash time.", null);
                    task = Tasks.forResult(null);
                } else {
                    ViewHolder holder = ((ValueProducer) this.field2).viewHolder;
                    // The returned task completes only after both the flush and the submitted
                    // report work complete.
                    task = Tasks.whenAll(ViewHolder.flush(holder), holder.reportManager.submitCallables((ExecutorService) this.field1, null));
                }
                return task;
            }
            case 1: {
                Task task;
                if ((AppSettings) appSettings == null) {
                    Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
                    task = Tasks.forResult(null);
                } else {
                    // Kind 1 reaches the view holder through the handler's own holder. It flushes
                    // and submits without waiting, then sets taskLock's result and returns a
                    // completed task at once.
                    TaskHandler handler = (TaskHandler) field2;
                    TaggedHolder holder = handler.holder;
                    ViewHolder.flush((ViewHolder) holder.field2);
                    ViewHolder newHolder = (ViewHolder) holder.field2;
                    newHolder.reportManager.submitCallables((ExecutorService) this.field1, null);
                    newHolder.taskLock.trySetResult(null);
                    task = Tasks.forResult(null);
                }
                return task;
            }
            default: {
                Boolean ensure = (Boolean) appSettings;
                ViewHolder newHolder = (ViewHolder) this.field2;
                // Wraps this holder and the flag in a TaskHandler; the returned task is whatever
                // the executor queue gives for it.
                TaskHandler taskHolderVg = new TaskHandler(this, ensure);
                return newHolder.executorQueue.enqueue(taskHolderVg);
            }
        }
    }


    /**
     * Returns the handler cached under key, building one on a miss. Convert, Attribute and Default
     * are expanded through their nested annotations, and any other annotation becomes a group of
     * one validator.
     */
    public AnnotationGroup getOrCreateAnnotationHandler(AnnotatedMember member, Annotation annotation, AnnotationKey key) {
        AnnotationMap magicLoadCache = (AnnotationMap)this.field1;
        AnnotationGroup annotationHandler = (AnnotationGroup)magicLoadCache.get(key);
        if (annotationHandler == null) {
            if (annotation instanceof Convert) {
                annotationHandler = this.createAnnotationHandler(member, annotation);
            } else if (annotation instanceof Attribute) {
                annotationHandler = this.createAnnotationHandler(member, annotation);
            } else if (annotation instanceof Default) {
                annotationHandler = this.createAnnotationHandler(member, annotation);
            } else {
                SerialAnnotation annotationValidator = this.createAnnotationValidator(member, annotation, (Annotation)null);
                if (annotationValidator != null) {
                    annotationValidator = new AnnotationDetails(annotationValidator);
                }

                annotationHandler = new AnnotationGroup(Arrays.asList(new SerialAnnotation[]{annotationValidator}));
            }

            // A null handler is not cached, so a later call with the same key builds it again.
            if (annotationHandler != null) {
                magicLoadCache.put(key, annotationHandler);
            }
        }

        return annotationHandler;
    }

    /**
     * Reads the annotation's nested annotations by invoking the first declared member
     * reflectively; because getDeclaredMethods has no defined order, this is unambiguous only when
     * the type declares a single member. Each nested entry becomes a validator paired with the
     * outer annotation, and returns null when there are none.
     */
    public AnnotationGroup createAnnotationHandler(AnnotatedMember member, Annotation annotation) {
        try {
            Method[] methods = annotation.annotationType().getDeclaredMethods();
            Annotation[] annotations = methods.length > 0 ? (Annotation[])methods[0].invoke(annotation) : new Annotation[0];
            if (annotations.length > 0) {
                LinkedList validators = new LinkedList();
                int count = annotations.length;

                for(int i = 0; i < count; ++i) {
                    Annotation entry = annotations[i];
                    SerialAnnotation annotationValidator = this.createAnnotationValidator(member, annotation, entry);
                    if (annotationValidator != null) {
                        annotationValidator = new AnnotationDetails(annotationValidator);
                    }

                    validators.add(annotationValidator);
                }

                return new AnnotationGroup(validators);
            } else {
                return null;
            }
        } catch (Throwable e) {
            // Rethrows the original throwable unchanged, including checked reflection exceptions;
            // an InvocationTargetException is not unwrapped.
            throw rethrowUnchecked(e);
        }
    }


    /**
     * Maps the annotation type to its handler class and optional entry type. Convert, Attribute
     * and Default are the only types with an entry type (Root, Text and Order respectively),
     * matching the types that getOrCreateAnnotationHandler expands.
     */
    public SerialAnnotation createAnnotationValidator(AnnotatedMember member, Annotation annotation, Annotation entry) {
        try {
            AnnotationSpec spec;
            if (annotation instanceof Root) {
                spec = new AnnotationSpec(RootAnnotation.class, Root.class, null, 0);
            } else if (annotation instanceof Text) {
                spec = new AnnotationSpec(TextAnnotation.class, Text.class, null, 0);
            } else if (annotation instanceof Element) {
                spec = new AnnotationSpec(ElementAnnotation.class, Element.class, null, 0);
            } else if (annotation instanceof Order) {
                spec = new AnnotationSpec(OrderAnnotation.class, Order.class, null, 0);
            } else if (annotation instanceof Convert) {
                spec = new AnnotationSpec(ConvertAnnotation.class, Convert.class, Root.class, 0);
            } else if (annotation instanceof Attribute) {
                spec = new AnnotationSpec(AttributeAnnotation.class, Attribute.class, Text.class, 0);
            } else if (annotation instanceof Default) {
                spec = new AnnotationSpec(DefaultAnnotation.class, Default.class, Order.class, 0);
            } else if (annotation instanceof Ignore) {
                spec = new AnnotationSpec(BaseAnnotation.class, Ignore.class, null, 0);
            } else if (annotation instanceof Revision) {
                spec = new AnnotationSpec(RevisionAnnotation.class, Revision.class, null, 0);
            } else {
                if (!(annotation instanceof Optional)) {
                    // Thrown inside the try block, so it reaches the caller unchanged through
                    // rethrowUnchecked.
                    throw new PersistenceException("Annotation %s not supported", new Object[]{annotation});
                }

                spec = new AnnotationSpec(OptionalAnnotation.class, Optional.class, null, 0);
            }

            Class handlerClass = spec.handlerType;
            Class annotationClass = spec.annotationType;
            Class entryClass = spec.entryType;
            Constructor constructor;
            // getConstructor finds only public constructors; the entry type decides between the
            // four-argument and three-argument forms.
            if (entryClass != null) {
                constructor = handlerClass.getConstructor(AnnotatedMember.class, annotationClass, entryClass, AdEventListener.class);
            } else {
                constructor = handlerClass.getConstructor(AnnotatedMember.class, annotationClass, AdEventListener.class);
            }
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            AdEventListener collectionAdapterFactory = (AdEventListener) this.field2;
            // The entry must be given exactly when the spec has an entry type; otherwise the
            // argument count does not match the chosen constructor and newInstance throws
            // IllegalArgumentException.
            if (entry != null) {
                return (SerialAnnotation) constructor.newInstance(member, annotation, entry, collectionAdapterFactory);
            }
            return (SerialAnnotation) constructor.newInstance(member, annotation, collectionAdapterFactory);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * The setters fill the builder slots: events, files and key go to field1, and bytes, value and
     * label go to field2.
     */
    public void setEvents(ArrayList events) {
        this.field1 = events;
    }

    /**
     * Rejects null here so buildKeyValue's missing check only catches a value that was never set.
     */
    public void setValue(String value) {
        if (value != null) {
            this.field2 = value;
        } else {
            throw new NullPointerException("Null value");
        }
    }

    public void setFiles(FileList files) {
        this.field1 = files;
    }

    public void setBytes(byte[] bytes) {
        this.field2 = bytes;
    }

    /**
     * Rejects null at once, the same way setValue does.
     */
    public void setKey(String key) {
        if (key != null) {
            field1 = key;
        } else {
            throw new NullPointerException("Null key");
        }
    }

    public void setLabel(String label) {
        this.field2 = label;
    }

    /**
     * Valid only for holders whose field1 holds a Class.
     */
    @Override public Class getType() {
        return (Class)field1;
    }

    @Override
    public String toString() {
        // Kind 5 prints the creator map, and kind 12 delegates to the Printable in field2.
        switch (kind){
            case 5:
                return ((Map)this.field1).toString();
            case 12:
                Printable systemParam = (Printable) this.field2;
                return systemParam.toString();
            default:
                return super.toString();
        }
    }

    /** Throws a checked throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, and the erased cast does not check the
        // type, so any throwable propagates undeclared; the return type lets callers write "throw
        // rethrowUnchecked(e)".
        throw (T) thrown;
    }
}
