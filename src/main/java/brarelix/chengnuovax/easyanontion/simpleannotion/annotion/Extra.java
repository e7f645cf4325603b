package brarelix.chengnuovax.easyanontion.simpleannotion.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation maps a field to an extra.
 */

        @Retention(RetentionPolicy.RUNTIME)
        @Target({ElementType.FIELD})
public @interface Extra {
    // Key of the extra for this field, empty by default like EFragmentArg's key.
    String value() default "";
}
