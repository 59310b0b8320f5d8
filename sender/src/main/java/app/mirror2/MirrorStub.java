/*
 * Empty final class; it declares no members at all.
 */
package app.mirror2;

public final class MirrorStub {
}
