/*
 * Consumer that reads an element from a SpanInputStream together with an int argument.
 */
package app.storage;

import java.io.IOException;

public interface ElementReader {

    void readFrom(SpanInputStream spanInputStream, int i) throws IOException;
}
