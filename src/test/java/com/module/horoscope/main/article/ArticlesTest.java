/*
 * Drives the article list page under Robolectric against the server StandInNet starts once for the
 * class. Each test saves a sign through SignFactory, opens ArticleListDelegate (from the launcher
 * tile or directly in a PageHost) and waits until its ArticleListAdapter holds data. It then
 * checks one of four things: the first row and opening it in the web view, appending an older
 * page, paging stopping at the archive's end, or retrying a failed page from its row. adapter and
 * webView look up the list's adapter and the detail page's WebView, and PageHost.forgetClicks runs
 * after every test.
 */
package com.module.horoscope.main.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.WebView;

import com.module.horoscope.main.PageHost;
import com.module.horoscope.main.article.adapter.ArticleListAdapter;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import standin.net.StandInNet;
import unnamed.ArticleInfo;
import unnamed.SignFactory;

/** J19: horoscope articles, a page at a time, each opened in the web view. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ArticlesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInNet.start();
    }

    @After
    public void forgetClicks() {
        PageHost.forgetClicks();
    }

    /**
     * Looks the list page up anew on each call rather than keeping it, so a wait that polls it
     * sees the adapter once it exists; PageHost instances are passed here too, so PageHost is a
     * FragmentActivity.
     */
    private static ArticleListAdapter adapter(FragmentActivity app) {
        RecyclerView list = PageHost.page(app, ArticleListDelegate.class).getView().findViewById(R.id.article_rv);
        return (ArticleListAdapter) list.getAdapter();
    }

    /**
     * Depth-first search over the view tree: returns the first WebView met in child order, going
     * into each ViewGroup child before its later siblings, and null when there is none, which the
     * wait for the detail page relies on.
     */
    private static WebView webView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof WebView) return (WebView) group.getChildAt(i);
            if (group.getChildAt(i) instanceof ViewGroup) {
                WebView found = webView((ViewGroup) group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theSignsArticlesListAndOpenInTheWebView() throws Exception {
        // The titles of the saved sign's articles are expected to start with "Leo: ", as checked
        // on the first row below.
        SignFactory.saveZodiac(SignFactory.getSign(5));
        final FragmentActivity app = PageHost.launch(R.id.function_articles_title);
        // The && chain short-circuits, so adapter(app) is only called once the page and its view
        // exist.
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, ArticleListDelegate.class) != null
                && PageHost.page(app, ArticleListDelegate.class).getView() != null && adapter(app).getData().size() > 0));
        ArticleInfo first = (ArticleInfo) adapter(app).getData().get(0);
        assertTrue(first.getTitle(), first.getTitle().startsWith("Leo: "));

        final RecyclerView list = PageHost.page(app, ArticleListDelegate.class).getView().findViewById(R.id.article_rv);
        // once its picture has come in place of the placeholder, a row (date, picture, title) fits the list
        assertTrue(PageHost.idleUntil(() -> {
            Drawable picture = ((ImageView) list.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.item_article_img)).getDrawable();
            return picture != null && !(picture instanceof BitmapDrawable);
        }));
        // A further second lets the row lay out again with the loaded picture before its height is
        // measured.
        PageHost.idle(1000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row must be no taller than the list, so a whole row fits the viewport; its height is
        // the failure message.
        assertTrue(row.getHeight() + " high", row.getHeight() <= list.getHeight());
        PageHost.onScreen(row.findViewById(R.id.item_article_title));
        // Tapping row 0 opens the detail page for first, whose content URL is checked below.
        PageHost.tapRow(list, 0);
        assertTrue(PageHost.idleUntil(() -> PageHost.page(app, ArticleDetailDelegate.class) != null
                && webView((ViewGroup) PageHost.page(app, ArticleDetailDelegate.class).getView()) != null));
        WebView web = webView((ViewGroup) PageHost.page(app, ArticleDetailDelegate.class).getView());
        // Robolectric's WebView takes no size (its engine is a stand-in): the page shows in the frame it fills
        PageHost.onScreen((View) web.getParent());
        assertEquals("http://content.example/" + first.getContentUrl(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void loadMoreAppendsTheNextOlderPage() throws Exception {
        SignFactory.saveZodiac(SignFactory.getSign(9));
        final PageHost host = PageHost.open(new ArticleListDelegate());
        assertTrue(PageHost.idleUntil(() -> adapter(host).getData().size() > 0));
        // A copy, so the first page's size and its last item stay as they were even if the
        // adapter's own list is the one that grows.
        final List<Object> firstPage = new ArrayList<Object>(adapter(host).getData());
        // Calls the load-more callback directly, as the list would on reaching its end, instead of
        // scrolling.
        host.page(ArticleListDelegate.class).onLoadMoreRequested();
        assertTrue(PageHost.idleUntil(() -> adapter(host).getData().size() > firstPage.size()));
        List<Object> all = adapter(host).getData();
        // The next page has the same size as the first, so the list exactly doubles.
        assertEquals(2 * firstPage.size(), all.size());
        long lastOfFirst = ((ArticleInfo) firstPage.get(firstPage.size() - 1)).getTime().getTimeInMillis();
        long firstOfSecond = ((ArticleInfo) all.get(firstPage.size())).getTime().getTimeInMillis();
        // Pages go back in time: the second page's first article is older than the first page's
        // last.
        assertTrue(firstOfSecond < lastOfFirst);
    }

    @Test
    public void theArchivesLastPageEndsPaging() throws Exception {
        SignFactory.saveZodiac(SignFactory.getSign(2));
        final PageHost host = PageHost.open(new ArticleListDelegate());
        assertTrue(PageHost.idleUntil(() -> adapter(host).getData().size() > 0));
        // The reader has come down to an article of the archive's first day (2020-01-01 12:00 UTC)
        // and scrolls on to the list's end: the page asks for the older articles itself, page by page.
        Calendar firstDay = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Adds 12L * 3600 * 1000 = 43,200,000 ms, twelve hours, to the midnight millis.
        firstDay.setTimeInMillis(1577836800000L + 12L * 3600 * 1000);
        // Replaces the whole list with this one article, so the next request for older articles
        // starts from its time.
        adapter(host).setNewData(new ArrayList<Object>(Collections.singletonList(
                new ArticleInfo("Desk", "Taurus", firstDay, "http://res.images.example/a.jpg", "article/taurus/1.html"))));
        final RecyclerView list = host.page(ArticleListDelegate.class).getView().findViewById(R.id.article_rv);
        // The end view is looked up before scrolling in the same poll, so it is found on a later
        // poll once the footer has been laid out at the bottom.
        assertTrue(PageHost.idleUntil(() -> {
            View end = list.findViewById(R.id.load_more_load_end_view);
            list.scrollToPosition(adapter(host).getItemCount() - 1);
            return end != null && end.getVisibility() == View.VISIBLE;
        }));
        // Three seconds for any further page requests, so a list that kept paging would hold more
        // items.
        PageHost.idle(3000);
        // The planted article plus two more from the archive before its end: 3 items.
        assertEquals(3, adapter(host).getData().size());
    }

    @Test
    public void aFailedNextPageIsAskedForAgainFromItsRow() throws Exception {
        SignFactory.saveZodiac(SignFactory.getSign(7));
        final PageHost host = PageHost.open(new ArticleListDelegate());
        assertTrue(PageHost.idleUntil(() -> adapter(host).getData().size() > 0));
        // The retried page must bring this many items again, doubling the list.
        final int firstPage = adapter(host).getData().size();
        // the next page's request and its one retry fail
        StandInNet.start().failNext("/horoscope/article_list", 2);
        final RecyclerView list = host.page(ArticleListDelegate.class).getView().findViewById(R.id.article_rv);
        // Scrolls to the end on each poll until the footer shows its failure view.
        assertTrue(PageHost.idleUntil(() -> {
            list.scrollToPosition(adapter(host).getItemCount() - 1);
            View failed = list.findViewById(R.id.load_more_load_fail_view);
            return failed != null && failed.getVisibility() == View.VISIBLE;
        }));
        PageHost.reads(list.findViewById(R.id.load_more_load_fail_view));
        // The tap goes to the failure view's parent rather than to the view itself.
        PageHost.tap(() -> (View) list.findViewById(R.id.load_more_load_fail_view).getParent());
        // The failed page is asked for again and appended, so the list doubles.
        assertTrue(PageHost.idleUntil(() -> adapter(host).getData().size() == 2 * firstPage));
    }
}
