/*
 * Packs four one-argument callbacks into one Function1, with kind choosing the branch and receiver
 * and extra carrying the objects it needs. Kind 0 applies an audio choice to the activity and then
 * runs a MirrorAction, and kind 1 completes a FutureCompleter from an error or a BackgroundJob's
 * outcome. Kind 2 removes a posted MultiTask from a HandlerDispatcher's handler, and any other
 * kind passes a clicked view to a Function3 held in a map entry. Every throwable, checked ones
 * included, is rethrown unchanged through sneakyThrow.
 */
package app.mirror.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import app.dispatch.HandlerDispatcher;
import app.future.CompleterFuture;
import app.future.FutureCompleter;
import app.jobs.BackgroundJob;
import app.jobs.FailedState;
import app.jobs.IncompleteState;
import app.jobs.JobStates;
import app.mirror.nativead.MirrorSettingsViewModel;
import tabs.MultiTask;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.MirrorActivity;

import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Lambda;
import log.Preconditions;

public final class CallbackAction extends Lambda implements Function1 {
    /**
     * receiver and extra must have the types the chosen branch casts them to, or invoke throws
     * ClassCastException.
     */
    public final int kind;
    public final Object receiver;
    public final Object extra;

    public CallbackAction(int kind, Object receiver, Object extra) {
        // Arity 1 matches Function1: invoke takes exactly one argument.
        super(1);
        this.kind = kind;
        this.receiver = receiver;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            Unit unit = Unit.INSTANCE;
            Object extra = this.extra;
            Object receiver = this.receiver;
            switch (kind) {
                case 0:
                    {
                        // Unboxing throws NullPointerException on a null arg, so this kind needs a
                        // Boolean.
                        boolean enabled = (Boolean) arg;
                        int flags = MirrorActivity.sessionFlags;
                        MirrorActivity activity = (MirrorActivity) receiver;
                        activity.getViewModel();
                        // The view model is updated first, then the switch, and the MirrorAction
                        // runs last, after both reflect the new value.
                        MirrorSettingsViewModel.setAudioEnabled(enabled);
                        ((SwitchCompat) activity.findCachedView(R.id.mirror_sound_switch)).setChecked(enabled);
                        ((MirrorAction) extra).invoke();
                        return unit;
                    }
                case 1:
                    {
                        Throwable error = (Throwable) arg;
                        FutureCompleter completer = (FutureCompleter) receiver;
                        // A non-null error means failure. A CancellationException cancels the
                        // completer, and any other error is set as the future's exception.
                        if (error != null) {
                            if (error instanceof CancellationException) {
                                completer.setCancelled();
                            } else {
                                // attemptedSetting is set even if setException is refused. The tag
                                // and future references are cleared only when the delegate accepts
                                // the exception.
                                completer.attemptedSetting = true;
                                CompleterFuture future = completer.future;
                                if (future != null && future.delegate.setException(error)) {
                                    completer.tag = null;
                                    completer.future = null;
                                    completer.cancellationFuture = null;
                                }
                            }
                        } else {
                            // With no error the job must be finished. An incomplete state throws
                            // IllegalStateException, a failed state rethrows its cause, and only a
                            // completed state's unboxed value is set.
                            Object state = ((BackgroundJob) extra).getState();
                            if (state instanceof IncompleteState) {
                                throw new IllegalStateException("This job has not completed yet");
                            }
                            if (state instanceof FailedState) {
                                throw ((FailedState) state).cause;
                            }
                            completer.set(JobStates.unbox(state));
                        }
                        return unit;
                    }
                case 2:
                    {
                        Throwable error = (Throwable) arg;
                        ((HandlerDispatcher) receiver).handler.removeCallbacks((MultiTask) extra);
                        return unit;
                    }
                default:
                    {
                        View view = (View) arg;
                        // A null view fails here with the parameter name "it".
                        Preconditions.checkNotNullParameter(view, "it");
                        Map.Entry entry = (Map.Entry) receiver;
                        Function3 value = (Function3) entry.getValue();
                        // A null value in the entry means no handler is registered, so the click
                        // is dropped. Otherwise the handler gets the entry's key, the view and
                        // extra.
                        if (value != null) {
                            value.invoke(entry.getKey(), view, extra);
                        }
                        return unit;
                    }
            }
        } catch (Throwable thrown) {
            // Nothing is wrapped, so callers see the original exception type, including ones
            // thrown on purpose in kind 1.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable leaves as is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(...); the method never returns.
        throw (T) thrown;
    }
}
