/*
 * Binds the URL-model loader to InputStream data and passes all loading work to the given concrete
 * loader.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamUrlLoader extends UrlModelLoader<InputStream> {
    public InputStreamUrlLoader(ModelLoader<UrlModel, InputStream> concreteLoader) {
        super(concreteLoader);
    }
}
