/*
 * Returns the shared AlwaysFalsePredicate instance for every request, whatever the flags.
 */
package unnamed;

public final class NoTransitionFactory<R> implements RequestFactory<R>
{
    @Override
    public ResultMatcher<R> createRequest(boolean alwaysCrossFade, boolean isFirstResource)
    {
        return AlwaysFalsePredicate.instance;
    }
}
