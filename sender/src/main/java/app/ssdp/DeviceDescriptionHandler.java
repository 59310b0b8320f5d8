/*
 * Collects element text during a SAX parse and copies it into a DeviceDescription. text gathers
 * character chunks between tag events: startElement clears it, and endElement assigns it to a
 * matching field of the device, records it in valuesByTag under the element's qualified name and
 * clears it again.
 */
package app.ssdp;

import java.io.StringReader;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import util.ListFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public final class DeviceDescriptionHandler extends DefaultHandler {
    public final DeviceDescription device;
    public String text;
    /**
     * qName to the text of its most recent occurrence; an element holding only child tags maps to
     * any whitespace after its last child, or to "" when there is none.
     */
    public final HashMap valuesByTag;

    public DeviceDescriptionHandler(DeviceDescription deviceDescription) {
        Intrinsics.checkNotNullParameter(deviceDescription, "device");
        this.device = deviceDescription;
        this.valuesByTag = new HashMap();
    }

    // External entities are never fetched; they resolve to empty content.
    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.EntityResolver
    public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void characters(char[] buffer, int start, int len) {
        if (buffer == null) {
            return;
        }
        // A parser may split one text node over several calls, so later chunks are passed with the
        // text gathered so far to ListFactory.concat.
        if (this.text == null) {
            this.text = new String(buffer, start, len);
        } else {
            this.text = ListFactory.concat(this.text, new String(buffer, start, len));
        }
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void endElement(String uri, String localName, String qName) {
        if (qName == null) {
            return;
        }
        DeviceDescription deviceDescription = this.device;
        // Names are compared as full qualified names, so sec:ProductCap only matches when written
        // with exactly that prefix.
        if ("friendlyName".equals(qName)) {
            deviceDescription.friendlyName = this.text;
        } else if ("manufacturer".equals(qName)) {
            deviceDescription.manufacturer = this.text;
        } else if ("modelNumber".equals(qName)) {
            deviceDescription.modelNumber = this.text;
        } else if ("modelName".equals(qName)) {
            deviceDescription.modelName = this.text;
        } else if ("UDN".equals(qName)) {
            deviceDescription.udn = this.text;
        } else if ("sec:ProductCap".equals(qName)) {
            deviceDescription.productCap = this.text;
        }
        HashMap map = this.valuesByTag;
        String key = this.text;
        if (key == null) {
            key = "";
        }
        map.put(qName, key);
        this.text = null;
    }

    @Override // org.xml.sax.helpers.DefaultHandler, org.xml.sax.ContentHandler
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        this.text = null;
    }
}
