package brarelix.chengnuovax.easyanontion.simpleannotion.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation maps a class to an Fragment.
 */
@Target({ElementType.TYPE,})
@Retention(RetentionPolicy.RUNTIME)
public @interface EFragment {
    /**
     * This is where you define the resource id of your layout.
     */
    int value() default  -1;
}
