// Stand-in for Amazon Fling/whisperplay (not served here): finds no devices.
package com.amazon.whisperlink.service;

public class Route {
    public String ipv4;
}
