/*
 * Builds a description of a network device by fetching the XML at a given URL, reading it whole
 * into a string and running a SAX parse over it. A DeviceDescriptionHandler writes recognised tags
 * straight into this object's public fields as it parses. Afterwards its full tag-to-text map is
 * copied into elements. host is taken from the URL on both paths that return normally.
 */
package app.ssdp;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

public final class DeviceDescription {
    public String friendlyName;
    public HashMap elements;
    public final String host;
    public final URL location;
    public String manufacturer;
    public String modelName;
    public String modelNumber;
    public String productCap;
    public final String searchType;
    public String udn;
    public final String uuid;
    public String xml;

    // Downloads the device description XML from the location URL and parses it.
    public DeviceDescription(URL url, String str, String str2) throws IOException {
        String str3 = "";
        this.location = url;
        this.searchType = str;
        this.uuid = str2;
        // Opening the connection happens before the try, so a failure here leaves the constructor
        // with an IOException and nothing to close.
        InputStream inputStream = url.openConnection().getInputStream();
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        Scanner scannerUseDelimiter = null;
        try {
            // The \\A delimiter matches only the start of input, so next() returns the whole
            // stream as one token; an empty stream leaves xml as "".
            scannerUseDelimiter = new Scanner(bufferedInputStream).useDelimiter("\\A");
            this.xml = (scannerUseDelimiter == null || !scannerUseDelimiter.hasNext()) ? "" : scannerUseDelimiter.next();
            DeviceDescriptionHandler deviceDescriptionHandler = new DeviceDescriptionHandler(this);
            SAXParser sAXParserNewSAXParser = SAXParserFactory.newInstance().newSAXParser();
            String str4 = this.xml;
            // The text is turned back into bytes with Charsets.UTF_8 for the parser.
            byte[] bytes = (str4 == null ? "" : str4).getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            sAXParserNewSAXParser.parse(new ByteArrayInputStream(bytes), deviceDescriptionHandler);
            // Nothing earlier in the constructor sets elements, so it is null here and gets a
            // fresh copy of the handler's map; for a repeated tag that map holds the text of the
            // last occurrence.
            if (this.elements == null) {
                HashMap map = new HashMap();
                this.elements = map;
                map.putAll(deviceDescriptionHandler.valuesByTag);
            }
        } catch (Exception unused) {
            // On any parse error, fields set so far are kept, elements stays null, and the object
            // is still built with host set.
            bufferedInputStream.close();
            if (scannerUseDelimiter != null) {
                scannerUseDelimiter.close();
            }
            String host = this.location.getHost();
            this.host = host != null ? host : str3;
            return;
        } catch (Throwable th) {
            // Errors and other non-Exception throwables close the stream and scanner, then
            // propagate to the caller.
            bufferedInputStream.close();
            if (scannerUseDelimiter != null) {
                scannerUseDelimiter.close();
            }
            throw th;
        }
        bufferedInputStream.close();
        if (scannerUseDelimiter != null) {
            scannerUseDelimiter.close();
        }
        String host = this.location.getHost();
        this.host = host != null ? host : str3;
    }
}
