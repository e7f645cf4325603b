/*
 * Injects a support Fragment by reflection. Regist inflates the layout named by @EFragment, fills
 * the annotated fields, then wires the annotated methods. Fields are filled first, so views and
 * arguments are already set when an @AfterViews method runs during the method scan. Views are
 * looked up in the fragment's own root view, by the given id or, when the id is -1, by the
 * member's name. Each callback first asks the base class's matching decorator and calls the method
 * itself only when no decorator is set or its injectWork returns false. The shared instance is
 * cleared at the end of Regist, so the next getInstance call builds a new one.
 */
package brarelix.chengnuovax.easyanontion.simpleannotion;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import brarelix.chengnuovax.easyanontion.AppUtils;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.AfterTextChange;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.AfterViews;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.AnimationRes;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.CheckedChange;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.Click;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.EFragment;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.EFragmentArg;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.LongClick;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.ViewById;

public class InitFragment extends AnnotionInit{

    /**
     * Holds one instance between a getInstance call and the end of the Regist call that follows
     * it.
     */
    private static InitFragment  initFragment ;
    public static synchronized InitFragment getInstance(){
        if(initFragment == null)
            initFragment = new InitFragment();
        return initFragment;
    }

    /**
     * Set by RegistView and read by every later step, so Regist must call RegistView before the
     * other steps.
     */
    private Fragment fragment;
    private View view ;

    @Override
    protected View RegistView(Object object) {
        fragment = (Fragment) object;
        if(fragment.getClass().isAnnotationPresent(EFragment.class)){
            int layoutId = fragment.getClass().getAnnotation(EFragment.class).value();
            // -1 is the annotation's default and means no layout was given, so that case is logged
            // and null is returned.
            if(layoutId != -1){
                view = LayoutInflater.from(fragment.getContext()).inflate(layoutId,null);
                return  view;
            }else{
                Log.e("没有绑定界面Layout",fragment.getClass().getCanonicalName());
                return null;
            }
        }

        // A class without @EFragment gets null and nothing is logged.
        return null ;
    }

    @Override
    protected void Regist(Object object) {
        RegistView(object);
        initView();
        initMethod();
        // Clearing the static reference lets the next getInstance create a new object instead of
        // reusing this fragment.
        initFragment = null;
    }

