/*
 * Keeps the resumption point, result and two saved locals for ConfigSource.refresh across
 * suspensions; invokeSuspend stores the result and calls refresh again with itself.
 */
package app.session2;

// Continuation state of ConfigSource.refresh.
public final class ResumeState extends o00oOO.OooO0OO_2 {
    public int label;
    public Object result;

    public final ConfigSource configSource;
    /**
     * value and savedState are carried for refresh, and this class never reads them.
     */
    public Object value;
    public o00oo.OooO00o_2 savedState;

    public ResumeState(ConfigSource configSource, o00oOO.OooO0OO_2 continuationBase) {
        super(continuationBase);
        this.configSource = configSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.configSource.refresh(this);
    }
}
