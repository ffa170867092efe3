/*
 * Contract for a resettable, pausable clock that reports elapsed time.
 */
package unnamed;

public interface ElapsedClock {

    long getElapsedTime();

    void reset();

    void pause();

    void resume();
}
