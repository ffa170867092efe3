package unnamed;

/**
 * Settings of the subscription check (built by SubsCheckRequestBuilder from the app config): two values
 * of the app config (sent as media_source and campaign), the user id, the AppsFlyer id, the
 * purchase data to check, and whether the server check is on.
 */
public final class Request {
    private final String baseUrl;
    private final String userId;
    private final String appsFlyerId;
    private final String fallbackUrl;
    private final String[] sspIds;
    private final boolean enableServerCheck;

    public Request(String baseUrl, String userId, String appsFlyerId, String fallbackUrl, String[] sspIds, boolean enableServerCheck) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.appsFlyerId = appsFlyerId;
        this.fallbackUrl = fallbackUrl;
        this.sspIds = sspIds;
        this.enableServerCheck = enableServerCheck;
    }

    /** Sent with the check as media_source. */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** Sent with the check as google_aid: the user id. */
    public String getUserAgent() {
        return userId;
    }

    /** Sent with the check as campaign. */
    public String getReferer() {
        return fallbackUrl;
    }

    public String getAppsFlyerId() {
        return appsFlyerId;
    }

    public String[] getSspIds() {
        return sspIds;
    }

    public boolean isEnableServerCheck() {
        return enableServerCheck;
    }
}
