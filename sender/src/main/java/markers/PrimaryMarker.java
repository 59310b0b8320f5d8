/*
 * Declares an empty marker annotation with no elements and default retention.
 */
package markers;

public @interface PrimaryMarker {
}
