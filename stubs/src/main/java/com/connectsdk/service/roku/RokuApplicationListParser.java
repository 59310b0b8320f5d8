// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.roku;

import com.connectsdk.core.AppInfo;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/** Reads a Roku ECP app list: one AppInfo per app element (id attribute, name from the text). */
public class RokuApplicationListParser extends DefaultHandler {
    private final List<AppInfo> applicationList = new ArrayList<>();
    private AppInfo current;
    private StringBuilder text;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("app".equals(qName)) {
            current = new AppInfo();
            current.setId(attributes.getValue("id"));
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
        if ("app".equals(qName) && current != null) {
            current.setName(text.toString().trim());
            applicationList.add(current);
            current = null;
            text = null;
        }
    }

    public List<AppInfo> getApplicationList() {
        return applicationList;
    }
}
