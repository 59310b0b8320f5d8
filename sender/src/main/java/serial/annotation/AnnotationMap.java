/*
 * Declares a final, raw LinkedHashMap subtype with no added members, so its entries iterate in
 * insertion order.
 */
package serial.annotation;

import java.util.LinkedHashMap;

public final class AnnotationMap extends LinkedHashMap {
}
