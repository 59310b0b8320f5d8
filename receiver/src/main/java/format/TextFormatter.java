package format;

/**
 * Frame-rate option for analytics: option 1 is 30 fps, option 2 is 60 fps.
 */
public class TextFormatter {
    public static int format(int option) {
        return option * 30;
    }
}
