/*
 * Pairs the label of another LabeledKey with the inline flag and key read from an AnnotationInfo,
 * and prints as that label.
 */
package serial.annotation;

public final class LabeledKey implements Keyed {
    public final boolean enabled;
    public final String label;
    public final Object key;

    public LabeledKey(final Keyed source, final AnnotationInfo info) {

        this.enabled = info.isInline();
        // source must be a LabeledKey, or this cast throws ClassCastException.
        this.label = ((LabeledKey) source).label;
        this.key = info.getKey();

    }

    @Override
    public final String toString() {
        return this.label;
    }
}
