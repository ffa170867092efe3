/*
 * Contract for sending a batch of report files, returning a boolean outcome.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface FileSender
{
    boolean send(List<File> reports);
}
