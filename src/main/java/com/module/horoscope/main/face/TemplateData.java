/*
 * Serializable holder for a template's url and rect parameter; only the url has a getter, and
 * toString prints both fields.
 */
package com.module.horoscope.main.face;

import java.io.Serializable;

public final class TemplateData implements Serializable {

    private String rectParam;

    private String url;

    public TemplateData(String url, String rectParam) {
        this.url = url;
        this.rectParam = rectParam;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public final String toString() {
        return "TemplateData{url='" + this.url + '\'' + ", rectParam='" + this.rectParam + '\'' + '}';
    }

}
