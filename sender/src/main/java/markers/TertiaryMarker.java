/*
 * Declares a marker annotation without elements, relying on default retention.
 */
package markers;

public @interface TertiaryMarker {
}
