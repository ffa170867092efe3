/*
 * Chooses one reflection accessor per process from the Java major version: PreJavaN below 9,
 * ModernAccessor from 9 onward.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
  private static final ReflectionAccessor instance = com.google.gson.internal.JavaVersion.getMajorJavaVersion() < 9
      ? new PreJavaN()
      : new ModernAccessor();

  public static ReflectionAccessor getInstance() {
    return instance;
  }

  public abstract void makeAccessible(AccessibleObject object);
}
