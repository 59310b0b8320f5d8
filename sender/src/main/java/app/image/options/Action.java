/*
 * Declares a single operation that takes no arguments and returns nothing.
 */
package app.image.options;

public interface Action {
    void execute();
}
