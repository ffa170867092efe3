/*
 * Empty package-private class with no members, state or behaviour.
 */
package unnamed;

final class ReservedHolder {
}
