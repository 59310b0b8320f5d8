package analytics;

/**
 * Names a purchase failure for analytics: 1 canceled by the user, 2 failed.
 */
public class FailureReason {
    public static String describe(int code) {
        switch (code) {
            case 1:
                return "user_canceled";
            case 2:
                return "pay_failed";
            default:
                return "unknown";
        }
    }
}
