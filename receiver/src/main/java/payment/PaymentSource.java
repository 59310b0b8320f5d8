package payment;

/**
 * Where the premium page was opened from, as reported to analytics.
 */
public enum PaymentSource {
    MIRROR("mirror"),
    OPEN_APP_TIPS("open_app_tips");

    public final String sourceName;

    PaymentSource(String sourceName) {
        this.sourceName = sourceName;
    }
}
