/*
 * Implements one tappable answer card. After inflation it finds its icon and name views and
 * listens for clicks on itself, and setPalmOption binds a PalmCard's image and title. A tap marks
 * the card selected and lets the PalmManager singleton move on. It then reports the pick to
 * EventAgent, with the event chosen by the group's type.
 */
package com.module.horoscope.main.palm;

import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import faceapp.aging.ai.face.scanner.R;

public class PalmOptionLayout extends LinearLayoutCompat implements View.OnClickListener {

    private AppCompatImageView iconView;
    private TextView nameView;
    private PalmCard option;

    public PalmOptionLayout(Context context) {
        super(context);
    }

    public PalmOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalmOptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.icon);
        nameView = findViewById(R.id.name);
        setOnClickListener(this);
    }

    /**
     * Must be called after onFinishInflate, since it writes into iconView and nameView. A titleRes
     * of 0 means no title, so the text is cleared instead of 0 being passed as a resource id.
     */
    public void setPalmOption(PalmCard option) {
        this.option = option;
        option.bindImage(iconView);
        if (option.titleRes == 0) {
            nameView.setText("");
        } else {
            nameView.setText(option.titleRes);
        }
    }

    @Override
    public void onClick(View v) {
        if (option != null) {
            option.select();
            // Relies on PalmManager.instance being non-null at click time.
            PalmManager.instance.navigate();

            PalmGroup group = option.group;
            int index = option.group.selectedIndex();
            // Indices 0 to 3 map to the four line names, and any higher index also reads "fate
            // line". For type 1 only zero versus non-zero matters (left or right). Types 3 to 5
            // also send the 1-based position, so index 2 is sent as 3.
            String nameString = index == 0 ? "life line" : index == 1 ? "head line" : index == 2 ? "heart line" : "fate line";
            if (group.type == 1) {
                EventAgent.trackHandClick(index == 0 ? "left" : "right");
            } else if (group.type == 2) {
                EventAgent.trackPalmLineClick(nameString);
            } else if (group.type == 3) {
                EventAgent.trackPalmLengthClick(nameString, index + 1);
            } else if (group.type == 4) {
                EventAgent.trackPalmShapeClick(nameString, index + 1);
            } else if (group.type == 5) {
                EventAgent.trackPalmFeatureClick(nameString, index + 1);
            }
        }
    }
}
