/*
 * A serializable singleton. readResolve replaces any deserialized copy with INSTANCE, so
 * deserializing never yields a second instance next to the one built by the private constructor.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

final class SerializableSingleton implements Serializable {
  static final SerializableSingleton INSTANCE = new SerializableSingleton();

  private SerializableSingleton() {
      super();
  }

  private Object readResolve() throws ObjectStreamException {
    return INSTANCE;
  }
}
