// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.discovery;

import com.connectsdk.service.config.ServiceDescription;

public interface DiscoveryFilterable {
    boolean willFilter(ServiceDescription description);
}
