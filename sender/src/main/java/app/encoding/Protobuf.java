/*
 * Member-less annotation type, implemented in code by ProtobufTagImpl to carry a tag.
 */
package app.encoding;

public @interface Protobuf {
}
