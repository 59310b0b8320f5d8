/*
 * Marker interface with no members; implementing it adds no behavior.
 */
package app.vungle.task;

public interface Tagged {

}
