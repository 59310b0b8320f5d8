// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.core;

public class ImageInfo {
    private final String url;

    public ImageInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
