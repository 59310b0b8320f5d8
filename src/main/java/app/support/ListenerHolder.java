/*
 * Wraps a registration so background-state callbacks can reach it.
 */
package app.support;

public final class ListenerHolder {
    public final AppRegistration component;

    public ListenerHolder(AppRegistration component) {
        this.component = component;
    }
}
