/*
 * Reflection accessor that switches off Java access checks on the given member.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

final class AccessibleSetter extends ReflectionAccessor {

    @Override
    public final void makeAccessible(AccessibleObject ao) {
        ao.setAccessible(true);
    }
}
