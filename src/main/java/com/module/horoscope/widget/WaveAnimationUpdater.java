/*
 * On each frame, clears the wave path, advances the phase by waveRatio, and invalidates the view,
 * so the next draw starts from an empty path at the shifted phase.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class WaveAnimationUpdater implements ValueAnimator.AnimatorUpdateListener
{
    private LoveWaveView waveView;

    WaveAnimationUpdater(LoveWaveView view)
    {
        waveView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        waveView.wavePath.reset();
        waveView.phase += waveView.waveRatio;
        waveView.invalidate();
    }
}
