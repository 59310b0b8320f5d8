/*
 * Builds strings of a newline plus spaces and caches them by depth in a LineCache stored in the
 * untyped cache field, growing its array on demand. The depth field decides whether any lookup
 * happens, while indent sets the space count.
 */
package app.cache;

import common.LineCache;

public final class IndentPrinter {

    public int depth;
    public int indent;
    public int size;
    public Object cache;

    // Returns a newline followed by the indent, cached per requested depth.
    public String getIndent(final int requestedDepth) {
        // With depth zero or below, no cache is touched and the empty string is returned.
        if (depth > 0) {
            LineCache lines = (LineCache) cache;
            String[] items = (String[]) lines.items;
            String value = null;
            if (requestedDepth < items.length) {
                value = items[requestedDepth];
            }
            if (value == null) {
                value = newIndent();
                if (requestedDepth >= ((String[]) lines.items).length) {
                    // The array doubles the requested depth so that the index fits; for example,
                    // depth 5 on a 4-slot array gives 10 slots.
                    String[] temp = new String[2 * requestedDepth];
                    for (int i = 0; i < ((String[]) lines.items).length; i++) {
                        temp[i] = ((String[]) lines.items)[i];
                    }
                    lines.items = temp;
                }
                if (requestedDepth > lines.maxIndex) {
                    lines.maxIndex = requestedDepth;
                }
                ((String[]) lines.items)[requestedDepth] = value;
            }
            // maxIndex stays 0 while only depth 0 has been stored, so that request returns the
            // empty string even though a value was cached.
            if (lines.maxIndex > 0) {
                return value;
            }
        }
        return "";
    }

    private String newIndent() {
        char[] newIndent;
        // An indent of 3 yields a newline and three spaces; zero or less yields only the newline.
        if (indent > 0) {
            newIndent = new char[indent + 1];
            newIndent[0] = '\n';
            for (int i = 1; i <= indent; i++) {
                newIndent[i] = ' ';
            }
            return new String(newIndent);
        }
        return "\n";
    }
}
