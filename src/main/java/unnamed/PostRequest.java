/*
 * Builds a POST request carrying the given body to the URL with the builder's tag.
 */
package unnamed;

public final class PostRequest<T> extends RequestBuilder<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    public final HttpRequest buildCall(RequestBody inputRequest) {
        return createResponse(inputRequest).post(inputRequest).url(url).tag(tag).build();
    }
}
