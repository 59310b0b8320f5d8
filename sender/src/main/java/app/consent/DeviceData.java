/*
 * Holds one discovered device's description as eleven string fields plus a mutable status code,
 * with value equality over the strings. equals compares them one by one with Objects.equals,
 * hashCode folds them with the usual multiply-by-31 scheme, and toString prints them in
 * declaration order.
 */
package app.consent;

import java.util.Objects;

public final class DeviceData {
    /**
     * The only mutable field; equals, hashCode and toString all leave it out, so changing it never
     * alters equality or the hash, and an instance can stay in a hash set while its status
     * changes.
     */
    public int status;
    public final String uuid;
    public final String filter;
    public final String url;
    public final String ipAddress;
    public final String locationXML;
    public final String friendlyName;
    public final String manufacturer;
    public final String modelName;
    public final String modelNumber;
    public final String udn;
    public final String secProductCap;

    /**
     * Sets every field except status, which starts at 0 as an int field default.
     */
    public DeviceData(String uuid, String filter, String url, String ipAddress, String locationXML,
            String friendlyName, String manufacturer, String modelName, String modelNumber, String udn,
            String secProductCap) {
        this.uuid = uuid;
        this.filter = filter;
        this.url = url;
        this.ipAddress = ipAddress;
        this.locationXML = locationXML;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.modelNumber = modelNumber;
        this.udn = udn;
        this.secProductCap = secProductCap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceData)) {
            return false;
        }
        DeviceData data = (DeviceData) other;
        if (!Objects.equals(uuid, data.uuid)) {
            return false;
        }
        if (!Objects.equals(filter, data.filter)) {
            return false;
        }
        if (!Objects.equals(url, data.url)) {
            return false;
        }
        if (!Objects.equals(ipAddress, data.ipAddress)) {
            return false;
        }
        if (!Objects.equals(locationXML, data.locationXML)) {
            return false;
        }
        if (!Objects.equals(friendlyName, data.friendlyName)) {
            return false;
        }
        if (!Objects.equals(manufacturer, data.manufacturer)) {
            return false;
        }
        if (!Objects.equals(modelName, data.modelName)) {
            return false;
        }
        if (!Objects.equals(modelNumber, data.modelNumber)) {
            return false;
        }
        if (!Objects.equals(udn, data.udn)) {
            return false;
        }
        if (!Objects.equals(secProductCap, data.secProductCap)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // uuid, filter, url and ipAddress are hashed without a null check, so they must be
        // non-null before hashCode runs; the other fields count as 0 when null, which stays
        // consistent with equals treating two nulls as equal.
        int result = uuid.hashCode();
        result = result * 31 + filter.hashCode();
        result = result * 31 + url.hashCode();
        result = result * 31 + ipAddress.hashCode();
        result = result * 31 + (locationXML == null ? 0 : locationXML.hashCode());
        result = result * 31 + (friendlyName == null ? 0 : friendlyName.hashCode());
        result = result * 31 + (manufacturer == null ? 0 : manufacturer.hashCode());
        result = result * 31 + (modelName == null ? 0 : modelName.hashCode());
        result = result * 31 + (modelNumber == null ? 0 : modelNumber.hashCode());
        result = result * 31 + (udn == null ? 0 : udn.hashCode());
        result = result * 31 + (secProductCap == null ? 0 : secProductCap.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // StringBuilder.append prints a null field as the text null.
        return new StringBuilder("DeviceData(uuid=").append(uuid).append(", filter=")
                .append(filter).append(", url=").append(url).append(", ipAddress=").append(ipAddress)
                .append(", locationXML=").append(locationXML).append(", friendlyName=").append(friendlyName)
                .append(", manufacturer=").append(manufacturer).append(", modelName=").append(modelName)
                .append(", modelNumber=").append(modelNumber).append(", udn=").append(udn).append(", secProductCap=")
                .append(secProductCap).append(")").toString();
    }
}
