package remote.common.network;

// How a request through HttpClient ended: ResponseBean.isSuccess is errorType == SUCCESS.
public enum ErrorType {
    SUCCESS,
    HTTP_ERROR,
    NETWORK_ERROR
}
