package unnamed;

/**
 * The analytics side's A-B values: the user's random 1..100 bucket and the service A-B value.
 */
public interface AbTestStore {
    int getUserLoseRate();

    void setServiceAbTest(int value);

    int getServiceAbTest();
}
