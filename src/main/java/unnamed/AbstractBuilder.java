/*
 * Base for request builders that turn the stored base URL, query parameters and headers into an
 * HTTP request builder.
 */
package unnamed;

public abstract class AbstractBuilder<T, R extends AbstractBuilder> extends BaseRequestBuilder<T, R> {
    private static final long serialVersionUID = 1200621102761691196L;

    public AbstractBuilder(String apiUrl) {
        super(apiUrl);
    }

    protected final HttpRequestBuilder buildRequest() {
        // The full URL is written to the inherited url field as a side effect; only the headers go
        // onto the returned builder.
        this.url = UrlHelper.appendQueryParams(this.baseUrl, this.params.urlParams);
        return UrlHelper.applyHeaders(new HttpRequestBuilder(), this.headers);
    }

    @Override
    public final RequestBody build() {
        return null;
    }
}
