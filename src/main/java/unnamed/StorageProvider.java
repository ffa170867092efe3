package unnamed;

public interface StorageProvider {
    Storage getStorage();
}
