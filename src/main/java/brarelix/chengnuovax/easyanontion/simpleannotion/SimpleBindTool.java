/*
 * Binds plain objects such as list item holders. bindSimpleId inflates the layout named by the
 * object's @Layout annotation, then sets its @ViewById fields to views found in that layout and
 * its @AnimationRes fields to loaded animations. Lookups search only the newly inflated view, so
 * the object can be bound before that view is attached anywhere. The inflated root is returned for
 * the caller to use. An object without @Layout gets null and none of its fields are touched.
 */
package brarelix.chengnuovax.easyanontion.simpleannotion;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.lang.reflect.Field;

import brarelix.chengnuovax.easyanontion.AppUtils;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.AnimationRes;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.Layout;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.ViewById;

/**绑定 @Layout 注解的对象 只绑定 View 与动画
 *  不支持方法的绑定
 *
 *
 *  ViewById 未指定 id 时按字段名查找
 *  类似如下：
 *
 *  @ViewById(R.id.activity_itemtest_show)
 *  TextView show ;
 *
 */
public class SimpleBindTool extends AnnotionInit{


    private static SimpleBindTool bindTool;

    /**
     * Created on first use and kept. Unlike InitFragment, the instance is never cleared.
     */
    public static SimpleBindTool getInstance(){
        if(bindTool == null)
            bindTool = new SimpleBindTool();
        return bindTool;
    }

    /**
     * Synchronized on the shared instance, so binds from several threads run one at a time.
     */
    @Override
    protected synchronized View bindSimpleId(Object object, Context context) {
        View  layoutView = null ;
        if(object.getClass().isAnnotationPresent(Layout.class)){
            int layoutId = object.getClass().getAnnotation(Layout.class).value();
            // Inflated without a parent, so the caller decides where the returned root is
            // attached.
            layoutView = LayoutInflater.from(context).inflate(layoutId,null);

            try{
                Field[] fields = object.getClass().getDeclaredFields();

                for(Field field : fields){
                    // Each field is wrapped in its own try block, so one failed lookup is logged
                    // and the remaining fields are still bound.
                    if(field.isAnnotationPresent(ViewById.class)){
                        field.setAccessible(true);

                        try {
                            int value = field.getAnnotation(ViewById.class).value();


                            View view = getView(layoutView,value,field.getName());
                            if(view != null){
                                field.set(object,view);
                            }
                        }catch (Exception e){
                            Log.e("反射失败",object.getClass().getCanonicalName()+field.getName());
                        }
                    }else if(field.isAnnotationPresent(AnimationRes.class)){
                        field.setAccessible(true);
                        int value = field.getAnnotation(AnimationRes.class).value() ;
                        // Skips the -1 default and leaves the field untouched. A failed load or
                        // set is logged like a failed lookup, and the rest are still bound.
                        try {
                            if(value > 0){
                                field.set(object,AnimationUtils.loadAnimation(context,value));
                            }
                        }catch (Exception e){
                            Log.e("反射失败",object.getClass().getCanonicalName()+field.getName());
                        }
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return layoutView;
    }

    @Override
    protected View getView(View layoutView,int value, String name) {
        try {
            View view ;
            if (value == -1) {
                view = layoutView.findViewById(AppUtils.getViewResourceId(layoutView.getContext(), name));
            } else {
                view = layoutView.findViewById( value);
            }
            return view;
        }catch (Exception e){
            e.printStackTrace();
            Log.e("反射失败",layoutView.getContext().getClass().getCanonicalName()+name);
            return null;
        }
    }


}
