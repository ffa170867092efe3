package unnamed;

import java.util.Calendar;

/**
 * One horoscope article of the article list: its author, title, publication time, picture and
 * the path of its page on the content server.
 */
public final class ArticleInfo {
    private final String author;
    private final String title;
    private final Calendar time;
    private final String imgUrl;
    private final String contentUrl;

    public ArticleInfo(String author, String title, Calendar time, String imgUrl, String contentUrl) {
        this.author = author;
        this.title = title;
        this.time = time;
        this.imgUrl = imgUrl;
        this.contentUrl = contentUrl;
    }

    public String getTitle() {
        return title;
    }

    public Calendar getTime() {
        return time;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
