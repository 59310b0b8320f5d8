package model;

/**
 * One help topic in the help screen's list.
 */
public class HelpItem {
    public int textRes;
    public int type;
    public boolean selected;
}
