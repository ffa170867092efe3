/*
 * Builds a GET request to the URL with the builder's tag, ignoring the passed body.
 */
package unnamed;

public final class GetRequest<T> extends AbstractBuilder<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    public final HttpRequest buildCall(RequestBody inputRequest) {
        return buildRequest().method("GET", (RequestBody) null).url(url).tag(tag).build();
    }
}
