// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.command;

public class ServiceCommandError extends Error {
    private final int code;
    private final Object payload;

    public ServiceCommandError(String message) {
        this(0, message, null);
    }

    public ServiceCommandError(int code, String message) {
        this(code, message, null);
    }

    public ServiceCommandError(int code, String message, Object payload) {
        super(message);
        this.code = code;
        this.payload = payload;
    }

    public static ServiceCommandError notSupported() {
        return new ServiceCommandError(503, "not supported");
    }

    /** An error for an HTTP status code that is not a success. */
    public static ServiceCommandError getError(int code) {
        return new ServiceCommandError(code, "HTTP error " + code);
    }

    public int getErrorCode() {
        return code;
    }

    public Object getPayload() {
        return payload;
    }
}
