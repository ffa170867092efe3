/*
 * Holds a drawable's constant state together with extra configuration-change flags, so that new
 * WrappedDrawable instances can be built from it. Both newDrawable overloads end in the same
 * constructor call, and getChangingConfigurations merges the stored flags with the wrapped
 * state's.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

final class DrawableStateWrapper extends Drawable.ConstantState {

    final Drawable.ConstantState wrappedState;

    final int changingConfigs;

    /**
     * Copy constructor that shares the same wrapped state reference and flags rather than
     * duplicating the state.
     */
    DrawableStateWrapper(DrawableStateWrapper copy) {
        this(copy.wrappedState, copy.changingConfigs);
    }

    DrawableStateWrapper(Drawable.ConstantState state, int changingConfigs) {
        wrappedState = state;
        this.changingConfigs = changingConfigs;
    }

    @Override
    public final Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new WrappedDrawable(this, null, res);
    }

    @Override
    public final int getChangingConfigurations() {
        // Combines the stored flags with those of the wrapped state.
        return changingConfigs | (wrappedState != null ? wrappedState.getChangingConfigurations() : 0);
    }
}
