/*
 * Final class with no fields, constructors or methods, so it carries no state.
 */
package app.task;

public final class Marker {}
