/*
 * Narrows ResultHolder into a separate type without adding any members.
 */
package unnamed;

public interface ResultSource<R> extends ResultHolder<R> {
}
