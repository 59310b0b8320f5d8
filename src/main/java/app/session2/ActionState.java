/*
 * Holds the suspension point and resumed result for DataStoreEditor.edit; on resumption
 * invokeSuspend stores the result and calls edit again, passing itself as the continuation.
 */
package app.session2;

// Continuation state of DataStoreEditor.edit.
public final class ActionState extends o00oOO.OooO0OO_2 {
    public final DataStoreEditor editor;
    public Object result;
    public int label;

    public ActionState(DataStoreEditor dataStoreEditor, o00oOO.OooO0OO_2 continuationBase) {
        super(continuationBase);
        this.editor = dataStoreEditor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while leaving its low bits, which hold the state number,
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.editor.edit(null, null, this);
    }
}
