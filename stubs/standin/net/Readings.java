/*
 * Stands in for the app's reading services (fortune, tarot, love compatibility, articles,
 * past life, palm reading, remote config, subscription check): each reply is a fixed function
 * of what the request names (sign, date, period, cards, ids...), so the same question always
 * gets the same answer and a different one a different answer.
 */
package standin.net;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Builds JSON replies from fixed word lists, with the choices drawn from seeded streams. seeded
 * hashes a key string with SHA-256 and uses its first eight bytes as a Random seed, so each reply
 * depends only on the strings joined into its key. Within a method, every field comes from the
 * same stream in a fixed order, so adding, removing or reordering one draw changes every field
 * drawn after it. signIndex gives -1 for an unknown sign, and compatibility then returns null.
 * subscriptionCheck draws nothing at random: it decides validity from the token and the product-id
 * prefix alone.
 */
final class Readings {
    private Readings() {
    }

    static final String[] SIGNS = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio",
            "sagittarius", "capricorn", "aquarius", "pisces"};
    private static final String[] ELEMENTS = {"fire", "earth", "air", "water"};
    private static final String[] OPENINGS = {"The stars lean your way", "A quiet current runs beneath the day",
            "Mars stirs your ambition", "Venus softens every exchange", "Mercury sharpens your words",
            "The Moon asks you to listen", "Jupiter widens the road ahead", "Saturn rewards patience"};
    private static final String[] ADVICE = {"trust the plan you already made", "say the thing you have been holding back",
            "let someone else lead for once", "finish before you start anything new", "take the longer, calmer route",
            "keep your budget in sight", "make room for rest", "reach out to an old friend"};
    private static final String[] AREAS = {"general", "emotion", "career", "wealth", "health"};
    private static final String[] COLORS = {"red", "gold", "green", "blue", "violet", "silver", "white", "orange"};
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    /** A random stream fixed by the key. */
    static Random seeded(String key) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            long seed = 0;
            for (int i = 0; i < 8; i++) {
                seed = (seed << 8) | (d[i] & 0xff);
            }
            return new Random(seed);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static int signIndex(String sign) {
        for (int i = 0; i < SIGNS.length; i++) {
            if (SIGNS[i].equalsIgnoreCase(sign)) {
                return i;
            }
        }
        return -1;
    }

    static String title(String word) {
        return word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1);
    }

    private static String pick(Random r, String[] from) {
        return from[r.nextInt(from.length)];
    }

    /** One sentence of a reading of this sign for this area, fixed by the key. */
    static String text(String sign, String area, String key) {
        Random r = seeded(sign + '|' + area + '|' + key);
        return title(sign) + ", " + area + ": " + pick(r, OPENINGS) + "; " + pick(r, ADVICE) + ".";
    }

    /** DailyFortuneInfo with the part of the period asked for (0 today, 1 tomorrow, 2 week, 3 month, 4 year). */
    static JsonObject fortune(String sign, int period, String date) {
        JsonObject info = new JsonObject();
        String key = date + "|" + period;
        Random r = seeded(sign + '|' + key);
        switch (period) {
            case 0:
            case 1: {
                JsonObject day = new JsonObject();
                for (String area : new String[]{"general", "emotion", "career", "wealth"}) {
                    day.addProperty(area, text(sign, area, key));
                    day.addProperty(area + "Score", 40 + r.nextInt(61));
                    day.addProperty(area + "Star", 1 + r.nextInt(5));
                }
                day.addProperty("color", pick(r, COLORS));
                day.addProperty("colorContent", "Wear " + day.get("color").getAsString() + " to steady the day.");
                day.addProperty("num", String.valueOf(1 + r.nextInt(9)));
                day.addProperty("numContent", "Your number today is " + day.get("num").getAsString() + ".");
                day.addProperty("phraseShort", pick(r, OPENINGS));
                day.addProperty("phraseLong", text(sign, "day", key));
                day.addProperty("yi", pick(r, ADVICE));
                day.addProperty("ji", pick(r, ADVICE));
                day.addProperty("guiRenXingZuo", title(SIGNS[r.nextInt(12)]));
                day.addProperty("xiaoRenXingZuo", title(SIGNS[r.nextInt(12)]));
                info.add(period == 0 ? "todayYunShi" : "tomorrowYunShi", day);
                break;
            }
            case 2: {
                JsonObject week = new JsonObject();
                week.addProperty("summary", text(sign, "week", key));
                week.addProperty("bestTheme", title(pick(r, AREAS)));
                week.addProperty("worstTheme", title(pick(r, AREAS)));
                week.addProperty("comment", text(sign, "comment", key));
                for (String area : new String[]{"general", "emotion", "career", "wealth"}) {
                    week.addProperty(area + "BestDay", pick(r, DAYS));
                    week.addProperty(area + "WorstDay", pick(r, DAYS));
                    JsonArray stars = new JsonArray();
                    for (int i = 0; i < 7; i++) {
                        stars.add(1 + r.nextInt(5));
                    }
                    week.add(area.equals("general") ? "generalStars" : area + "Stars", stars);
                }
                week.addProperty("generalStar", 1 + r.nextInt(5));
                week.addProperty("recentGuide", text(sign, "guide", key));
                week.add("recentFate", new JsonArray());
                info.add("weeklyYunShi", week);
                break;
            }
            case 3: {
                JsonObject month = new JsonObject();
                for (String area : AREAS) {
                    month.addProperty(area, text(sign, area, key));
                    month.addProperty(area + "Star", 1 + r.nextInt(5));
                }
                month.addProperty("mascots", pick(r, COLORS) + " stone");
                month.addProperty("decompression", pick(r, ADVICE));
                info.add("monthlyYunShi", month);
                break;
            }
            default: {
                JsonObject year = new JsonObject();
                for (String area : new String[]{"career", "emotion", "health", "wealth"}) {
                    year.addProperty(area, text(sign, area, key));
                    year.addProperty(area + "Month", pick(r, MONTHS));
                }
                info.add("yearlyYunShi", year);
            }
        }
        return info;
    }

    private static final String[] MAJOR = {"The Fool", "The Magician", "The High Priestess", "The Empress", "The Emperor",
            "The Hierophant", "The Lovers", "The Chariot", "Strength", "The Hermit", "Wheel of Fortune", "Justice",
            "The Hanged Man", "Death", "Temperance", "The Devil", "The Tower", "The Star", "The Moon", "The Sun",
            "Judgement", "The World"};
    private static final String[] SUITS = {"Wands", "Cups", "Swords", "Pentacles"};
    private static final String[] RANKS = {"Ace", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine",
            "Ten", "Page", "Knight", "Queen", "King"};

    /** Three cards of the 78, drawn for the sign and the day; "N" marks a reversed card. */
    static JsonArray tarot(String sign, String date) {
        List<Integer> deck = new ArrayList<>();
        for (int i = 0; i < 78; i++) {
            deck.add(i);
        }
        Random r = seeded("tarot|" + sign + '|' + date);
        Collections.shuffle(deck, r);
        JsonArray cards = new JsonArray();
        for (int i = 0; i < 3; i++) {
            int card = deck.get(i);
            boolean major = card < 22;
            String name = major ? MAJOR[card] : RANKS[(card - 22) % 14] + " of " + SUITS[(card - 22) / 14];
            String position = r.nextBoolean() ? "P" : "N";
            String key = name + '|' + position;
            JsonObject o = new JsonObject();
            o.addProperty("img_url", "http://res.images.example/tarot/" + name.toLowerCase(Locale.ROOT).replace(' ', '_') + ".png");
            o.addProperty("rank_name", name);
            o.addProperty("position", position);
            o.addProperty("card_class", major ? "major" : "minor");
            o.addProperty("key_words", pick(seeded(key), OPENINGS).toLowerCase(Locale.ROOT));
            o.addProperty("love", text(name, "love", position));
            o.addProperty("career", text(name, "career", position));
            o.addProperty("health", text(name, "health", position));
            o.addProperty("wealth", text(name, "wealth", position));
            if (major) {
                o.addProperty("general", text(name, "general", position));
            } else {
                o.addProperty("charateristic", text(name, "character", position));
                o.addProperty("appearance", text(name, "appearance", position));
                o.addProperty("travel", text(name, "travel", position));
            }
            cards.add(o);
        }
        return cards;
    }

    private static final String[] RANGES = {"3.21-4.19", "4.20-5.20", "5.21-6.20", "6.21-7.22", "7.23-8.22", "8.23-9.22",
            "9.23-10.22", "10.23-11.21", "11.22-12.21", "12.22-1.19", "1.20-2.18", "2.19-3.20"};
    private static final String[] RULERS = {"Mars", "Venus", "Mercury", "Moon", "Sun", "Mercury", "Venus", "Pluto",
            "Jupiter", "Saturn", "Uranus", "Neptune"};
    private static final String[] SYMBOLS = {"Ram", "Bull", "Twins", "Crab", "Lion", "Maiden", "Scales", "Scorpion",
            "Archer", "Goat", "Water Bearer", "Fish"};
    private static final String[] HOBBIES = {"hiking", "painting", "cooking", "chess", "gardening", "dancing",
            "photography", "reading", "swimming", "music"};

    /** Traits of the sign and its texts for the day (s_date) and its month, year and week of love. */
    static JsonObject forecast(String sign, String date) {
        int i = signIndex(sign);
        Random r = seeded("traits|" + sign);
        JsonObject character = new JsonObject();
        character.addProperty("character", text(sign, "character", "traits"));
        character.addProperty("date_range", RANGES[i]);
        character.addProperty("element", title(ELEMENTS[i % 4]));
        character.addProperty("icon_url", "http://res.images.example/sign/" + sign + ".png");
        character.addProperty("key_word", pick(r, ADVICE));
        character.addProperty("lucky_hobbies", pick(r, HOBBIES) + ", " + pick(r, HOBBIES));
        character.addProperty("ruler", RULERS[i]);
        character.addProperty("sign_index", i);
        character.addProperty("symbol", SYMBOLS[i]);
        for (String gender : new String[]{"female", "male"}) {
            JsonObject desc = new JsonObject();
            desc.addProperty("character", text(sign, gender + " character", "traits"));
            desc.addProperty("health_and_disease", text(sign, gender + " health", "traits"));
            desc.addProperty("career_and_money", text(sign, gender + " career", "traits"));
            desc.addProperty("love_and_marriage", text(sign, gender + " love", "traits"));
            character.add(gender + "_desc", desc);
        }
        JsonObject forecast = new JsonObject();
        forecast.add("character", character);
        String month = date.length() >= 7 ? date.substring(0, 7) : date;
        String year = date.length() >= 4 ? date.substring(0, 4) : date;
        forecast.add("monthly", column(sign, "month", month, title(sign) + " in " + month));
        forecast.add("yearly", column(sign, "year", year, title(sign) + " in " + year));
        forecast.add("love", column(sign, "love", date, title(sign) + " in love"));
        JsonObject daily = new JsonObject();
        daily.addProperty("content", text(sign, "general", date) + " " + text(sign, "emotion", date));
        forecast.add("daily", daily);
        JsonObject o = new JsonObject();
        o.addProperty("zodiac", sign);
        o.addProperty("s_date", date);
        o.add("forecast", forecast);
        return o;
    }

    private static JsonObject column(String sign, String area, String key, String heading) {
        JsonObject o = new JsonObject();
        o.addProperty("author", title(SIGNS[seeded(area + '|' + key).nextInt(12)]) + " Desk");
        o.addProperty("title", heading);
        o.addProperty("subtitle", text(sign, area, key + "|sub"));
        o.addProperty("content", text(sign, area, key));
        o.addProperty("content_html", "<p>" + text(sign, area, key) + "</p><p>" + text(sign, area, key + "|2") + "</p>");
        JsonObject link = new JsonObject();
        link.addProperty("author_bio_url", "http://content.example/author/" + area + ".html");
        link.addProperty("logo_url", "http://content.example/");
        link.addProperty("logo_img", "http://res.images.example/logo/" + area + ".png");
        o.add("link", link);
        return o;
    }

    /** Compatibility of two signs: the score follows their elements (same, friendly, opposed). */
    static JsonObject compatibility(String first, String second) {
        int a = signIndex(first);
        int b = signIndex(second);
        JsonObject o = new JsonObject();
        if (a < 0 || b < 0) {
            return null;
        }
        int ea = a % 4;
        int eb = b % 4;
        int base = ea == eb ? 85 : (ea + eb == 2 || ea + eb == 4 ? 70 : (Math.abs(ea - eb) == 2 ? 60 : 45));
        int score = base + seeded("compat|" + first + '|' + second).nextInt(11) - 5;
        o.addProperty("sign_primary", first);
        o.addProperty("sign_secondary", second);
        o.addProperty("score", score);
        o.addProperty("content", "<b>" + title(first) + " &amp; " + title(second) + ": " + score + "%</b><br/>"
                + "A " + ELEMENTS[ea] + " sign with a " + ELEMENTS[eb] + " sign. "
                + text(first, "love with " + second, "compat") + "<br/>" + text(second, "love with " + first, "compat"));
        return o;
    }

    /** The archive's first article: 2020-01-01 00:00 UTC. */
    static final long ARCHIVE_START = 1577836800000L;

    /** limit articles for the sign, one each 6 hours before the given time, newest first, none before the archive's start. */
    static JsonArray articles(String sign, long before, int limit) {
        long step = 6L * 3600 * 1000;
        long first = (before / step) * step;
        if (first >= before) {
            first -= step;
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.max(0, Math.min(limit, 50)); i++) {
            long t = first - i * step;
            if (t < ARCHIVE_START) {
                break;
            }
            Random r = seeded("article|" + sign + '|' + t);
            JsonObject o = new JsonObject();
            o.addProperty("author", title(SIGNS[r.nextInt(12)]) + " Desk");
            o.addProperty("title", title(sign) + ": " + pick(r, OPENINGS));
            o.addProperty("timestamp", t);
            o.addProperty("img_url", "http://res.images.example/article/" + sign + "/" + t + ".jpg");
            o.addProperty("content_url", "article/" + sign + "/" + t + ".html");
            list.add(o);
        }
        return list;
    }

    static String articlePage(String path) {
        String[] parts = path.replace(".html", "").split("/");
        String sign = parts.length > 2 ? parts[parts.length - 2] : "aries";
        return "<html><head><title>" + title(sign) + "</title></head><body><h1>" + title(sign) + "</h1><p>"
                + text(sign, "article", path) + "</p><p>" + text(sign, "advice", path) + "</p></body></html>";
    }

    private static final String[][] NAMES = {{"Edmund", "Rowan", "Tobias", "Anselm"}, {"Maud", "Isolde", "Agnes", "Rosalind"}};
    private static final String[] IDENTITIES = {"sea captain", "court painter", "silk merchant", "village healer",
            "royal astronomer", "travelling poet", "master builder", "temple scribe"};

    /** A past life for the gender (0 male, 1 female) and race (0..3), fixed by them and the device. */
    static JsonObject pastLife(int gender, int race, String device) {
        Random r = seeded("pastlife|" + gender + '|' + race + '|' + device);
        int g = gender == 1 ? 1 : 0;
        JsonObject o = new JsonObject();
        int id = 1 + r.nextInt(9999);
        String identity = pick(r, IDENTITIES);
        int born = 1200 + r.nextInt(700);
        int lifeTime = 30 + r.nextInt(60);
        o.addProperty("id", id);
        o.addProperty("gender", g);
        o.addProperty("race", race);
        o.addProperty("name", pick(r, NAMES[g]));
        o.addProperty("identity", identity);
        o.addProperty("lifeTime", lifeTime);
        o.addProperty("death", "Died in " + (born + lifeTime) + ", aged " + lifeTime + ".");
        o.addProperty("honor", "Remembered as the finest " + identity + " of the age.");
        o.addProperty("experience", "Born in " + born + ". " + pick(r, OPENINGS) + "; chose to " + pick(r, ADVICE) + ".");
        o.addProperty("imgUrl", "http://res.images.example/pastlife/" + g + "-" + race + "-" + id + ".jpg");
        o.addProperty("language", "en");
        return o;
    }

    /** The configuration groups asked for; the A/B bucket of each follows from the device id. */
    static JsonArray configures(JsonArray serverIds, String device) {
        JsonArray list = new JsonArray();
        for (JsonElement e : serverIds) {
            int id = e.getAsInt();
            Random r = seeded("ab|" + id + '|' + device);
            JsonObject c = new JsonObject();
            c.addProperty("configure_id", id * 10 + r.nextInt(2));
            switch (id) {
                case 1062:
                    c.addProperty("logical_choice", 1 + r.nextInt(2));
                    c.addProperty("mobility_switch", 1 + r.nextInt(2));
                    break;
                case 1038:
                    c.addProperty("user_trace_id", r.nextInt(100));
                    c.addProperty("wad_switch", r.nextInt(2));
                    break;
                case 1039:
                    c.addProperty("plan_selection", 1 + r.nextInt(2));
                    break;
                case 1037:
                    c.addProperty("ad_switch", r.nextInt(2));
                    c.addProperty("fun_rateagain", r.nextInt(2));
                    c.addProperty("fun_ratetime_s", 30 + r.nextInt(60));
                    c.addProperty("fun_ratetimes", 1 + r.nextInt(3));
                    c.addProperty("fun_ratetop", 3 + r.nextInt(3));
                    break;
                default:
                    c.addProperty("ad_switch", r.nextInt(2));
                    c.addProperty("interval_selection", 1 + r.nextInt(3));
            }
            JsonArray cs = new JsonArray();
            cs.add(c);
            JsonObject group = new JsonObject();
            group.addProperty("server_id", id);
            group.add("configures", cs);
            list.add(group);
        }
        return list;
    }

    /** Palm reading of a palm picture: scores and hand shapes follow its brightness, texts the language and scores. */
    static JsonObject palmReading(String imageUrl, double mean, double spread) {
        Random r = seeded("palm|" + imageUrl);
        JsonObject o = new JsonObject();
        o.addProperty("hand_url", imageUrl);
        o.addProperty("image_url", imageUrl);
        String[] kinds = {"Earth hand", "Air hand", "Fire hand", "Water hand"};
        int k = (int) (mean / 64) & 3;
        o.addProperty("hand_type", k + 1);
        JsonObject pf = new JsonObject();
        int life = (int) Math.min(100, 50 + spread / 2);
        int heart = (int) Math.min(100, 40 + mean / 5);
        int head = 50 + r.nextInt(50);
        int fate = 50 + r.nextInt(50);
        pf.addProperty("LL_Score", life);
        pf.addProperty("AL_Score", heart);
        pf.addProperty("BL_Score", head);
        pf.addProperty("WL_Score", fate);
        pf.addProperty("fingerScore", (life + heart + head + fate) / 4);
        o.add("ping_fen", pf);
        JsonArray tags = new JsonArray();
        String[][] tagNames = {{"Life line", "shengMing"}, {"Heart line", "ganQing"}, {"Head line", "zhiHui"}, {"Fate line", "shiYe"}};
        int[] scores = {life, heart, head, fate};
        for (int i = 0; i < 4; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("title", tagNames[i][0]);
            t.addProperty("score", scores[i]);
            t.addProperty("level", scores[i] >= 80 ? "A" : scores[i] >= 60 ? "B" : "C");
            JsonObject dec = new JsonObject();
            JsonObject part = new JsonObject();
            part.addProperty("score", scores[i]);
            part.addProperty("tag", text(tagNames[i][0], "palm", imageUrl));
            dec.add(tagNames[i][1], part);
            t.add("dec", dec);
            tags.add(t);
        }
        o.add("score_tag", tags);
        JsonObject fingers = new JsonObject();
        fingers.addProperty("title", "Fingers");
        JsonArray fdec = new JsonArray();
        // the four fingers the app reads, by the service's keys
        String[][] fingerNames = {{"Index", "shi_zhi"}, {"Middle", "zhong_zhi"}, {"Ring", "wu_ming_zhi"}, {"Little", "xiao_zhi"}};
        for (String[] names : fingerNames) {
            String finger = names[0];
            JsonObject f = new JsonObject();
            f.addProperty("name", names[1]);
            f.addProperty("title", finger + " finger");
            f.addProperty("img", "http://res.images.example/palm/" + finger.toLowerCase(Locale.ROOT) + ".png");
            JsonArray lines = new JsonArray();
            lines.add(text(finger, "finger", imageUrl));
            f.add("dec", lines);
            fdec.add(f);
        }
        fingers.add("dec", fdec);
        o.add("shou_xiang", fingers);
        JsonArray shapes = new JsonArray();
        // the hand's own shape (brightness) first, then the one its contrast leans to
        for (int j : new int[]{k, (k + 1 + (int) (spread / 64) % 3) & 3}) {
            JsonObject shape = new JsonObject();
            String kind = kinds[j];
            shape.addProperty("title", kind);
            shape.addProperty("tag", kind);
            shape.addProperty("intro", text(kind, "shape", imageUrl));
            JsonArray sdec = new JsonArray();
            sdec.add(text(kind, "nature", imageUrl));
            shape.add("dec", sdec);
            JsonArray sub = new JsonArray();
            JsonObject s = new JsonObject();
            s.addProperty("title", "Palm");
            JsonArray sl = new JsonArray();
            sl.add(text(kind, "palm", imageUrl));
            s.add("dec", sl);
            sub.add(s);
            shape.add("sub_dec", sub);
            shapes.add(shape);
        }
        o.add("shou_xing", shapes);
        JsonObject lines = new JsonObject();
        lines.addProperty("title", "Palm lines");
        JsonArray ldec = new JsonArray();
        // the service's keys of the life, heart, head and fate lines
        String[] lineKeys = {"sheng_ming", "gan_qing", "zhi_hui", "shi_ye"};
        for (int i = 0; i < 4; i++) {
            JsonObject l = new JsonObject();
            l.addProperty("name", lineKeys[i]);
            l.addProperty("title", tagNames[i][0] + " (" + scores[i] + ")");
            l.addProperty("img", "http://res.images.example/palm/line" + i + ".png");
            JsonArray d = new JsonArray();
            d.add(text(tagNames[i][0], "reading", imageUrl));
            l.add("dec", d);
            ldec.add(l);
        }
        lines.add("dec", ldec);
        o.add("zhang_wen", lines);
        return o;
    }

    /** Result of a server check of each purchase: valid when it names a subscription and carries a token. */
    static JsonArray subscriptionCheck(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            String sku = item.has("ssp_id") ? item.get("ssp_id").getAsString() : "";
            String token = item.has("ssp_token") ? item.get("ssp_token").getAsString() : "";
            boolean valid = !token.isEmpty() && (sku.startsWith("monthly") || sku.startsWith("yearly"));
            JsonObject o = new JsonObject();
            o.addProperty("ssp_id", sku);
            o.addProperty("check_state", valid ? 1 : 0);
            o.addProperty("check_fail_msg", valid ? "" : (token.isEmpty() ? "empty token" : "unknown product"));
            o.addProperty("auto_renewing", valid);
            o.addProperty("is_expired", valid ? 0 : 1);
            o.addProperty("payment_state", valid ? 1 : 0);
            o.addProperty("purchase_type", 0);
            o.addProperty("cancel_reason", 0);
            out.add(o);
        }
        return out;
    }
}
