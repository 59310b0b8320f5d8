// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): Tasks.
package a2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class k_2 {
    /** call: runs the callable on the executor. */
    public static <T> h_2<T> c(Callable<T> callable, Executor executor) {
        Object[] out = new Object[1];
        executor.execute(() -> {
            try {
                out[0] = new h_2<>(callable.call(), null);
            } catch (Exception e) {
                out[0] = new h_2<T>(null, e);
            }
        });
        @SuppressWarnings("unchecked")
        h_2<T> task = (h_2<T>) out[0];
        return task;
    }

    /** forResult */
    public static <T> h_2<T> e(T result) {
        return new h_2<>(result, null);
    }

    /** whenAllComplete */
    public static h_2<List<h_2<?>>> g(h_2<?>... tasks) {
        return new h_2<>(new ArrayList<>(Arrays.asList(tasks)), null);
    }
}
