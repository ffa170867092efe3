/*
 * Hands out cross-fade transitions for drawables. When alwaysCrossFade is set, it returns the
 * shared AlwaysFalsePredicate. Otherwise it builds one CrossFadeTransition per isFirstResource
 * case, wrapping the request from a LazyProvider over DefaultAnimationFactory, and reuses that
 * instance on later calls.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableCrossFadeFactory<T extends Drawable> implements RequestFactory<T>
{
    private CrossFadeTransition<T> drawableTransition;
    private CrossFadeTransition<T> bitmapTransition;
    private final LazyProvider<T> crossFadeFactory;
    private final int duration;

    public DrawableCrossFadeFactory()
    {
        // The byte argument only selects the private constructor that supplies the default
        // LazyProvider.
        this((byte) 0);
    }

    private DrawableCrossFadeFactory(byte unused)
    {
        this(new LazyProvider<T>(new DefaultAnimationFactory()));
    }

    private DrawableCrossFadeFactory(LazyProvider<T> crossFadeFactory)
    {
        this.crossFadeFactory = crossFadeFactory;
        this.duration = 300;
    }

    @Override
    public ResultMatcher<T> createRequest(boolean alwaysCrossFade, boolean isFirstResource)
    {
        if (alwaysCrossFade)
            return AlwaysFalsePredicate.predicate();

        if (isFirstResource)
        {
            // Created on first use and cached, so each case wraps the provider's request once.
            if (this.bitmapTransition == null)
                this.bitmapTransition = new CrossFadeTransition<T>(this.crossFadeFactory.createRequest(false, true));

            return this.bitmapTransition;
        }
        else
        {
            if (this.drawableTransition == null)
                this.drawableTransition = new CrossFadeTransition<T>(this.crossFadeFactory.createRequest(false, false));

            return this.drawableTransition;
        }
    }
}
