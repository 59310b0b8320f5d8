// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.service.roku;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** Reads a Roku ECP media-player answer: the player error attribute, position, duration and is_live texts. */
public class RokuMediaInfoXMLParser extends DefaultHandler {
    private String playerError;
    private String position;
    private String duration;
    private String live;
    private StringBuilder text;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("player".equals(qName)) {
            playerError = attributes.getValue("error");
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
        String value = text == null ? null : text.toString().trim();
        if ("position".equals(qName)) {
            position = value;
        } else if ("duration".equals(qName)) {
            duration = value;
        } else if ("is_live".equals(qName)) {
            live = value;
        }
        text = null;
    }

    public String getPlayerError() {
        return playerError;
    }

    public String getPosition() {
        return position;
    }

    public String getDuration() {
        return duration;
    }

    public String isLive() {
        return live;
    }
}
