/*
 * Single-method contract that supplies a File, named here as the cache directory.
 */
package unnamed;

import java.io.File;

public interface CacheDirProvider {
    File getCacheDir();
}
