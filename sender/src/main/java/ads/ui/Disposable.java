/*
 * Declares one no-argument close method with no result, for implementers to define.
 */
package ads.ui;

public interface Disposable {
    void close();
}
