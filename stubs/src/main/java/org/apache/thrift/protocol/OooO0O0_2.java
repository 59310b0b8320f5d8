// Stand-in for Apache Thrift types (not served here).
package org.apache.thrift.protocol;

public class OooO0O0_2 extends TProtocol {
}
