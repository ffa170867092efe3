package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import org.greenrobot.eventbus.EventBus;

import android.arch.lifecycle.EventAgent;
import com.module.horoscope.everydaytip.EverydayTipScheduler;

final class RevealAnimationEndListener extends AnimatorListenerAdapter {
    private SelectionReadyCallback host;

    RevealAnimationEndListener(SelectionReadyCallback host) {
        super();
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The pick timer ends and the get timer starts first. The picked cards are then saved, the
        // smoke plays and the card fan fades out.
        host.delegate.pickAdHelper.end();
        host.delegate.getAdHelper.start();
        TarotSelectionDelegate.saveCards(host.delegate);
        EventAgent.trackTarotGetPage();
        TarotSelectionDelegate.playSmokeAnimation(host.delegate);
        TarotSelectionDelegate.hideCardGroup(host.delegate);
        // Carries the delegate's cards and is posted only after the card fan starts fading out.
        EventBus.getDefault().post(new EverydayTipScheduler(host.delegate.cards));
    }
}
