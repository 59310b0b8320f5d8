/*
 * Immutable pair of a position and a length, with one shared zero-length instance at position zero
 * and a readable text form.
 */
package app.storage;

public final class Span {
    public static final Span EMPTY;
    public final int length;
    public final int position;

    static {
        Span cVar = new Span(0, 0);
        EMPTY = cVar;
    }

    @Override // java.lang.Object
    public final String toString() {
        // The length and closing bracket are handed to util.ListFactory.format to finish the text.
        return util.ListFactory.format(new StringBuilder().append(Span.class.getSimpleName()).append("[").append("position = ").append(this.position).append(", ").append("length = "), this.length, "]");
    }

    public Span(int i, int i2) {
        this.position = i;
        this.length = i2;
    }
}
