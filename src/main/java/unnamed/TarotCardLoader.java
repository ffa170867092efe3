/*
 * Requests tarot cards for a zodiac sign and turns the JSON reply into TarotCard objects for a
 * caller-supplied callback. The constructor sets a primary and an alternate URL, the zodiac key
 * and today's date as params, and registers this object as the loader's own callback, so onResult
 * and onError are entered from the JsonLoader. The loading and loaded flags track progress:
 * execute sets loading, and either outcome clears it and sets loaded. Each card gets a list of
 * labelled meanings: a position meaning for the first three cards, the user's question, keywords
 * and one combined reading text.
 */
package unnamed;

import android.text.TextUtils;

import com.amazon.utils.DebugLog;
import com.welrelio.res.JsonLoader;
import com.welrelio.res.ResultCallback;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.tarot.TarotMeaning;
import com.module.horoscope.util.AppUtils;

import faceapp.aging.ai.face.scanner.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TarotCardLoader extends JsonLoader implements ResultCallback {

    /**
     * Receives the parsed card list; when null, results and errors are only logged.
     */
    private ResultCallback<List<TarotCard>> callback;
    private boolean loading = false;
    private boolean loaded = false;
    /**
     * Optional text added as a meaning on each card when it is non-empty.
     */
    private String question = null;

    public TarotCardLoader(Zodiac zodiac, String question) {
        super(MainApp.getAppContext());
        // The date param is the device's current date formatted as yyyy-MM-dd, so requests made on
        // different days carry different params.
        setRequestKey("http://api.example/horoscope/tarot_card/v2")
                .setAltUrl("http://203.0.113.10/horoscope/tarot_card/v2")
                .putParam("zodiac", zodiac.getKey())
                .putParam("s_date", AppUtils.formatDate(new Date(), "yyyy-MM-dd"))
                .setCallback(this);
        this.question = question;
    }

    /**
     * Sets the caller's typed callback, which is separate from the loader callback the constructor
     * points at this object; returns this for chaining.
     */
    public final TarotCardLoader setCallback3(ResultCallback<List<TarotCard>> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public final void execute() {
        // Marks the request as in flight; onResult and onError clear it again.
        loading = true;
        super.execute();
    }

    @Override
    public final void onError(int statusCode, String message) {
        // Also reached from onResult with code 3 for a bad status, so the caller sees request
        // failures and content failures through one path.
        loaded = true;
        loading = false;
        DebugLog.logDebug("TarotCardLoaderV2", "onFail-->" + message);
        if(this.callback != null) {
            this.callback.onError(statusCode, message);
        }

    }

    @Override
    public final void onResult(Object resultData, boolean isCache) {
        // The loader's result is taken to be a JSONObject; any other type throws
        // ClassCastException here.
        JSONObject responseObject = (JSONObject) resultData;
        loaded = true;
        loading = false;
        DebugLog.logDebug("TarotCardLoaderV2", "onSuccess-->" + responseObject.toString());
        // A response without "response_data", or whose status is not "success", is reported to
        // the callback as error 3.
        if(!responseObject.has("response_data") || !responseObject.optString("status").equals("success")) {
            onError(3, "data status no success");
            return;
        }
        List<TarotCard> result = new ArrayList<>();
        JSONArray responseArray = responseObject.optJSONArray("response_data");

        for(int i = 0; i < responseArray.length(); ++i) {
            // A card that throws JSONException is logged and skipped, so the result can hold fewer
            // cards than the array.
            try {
                ArrayList<TarotMeaning> tarotMeanings = new ArrayList<>();
                JSONObject cardObject = responseArray.getJSONObject(i);
                String url = cardObject.optString("img_url", "");
                String name = cardObject.optString("rank_name", "");
                String index = cardObject.optString("position", "");
                String type = cardObject.optString("card_class", "");
                // Position "N" marks a card as inverted; its name then gets a resource label in
                // parentheses, e.g. name X becomes X(label).
                boolean inverted = TextUtils.equals(index, "N");
                StringBuilder sb;
                if(inverted) {
                    sb = new StringBuilder();
                    sb.append(name).append("(").append(RetryBackoff.getApplicationContext().getResources().getString(R.string.bl)).append(")");
                    name = sb.toString();
                }

                // Only the first three cards get a fixed position meaning chosen by index; from
                // the fourth card on, none is added.
                if(i == 0) {
                    tarotMeanings.add(new TarotMeaning(RetryBackoff.getApplicationContext().getResources().getString(R.string.oy),
                            RetryBackoff.getApplicationContext().getResources().getString(R.string.pd)));
                } else if(i == 1) {
                    tarotMeanings.add(new TarotMeaning(RetryBackoff.getApplicationContext().getResources().getString(R.string.oz),
                            RetryBackoff.getApplicationContext().getResources().getString(R.string.pe)));
                } else if(i == 2) {
                    tarotMeanings.add(new TarotMeaning(RetryBackoff.getApplicationContext().getResources().getString(R.string.ow),
                            RetryBackoff.getApplicationContext().getResources().getString(R.string.p1)));
                }

                // The question is repeated on every card, not only the first.
                if(!TextUtils.isEmpty(this.question)) {
                    tarotMeanings.add(new TarotMeaning(RetryBackoff.getApplicationContext().getResources().getString(R.string.p0), this.question));
                }

                // Keywords become their own meaning only when present.
                String keywords = cardObject.optString("key_words", "");
                if(!TextUtils.isEmpty(keywords)) {
                    tarotMeanings.add(new TarotMeaning(RetryBackoff.getApplicationContext().getResources().getString(R.string.bt), keywords));
                }

                // sb is reused for the reading text. Each non-empty section adds a resource label,
                // a colon, a newline, the text and a blank line, e.g. love "x" gives
                // label:\nx\n\n.
                sb = new StringBuilder();
                String love = cardObject.optString("love", "");
                String career = cardObject.optString("career", "");
                String health = cardObject.optString("health", "");
                String wealth = cardObject.optString("wealth", "");
                String content;
                // A card_class of "major" shows general, love, wealth, health and career in that
                // order; any other class takes the else branch.
                if(TextUtils.equals(type, "major")) {
                    content = cardObject.optString("general", "");
                    if(!TextUtils.isEmpty(content)) {
                        sb.append(RetryBackoff.getApplicationContext().getResources().getString(R.string.p7))
                                .append(":")
                                .append('\n')
                                .append(content).append('\n')
                                .append('\n');
                    }

                    if(!TextUtils.isEmpty(love)) {
                        sb.append(RetryBackoff.getApplicationContext().getResources().getString(R.string.e))
                                .append(":")
                                .append('\n')
                                .append(love)
                                .append('\n')
                                .append('\n');
                    }

                    if(!TextUtils.isEmpty(wealth)) {
                        sb.append(RetryBackoff.getApplicationContext()
                                .getResources()
                                .getString(R.string.pc))
                                .append(":")
                                .append('\n')
                                .append(wealth)
                                .append('\n')
                                .append('\n');
                    }

                    if(!TextUtils.isEmpty(health)) {
                        sb.append(RetryBackoff.getApplicationContext()
                                .getResources()
                                .getString(R.string.p8))
                                .append(":")
                                .append('\n')
                                .append(health)
                                .append('\n')
                                .append('\n');
                    }

                    if(!TextUtils.isEmpty(career)) {
                        sb.append(RetryBackoff.getApplicationContext()
                                .getResources()
                                .getString(R.string.p5))
                                .append(":")
                                .append('\n')
                                .append(career)
                                .append('\n')
                                .append('\n');
                    }
                } else {
                    // Non-major cards show charateristic, love, wealth, career, appearance, health
                    // and travel in that order, with keys read exactly as the reply names them.
                    content = cardObject.optString("charateristic", "");
                    String figure = cardObject.optString("appearance", "");
                    String traveling = cardObject.optString("travel", "");
                    if(!TextUtils.isEmpty(content)) {
                        sb.append(RetryBackoff.getApplicationContext()
                                .getResources().getString(R.string.p6))
                                .append(":")
                                .append('\n')
                                .append(content)
                                .append('\n')
                                .append('\n');
                    }

                    if(!TextUtils.isEmpty(love)) {
                        sb.append(RetryBackoff.getApplicationContext()
                                .getResources().getString(R.string.e))
                                .append(":")
                                .append('\n')
                                .append(love)
                                .append('\n')
                                .append('\n');
                    }

                    if(!TextUtils.isEmpty(wealth)) {
                        sb.append(RetryBackoff.getApplicationContext()
                                .getResources().getString(R.string.pc))
                                .append(":")
                                .append('\n')
                                .append(wealth)
                                .append('\n')
                                .append('\n');
                    }

                    if(!TextUtils.isEmpty(career)) {
                        sb.append(RetryBackoff.getApplicationContext()
                                .getResources().getString(R.string.p5))
                                .append(":")
                                .append('\n')
                                .append(career)
                                .append('\n')
                                .append('\n');
                    }

                    if(!TextUtils.isEmpty(figure)) {
                        sb.append(RetryBackoff.getApplicationContext()
                                .getResources().getString(R.string.p4))
                                .append(":")
                                .append('\n')
                                .append(figure)
                                .append('\n')
                                .append('\n');
                    }

                    if(!TextUtils.isEmpty(health)) {
                        sb.append(RetryBackoff.getApplicationContext()
                                .getResources().getString(R.string.p8))
                                .append(":")
                                .append('\n')
                                .append(health)
                                .append('\n')
                                .append('\n');
                    }

                    if(!TextUtils.isEmpty(traveling)) {
                        sb.append(RetryBackoff.getApplicationContext()
                                .getResources().getString(R.string.pb))
                                .append(":")
                                .append('\n')
                                .append(traveling)
                                .append('\n')
                                .append('\n');
                    }
                }

                // The combined text is added even when every section was empty, so each card has
                // at least this one meaning.
                tarotMeanings.add(new TarotMeaning(RetryBackoff.getApplicationContext().getResources().getString(R.string.ox), sb.toString()));
                // The display name, with any inverted suffix, and the inverted flag are both kept
                // on the card.
                TarotCard card = new TarotCard(url, name, inverted, tarotMeanings);
                result.add(card);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(this.callback != null) {
            // Cached and fresh replies both arrive here, with isCache passed on unchanged; an
            // empty list is still delivered as a result.
            this.callback.onResult(result, isCache);
        }

    }
}
