/*
 * Exposes SecurityManager's protected getClassContext, which returns the classes on the current
 * call stack.
 */
package app.session3;

public final class ClassContextSecurityManager extends SecurityManager {
    
    @Override
    public final Class[] getClassContext() {
        return super.getClassContext();
    }
    
}
