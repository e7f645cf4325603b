package brarelix.chengnuovax.easyanontion.simpleannotion.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  Marks a method to receive view long click callback. The long click callback is called when user interacts with the view.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface LongClick {
    // -1 resolves the view id from the method name instead of a fixed id.
    int value() default -1;
}
