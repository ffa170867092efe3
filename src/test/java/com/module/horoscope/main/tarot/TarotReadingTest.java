/*
 * Drives the tarot flow in Robolectric against the local server that StandInNet.start() returns:
 * the question page, then the card selection fan, then the meaning pages. The ask helper types a
 * question and hands back the selection page once its cards have loaded and its fan has reached
 * layout mode 2. The drag and tapCard helpers build raw finger events at the visible centres of
 * views and send them through the window, so cards move as a user would move them. The content
 * helper finds the meaning page shown by its pager. The static server is shared by all tests, and
 * the third test uses it to make the card load fail.
 */
package com.module.horoscope.main.tarot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.module.horoscope.main.PageHost;

import faceapp.aging.ai.face.scanner.R;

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
        // Runs after every test, so the click record PageHost keeps does not carry over into the
        // next test.
        PageHost.forgetClicks();
    }

    /** Asks a question and waits for the card selection with its cards. */
    private static TarotSelectionDelegate ask(final FragmentActivity app, String question) throws Exception {
        // The page's view must exist before its edit text and button can be looked up; asserting
        // idleUntil's result makes a page that never appears fail here, not with a
        // NullPointerException below.
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, TarotQuestionDelegate.class) != null
                && PageHost.page(app, TarotQuestionDelegate.class).getView() != null));
        View page = PageHost.page(app, TarotQuestionDelegate.class).getView();
        ((EditText) page.findViewById(R.id.tarot_question_edit_text)).setText(question);
        PageHost.tap(() -> page.findViewById(R.id.tarot_question_next_btn));
        // The selection page counts as ready only once its cards list is non-null, that is after
        // the card load has answered; an empty question, as in the second test, also gets this
        // far.
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, TarotSelectionDelegate.class) != null
                && PageHost.page(app, TarotSelectionDelegate.class).cards != null));
        final TarotSelectionDelegate selection = PageHost.page(app, TarotSelectionDelegate.class);
        // drag and tapCard read the fan's child positions and visibility, so the selection is
        // handed back only after cardGroupView's layoutMode has reached 2.
        assertTrue(PageHost.idleUntil(() -> selection.cardGroupView.layoutMode == 2));
        return selection;
    }

    /** The meaning page's shown card (the pager's current page), or null while there is none. */
    private static MeaningContentDelegate content(FragmentActivity app) {
        TarotMeaningDelegate meaning = PageHost.page(app, TarotMeaningDelegate.class);
        // The pager's current index is matched against each child's CARD_INDEX argument: with
        // current item 1, only the child whose arguments hold CARD_INDEX 1 is returned.
        int shown = ((ViewPager) meaning.getView().findViewById(R.id.tarot_meaning_vp)).getCurrentItem();
        for (Fragment page : meaning.getChildFragmentManager().getFragments()) {
            if (page instanceof MeaningContentDelegate && page.getArguments().getInt("CARD_INDEX") == shown) {
                return (MeaningContentDelegate) page;
            }
        }
        // Null while the shown card's fragment is not yet added, which keeps the caller's
        // idleUntil polling.
        return null;
    }

    /** A finger's event at the window point (x, y), through the page's window. */
    private static void touch(FragmentActivity app, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the coordinates are window coordinates;
        // dispatching to the decor view routes the event through the whole view tree, as a real
        // touch would be.
        app.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Where on the window a view lies that the user sees. */
    private static Rect seen(View view) {
        Rect seen = new Rect();
        // getGlobalVisibleRect fills the rectangle with only the visible part of the view, so its
        // centre lies on a spot the user could touch.
        PageHost.onScreen(view).getGlobalVisibleRect(seen);
        return seen;
    }

    /** Taps the card laid out at a slot (card_1 to card_3) with the finger. */
    private static void tapCard(FragmentActivity app, TarotSelectionDelegate selection, int card) {
        Rect on = seen(selection.threeTarotLayout.findViewById(card));
        touch(app, MotionEvent.ACTION_DOWN, on.centerX(), on.centerY());
        // A 50 ms press between down and up at the same point, so no movement is seen.
        PageHost.idle(50);
        touch(app, MotionEvent.ACTION_UP, on.centerX(), on.centerY());
    }

    /** Drags a card from the top of the fan's arc onto the slot (card_1 to card_3) with the finger. */
    private static void drag(FragmentActivity app, TarotSelectionDelegate selection, int slot) {
        // The search starts at the middle child of the fan and moves right past hidden children;
        // with 22 children it starts at index 11.
        int top = selection.cardGroupView.getChildCount() / 2;
        while (!selection.cardGroupView.getChildAt(top).isShown()) {
            top++;
        }
        Rect from = seen(selection.cardGroupView.getChildAt(top));
        Rect to = seen(selection.threeTarotLayout.findViewById(slot));
        touch(app, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY());
        // The finger holds still for 200 ms on the card before it starts moving.
        PageHost.idle(200);
        for (int step = 1; step <= 10; step++) {
            // Ten evenly spaced moves; from (100, 500) to (300, 100), step 5 lands at (200, 300).
            // Dividing by 10f keeps the fractions that integer division would drop.
            touch(app, MotionEvent.ACTION_MOVE, from.centerX() + (to.centerX() - from.centerX()) * step / 10f,
                    from.centerY() + (to.centerY() - from.centerY()) * step / 10f);
            // 16 ms between moves, about one frame at 60 Hz.
            PageHost.idle(16);
        }
        touch(app, MotionEvent.ACTION_UP, to.centerX(), to.centerY());
        // The drop is given 500 ms to settle before the next drag reads the fan again.
        PageHost.idle(500);
    }

    @Test
    public void threeCardsPickedRevealedAndRead() throws Exception {
        final FragmentActivity app = PageHost.launch(R.id.function_tarot_title);
        final TarotSelectionDelegate selection = ask(app, "Will I move this year?");
        assertTrue(selection.cards.size() >= 3);
        boolean asked = false;
        for (TarotMeaning meaning : selection.cards.get(0).getMeaningData()) {
            // asked turns true only if some meaning of the first card carries exactly the asked
            // question as its content.
            asked |= "Will I move this year?".equals(meaning.getContent());
        }
        assertTrue(asked);
        drag(app, selection, R.id.card_1);
        drag(app, selection, R.id.card_2);
        drag(app, selection, R.id.card_3);
        // Only after the third card is placed is cardsFlopped expected to be true.
        assertTrue(selection.cardsFlopped);
        tapCard(app, selection, R.id.card_2);
        // Tapping the middle slot must bring up adVideoLayout with resultMode at 2; tapping that
        // layout then opens the meaning page.
        assertTrue(PageHost.idleUntil(() -> selection.adVideoLayout.getVisibility() == View.VISIBLE
                && selection.resultMode == 2));
        PageHost.tap(() -> selection.adVideoLayout);
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, TarotMeaningDelegate.class) != null
                && content(app) != null && content(app).getView() != null));
        View card = content(app).getView();
        String shown = ((TextView) PageHost.onScreen(card.findViewById(R.id.meaning_content_card_name_tv)))
                .getText().toString();
        PageHost.onScreen(((RecyclerView) card.findViewById(R.id.meaning_content_rv)).getChildAt(0)
                .findViewById(R.id.item_tarot_meaning_content));
        boolean oneOfTheCards = false;
        for (int i = 0; i < 3; i++) {
            oneOfTheCards |= shown.equals(selection.cards.get(i).getCardName());
        }
        // The shown name must equal one of the first three card names; the name itself is the
        // failure message.
        assertTrue(shown, oneOfTheCards);
    }

    @Test
    public void withTwoCardsPlacedTheCardsDoNotOpen() throws Exception {
        // The question page is hosted on its own here rather than through the app's launcher, and
        // the host also serves as the activity that receives touches.
        final PageHost host = PageHost.open(new TarotQuestionDelegate());
        TarotSelectionDelegate selection = ask(host, "");
        drag(host, selection, R.id.card_1);
        drag(host, selection, R.id.card_2);
        // Two drags leave the fan's right count at 2, and the cards stay closed.
        assertEquals(2, selection.cardGroupView.getRightCount());
        assertFalse(selection.cardsFlopped);
        tapCard(host, selection, R.id.card_2);
        // Six seconds pass with no ad layout and no meaning page.
        PageHost.idle(6000);
        assertEquals(View.GONE, selection.adVideoLayout.getVisibility());
        assertNull(host.page(TarotMeaningDelegate.class));
    }

    @Test
    public void aFailedCardLoadOffersRetryWhichLoadsTheCards() throws Exception {
        // Two failures are queued for the card path; JsonLoaderTest shows that a single failure is
        // recovered through the alternative URL, and here the page is expected to end on its error
        // view.
        server.failNext("/horoscope/tarot_card/v2", 2);
        final PageHost host = PageHost.open(new TarotQuestionDelegate());
        View page = host.page(TarotQuestionDelegate.class).getView();
        PageHost.tap(() -> page.findViewById(R.id.tarot_question_next_btn));
        assertTrue(PageHost.idleUntil(() -> host.page(TarotSelectionDelegate.class) != null
                && host.page(TarotSelectionDelegate.class).errorView.getVisibility() == View.VISIBLE));
        final TarotSelectionDelegate selection = host.page(TarotSelectionDelegate.class);
        // While the error view shows, no cards have been stored.
        assertNull(selection.cards);
        PageHost.tap(() -> selection.errorView.findViewById(R.id.retry));
        // The retry must both store the cards and show the fan, and the error view must be gone
        // afterwards.
        assertTrue(PageHost.idleUntil(() -> selection.cards != null
                && selection.cardGroupView.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, selection.errorView.getVisibility());
    }
}
