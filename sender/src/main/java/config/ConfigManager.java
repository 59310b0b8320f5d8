package config;

import app.fetch.FetchClient;

/**
 * The link targets the screens open (contact, help, feedback, store page). They come from the
 * remote config; an unset key gives "" and the link then opens nothing.
 */
public final class ConfigManager {
    public static final String PACKAGE_NAME = "com.dalvevan.mirror.sender";

    private static String get(String key) {
        FetchClient fetchClient = RemoteConfigHolder.configManager;
        String value = fetchClient != null ? fetchClient.getString(key) : null;
        return value != null ? value : "";
    }

    public static String getContactUrl() {
        return get("contact_us_url");
    }

    public static String getHelpUrl() {
        return get("help_url");
    }

    public static String getFeedbackUrl() {
        return get("feedback_url");
    }

    public static String storeUrl() {
        return "https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
    }
}
