/*
 * Freezes an AnnotationInfo into a snapshot. The constructor calls each plain getter of the given
 * info once and stores the results in public final fields, and the getters here just return those
 * fields. Calls that take an argument or need a live context (resolveConverter, readValue,
 * createInstance, wrapType), and toString, are instead forwarded on each call to the wrapped info
 * kept in delegate. Cached values therefore show the info as it was at construction, while
 * forwarded calls show its state when they run.
 */
package serial.annotation;

import java.lang.annotation.Annotation;

import convert.ValueConverter;
import core.SerialContext;
import meta.SourceInfo;

public final class AnnotationDetails implements AnnotationInfo {

    public final Annotation annotation;
    public final Placement placement;
    public final SourceInfo sourceInfo;
    public final boolean strict;
    public final boolean nullable;
    public final AnnotatedMember scope;
    public final ValueConverter converter;
    public final boolean inline;
    public final String label;
    public final boolean valid;
    public final boolean hidden;
    public final boolean ordered;
    /**
     * These are the same array references the wrapped info returned at construction; nothing here
     * copies them, so later changes to those arrays show through names and values.
     */
    public final String[] names;
    public final String[] values;
    public final String description;
    public final Class type;
    public final String name;
    public final String alias;
    public final boolean primitive;
    public final boolean deprecated;
    public final Object key;
    /**
     * Kept so that calls whose result depends on an argument or a context can still reach the
     * wrapped info after the snapshot is taken.
     */
    public final AnnotationInfo delegate;

    /**
     * info must be non-null. Every getter is read eagerly here, so a getter that throws makes
     * construction fail.
     */
    public AnnotationDetails(final AnnotationInfo info) {

        this.annotation = info.getAnnotation();
        this.placement = info.getPlacement();
        this.sourceInfo = info.getSourceInfo();
        this.strict = info.isStrict();
        this.nullable = info.isNullable();
        this.scope = info.getScope();
        this.converter = info.getConverter();
        this.inline = info.isInline();
        this.label = info.getLabel();
        this.valid = info.isValid();
        this.hidden = info.isHidden();
        this.ordered = info.isOrdered();
        this.names = info.getNames();
        this.values = info.getValues();
        this.description = info.getDescription();
        this.type = info.getType();
        this.name = info.getName();
        this.alias = info.getAlias();
        this.primitive = info.isPrimitive();
        this.deprecated = info.isDeprecated();
        this.key = info.getKey();
        this.delegate = info;

    }

    @Override
    public final Placement getPlacement() {
        return this.placement;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final Annotation getAnnotation() {
        return this.annotation;
    }

    @Override
    public final SourceInfo getSourceInfo() {
        return this.sourceInfo;
    }

    @Override
    public final boolean isStrict() {
        return this.strict;
    }

    @Override
    public final boolean isInline() {
        return this.inline;
    }

    @Override
    public final boolean isDeprecated() {
        return this.deprecated;
    }

    @Override
    public final boolean isHidden() {
        return this.hidden;
    }

    @Override
    public final ValueConverter getConverter() {
        return this.converter;
    }

    @Override
    public final AnnotatedMember getScope() {
        return this.scope;
    }

    /**
     * Not cached, because the result depends on the requested type.
     */
    @Override
    public final ValueConverter resolveConverter(final Class type) {
        return this.delegate.resolveConverter(type);
    }

    @Override
    public final boolean isOrdered() {
        return this.ordered;
    }

    @Override
    public final String getAlias() {
        return this.alias;
    }

    @Override
    public final boolean isNullable() {
        return this.nullable;
    }

    /**
     * Each call reads through the wrapped info with the given context, and nothing is stored.
     */
    @Override
    public final Object readValue(final SerialContext context) {
        return this.delegate.readValue(context);
    }

    @Override
    public final String[] getValues() {
        return this.values;
    }

    @Override
    public final RecorderParams createInstance(final SerialContext context) {
        return this.delegate.createInstance(context);
    }

    @Override
    public final AnnotationInfo wrapType(final Class type) {
        return this.delegate.wrapType(type);
    }

    @Override
    public final boolean isPrimitive() {
        return this.primitive;
    }

    @Override
    public final boolean isValid() {
        return this.valid;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String[] getNames() {
        return this.names;
    }

    @Override
    public final Class getType() {
        return this.type;
    }

    @Override
    public final String toString() {
        // Delegated so the snapshot prints exactly like the info it wraps.
        return this.delegate.toString();
    }
}
