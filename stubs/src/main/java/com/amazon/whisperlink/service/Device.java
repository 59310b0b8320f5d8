// Stand-in for Amazon Fling/whisperplay (not served here): finds no devices.
package com.amazon.whisperlink.service;

import java.util.HashMap;
import java.util.Map;

/** A whisperlink device: its routes by kind ("inet" holds the IPv4 address). */
public class Device {
    public Map<String, Route> routes = new HashMap<>();
}
