// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.roku;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** Reads a Roku ECP active-app answer: the app element's id attribute and its text (the name). */
public class RokuActiveAppParser extends DefaultHandler {
    public String appName;
    private String appId;
    private StringBuilder text;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("app".equals(qName)) {
            appId = attributes.getValue("id");
            text = new StringBuilder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (text != null) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("app".equals(qName) && text != null) {
            appName = text.toString().trim();
            text = null;
        }
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String toString() {
        return "RokuActiveApp " + appId + " " + appName;
    }
}
