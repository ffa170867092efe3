/*
 * Records in extraSpace how much taller the ExpandableTextView is than its inner text view.
 */
package com.module.horoscope.widget;

final class HeightAdjuster implements Runnable
{
    private ExpandableTextView target;

    HeightAdjuster(ExpandableTextView target)
    {
        this.target = target;
    }

    public final void run()
    {
        this.target.extraSpace = this.target.getHeight() - this.target.textView.getHeight();
    }
}
