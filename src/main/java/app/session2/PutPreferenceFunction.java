/*
 * A two-argument suspend function body that changes one preference entry. create makes a fresh
 * instance with the same value, key and editor and binds it to a mutable preferences object.
 * invoke builds that instance and runs it at once. invokeSuspend applies the change and then hands
 * the preferences to DataStoreEditor.applyPreferences. The preferences field is set by create, so
 * an instance built directly by the constructor has null preferences and cannot run invokeSuspend.
 */
package app.session2;

import o00oO00o.OooOo0O_2;
import o00oOO.OooO0oo;
import o00oOo00.OooOOOo_2;
import o00oOooO.OooO_2;
import OoooOoO.OooO0O0_2;
import OoooOoO.OooO0Oo_2;

// Stores the value under the key, or removes the key when the value is null.
public final class PutPreferenceFunction extends OooO0oo implements OooOOOo_2 {
    public Object preferences;
    public final Object value;
    public final OooO0Oo_2 key;
    public final DataStoreEditor editor;

    public PutPreferenceFunction(Object value, OooO0Oo_2 preferencesKey, DataStoreEditor dataStoreEditor, app.coroutine.context.OooO0Oo_2 continuation) {
        // Arity 2 matches invoke's two parameters: the preferences object and the completion.
        super(2, continuation);
        this.value = value;
        this.key = preferencesKey;
        this.editor = dataStoreEditor;
    }

    @Override
    public final app.coroutine.context.OooO0Oo_2 create(Object obj, app.coroutine.context.OooO0Oo_2 completion) {
        PutPreferenceFunction putPreferenceFunction = new PutPreferenceFunction(this.value, this.key, this.editor, completion);
        putPreferenceFunction.preferences = obj;
        return putPreferenceFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PutPreferenceFunction) create((OooO0O0_2) obj, (app.coroutine.context.OooO0Oo_2) obj2)).invokeSuspend(OooOo0O_2.OooO00o);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        OooO_2.Oooo00o(obj);
        OooO0O0_2 mutablePreferences = (OooO0O0_2) this.preferences;
        Object str = this.value;
        OooO0Oo_2 preferencesKey = this.key;
        // A null value selects the removal branch; any other value, of any type, is written under
        // the key.
        if (str != null) {
            mutablePreferences.OooO0O0(preferencesKey, str);
        } else {
            mutablePreferences.getClass();
            OooO_2.OooO0oo(preferencesKey, "key");
            // Once the flag in the preferences object is set, removal is refused with an
            // IllegalStateException and the map is left unchanged.
            if (mutablePreferences.OooO0O0.get()) {
                throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
            }
            mutablePreferences.OooO00o.remove(preferencesKey);
        }
        // Runs after either branch, so the editor receives the preferences whether an entry was
        // added or removed.
        DataStoreEditor.applyPreferences(this.editor, mutablePreferences);
        return OooOo0O_2.OooO00o;
    }
}
