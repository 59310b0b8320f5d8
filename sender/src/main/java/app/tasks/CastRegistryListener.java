/*
 * Declares a final class with no fields, constructors or methods.
 */
package app.tasks;

public final class CastRegistryListener {}
