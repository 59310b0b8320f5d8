package app.task;

import app.future.SettableFuture;

/**
 * Holds the payload and message taken from a {@link SettableFuture}.
 */
public final class PendingResult {
  public final ResultPayload payload;
  public final String message;

  /**
   * Both values are cast once, so ClassCastException is thrown if the future holds other types.
   */
  public PendingResult(SettableFuture future) {
    this.payload = (ResultPayload) future.payload;
    this.message = (String) future.message;
  }

  public final ResultPayload getPayload() {
    return payload;
  }
}
