package model;

/**
 * One frame-rate choice: its label and the rate in frames per second.
 */
public class VideoFrameRateItem {
    public String text;
    public int id;
    public boolean selected;
}
