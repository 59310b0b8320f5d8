// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.netcast;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** Reads a Netcast (UDAP) application count: the number element's value. */
public class NetcastAppNumberParser extends DefaultHandler {
    private int applicationNumber;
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
        if ("number".equals(qName) && text != null) {
            try {
                applicationNumber = Integer.parseInt(text.toString().trim());
            } catch (NumberFormatException e) {
                applicationNumber = 0;
            }
        }
        text = null;
    }

    public int getApplicationNumber() {
        return applicationNumber;
    }
}
