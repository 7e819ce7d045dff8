package De;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the {@link d_2} to use for the annotated type.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.TYPE_USE})
public @interface j_2 {
    // When no codec class is given, this falls back to the d_2 interface itself.
    Class<? extends d_2> with() default d_2.class;
}
