package model;

/**
 * One video quality choice: its label and the value stored for it.
 */
public class VideoQualityItem {
    public String text;
    public String id;
    public boolean selected;
}
