/*
 * Declares a predicate testing a result against an evaluation context.
 */
package unnamed;

public interface ResultMatcher<R> {
    boolean matches(R result,EvaluationContext context);
}
