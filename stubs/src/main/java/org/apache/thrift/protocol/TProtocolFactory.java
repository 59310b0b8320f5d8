// Stand-in for Apache Thrift types (not served here).
package org.apache.thrift.protocol;

public interface TProtocolFactory {
}
