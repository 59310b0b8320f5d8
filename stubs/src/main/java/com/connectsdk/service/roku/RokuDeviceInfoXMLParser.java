// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.roku;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.HashMap;

/** Reads a Roku ECP device-info answer into a map of element name to text (e.g. "model-name"). */
public class RokuDeviceInfoXMLParser extends DefaultHandler {
    private final HashMap<String, String> deviceInfoMap = new HashMap<>();
    private StringBuilder text;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text = new StringBuilder();
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (text != null) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (text != null && !"device-info".equals(qName)) {
            deviceInfoMap.put(qName, text.toString().trim());
        }
        text = null;
    }

    public HashMap<String, String> getDeviceInfoMap() {
        return deviceInfoMap;
    }
}
