// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.command;

import com.connectsdk.service.capability.listeners.ResponseListener;

public class ServiceCommand<T> {
    public interface ServiceCommandProcessor {
        void sendCommand(ServiceCommand<?> command);

        void unsubscribe(URLServiceSubscription<?> subscription);

        void unsubscribe(ServiceSubscription<?> subscription);
    }

    protected ServiceCommandProcessor processor;
    protected String httpMethod = "POST";
    protected Object payload;
    protected String target;
    protected ResponseListener<Object> responseListener;

    @SuppressWarnings("unchecked")
    public ServiceCommand(ServiceCommandProcessor processor, String target, Object payload, ResponseListener<?> listener) {
        this.processor = processor;
        this.target = target;
        this.payload = payload;
        this.responseListener = (ResponseListener<Object>) listener;
    }

    public void send() {
        processor.sendCommand(this);
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public Object getPayload() {
        return payload;
    }

    public String getTarget() {
        return target;
    }

    public ResponseListener<Object> getResponseListener() {
        return responseListener;
    }
}
