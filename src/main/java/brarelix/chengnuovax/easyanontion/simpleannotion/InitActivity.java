/*
 * Injects an activity from its annotations. Regist reads the layout id from EActivity, sets it and
 * can attach swipe-back. initView then fills annotated fields with views, intent extras and
 * animations, and initMethod wires annotated methods to click, long-click, text and checked-change
 * events or runs them at once. Each listener calls the plug hook first when one is set, and
 * getView finds ids either from the annotation value or from the member name.
 */
package brarelix.chengnuovax.easyanontion.simpleannotion;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import brarelix.chengnuovax.easyanontion.AppUtils;
import brarelix.chengnuovax.easyanontion.SlideBackLayout;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.AfterTextChange;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.AfterViews;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.AnimationRes;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.CheckedChange;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.Click;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.EActivity;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.Extra;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.LongClick;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.SlideBack;
import brarelix.chengnuovax.easyanontion.simpleannotion.annotion.ViewById;

public class InitActivity extends AnnotionInit {
    /**
     * The activity being injected, stored as a Context and cast to Activity where needed. The
     * listeners created here keep this instance, and so the activity, reachable.
     */
    private Context activity;
    private static InitActivity initActivity;

    /**
     * Lazily created shared instance. Regist clears it, so each getInstance after a registration
     * builds a new one; AnnotionInit.init creates its own instance instead.
     */
    public static synchronized InitActivity getInstance() {
        if (initActivity == null) {
            initActivity = new InitActivity();
        }
        return initActivity;
    }

    @Override
    protected void Regist(Object object) {
        // A non-Context object throws ClassCastException here, and a Context that is not an
        // Activity fails at the Activity casts below.
        this.activity = (Context) object;
        // Without EActivity the class gets no injection at all: no fields and no methods.
        if (this.activity.getClass().isAnnotationPresent(EActivity.class)) {
            int layoutId = this.activity.getClass().getAnnotation(EActivity.class).value();
            // -1 marks a missing layout; the class name is then logged and no fields or methods
            // are injected.
            if (layoutId != -1) {
                ((Activity) activity).setContentView(layoutId);
                if (this.activity.getClass().isAnnotationPresent(SlideBack.class)) {
                    SlideBackLayout.attach((Activity) activity);
                }
                // Fields are injected before methods, so an AfterViews method, which runs during
                // initMethod, already sees its ViewById fields set.
                initView();
                initMethod();
            } else {
                Log.e("没有绑定界面Layout", this.activity.getClass().getCanonicalName());
            }
        }
        // Clears the static instance whether or not injection ran.
        initActivity = null;
    }

