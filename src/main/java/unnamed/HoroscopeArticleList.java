/*
 * Loads a page of up to 10 horoscope articles for one zodiac sign as JSON and turns it into
 * ArticleInfo objects for a listener. One constructor reads from the cache and stamps the request
 * with the current time. The other takes a caller-given timestamp and sets no cache read. The
 * results come back through onResult or onError, and each clears the loading flag and sets loaded.
 */
package unnamed;

import com.welrelio.res.JsonLoader;
import com.welrelio.res.ResultCallback;
import com.module.horoscope.app.MainApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HoroscopeArticleList extends JsonLoader implements ResultCallback {

    private boolean loading = false;
    private boolean loaded = false;

    private ResultCallback<List<ArticleInfo>> listener;
    private boolean isRefresh = false;

    /**
     * Cached answers up to one day old are accepted, since 86400000 ms is 24 × 60 × 60 × 1000.
     */
    public HoroscopeArticleList(Zodiac zodiacs) {
        super(MainApp.getAppContext());
        isRefresh = false;
        setRequestKey("http://horoscope.example/horoscope/article_list")
                .putParam("zodiac", zodiacs.getKey())
                .putParam("timestamp", System.currentTimeMillis())
                .putParam("limit", 10)
                .readCache(86400000L)
                .setCallback(this);
    }

    /**
     * No readCache call is made here, so this request is built without a cache age, unlike the
     * first constructor.
     */
    public HoroscopeArticleList(Zodiac zodiac, long time) {
        super(MainApp.getAppContext());
        isRefresh = true;
        setRequestKey("http://horoscope.example/horoscope/article_list")
                .putParam("zodiac", zodiac.getKey())
                .putParam("timestamp", time)
                .putParam("limit", 10)
                .setCallback(this);
    }

    public HoroscopeArticleList setListener(ResultCallback<List<ArticleInfo>> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void execute() {
        // The flag is set before the superclass runs the request, so it is already true if a
        // callback arrives.
        this.loading = true;
        super.execute();
    }

    @Override
    public void onResult(Object data, boolean cached) {
        JSONObject json = (JSONObject) data;
        loading = false;
        List<ArticleInfo> result = new ArrayList<>();
        // Success needs both a response_data key and a status of exactly "success"; anything else
        // is reported to the listener as error code 3.
        if (json.has("response_data") && json.optString("status").equals("success")) {
            JSONArray array = json.optJSONArray("response_data");
            for (int i = 0; i < array.length(); i++) {
                // Each item is parsed on its own. getLong and getString throw on a missing key, so
                // that item is skipped, while optString fills a missing author or title with an
                // empty string.
                try {
                    JSONObject obj = array.getJSONObject(i);
                    String author = obj.optString("author");
                    String title = obj.optString("title");
                    long time = obj.getLong("timestamp");
                    String imgUrl = obj.getString("img_url");
                    String contentUrl = obj.getString("content_url");
                    Calendar calendar = Calendar.getInstance();
                    // The timestamp is treated as milliseconds since the epoch.
                    calendar.setTimeInMillis(time);
                    result.add(new ArticleInfo(author, title,  calendar, imgUrl, contentUrl));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The list may be empty if every item failed to parse, and the listener still receives
            // it along with the cached flag.
            if (listener != null) {
                listener.onResult(result, cached);
            }
        } else if (listener != null) {
            listener.onError(3, "data status no success");
        }
        loaded = true;
        loading = false;
    }

    @Override
    public void onError(int code, String msg) {
        loading = false;
        if (listener != null) {
            listener.onError(code, msg);
        }
        loaded = true;
    }
}
