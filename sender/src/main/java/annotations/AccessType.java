/*
 * Two-constant enum; Serialized uses FIELD as its default access value.
 */
package annotations;

public enum AccessType {
    FIELD,
    PROPERTY
}
