/*
 * Delivers a fetched hand result: hides the layout's animation container, sets its progress to
 * "success", then passes the info to the result delegate if one is set.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

import com.module.horoscope.net.starparty.bean.HandResultInfo;

final class HandResultRunnable implements Runnable
{

    private HandResultCallback controller;

    private HandResultInfo info;

    HandResultRunnable(com.module.horoscope.main.palmscan.view.HandResultCallback controller, HandResultInfo info)
    {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public final void run()
    {
        controller.layout.animContainer.setVisibility(View.GONE);
        controller.layout.progress = "success";
        // Without a delegate the view still updates, but the info is not shown anywhere.
        if (controller.layout.resultingDelegate != null)
        {
            controller.layout.resultingDelegate.showResult(info);
        }
    }
}
