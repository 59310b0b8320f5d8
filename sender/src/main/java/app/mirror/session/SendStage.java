/*
 * Three send stages, declared as INIT, ENQUEUE and SEND.
 */
package app.mirror.session;

public enum SendStage {
    INIT, ENQUEUE, SEND;
}
