/*
 * Named sink that receives a long with a string per write, and can be flushed.
 */
package app.storage;

public interface StreamHandler {

    String getName();

    void flush();

    void write(long j, String str);
}
