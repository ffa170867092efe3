/*
 * Declares a single factory method returning an Android Animation.
 */
package unnamed;

import android.view.animation.Animation;

interface AnimationProvider {
	Animation createAnimation();
}
