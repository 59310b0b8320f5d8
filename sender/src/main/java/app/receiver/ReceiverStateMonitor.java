package app.receiver;

import java.net.Socket;

/**
 * The playback-state reader of a Roku receiver session: WorkerTask's default kind connects the
 * socket and reads on workerThread; release ends both.
 */
public final class ReceiverStateMonitor {
    public Object service;
    public Object socket;
    public Object workerThread;

    public final void release() {
        Socket current = (Socket) socket;
        if (current != null) {
            try {
                current.close();
            } catch (Exception ignored) {
            }
            socket = null;
        }
        Thread thread = (Thread) workerThread;
        if (thread != null) {
            thread.interrupt();
            workerThread = null;
        }
    }
}
