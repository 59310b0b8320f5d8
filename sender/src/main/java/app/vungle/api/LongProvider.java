/*
 * Supplies a single long value on demand through getValue.
 */
package app.vungle.api;

public interface LongProvider {

    long getValue();

}
