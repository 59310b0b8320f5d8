/*
 * Capture phases; PREPARING gates the projection-intent request.
 */
package app.mirror.session;

public enum CaptureState {
    IDLE,
    PREPARING,
    CAPTURING;
}
