/*
 * Declares an empty marker annotation carrying no elements and using default retention.
 */
package markers;

public @interface QuaternaryMarker {
}
