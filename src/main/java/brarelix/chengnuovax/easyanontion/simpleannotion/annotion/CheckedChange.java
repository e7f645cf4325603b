package brarelix.chengnuovax.easyanontion.simpleannotion.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**选中状态改变触发 将方法映射到 CompoundButton 的选中状态改变回调
 * 方法接收选中状态作为参数
 *
 *            @CheckedChange(R.id.checkBox)
    protected void check(Boolean b) {

 }
 */
 @Retention(RetentionPolicy.RUNTIME)
 @Target({ElementType.METHOD})
public @interface CheckedChange {
    // -1 resolves the view from the method name. The method receives isChecked as its only
    // argument.
    int value() default -1;
}
