package mirror;

import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine block run on the IO dispatcher before a Fire TV mirror start: checks that the receiver
 * app listens on ip:receiverPort and hands the answer to the callback. With waitForStart (the app
 * was just launched) it tries for a few seconds and reports a start failure itself when the
 * receiver never answers.
 */
public final class MirrorTask implements Function2<Object, Continuation<? super Unit>, Object> {
    public final String ip;
    public final boolean waitForStart;
    public final Function1 callback;
    public final Continuation completion;

    public MirrorTask(String ip, boolean waitForStart, Function1 callback, Continuation completion) {
        this.ip = ip;
        this.waitForStart = waitForStart;
        this.callback = callback;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> continuation) {
        int tries = waitForStart ? 5 : 1;
        boolean reachable = false;
        for (int i = 0; i < tries && !reachable; i++) {
            if (i > 0) {
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    break;
                }
            }
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(ip, MirrorManager.receiverPort), 2000);
                reachable = true;
            } catch (Exception ignored) {
            }
        }
        if (!reachable && waitForStart) {
            MirrorManager.instance.disconnect();
            MirrorManager.notifyListeners(2, MirrorError.RECEIVER_START_FAILED, MirrorManager.receiverHost, null);
        } else if (callback != null) {
            callback.invoke(reachable);
        }
        return Unit.INSTANCE;
    }
}
