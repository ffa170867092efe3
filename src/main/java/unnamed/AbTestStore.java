package unnamed;

/**
 * The stats SDK's A-B values: the client bucket (1..100) and the server's A-B group.
 */
public interface AbTestStore {
    int getUserLoseRate();

    void setServiceAbTest(int group);

    int getServiceAbTest();
}
