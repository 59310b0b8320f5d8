/*
 * Contract for a handle that can be unsubscribed and asked whether it has been.
 */
package o0O00Oo;

public interface OooO0oo {
    boolean isUnsubscribed();

    void unsubscribe();
}
