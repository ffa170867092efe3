/*
 * Builds an HTTP request body from settings kept on the inherited config. A string body set
 * through setBody wins. Otherwise params become a plain form body, or, once any file has been
 * added, a multipart form carrying both params and files. addFile and setBody return the builder
 * for chaining. The media type field is transient, so writeObject stores it as text and readObject
 * parses it back.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RequestBuilder<T, R extends RequestBuilder> extends BaseRequestBuilder<T, R> {

    private static final long serialVersionUID = -6459175248476927501L;

    private String body;
    private transient MediaType mediaType;
    private boolean skipCache = false;
    private boolean ignoreErrors = false;

    public RequestBuilder(String url) {
        super(url);
    }

    public final R addFile(String key, File file) {
        RequestConfig config = this.config;
        String fileName = file.getName();
        // The content type is looked up from the file name with '#' removed; the part itself keeps
        // the unmodified name. If no type is found, the generic file media type is used.
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(fileName.replace("#", ""));
        MediaType fileType = contentType == null ? RequestConfig.FILE_MEDIA_TYPE : MediaType.parse(contentType);
        // Files are grouped per form key, so two files added under one key become two parts with
        // that key.
        List<FilePart> files = config.fileParts.get(key);
        if (files == null) {
            files = new ArrayList<>();
            config.fileParts.put(key, files);
        }
        files.add(new FilePart(file, fileName, fileType));
        return (R) this;
    }

    public final R setBody(String body) {
        this.body = body;
        this.mediaType = RequestConfig.DEFAULT_MEDIA_TYPE;
        return (R) this;
    }

    public final R setBody(JSONObject body) {
        this.body = body.toString();
        this.mediaType = RequestConfig.DEFAULT_MEDIA_TYPE;
        return (R) this;
    }

    @Override
    public final RequestBody build() {
        // A body set through setBody takes priority, and params and files are then ignored.
        if (this.body != null && this.mediaType != null) {
            return RequestBody.create(this.mediaType, this.body);
        }
        RequestConfig config = this.config;
        if (config.fileParts.isEmpty()) {
            ParamsBuilder paramsBuilder = new ParamsBuilder();
            for (String key : config.params.keySet()) {
                for (String value : config.params.get(key)) {
                    paramsBuilder.add(key, value);
                }
            }
            return paramsBuilder.build();
        }

        MultipartBuilder multiBuilder = new MultipartBuilder().setType(MultipartType.FORM);
        if (!config.params.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : config.params.entrySet()) {
                for (String value : entry.getValue()) {
                    // Plain params in a multipart body become parts with no file name and no media
                    // type.
                    multiBuilder.addPart(MultipartPart.create(entry.getKey(), (String) null, RequestBody.create((MediaType) null, value)));
                }
            }
        }

        for (Map.Entry<String, List<FilePart>> entry : config.fileParts.entrySet()) {
            for (FilePart fileWrapper : entry.getValue()) {
                RequestBody body = RequestBody.create(fileWrapper.contentType, fileWrapper.file);
                multiBuilder.addPart(MultipartPart.create(entry.getKey(), fileWrapper.fileName, body));
            }
        }

        return multiBuilder.build();
    }

    protected final HttpRequestBuilder createResponse(RequestBody body) {
        try {
            // The body length is stored through putParam under Content-Length; if reading it
            // throws, the error is only logged and the request is still created.
            putParam("Content-Length", String.valueOf(body.contentLength()));
        } catch (IOException e) {
            DebugLog.logThrowable(e);
        }
        return UrlHelper.applyHeaders(new HttpRequestBuilder(), headers);
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        // An empty string marks a missing media type, so readObject leaves the field null on the
        // way back.
        stream.writeObject(mediaType == null?"":mediaType.toString());
    }

    private void readObject(ObjectInputStream stream)
            throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        String type = (String) stream.readObject();
        if (!TextUtils.isEmpty(type)) {
            mediaType = MediaType.parse(type);
        }
    }
}
