/*
 * Turns one horoscope JSON object into a zodiac sign, a start date and many text fields, all
 * filled in the constructor and read through getters. Each string field starts as "" and optString
 * also gives "" for a missing key, so absent JSON blocks leave empty strings rather than null.
 * Nested blocks under forecast (character with its female and male descriptions, monthly, yearly
 * and love, each with an optional link) are read independently, so any mix of them may be missing.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public final class HoroscopeResult {
    /**
     * First set to the sign at index 0, then replaced by the name lookup from the zodiac key.
     */
    private Zodiac zodiac;
    /**
     * Stays at construction time when s_date is missing or fails to parse.
     */
    private Date startDate;

    private String character = ""; //分析
    private String dateRange; //日期范围
    private String element = "";
    private String iconUrl = "";
    private String keyWord = "";
    private String luckyHobbies = "";

    private String ruler = "";
    /**
     * optInt gives 0 when sign_index is missing or not numeric.
     */
    private int signIndex;
    private String symbol = "";

    private String femaleCharacter = "";
    private String femaleHealth = "";
    private String femaleCareer = "";
    private String femaleLove = "";

    private String maleCharacter = "";
    private String maleHealth = "";
    private String maleCareer = "";
    private String maleLove = "";


    //月度
    private String monthlyAuthor = "";
    private String monthlyAuthorBioUrl = "";
    private String monthlyLogoUrl = "";
    private String monthlyLogoImg = "";

    private String monthlyContentHtml = "";
    private String monthlySubtitle = "";
    private String monthlyTitle = "";


    //年度
    private String yearlyAuthor = "";
    private String yearlyAuthorBioUrl = "";
    private String yearlyLogoUrl = "";
    private String yearlyLogoImg = "";

    private String yearlyContentHtml = "";
    private String yearlySubtitle = "";
    private String yearlyTitle = "";


    //周
    private String loveContent = "";
    private String loveAuthor = "";
    private String loveAuthorBioUrl = "";
    private String loveLogoImg = "";
    private String loveLogoUrl = "";

    /**
     * Keeps the caller's object by reference; it is not copied.
     */
    private JSONObject json;

    public HoroscopeResult(JSONObject json) {
        this.json = json;

        // dateRange is built from this index-0 sign, not the one looked up below, and only the
        // character block's date_range replaces it.
        zodiac = SignFactory.fromIndex(0);
        startDate = new Date();

        // Format is startMonth.startDay-endMonth.endDay, so a sign with values 3, 21, 4 and 20
        // gives "3.21-4.20".
        dateRange = zodiac.getStartMonth() + "." + zodiac.getStartDay() + "-" + zodiac.getEndMonth() + "." + zodiac.getEndDay();


        String key = json.optString("zodiac");
        // The lookup runs even when the key is missing, in which case fromName receives "".
        zodiac = SignFactory.fromName(key);
        // Parsed in the default time zone; DateFormat.parse reads from the start of the text, and
        // any exception is ignored so the current time remains.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = json.optString("s_date");
        try {
            startDate = sdf.parse(dateStr);
        } catch (Exception e) {

        }

        {
            JSONObject forecast = json.optJSONObject("forecast");
            // Without forecast every text field keeps its "" default and signIndex stays 0.
            if (forecast != null) {
                JSONObject characterJson = forecast.optJSONObject("character");
                JSONObject monthlyJson = forecast.optJSONObject("monthly");
                JSONObject yearlyJson = forecast.optJSONObject("yearly");
                JSONObject loveWeeklyJson = forecast.optJSONObject("love");
                {
                    if (characterJson != null) {
                        character = characterJson.optString("character");
                        // A missing date_range here overwrites the computed range with "".
                        dateRange = characterJson.optString("date_range");
                        element = characterJson.optString("element");
                        iconUrl = characterJson.optString("icon_url");
                        keyWord = characterJson.optString("key_word");
                        luckyHobbies = characterJson.optString("lucky_hobbies");
                        ruler = characterJson.optString("ruler");
                        signIndex = characterJson.optInt("sign_index");
                        symbol = characterJson.optString("symbol");
                        // Female and male sections are optional independently; a missing one
                        // leaves its four fields empty.
                        JSONObject female = characterJson.optJSONObject("female_desc");
                        if (female != null) {
                            femaleCharacter = female.optString("character");

                            femaleHealth = female.optString("health_and_disease");

                            femaleCareer = female.optString("career_and_money");

                            femaleLove = female.optString("love_and_marriage");
                        }
                        JSONObject male = characterJson.optJSONObject("male_desc");
                        if (male != null) {
                            maleCharacter = male.optString("character");

                            maleHealth = male.optString("health_and_disease");

                            maleCareer = male.optString("career_and_money");

                            maleLove = male.optString("love_and_marriage");
                        }
                    }
                }

                {

                    if (monthlyJson != null) {
                        //月度
                        monthlyAuthor = monthlyJson.optString("author");
                        monthlyContentHtml = monthlyJson.optString("content_html");
                        monthlySubtitle = monthlyJson.optString("subtitle");

                        monthlyTitle = monthlyJson.optString("title");


                        // Link data is read only when the monthly block exists, so its URLs stay
                        // empty otherwise.
                        JSONObject monthlyLink = monthlyJson.optJSONObject("link");
                        if (monthlyLink != null) {
                            monthlyAuthorBioUrl = monthlyLink.optString("author_bio_url");

                            monthlyLogoUrl = monthlyLink.optString("logo_url");


                            monthlyLogoImg = monthlyLink.optString("logo_img");
                        }
                    }
                }

                {
                    if (yearlyJson != null) {
                        //年度
                        yearlyAuthor = yearlyJson.optString("author");
                        yearlyContentHtml = yearlyJson.optString("content_html");
                        yearlySubtitle = yearlyJson.optString("subtitle");

                        yearlyTitle = yearlyJson.optString("title");


                        // Same layout as the monthly block: author, HTML body, subtitle, title,
                        // then optional link URLs.
                        JSONObject yearlyLink = yearlyJson.optJSONObject("link");
                        if (yearlyLink != null) {
                            yearlyAuthorBioUrl = yearlyLink.optString("author_bio_url");

                            yearlyLogoUrl = yearlyLink.optString("logo_url");


                            yearlyLogoImg = yearlyLink.optString("logo_img");
                        }
                    }
                }

                {

                    // The love block has content instead of content_html and no title or subtitle.
                    if (loveWeeklyJson != null) {
                        loveContent = loveWeeklyJson.optString("content");
                        loveAuthor = loveWeeklyJson.optString("author");


                        JSONObject loveLink = loveWeeklyJson.optJSONObject("link");
                        if (loveLink != null) {
                            loveAuthorBioUrl = loveLink.optString("author_bio_url");


                            loveLogoImg = loveLink.optString("logo_img");

                            loveLogoUrl = loveLink.optString("logo_url");
                        }


                    }
                }


            }

        }


    }

    /**
     * Returns whatever SignFactory.fromName produced for the zodiac key.
     */
    public final Zodiac getZodiac() {
        return zodiac;
    }

    /**
     * Returns the stored Date itself, so a caller mutating it changes this object's value.
     */
    public final Date getStartDate() {
        return startDate;
    }

    public final String getCharacter() {
        return character;
    }

    public final String getElement() {
        return element;
    }

    public final String getKeyWord() {
        return keyWord;
    }

    public final String getLuckyHobbies() {
        return luckyHobbies;
    }

    public final String getRuler() {
        return ruler;
    }

    public final String getSymbol() {
        return symbol;
    }

    /**
     * Empty when female_desc is absent; the male getters follow the same rule for male_desc.
     */
    public final String getFemaleCharacter() {
        return femaleCharacter;
    }

    public final String getFemaleHealth() {
        return femaleHealth;
    }

    public final String getFemaleCareer() {
        return femaleCareer;
    }

    public final String getFemaleLove() {
        return femaleLove;
    }

    public final String getMaleCharacter() {
        return maleCharacter;
    }

    public final String getMaleHealth() {
        return maleHealth;
    }

    public final String getMaleCareer() {
        return maleCareer;
    }

    public final String getMaleLove() {
        return maleLove;
    }
}
