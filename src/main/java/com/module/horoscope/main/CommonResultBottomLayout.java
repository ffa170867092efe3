/*
 * Bottom bar of a result screen with two clickable groups: retake calls the listener's onCancel
 * and save calls its onConfirm. All clicks go to one onClick that switches on the group id. While
 * no listener is set, clicks do nothing.
 */
package com.module.horoscope.main;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.AttributeSet;
import android.view.View;

import faceapp.aging.ai.face.scanner.R;

public class CommonResultBottomLayout extends ConstraintLayout implements View.OnClickListener {

    private Group retakeGroup;
    private Group saveGroup;
    /**
     * Read at click time, so it can be set or replaced at any point after inflation.
     */
    private ResultCallback bottomClickListener = null;

    public CommonResultBottomLayout(Context context) {
        super(context);
    }

    public CommonResultBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonResultBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBottomClickListener(ResultCallback bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The groups exist only after inflation, so the layout must contain both ids. Otherwise
        // setOnClickListener throws here. A group takes no touches of its own, so each view it
        // references passes its clicks on as the group's.
        retakeGroup = findViewById(R.id.retake_group);
        saveGroup = findViewById(R.id.save_group);
        retakeGroup.setOnClickListener(this);
        saveGroup.setOnClickListener(this);
        listenToGroup(retakeGroup);
        listenToGroup(saveGroup);
    }

    /**
     * Referenced ids not found in this layout are skipped, so those views get no listener.
     */
    private void listenToGroup(final Group group) {
        for (int id : group.getReferencedIds()) {
            View child = findViewById(id);
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the group rather than the tapped child, so the switch in onClick
                        // matches on the group id.
                        CommonResultBottomLayout.this.onClick(group);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two groups fall through without any callback.
        switch (v.getId()) {
            case R.id.retake_group:
                if (bottomClickListener != null) {
                    bottomClickListener.onCancel();
                }
                break;
            case R.id.save_group:
                if (bottomClickListener != null) {
                    bottomClickListener.onConfirm();
                }
        }

    }
}
