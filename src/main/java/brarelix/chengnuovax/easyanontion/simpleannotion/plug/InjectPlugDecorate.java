package brarelix.chengnuovax.easyanontion.simpleannotion.plug;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 如果要使用插拔式注解结构，实现此接口
 */
public interface InjectPlugDecorate {
    /**
     * 作为插件完成工作
     *
     * @param context     上下文
     * @param method      具体的方法
     */
    boolean injectWork(Context context,Method method);
}
