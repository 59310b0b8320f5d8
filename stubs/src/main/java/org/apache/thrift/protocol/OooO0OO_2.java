// Stand-in for Apache Thrift types (not served here).
package org.apache.thrift.protocol;

public class OooO0OO_2 extends TProtocol {
}
