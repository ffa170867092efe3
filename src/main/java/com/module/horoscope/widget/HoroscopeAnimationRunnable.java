/*
 * Chooses which asset the view's vipAnimView plays and starts playback: vip_horo.json for VIP
 * users, normal_to_vip_horo.json for everyone else.
 */
package com.module.horoscope.widget;

import unnamed.UserSettings;

final class HoroscopeAnimationRunnable implements Runnable
{
    private HoroscopesTopView view;

    HoroscopeAnimationRunnable(HoroscopesTopView view)
    {
        this.view = view;
    }

    @Override
    public final void run()
    {

        // The VIP flag is read when the runnable runs, not when it is created.
        if (UserSettings.getInstance().isVip()) {
            view.vipAnimView.setAnimation("vip_horo.json");
            view.vipAnimView.playAnimation();
        } else {
            view.vipAnimView.setAnimation("normal_to_vip_horo.json");
            view.vipAnimView.playAnimation();
        }
    }

}
