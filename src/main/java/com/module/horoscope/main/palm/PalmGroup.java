/*
 * Owns an ordered list of cards for one step of the palm flow, plus that step's texts, icon,
 * layout and type number. It remembers which card is selected and reports its position.
 */
package com.module.horoscope.main.palm;

import com.ui.core.delegate.CoreDelegate;

import java.util.ArrayList;
import java.util.List;

final class PalmGroup {

    int titleRes, subtitleRes, iconRes, layoutRes, type;
    boolean mirrored;
    PalmCard selected;
    List<PalmCard> cards;
    /**
     * No code here reads this limit, and addCards does not enforce it.
     */
    int maxCount = 5;
    CoreDelegate delegate;

    {
        cards = new ArrayList<>();
    }

    /**
     * Links each card back to this group so PalmCard.select can update it, and returns this group
     * so it can be chained right after construction.
     */
    final PalmGroup addCards(PalmCard... cards) {
        for (PalmCard card : cards) {
            card.group = this;
            this.cards.add(card);
        }
        return this;
    }

    /**
     * Returns -1 while no card is selected, because selected is null and the list holds no null
     * entries.
     */
    final int selectedIndex() {
        return cards.indexOf(selected);
    }
}
