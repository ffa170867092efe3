/*
 * Background image that follows the zodiac pager. It keeps one drawable per sign, built when the
 * view is attached and dropped when it is detached. On each scroll it cross-fades the current sign
 * into the next one by the scroll offset. It also counts page selections in a slide event, which
 * ChooseZodiacDelegate sends when it is destroyed.
 */
package com.module.horoscope.main.choose;

import android.arch.lifecycle.EventAgent;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventBuilder;
import unnamed.SignFactory;
import unnamed.Zodiac;

//适配ViewPager实现的ImageView
public class ZodiacImageView extends AppCompatImageView implements ViewPager.OnPageChangeListener {
    /**
     * One slot per sign, filled in onAttachedToWindow and cleared in onDetachedFromWindow, so
     * nothing is drawn while the view is detached.
     */
    private List<ZodiacSlot> slots = new ArrayList<>();
    private int currentPosition;
    private int nextPosition;
    private float positionOffset;
    private EventBuilder pageChangeEvent;

    public ZodiacImageView(Context context) {
        super(context);
    }

    public ZodiacImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZodiacImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EventBuilder getPageChangeEvent() {
        return pageChangeEvent;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        slots.clear();

        // Builds twelve slots for indexes 0 to 11, matching the modulo 12 applied to pager
        // positions.
        for (int i = 0; i < 12; i++) {
            Zodiac zodiac = SignFactory.fromIndex(i);

            ZodiacSlot slot = new ZodiacSlot(this, zodiac);
            slots.add(slot);
        }

        // Created once and kept across re-attaches, so the count is not reset.
        if (pageChangeEvent == null) {
            pageChangeEvent = EventAgent.getSelectSlideEvent();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        slots.clear();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Pager positions are folded into 0 to 11 so they match slot ids. For example, position 13
        // gives current 1 and next 2, and position 11 gives next 0.
        this.currentPosition = position % 12;
        this.nextPosition = (position + 1) % 12;

        this.positionOffset = positionOffset;

        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //ignored.
    }

    @Override
    public void onPageSelected(int position) {
        // Each selected page adds one to the "eb_key1" counter of the slide event.
        if (pageChangeEvent != null) {
            pageChangeEvent.increment("eb_key1");
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        for (ZodiacSlot slot : slots) {
            if (slot == null || slot.drawable == null) {
                continue;
            }
            // Slots are built on attach, possibly before layout while the view size is still zero,
            // so their bounds are reset to the full view here.
            slot.drawable.setBounds(0, 0, getWidth(), getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // cross-fade the current and the next zodiac image by the scroll offset
        for (ZodiacSlot slot : slots) {
            if (slot != null && currentPosition == slot.zodiacIndex && slot.drawable != null) {
                // Alpha falls from 255 to 0 as the offset rises, while the next image rises from 0
                // to 255. At offset 0.25 the current image gets 191 and the next gets 63, from
                // (1-0.25)*255 and 0.25*255 truncated.
                final int startAlpha = (int) ((1.0F - positionOffset) * 255.0F);
                slot.drawable.setAlpha(startAlpha);
                slot.drawable.draw(canvas);
            }

            if (slot != null && nextPosition == slot.zodiacIndex && slot.drawable != null) {
                final int endAlpha = (int) (positionOffset * 255.0F);
                slot.drawable.setAlpha(endAlpha);
                slot.drawable.draw(canvas);
            }
        }
    }
}
