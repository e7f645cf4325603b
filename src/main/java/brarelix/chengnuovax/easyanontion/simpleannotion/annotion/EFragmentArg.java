package brarelix.chengnuovax.easyanontion.simpleannotion.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation maps a field to a fragment argument.
 The field is set from the fragment's arguments by the given key, or by the field name when no key is given.
 */
/**
 *	@EFragmentArg("a")
    protected int i;
 */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD})
public @interface EFragmentArg {
    // An empty key means the field name is used, so field i reads argument "i".
    String value() default "";
}
