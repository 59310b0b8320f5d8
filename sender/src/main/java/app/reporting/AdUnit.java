package app.reporting;

/** An ad unit id with its ad format number (3 = app open). */
public final class AdUnit {
    public final String adUnitId;
    public final int format;

    public AdUnit(String adUnitId, int format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }
}
