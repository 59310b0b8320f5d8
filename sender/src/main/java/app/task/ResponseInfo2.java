/*
 * Holds a billing response code and debug message, offers a builder factory, and renders both as
 * one readable line.
 */
package app.task;

import util.ListFactory;

import com.google.android.gms.internal.play_billing.zzb;

public final class ResponseInfo2 {
  public int responseCode;
  public String debugMessage;

  /**
   * Leaves debugMessage null and responseCode 0, whereas newBuilder starts its builder with an
   * empty debugMessage.
   */
  public ResponseInfo2() {};

  /**
   * debugMessage starts as an empty string, not null. responseCode starts at 0.
   */
  public static ResponseInfoBuilder newBuilder() {
    ResponseInfoBuilder builder = new ResponseInfoBuilder();
    builder.debugMessage = "";
    return builder;
  }

  @Override
  public final String toString() {
    return ListFactory.joinFour(
            "Response Code: ",
            zzb.zzg(responseCode),
            ", Debug Message: ",
            debugMessage
    );
  }
}
