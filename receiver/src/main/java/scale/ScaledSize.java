package scale;

/**
 * A width and height in pixels.
 */
public class ScaledSize {
    public int width;
    public int height;
}
