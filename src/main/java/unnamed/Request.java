package unnamed;

/**
 * Settings of the subscription check (built by RequestBuilder2 from the app config): the
 * check's base address, the user id, the AppsFlyer id, the fallback address, the purchase data
 * to check, and whether the server check is on.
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

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Sent as the check's User-Agent: the user id. */
    public String getUserAgent() {
        return userId;
    }

    /** Sent as the check's Referer: the fallback address. */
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
