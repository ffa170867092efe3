/*
 * Turns an HTTP response body into an object with Gson, optionally stripping quotes and
 * URL-decoding the text first; also offers a font line-height helper.
 */
package com.module.horoscope.widget;

import android.graphics.Paint;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import unnamed.HttpResponse;
import unnamed.ThrowingFunction;
import unnamed.UrlDecoder;

public class GsonResponseHandler<T> implements ThrowingFunction<T>
{
    private Type form = null;
    private boolean decodeUrl  = false;

    /**
     * Ascent is negative, so ascent -20.5 and descent 5.3 give 25.8, truncated to 25.
     */
    public static int getTextLineHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) (fontMetrics.descent - fontMetrics.ascent);
    }

    public GsonResponseHandler()
    {
    }

    public GsonResponseHandler(Type form)
    {
        this.form = form;
    }

    public final void enableDecoding()
    {
        this.decodeUrl = true;
    }

    /**
     * Returns null when there is no body; otherwise the body is read whole as one string.
     */
    public final T apply(HttpResponse response) throws Throwable
    {
        if(response.getBody() == null)
            return null;

        String body = response.getBody().string();
        T result;
        if(this.decodeUrl)
        {
            // Every double quote is removed, so a quoted JSON string of encoded text becomes bare
            // encoded text before decoding.
            body = body.replace("\"", "");
            body = UrlDecoder.decode(body, "UTF-8");
        }
        Gson gson = new Gson();
        // Without an explicit type, the type argument of the generic subclass is used
        if(this.form != null)
            result = (T)gson.fromJson(body, this.form);
        else
            result = (T)gson.fromJson(body, ((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0]);

        response.close();

        return result;
    }
}
