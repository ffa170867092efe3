/*
 * Turns a string path or URI into a Uri and hands it to the wrapped Uri loader with the requested
 * size.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public class PathUriLoader<T> implements DataLoader<String, T> {
  private final DataLoader<Uri, T> uriLoader;

  @Override public final LoadRequest buildLoadData(String model, int requestedWidth, int requestedHeight) {
    // Null or empty input gives null, and the wrapped loader is never called.
    if (TextUtils.isEmpty(model)) {
      return null;
    }

    final Uri uri;
    if (model.startsWith("/")) {
      uri = toFileUri(model);
    } else {
      Uri parsedUri = Uri.parse(model);
      uri = parsedUri.getScheme() == null ? toFileUri(model) : parsedUri;
    }

    return uriLoader.buildLoadData(uri, requestedWidth, requestedHeight);
  }

  public PathUriLoader(DataLoader<Uri, T> uriLoader) {
    this.uriLoader = uriLoader;
  }

  private static Uri toFileUri(String path) {
    return Uri.fromFile(new File(path));
  }
}
