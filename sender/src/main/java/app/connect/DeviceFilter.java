/*
 * Decides during discovery whether a service description is kept, using a filter type fixed at
 * construction. Type 0 keeps Samsung media renderers whose second product capability lacks
 * "TIZEN", type 1 keeps media renderers whose capability contains it, and any other value keeps
 * webOS second-screen services.
 */
package app.connect;

import com.connectsdk.discovery.DiscoveryFilterable;
import com.connectsdk.service.config.ServiceDescription;

public final class DeviceFilter implements DiscoveryFilterable {
    public final int filterType;

    public DeviceFilter(int filterType) {
        this.filterType = filterType;
    }

    @Override
    public final boolean willFilter(ServiceDescription description) {
        switch (filterType) {
            case 0:
                {
                    // Samsung media renderers that are not Tizen based
                    String samsungProductCap = description.getSecondProductCap();
                    String samsungManufacturer = description.getManufacturer();
                    // Text checks ignore case through toUpperCase. For example, manufacturer
                    // "Samsung Electronics" with capability "Tizen" fails here but passes type 1,
                    // which never looks at the manufacturer.
                    return description.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1")
                            && samsungManufacturer != null && !samsungManufacturer.isEmpty()
                            && samsungManufacturer.toUpperCase().contains("SAMSUNG") && samsungProductCap != null
                            && !samsungProductCap.isEmpty() && !samsungProductCap.toUpperCase().contains("TIZEN");
                }
            case 1:
                {
                    // Tizen media renderers
                    String tvProductCap = description.getSecondProductCap();
                    return description.getServiceFilter().equals("urn:schemas-upnp-org:device:MediaRenderer:1")
                            && tvProductCap != null && tvProductCap.length() > 0
                            && tvProductCap.toUpperCase().contains("TIZEN");
                }
            default:
                // Every type other than 0 and 1, negative values included, lands here.
                return description.getServiceFilter().equals("urn:lge-com:service:webos-second-screen:1");
        }
    }
}
