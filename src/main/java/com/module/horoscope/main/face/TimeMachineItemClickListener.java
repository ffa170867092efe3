/*
 * Handles taps on a TimeMachineDelegate's age list. A tap on an item that is already checked only
 * logs. A tap while the result layout's view state is 3 shows a toast and changes nothing. Any
 * other tap tracks the position and makes that item the only checked one. It then shows the source
 * photo for "AGE_NOW", or the result state for any other key.
 */
package com.module.horoscope.main.face;

import android.view.View;

import android.arch.lifecycle.EventAgent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.amazon.utils.DebugLog;
import com.welrelio.res.ResourceItem;
import com.module.horoscope.main.router.LogicalAbBean;

import faceapp.aging.ai.face.scanner.R;

import java.util.List;

import unnamed.SubscriptionManager;
import unnamed.ElapsedTimer;
import unnamed.RetryBackoff;

final class TimeMachineItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private TimeMachineDelegate delegate;

    TimeMachineItemClickListener(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<ResourceItem> resourceItems = this.delegate.ageAdapter.getData();
        ResourceItem resourceItem = resourceItems.get(position);
        if (resourceItem.isChecked()) {
            DebugLog.logDebug(TimeMachineDelegate.TAG, "已选中");
        } else if (this.delegate.resultLayout.getViewState() == 3) {
            ElapsedTimer.showToast(RetryBackoff.getApplicationContext(), R.string.lv);
        } else {
            // Positions above 3 send no tracking event but are still selected.
            if (position == 0) {
                EventAgent.trackModelClick("original");
            } else if (position == 1) {
                EventAgent.trackModelClick("60");
            } else if (position == 2) {
                EventAgent.trackModelClick("100");
            } else if (position == 3) {
                EventAgent.trackModelClick("gender switch");
            }
            // Every row is written back through setData so the adapter refreshes it; tapping
            // position 2 in a list of four leaves only index 2 checked.
            for (int i = 0; i < resourceItems.size(); ++i) {
                ResourceItem item = resourceItems.get(i);
                item.setChecked(i == position);
                this.delegate.ageAdapter.setData(i, item);
            }

            String ageKey = resourceItem.getName();
            this.delegate.resultLayout.setCurrentAgeKey(ageKey);
            switch (ageKey) {
                case "AGE_NOW":
                    this.delegate.resultLayout.setResultBitmap(this.delegate.sourceBitmap);
                    // 8 is View.GONE, so the save text is hidden while the unchanged source photo
                    // is shown.
                    this.delegate.saveText.setVisibility(8);
                    break;
                default:
                    // An unsubscribed user whose logical choice is 1 gets a template refresh
                    // before the result state updates.
                    if (!SubscriptionManager.getInstance().isSubscribed() && LogicalAbBean.getInstance().getLogicalChoice() == 1) {
                        this.delegate.refreshTemplate();
                    }

                    this.delegate.resultLayout.updateResultState(ageKey);
            }

        }
    }

}
