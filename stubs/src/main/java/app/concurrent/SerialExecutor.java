// Stand-in for Guava's sequential executor, as the sender names it (its worker was merged into app.task.SequentialWorker):
// the queue a worker drains and the worker state (1 idle, 4 running).
package app.concurrent;

import java.util.ArrayDeque;
import java.util.logging.Logger;

public final class SerialExecutor {
    public static final Logger logger = Logger.getLogger(SerialExecutor.class.getName());
    public final ArrayDeque queue = new ArrayDeque();
    public int state = 1;
    public long runCount;
}
