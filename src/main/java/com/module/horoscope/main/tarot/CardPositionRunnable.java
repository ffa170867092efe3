/*
 * Fills the three card slots of the delegate's layout from a list of TarotCard items, passing each
 * one's image URL and reversed flag, then shows the card group.
 */
package com.module.horoscope.main.tarot;

import java.util.List;

import unnamed.TarotCard;

final class CardPositionRunnable implements Runnable {
    private TarotDataCallback controller;
    private List positions;

    CardPositionRunnable(TarotDataCallback controller, List positions) {
        this.controller = controller;
        this.positions = positions;
    }

    @Override
    public final void run() {
        // The list needs at least three TarotCard items; indexes 0, 1 and 2 fill the first, second
        // and third slot in argument order.
        controller.delegate.threeTarotLayout.setCardContents(((TarotCard) positions.get(0)).getImgUrl(), ((TarotCard) positions.get(0)).isReversed(), ((TarotCard) positions.get(1)).getImgUrl(), ((TarotCard) positions.get(1)).isReversed(), ((TarotCard) positions.get(2)).getImgUrl(), ((TarotCard) positions.get(2)).isReversed());
        // Contents are set before the group is shown.
        TarotSelectionDelegate.showCardGroup(controller.delegate);
    }
}
