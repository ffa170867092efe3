/*
 * Serializable value object for one drawn tarot card: its image URL, card name, whether it is
 * reversed, and its list of meanings. All fields are set once in the constructor and read through
 * getters.
 */
package unnamed;

import com.module.horoscope.main.tarot.TarotMeaning;

import java.io.Serializable;
import java.util.List;

public final class TarotCard implements Serializable {

    private String imgUrl;
    private String cardName;
    private boolean reversed;
    /**
     * The list reference is stored and returned as given, so callers share it with this object.
     */
    private List<TarotMeaning> meaningData;

    public TarotCard(String imgUrl, String cardName, boolean reversed, List<TarotMeaning> meaningData) {
        this.imgUrl = imgUrl;
        this.cardName = cardName;
        this.reversed = reversed;
        this.meaningData = meaningData;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final String getCardName() {
        return this.cardName;
    }

    public final boolean isReversed() {
        return this.reversed;
    }

    public final List<TarotMeaning> getMeaningData() {
        return this.meaningData;
    }

    @Override
    public final String toString() {
        // Builds a one-line text form listing all four fields.
        return "TarotCardBeanV2{imgUrl='" + this.imgUrl + '\'' + ", cardName='" + this.cardName + '\'' + ", isReversed=" + this.reversed + ", meaningData=" + this.meaningData + '}';
    }
}
