/*
 * Contract returning identifier strings keyed by DeviceIdentifierType, one per key.
 */
package unnamed;

import java.util.Map;

public interface DeviceIdentifierProvider {
    Map<DeviceIdentifierType, String> getDeviceIdentifiers();
}
