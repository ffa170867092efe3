/*
 * Wraps another ResultMatcher so that a new drawable cross-fades over the one the context already
 * shows, over 300 ms. If the context has no current drawable, it passes the drawable to the
 * wrapped matcher instead.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public final class CrossFadeTransition<T extends Drawable> implements ResultMatcher 
{
	private final ResultMatcher<T> wrapped;
	private final int duration;

	@Override
	public final boolean matches(Object result, EvaluationContext context) {
		// The result must be a Drawable, or this cast throws ClassCastException.
		final Drawable newDrawable = ((Drawable) result);
		final Drawable currentDrawable = context.getCurrentDrawable();
		if(currentDrawable != null) {
			final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {currentDrawable, newDrawable});
			transitionDrawable.setCrossFadeEnabled(true);
			transitionDrawable.startTransition(duration);
			context.setDrawable(transitionDrawable);
			return true;
		} 
		else {
			// The wrapped matcher's result is ignored, and false reports that no transition was
			// applied.
			wrapped.matches((T)newDrawable, context);
			return false;
		}
	}

	public CrossFadeTransition(final ResultMatcher<T> wrapped) {
	    this.wrapped = wrapped;
	    this.duration = 300;
	}
}
