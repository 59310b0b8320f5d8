/*
 * Empty interface with no methods; it declares no contract of its own.
 */
package annotations;

public interface Tag {
}
