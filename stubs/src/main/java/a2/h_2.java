// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): a Task. The stand-in's tasks are already complete when made; continuations run at once on the executor given.
package a2;

import java.util.concurrent.Executor;

public class h_2<T> {
    private final T result;
    private final Exception exception;

    h_2(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** isSuccessful */
    public boolean n() {
        return exception == null;
    }

    /** getResult */
    public T k() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /** continueWithTask */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <R> h_2<R> i(Executor executor, Continuation<?, ? extends h_2<R>> continuation) {
        Object[] out = new Object[1];
        executor.execute(() -> {
            try {
                out[0] = ((Continuation) continuation).then(this);
            } catch (Exception e) {
                out[0] = new h_2<R>(null, e);
            }
        });
        @SuppressWarnings("unchecked")
        h_2<R> next = (h_2<R>) out[0];
        return next;
    }

    /** onSuccessTask */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <R> h_2<R> o(Executor executor, SuccessContinuation<?, R> continuation) {
        if (exception != null) return new h_2<>(null, exception);
        return i(executor, (Continuation<T, h_2<R>>) task -> ((SuccessContinuation) continuation).then(task.k()));
    }

    /** addOnCompleteListener */
    public h_2<T> b(d<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public interface Continuation<T, R> {
        R then(h_2<T> task) throws Exception;
    }

    public interface SuccessContinuation<T, R> {
        h_2<R> then(T result) throws Exception;
    }
}
