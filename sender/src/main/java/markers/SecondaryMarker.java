/*
 * Declares an element-free marker annotation that keeps the default class retention.
 */
package markers;

public @interface SecondaryMarker {
}
