// Stand-in for Apache Thrift types (not served here).
package org.apache.thrift;

public class TException extends Exception {
}