    @Override
    protected void initMethod() {
        // Only methods declared on the activity's own class are scanned, not inherited ones,
        // and their order is not fixed. An AfterViews method may therefore run before other
        // listeners are attached. A method that fails to bind or run is printed and the rest are
        // still wired.
        Method[] methods = this.activity.getClass().getDeclaredMethods();
        // The else-if chain binds each method under at most one annotation, checked in the order
        // Click, LongClick, AfterTextChange, AfterViews, CheckedChange.
        for (final Method method : methods) {
            try {
                method.setAccessible(true);
                if (method.isAnnotationPresent(Click.class)) {
                    int value = method.getAnnotation(Click.class).value();
                    final View view = getView(value, method.getName());
                    // A view that cannot be found is skipped without error, leaving the method
                    // unbound.
                    if (view != null) {
                        // setOnClickListener replaces any listener the view already had.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickPlugDecorate != null) {
                                    // The hook runs first, and the method runs only if injectWork
                                    // returns false.
                                    if (!clickPlugDecorate.injectWork(activity, method)) {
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
                    final View view = getView(value, method.getName());
                    if (view != null) {
                        view.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (longClickPlugDecorate != null) {
                                    if (!longClickPlugDecorate.injectWork(activity, method)) {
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
                    View view = getView(value, method.getName());
                    // A view that is null or not an EditText is skipped, so the method stays
                    // unbound.
                    if (view instanceof EditText) {
                        ((EditText) view).addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (afterTextChangePlugDecorate != null) {
                                    if (!afterTextChangePlugDecorate.injectWork(activity, method)) {
                                        invokeMethod(method);
                                    }
                                } else {
                                    invokeMethod(method);
                                }
                            }
                        });
                    }
                } else if (method.isAnnotationPresent(AfterViews.class)) {
                    // AfterViews methods are not tied to a view; they run once, right here, during
                    // registration.
                    if (afterViewsPlugDecorate != null) {
                        if (!afterViewsPlugDecorate.injectWork(activity, method)) {
                            invokeMethod(method);
                        }
                    } else {
                        invokeMethod(method);
                    }
                } else if (method.isAnnotationPresent(CheckedChange.class)) {
                    int value = method.getAnnotation(CheckedChange.class).value();
                    View view = getView(value, method.getName());
                    // Only CompoundButtons such as CheckBox or Switch are wired. The method is
                    // called with the new checked state, so it must take a single boolean
                    // parameter.
                    if (view instanceof CompoundButton) {
                        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                try {
                                    if (checkedChangePlugDecorate != null) {
                                        if (!checkedChangePlugDecorate.injectWork(activity, method)) {
                                            // Unlike invokeMethod, this call passes the boolean
                                            // argument.
                                            method.invoke(activity, isChecked);
                                        }
                                    } else {
                                        method.invoke(activity, isChecked);
                                    }
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    // The method's own exception is rethrown as the cause of a
                                    // RuntimeException; access failures are only printed.
                                    throw new RuntimeException(e.getCause());
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    protected View getView(int value, String name) {
        try {
            View view;
            // an id of -1 means the view id is resolved from the member name
            if (value == -1) {
                // Example: a Click method named submit with no id uses the resource id AppUtils
                // finds for the name submit.
                view = ((Activity) activity).findViewById(AppUtils.getViewResourceId(activity, name));
            } else {
                // findViewById returns null when the id is not in the content view, and callers
                // treat null as not found.
                view = ((Activity) activity).findViewById(value);
            }
            return view;
        } catch (Exception e) {
            // Any failure is logged with the class name and member name, and null is returned.
            e.printStackTrace();
            Log.e("反射失败", this.activity.getClass().getCanonicalName() + name);
        }
        return null;
    }

    @Override
    protected void invokeMethod(Method method) {
        try {
            // Called with no arguments, so annotated methods must declare none. Exceptions from
            // the call are rethrown, as from a plain listener.
            method.invoke(activity);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    @Override
    protected void initView() {
        Field[] fields = this.activity.getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // The else-if chain gives each field at most one kind of injection, checked in the
                // order ViewById, Extra, AnimationRes.
                if (field.isAnnotationPresent(ViewById.class)) {
                    int value = field.getAnnotation(ViewById.class).value();
                    View view = getView(value, field.getName());
                    // A missing view leaves the field at its declared value instead of setting it
                    // to null.
                    if (view != null) {
                        field.set(activity, view);
                    }
                } else if (field.isAnnotationPresent(Extra.class)) {
                    String value = field.getAnnotation(Extra.class).value();
                    // Extras are read from the activity's launching intent.
                    setIntentValue(field, value);
                } else if (field.isAnnotationPresent(AnimationRes.class)) {
                    int value = field.getAnnotation(AnimationRes.class).value();
                    // Any exception here or in field.set, such as a missing resource or a type
                    // mismatch, is printed and leaves this field alone. Later fields are still
                    // injected.
                    Animation animation = AnimationUtils.loadAnimation(activity, value);
                    if (animation != null) {
                        field.set(activity, animation);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setIntentValue(Field field, String value) throws IllegalAccessException {
        try {
            // an empty key falls back to the field name
            value=TextUtils.isEmpty(value)?field.getName():value;
            // Example: an Extra field named userId with an empty value reads the extra keyed
            // userId. When that extra is absent, the field keeps its value.
            if (((Activity) activity).getIntent().hasExtra(value)) {
                // The extra is stored as it is, so its runtime type must fit the field. A mismatch
                // throws IllegalArgumentException, which passes up to initView, is printed there,
                // and lets later fields go on.
                Object object = ((Activity) activity).getIntent().getExtras().get(value);
                field.set(activity, object);
            }
        }catch (IllegalAccessException e){

        }
    }
}
