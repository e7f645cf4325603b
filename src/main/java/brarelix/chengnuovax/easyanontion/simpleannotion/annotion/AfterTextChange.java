package brarelix.chengnuovax.easyanontion.simpleannotion.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**输入值改变触发
     This annotation maps a method to the text change callback of an EditText. The method is called after the text changes.

    The method annotated by {@code @AfterTextChange} takes no parameters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface AfterTextChange {
    // -1 makes the EditText id resolve from the method name. The method takes no parameters.
    int value() default -1;

}
