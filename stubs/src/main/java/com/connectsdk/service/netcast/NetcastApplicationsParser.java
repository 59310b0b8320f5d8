// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.netcast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** Reads a Netcast (UDAP) application list: each data element becomes a JSON object of its child elements. */
public class NetcastApplicationsParser extends DefaultHandler {
    private final JSONArray applications = new JSONArray();
    private JSONObject current;
    private StringBuilder text;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("data".equals(qName)) {
            current = new JSONObject();
        }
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
        if ("data".equals(qName)) {
            if (current != null) {
                applications.put(current);
            }
            current = null;
        } else if (current != null && text != null) {
            try {
                current.put(qName, text.toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        text = null;
    }

    public JSONArray getApplications() {
        return applications;
    }
}
