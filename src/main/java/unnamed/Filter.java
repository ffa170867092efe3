/*
 * Single-method interface whose accept gives a boolean verdict on one AnalyticsEvent.
 */
package unnamed;

public interface Filter {

    public boolean accept(final AnalyticsEvent event);
}
