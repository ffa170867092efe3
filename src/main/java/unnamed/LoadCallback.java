package unnamed;

/**
 * Answer of a HoroscopeLoader load: the data (a HoroscopeData), a failure with its code, or a
 * reading that is not for the day asked.
 */
public interface LoadCallback {

    void onSuccess(Object data, boolean fromCache);

    void onFail(int code, String reason);

    void onCalendarOutOfBounds(String reason);
}