    @Override
    protected void initMethod() {
        // Only methods declared on the fragment's own class are scanned. A method with several
        // annotations is handled by the first matching branch only. A method that fails to bind or
        // run is printed and the rest are still wired.
        Method[] methods = fragment.getClass().getDeclaredMethods();
        for (Method method : methods) {
            try {
                // Lets private and protected annotated methods be invoked.
                method.setAccessible(true);
                if (method.isAnnotationPresent(Click.class)) {
                    int value = method.getAnnotation(Click.class).value();
                    View view = getView(value, method.getName());
                    // When the lookup returns null, no listener is set and the method is skipped
                    // without a message.
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The decorator gets the activity and the method first. Returning
                                // true from injectWork stops the method from being called.
                                if (clickPlugDecorate != null) {
                                    if (!clickPlugDecorate.injectWork(fragment.getActivity(), method)) {
                                        invokeMethod(method);
                                    }
                                } else {
                                    invokeMethod(method);
                                }
                            }
                        });
                    }
                } else if (method.isAnnotationPresent(LongClick.class)) {
                    int value = method.getAnnotation(LongClick.class).value();
                    View view = getView(value, method.getName());
                    if (view != null) {
                        view.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (longClickPlugDecorate != null) {
                                    if (!longClickPlugDecorate.injectWork(fragment.getActivity(), method)) {
                                        invokeMethod(method);
                                    }
                                } else {
                                    invokeMethod(method);
                                }
                                // Consumes the long press, so a click method on the same view
                                // does not run too.
                                return true;
                            }
                        });
                    }
                } else if (method.isAnnotationPresent(AfterTextChange.class)) {
                    int value = method.getAnnotation(AfterTextChange.class).value();
                    View view= getView(value, method.getName());
                    // instanceof is false for null, so a missing view, or one that is not an
                    // EditText, is skipped.
                    if (view instanceof EditText) {
                        ((EditText)view).addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            // Runs after every edit is applied, including text set from code, and
                            // the new text is not passed to the method.
                            @Override
                            public void afterTextChanged(Editable s) {
                                if (afterTextChangePlugDecorate != null) {
                                    if (!afterTextChangePlugDecorate.injectWork(fragment.getActivity(), method)) {
                                        invokeMethod(method);
                                    }
                                } else {
                                    invokeMethod(method);
                                }
                            }
                        });
                    }
                } else if (method.isAnnotationPresent(AfterViews.class)) {
                    // Called right away during the scan rather than from a listener.
                    // getDeclaredMethods returns methods in no fixed order, so listeners for other
                    // methods may not be wired yet when it runs.
                    if (afterViewsPlugDecorate != null) {
                        if (!afterViewsPlugDecorate.injectWork(fragment.getActivity(), method)) {
                            invokeMethod(method);
                        }
                    } else {
                        invokeMethod(method);
                    }
                } else if (method.isAnnotationPresent(CheckedChange.class)) {
                    int value = method.getAnnotation(CheckedChange.class).value();
                    View view = getView(value, method.getName());
                    if (view instanceof CompoundButton) {
                        ((CompoundButton)view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    if(checkedChangePlugDecorate != null){
                                        if(!checkedChangePlugDecorate.injectWork(fragment.getActivity(),method)){
                                            // The checked state is the only argument, so the
                                            // annotated method must declare one boolean or Boolean
                                            // parameter.
                                            method.invoke(fragment,isChecked);
                                        }
                                    }else{
                                        method.invoke(fragment,isChecked);
                                    }
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    throw new RuntimeException(e.getCause());
                                }
                            }
                        });

                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected View getView(int value, String name) {
        try {
            View view ;
            if (value == -1) {
                view = fragment.getView().findViewById(AppUtils.getViewResourceId(fragment.getContext(), name));
            } else {
                view = fragment.getView().findViewById( value);
            }
            return view;
        }catch (Exception e){
            e.printStackTrace();
            Log.e("反射失败", fragment.getClass().getCanonicalName() + name);
            return null;
        }
    }

    /**
     * Calls the method on the fragment with no arguments, so click, long-click, text-change and
     * after-views methods must take none.
     */
    @Override
    protected void invokeMethod(Method method) {
        try {
            method.invoke(fragment);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            // The method's own exception is rethrown, as from a plain listener.
            throw new RuntimeException(e.getCause());
        }
    }


    @Override
    protected void initView() {
        // Only fields declared on the fragment's class are read. Any exception, such as a bad
        // animation id, is printed and leaves that field alone; the remaining fields are injected.
        Field[] fields = fragment.getClass().getDeclaredFields();

        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Only the first matching annotation counts, in the order view, argument,
                // animation.
                if (field.isAnnotationPresent(ViewById.class)) {
                    int value = field.getAnnotation(ViewById.class).value();
                    View view= getView(value, field.getName());
                    // A failed lookup leaves the field at its existing value.
                    if (view != null) {
                        field.set(fragment,view);
                    }
                } else if (field.isAnnotationPresent(EFragmentArg.class)) {
                    String value = field.getAnnotation(EFragmentArg.class).value();
                    setIntentValue(field, value);
                } else if (field.isAnnotationPresent(AnimationRes.class)) {
                    int value = field.getAnnotation(AnimationRes.class).value();
                    // Loaded with the fragment's activity as the context.
                    Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), value);
                    if (animation != null) {
                        field.set(fragment,animation);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setIntentValue(Field field, String value) throws IllegalAccessException {
        // An empty key falls back to the field's name.
        value = TextUtils.isEmpty(value)?field.getName():value;
        if(fragment.getArguments() != null && fragment.getArguments().containsKey(value)){
            // field.set unboxes the value for primitive fields. A value of the wrong type throws
            // IllegalArgumentException, which initView prints before moving on to the next field.
            Object object = fragment.getArguments().get(value);
            field.set(fragment,object);
        }
    }
}
