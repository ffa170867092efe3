/*
 * Item view for one zodiac in the chooser, showing its icon, name and date range. Taps on its
 * content area are forwarded to a ZodiacItemListener as the item's index. Child views are looked
 * up in onFinishInflate, so the layout must contain the icon, name, time and item_content ids.
 * bind then fills those views for a given index and zodiac.
 */
package com.module.horoscope.main.choose;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.utils.DebugLog;

import faceapp.aging.ai.face.scanner.R;

import unnamed.Zodiac;

public final class ChooseZodiacItemLy extends FrameLayout implements View.OnClickListener {
    private Zodiac zodiac;
    private ZodiacItemListener itemListener;
    private ImageView icon;
    private TextView name;
    private TextView time;
    /**
     * Index reported on click; it stays 100 until bind sets the real one.
     */
    private int index = 100;

    public final ZodiacItemListener getItemListener() {
        return itemListener;
    }

    public final void setItemListener(ZodiacItemListener listener) {
        itemListener = listener;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final void setIcon(ImageView icon) {
        this.icon = icon;
    }

    public final TextView getName() {
        return this.name;
    }

    public final void setName(TextView name) {
        this.name = name;
    }

    public final TextView getTime() {
        return this.time;
    }

    public final void setTime(TextView time) {
        this.time = time;
    }

    public final Zodiac getZodiac() {
        return this.zodiac;
    }

    public final void setZodiac(Zodiac zodiac) {
        this.zodiac = zodiac;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final View getItemContent() {
        return this.itemContent;
    }

    public final void setItemContent(View itemContent) {
        this.itemContent = itemContent;
    }

    /**
     * Clickable content area, looked up in onFinishInflate.
     */
    private View itemContent;

    public ChooseZodiacItemLy(Context context) {
        super(context);
    }

    public ChooseZodiacItemLy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseZodiacItemLy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(21)
    public ChooseZodiacItemLy(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.icon = (ImageView) this.findViewById(R.id.icon);
        this.name = (TextView) this.findViewById(R.id.name);
        this.time = (TextView) this.findViewById(R.id.time);
        this.itemContent = this.findViewById(R.id.item_content);

        // Only the item_content child reacts to taps, not the whole frame.
        this.itemContent.setOnClickListener(this);
    }

    @SuppressLint({"SetTextI18n"})
    public final void bind(int index, Zodiac zodiac) {
        this.zodiac = zodiac;
        this.index = index;
        // Logs the bound index and sign name at error level.
        DebugLog.logError("星座点击", "绑定：" + index + zodiac.getName());

        this.icon.setImageResource(zodiac.getIconRid());
        this.name.setText(zodiac.getNameRid());
        // Date range shown as "startMonth.startDay-endMonth.endDay". For example, a start of 3/21
        // and an end of 4/19 show "3.21-4.19".
        this.time.setText(zodiac.getStartMonth() + "." + zodiac.getStartDay() + "-" + zodiac.getEndMonth() + "." + zodiac.getEndDay());
    }

    @Override
    public final void onClick(View view) {
        // Reads the zodiac set by bind, and forwards the tap only when a listener is set.
        DebugLog.logError("星座点击", this.index + (this.zodiac.getName()));
        if (this.itemListener != null) {
            itemListener.onItemClick(this.index);
        }

    }
}
