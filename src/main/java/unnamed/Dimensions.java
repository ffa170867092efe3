/*
 * Declares an integer width and height pair as two getters.
 */
package unnamed;

interface Dimensions {
    int getWidth();

    int getHeight();
}
