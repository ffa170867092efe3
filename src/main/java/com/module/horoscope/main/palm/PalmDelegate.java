/*
 * Hosts one question page of the palm flow. On creation it asks the shared PalmManager singleton
 * for the next PalmGroup and keeps it; that group supplies the layout resource, banner icon, title
 * and the cards handed to PalmQuestionLayout. Each time the page becomes visible again, groups
 * stored after this one in the manager are cleared so that they are rebuilt from the new answer. A
 * lazily created SessionEvent times the page: it is resumed on visibility, paused when hidden and
 * ended on destroy. Tapping the toolbar icon or text pops the page.
 */
package com.module.horoscope.main.palm;

import android.annotation.SuppressLint;
import android.arch.lifecycle.EventAgent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import com.ui.core.delegate.CoreDelegate;

import faceapp.aging.ai.face.scanner.R;

import unnamed.SessionEvent;

public class PalmDelegate extends CoreDelegate implements View.OnClickListener {
    private ViewGroup toolbar;
    private AppCompatImageView toolbarIcon;
    private AppCompatTextView toolbarText;
    private AppCompatImageView banner;
    private PalmGroup question;
    private PalmQuestionLayout questionLayout;
    private SessionEvent pageTracker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getLayoutId, which reads question.layoutRes. The group also gets a back
        // reference to this delegate.
        question = PalmManager.getInstance(this).buildNextGroup();
        question.delegate = this;
    }

    @Override
    public final Object getLayoutId() {
        return question.layoutRes;
    }

    @Override
    public final void initViews(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbarIcon = toolbar.findViewById(R.id.toolbarIcon);
        toolbarText = toolbar.findViewById(R.id.toolbar_text);
        banner = rootView.findViewById(R.id.banner);
        questionLayout = rootView.findViewById(R.id.questionLayout);

        toolbarIcon.setOnClickListener(this);
        toolbarText.setOnClickListener(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getPageTracker().resume();

        // Drop the groups that follow this page so they are rebuilt
        PalmManager manager = PalmManager.getInstance(this);
        // The result page's own group needs no reset. For any other page, the chain main, line,
        // hand, finger, result is cleared from the group after this one to the end; for example,
        // showing the hand page again clears finger and result.
        if (manager.resultGroup != question) {
            if (manager.fingerGroup == question) {
                manager.resultGroup = null;
            } else if (manager.handGroup == question) {
                manager.fingerGroup = null;
                manager.resultGroup = null;
            } else if (manager.lineGroup == question) {
                manager.handGroup = null;
                manager.fingerGroup = null;
                manager.resultGroup = null;
            } else if (manager.mainGroup == question) {
                manager.lineGroup = null;
                manager.handGroup = null;
                manager.fingerGroup = null;
                manager.resultGroup = null;
            }
        }
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        getPageTracker().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPageTracker().end();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        questionLayout.setQuestion(question);
        if (banner != null) {
            banner.setImageResource(question.iconRes);
        }
        // With type 2 and maxCount 5 the toolbar reads the title followed by "(2/5)".
        toolbarText.setText(getResources().getString(question.titleRes) + "(" + question.type + "/" + question.maxCount + ")");
    }

    @Override
    public void onClick(View v) {
        if (v == toolbarIcon || v == toolbarText) {
            pop();
        }
    }

    /**
     * Created on first use rather than in onCreate, so a subclass's override of createPageTracker
     * picks the timer name; later calls reuse the same tracker.
     */
    private SessionEvent getPageTracker() {
        if (pageTracker != null) return pageTracker;
        return pageTracker = createPageTracker();
    }

    /**
     * Package-private so that subclasses in this package can time the page under their own name.
     */
    SessionEvent createPageTracker() {
        return EventAgent.startPageTimer("palmistry");
    }
}
