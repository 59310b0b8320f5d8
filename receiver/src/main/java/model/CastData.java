package model;

/**
 * State of a URL cast, shared by every VideoCastActivity.
 */
public class CastData {
}
