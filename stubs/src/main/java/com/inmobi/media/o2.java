// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.media;

import java.util.ArrayList;

public class o2 {
    public interface b {
        void a(ArrayList list);
    }
}
