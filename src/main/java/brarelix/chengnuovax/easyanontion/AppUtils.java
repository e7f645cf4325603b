/*
 * Resolves view ids by their resource name at runtime, looked up in the calling context's own
 * package.
 */
package brarelix.chengnuovax.easyanontion;

import android.content.Context;

public class AppUtils {

    /**
     * The id resource of the given name in the context's package, or 0 when there is none.
     */
    public static int getViewResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
