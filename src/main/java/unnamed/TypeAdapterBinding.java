/*
 * Annotation kept at runtime, placed on types or fields, that names a target class and carries an
 * enabled flag defaulting to true.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeAdapterBinding {

    /**
     * The target class
     */
    Class<?> type();

    /**
     * Defaults to true.
     */
    boolean enabled() default true;
}
