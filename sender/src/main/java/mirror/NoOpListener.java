package mirror;

import sender.SendCallback;

// Send callback that adds no behaviour of its own.
public final class NoOpListener implements SendCallback {
}
