/*
 * A shared matcher whose test returns false for every result, plus a shared NoTransitionFactory.
 * Both generic accessors cast one instance to the requested type.
 */
package unnamed;

public final class AlwaysFalsePredicate<R> implements ResultMatcher<R> {
    static final AlwaysFalsePredicate<?> instance = new AlwaysFalsePredicate<>();
    private static final RequestFactory<?> emptySink = new NoTransitionFactory<>();

    @SuppressWarnings("unchecked")
    public static <R> RequestFactory<R> sink() {
        return (RequestFactory<R>) emptySink;
    }

    @SuppressWarnings("unchecked")
    public static <R> ResultMatcher<R> predicate() {
        return (ResultMatcher<R>) instance;
    }

    @Override
    public final boolean test(Object res, EvaluationContext evaluationContext) {
        // The arguments are ignored, so one instance serves every type argument.
        return false;
    }
}
