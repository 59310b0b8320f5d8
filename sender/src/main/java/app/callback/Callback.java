/*
 * Single-method hook that hands one untyped object to its implementor.
 */
package app.callback;

public interface Callback {
    public void call(Object o);
}
