/*
 * Bundles a video width, height and bitrate as one value compared field by field.
 */
package app.mirror3;

public final class QualityParam {
    public final int width;
    public final int height;
    public final int bitrate;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QualityParam)) {
            return false;
        }
        QualityParam qualityParam = (QualityParam) obj;
        // Equality needs all three ints to match.
        return this.width == qualityParam.width && this.height == qualityParam.height && this.bitrate == qualityParam.bitrate;
    }

    public int hashCode() {
        // Folds width, height and bitrate in that order with factor 31, so 1, 2, 3 gives
        // (1*31+2)*31+3 = 1026.
        return (((Integer.hashCode(this.width) * 31) + Integer.hashCode(this.height)) * 31) + Integer.hashCode(this.bitrate);
    }

    public String toString() {
        return "QualityParam(width=" + this.width + ", height=" + this.height + ", bitrate=" + this.bitrate + ')';
    }

    /**
     * Values are stored as given with no range checks, so zero or negative sizes are kept.
     */
    public QualityParam(int width, int height, int bitrate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getBitrate() {
        return this.bitrate;
    }
}
