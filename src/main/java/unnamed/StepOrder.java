/*
 * Two ordered constants: FIRST has ordinal zero and SECOND has ordinal one.
 */
package unnamed;

public enum StepOrder {
    FIRST,

    SECOND,

}
