/*
 * Holds the single SubsChecker, built through its byte-taking constructor when this class is first
 * initialized, for getInstance to return.
 */
package unnamed;

final class SubsCheckerHolder {
  static final SubsChecker INSTANCE = new SubsChecker((byte) 0);
}
