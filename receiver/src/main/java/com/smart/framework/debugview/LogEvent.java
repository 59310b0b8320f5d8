/*
 * One logged event: its formatted text and its epoch-millisecond timestamp.
 */
package com.smart.framework.debugview;

public class LogEvent {
    public String name;
    public Long time;
}
