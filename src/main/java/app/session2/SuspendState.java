/*
 * Carries the resumption point, result and a saved ConfigLoader across suspensions of
 * ConfigLoader.load; invokeSuspend records the result and calls load again with itself.
 */
package app.session2;

// Continuation state of ConfigLoader.load.
public final class SuspendState extends o00oOO.OooO0OO_2 {
    public int label;

    /**
     * Kept separate from configLoader, and this class never writes it.
     */
    public ConfigLoader savedLoader;
    public Object result;

    public final ConfigLoader configLoader;

    public SuspendState(ConfigLoader configLoader, o00oOO.OooO0OO_2 continuationBase) {
        super(continuationBase);
        this.configLoader = configLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.configLoader.load(this);
    }
}
