/*
 * Declares one method that returns a StepOrder from getStorage.
 */
package unnamed;

public interface StorageProvider {
    StepOrder getStorage();
}
