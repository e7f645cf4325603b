package brarelix.chengnuovax.easyanontion.simpleannotion.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**指定对象的布局资源 由 SimpleBindTool 加载并绑定其中的 View
 * 例如：
 *
 * @Layout(R.layout.listview_itemtest)
 * public class Itemholder {
 *
 * }
 */
 @Retention(RetentionPolicy.RUNTIME)
 @Target({ElementType.TYPE})
public @interface Layout {
     // SimpleBindTool inflates this id without checking for the -1 default, so it must be set.
     int value() default -1;
}
