/*
 * Builds a ResultMatcher of type R from two boolean flags.
 */
package unnamed;

public interface RequestFactory<R> {
    ResultMatcher<R> createRequest(boolean isShowOnHappyEvent, boolean isRealtime);
}
