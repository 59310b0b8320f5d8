/*
 * Collects a response code and debug message, and each build call copies both into a new
 * ResponseInfo2.
 */
package app.task;

public final class ResponseInfoBuilder {

  public int responseCode;
  public String debugMessage;


  public ResponseInfoBuilder() {}

  public ResponseInfo2 build() {
    ResponseInfo2 responseInfo = new ResponseInfo2();
    responseInfo.responseCode = responseCode;
    responseInfo.debugMessage = debugMessage;
    return responseInfo;
  }

}
