/*
 * Single-method contract that runs some work and returns an untyped Object.
 */
package app.vungle.task;

public interface Task2 {

    Object execute();
}
