/*
 * Marks a field to receive an animation loaded from the given resource. -1 is the default, used
 * when no id is given.
 */
package brarelix.chengnuovax.easyanontion.simpleannotion.annotion;

import android.support.annotation.AnimRes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AnimationRes {

    @AnimRes
    int value() default -1;
}
