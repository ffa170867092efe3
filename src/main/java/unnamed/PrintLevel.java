package unnamed;

/**
 * How much of each call LoggingInterceptor writes: nothing, the request and status lines, also
 * the headers, or also the bodies.
 */
public enum PrintLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
