/*
 * Process-wide entry point for annotation injection. A lazily created singleton holds five
 * optional plug hooks set through fluent setters. init copies them into a fresh InitActivity or
 * InitFragment and calls Regist on it, while initView and bindIds pass fragments and other objects
 * to their own singletons. The protected methods that do nothing or return null form the template
 * that InitActivity overrides.
 */
package brarelix.chengnuovax.easyanontion.simpleannotion;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import brarelix.chengnuovax.easyanontion.simpleannotion.plug.InjectPlugDecorate;

public class AnnotionInit{

    private static AnnotionInit annotionInit;
    /**
     * Each hook is null until set. In InitActivity a null hook means the annotated method runs
     * directly, and a set hook runs first, with the method running only when injectWork returns
     * false.
     */
    protected InjectPlugDecorate afterViewsPlugDecorate, afterTextChangePlugDecorate, checkedChangePlugDecorate,
            clickPlugDecorate, longClickPlugDecorate;

    /**
     * Synchronized so that concurrent first calls cannot create two instances; hooks set on it
     * apply to every later init call.
     */
    public static synchronized AnnotionInit getInstance(){
        if (annotionInit==null){
            annotionInit=new AnnotionInit();
        }
        return annotionInit;
    }

    public InjectPlugDecorate afterViewsPlugDecorate() {
            return afterViewsPlugDecorate;
    }

    public InjectPlugDecorate afterTextChangePlugDecorate() {
            return afterTextChangePlugDecorate;
    }

    public InjectPlugDecorate checkedChangePlugDecorate() {
            return checkedChangePlugDecorate;
    }

    public InjectPlugDecorate clickPlugDecorate() {
            return clickPlugDecorate;
    }

    public InjectPlugDecorate longClickPlugDecorate() {
            return longClickPlugDecorate;
    }

    /**
     * Setters return this so that hooks can be chained after getInstance.
     */
    public AnnotionInit afterViewsPlugDecorate(InjectPlugDecorate afterViewsPlugDecorate) {
            this.afterViewsPlugDecorate = afterViewsPlugDecorate;
            return this;
    }

    public AnnotionInit afterTextChangePlugDecorate(InjectPlugDecorate afterTextChangePlugDecorate) {
            this.afterTextChangePlugDecorate = afterTextChangePlugDecorate;
            return this;
    }

    public AnnotionInit checkedChangePlugDecorate(InjectPlugDecorate checkedChangePlugDecorate) {
            this.checkedChangePlugDecorate = checkedChangePlugDecorate;
            return this;
    }

    public AnnotionInit clickPlugDecorate(InjectPlugDecorate clickPlugDecorate) {
            this.clickPlugDecorate = clickPlugDecorate;
            return this;
    }

    public AnnotionInit longClickPlugDecorate(InjectPlugDecorate longClickPlugDecorate) {
            this.longClickPlugDecorate = longClickPlugDecorate;
            return this;
    }

    // activities are injected by InitActivity, everything else is treated as a fragment
    public void init(Object object) {
        if (Activity.class.isAssignableFrom(object.getClass())) {
            // The hooks are copied into a new instance at this moment, so changing them on the
            // singleton later does not reach listeners already wired. The fluent chain is typed
            // AnnotionInit, and Regist dispatches to the subclass override.
            new InitActivity()
                    .afterViewsPlugDecorate(afterViewsPlugDecorate)
                    .afterTextChangePlugDecorate(afterTextChangePlugDecorate)
                    .checkedChangePlugDecorate(checkedChangePlugDecorate)
                    .clickPlugDecorate(clickPlugDecorate)
                    .longClickPlugDecorate(longClickPlugDecorate)
                    .Regist(object);
        } else {
            new InitFragment()
                    .afterViewsPlugDecorate(afterViewsPlugDecorate)
                    .afterTextChangePlugDecorate(afterTextChangePlugDecorate)
                    .checkedChangePlugDecorate(checkedChangePlugDecorate)
                    .clickPlugDecorate(clickPlugDecorate)
                    .longClickPlugDecorate(longClickPlugDecorate)
                    .Regist(object);
        }
    }

    public View initView(Object object){
        // Only support-library Fragments get a view; any other object yields null.
        if (Fragment.class.isAssignableFrom(object.getClass())) {
            return InitFragment.getInstance().RegistView(object);
        }
        return null;
    }

    public View bindIds(Object object, Context context) {
        // Delegates to the SimpleBindTool singleton; holders and custom views get their root view
        // this way.
        return SimpleBindTool.getInstance().bindSimpleId(object,context);
    }

    /**
     * These defaults do nothing or return null, so a subclass overrides only the steps it uses.
     */
    protected View bindSimpleId(Object object, Context context) {
            return null;
    }

    protected View RegistView(Object object) {
            return null;
    }

    protected void Regist(Object object) {}

    protected void initView() {}

    protected void initMethod() {}

    protected void invokeMethod(Method method) {}

    protected View getView(int value, String name) {
        return null;
    }

    protected View getView(View layView, int value, String name) {
        return null;
    }

    protected void setIntentValue(Field field, String value) throws IllegalAccessException {}


}
