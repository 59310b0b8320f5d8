// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.core;

import org.json.JSONArray;

public class ProgramList {
    public final ChannelInfo channel;
    public final JSONArray programList;

    public ProgramList(ChannelInfo channel, JSONArray programList) {
        this.channel = channel;
        this.programList = programList;
    }
}
