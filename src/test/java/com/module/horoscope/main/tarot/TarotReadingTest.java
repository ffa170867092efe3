package com.module.horoscope.main.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.module.horoscope.main.PageHost;

import faceapp.aging.ai.face.scanner.R;

import me.yokeyword.fragmentation.SupportHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import standin.net.StandInNet;
import standin.net.StandInServer;

/** J18: a tarot reading of three cards for a question. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TarotReadingTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInNet.start();
    }

    @After
    public void forgetClicks() {
        PageHost.forgetClicks();
    }

    /** Asks a question and waits for the card selection with its cards. */
    private static TarotSelectionDelegate ask(final FragmentActivity app, String question) throws Exception {
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, TarotQuestionDelegate.class) != null
                && PageHost.page(app, TarotQuestionDelegate.class).getView() != null));
        View page = PageHost.page(app, TarotQuestionDelegate.class).getView();
        ((EditText) page.findViewById(R.id.tarot_question_edit_text)).setText(question);
        page.findViewById(R.id.tarot_question_next_btn).performClick();
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, TarotSelectionDelegate.class) != null
                && PageHost.page(app, TarotSelectionDelegate.class).cards != null));
        return PageHost.page(app, TarotSelectionDelegate.class);
    }

    /** The meaning page's shown card (a page of its pager). */
    private static MeaningContentDelegate content(FragmentActivity app) {
        return SupportHelper.findFragment(PageHost.page(app, TarotMeaningDelegate.class).getChildFragmentManager(),
                MeaningContentDelegate.class);
    }

    private static void tap(View view, Rect on) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, on.centerX(), on.centerY(), 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, on.centerX(), on.centerY(), 0));
    }

    @Test
    public void threeCardsPickedRevealedAndRead() throws Exception {
        final FragmentActivity app = PageHost.launch(R.id.function_tarot_title);
        final TarotSelectionDelegate selection = ask(app, "Will I move this year?");
        assertTrue(selection.cards.size() >= 3);
        boolean asked = false;
        for (TarotMeaning meaning : selection.cards.get(0).getMeaningData()) {
            asked |= "Will I move this year?".equals(meaning.getContent());
        }
        assertTrue(asked);
        for (int place = 0; place < 3; place++) {
            selection.cardGroupView.onPositionChanged(place, place);
        }
        assertTrue(selection.cardsFlopped);
        tap(selection.threeTarotLayout, selection.threeTarotLayout.getCardsRect().get(1));
        assertTrue(PageHost.idleUntil(() -> selection.adVideoLayout.getVisibility() == View.VISIBLE
                && selection.resultMode == 2));
        selection.adVideoLayout.performClick();
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, TarotMeaningDelegate.class) != null
                && content(app) != null));
        String shown = ((TextView) content(app).getView()
                .findViewById(R.id.meaning_content_card_name_tv)).getText().toString();
        boolean oneOfTheCards = false;
        for (int i = 0; i < 3; i++) {
            oneOfTheCards |= shown.equals(selection.cards.get(i).getCardName());
        }
        assertTrue(shown, oneOfTheCards);
    }

    @Test
    public void withTwoCardsPlacedTheCardsDoNotOpen() throws Exception {
        final PageHost host = PageHost.open(new TarotQuestionDelegate());
        TarotSelectionDelegate selection = ask(host, "");
        selection.cardGroupView.onPositionChanged(0, 0);
        selection.cardGroupView.onPositionChanged(1, 1);
        assertFalse(selection.cardsFlopped);
        tap(selection.threeTarotLayout, selection.threeTarotLayout.getCardsRect().get(1));
        PageHost.idle(6000);
        assertEquals(View.GONE, selection.adVideoLayout.getVisibility());
        assertNull(host.page(TarotMeaningDelegate.class));
    }

    @Test
    public void aFailedCardLoadOffersRetryWhichLoadsTheCards() throws Exception {
        server.failNext("/horoscope/tarot_card/v2", 2);
        final PageHost host = PageHost.open(new TarotQuestionDelegate());
        View page = host.page(TarotQuestionDelegate.class).getView();
        page.findViewById(R.id.tarot_question_next_btn).performClick();
        assertTrue(PageHost.idleUntil(() -> host.page(TarotSelectionDelegate.class) != null
                && host.page(TarotSelectionDelegate.class).errorView.getVisibility() == View.VISIBLE));
        final TarotSelectionDelegate selection = host.page(TarotSelectionDelegate.class);
        assertNull(selection.cards);
        selection.errorView.findViewById(R.id.retry).performClick();
        assertTrue(PageHost.idleUntil(() -> selection.cards != null
                && selection.cardGroupView.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, selection.errorView.getVisibility());
    }
}
