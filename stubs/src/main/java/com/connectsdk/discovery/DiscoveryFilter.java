// Part of the Connect SDK replacement (the library is not served here): written from its callers.
package com.connectsdk.discovery;

import com.connectsdk.service.config.ServiceDescription;

/** What a service looks for in discovery: the SSDP search target and an extra test on the description. */
public class DiscoveryFilter {
    final String serviceId;
    final String serviceFilter;
    final DiscoveryFilterable filterable;

    public DiscoveryFilter(String serviceId, String serviceFilter, DiscoveryFilterable filterable) {
        this.serviceId = serviceId;
        this.serviceFilter = serviceFilter;
        this.filterable = filterable;
    }

    boolean matches(ServiceDescription description) {
        return serviceFilter.equals(description.getServiceFilter())
                && (filterable == null || filterable.willFilter(description));
    }
}
