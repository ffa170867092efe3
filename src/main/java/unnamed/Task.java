/*
 * Single-method action with no arguments and no result.
 */
package unnamed;

interface Task {
    void run();
}
