/*
 * LinearLayout that, when inflated from XML, asks the shared AnnotionInit to build a view for this
 * object and adds it as a child with full width and content height.
 */
package brarelix.chengnuovax.easyanontion;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import brarelix.chengnuovax.easyanontion.simpleannotion.AnnotionInit;

public class FrameViewGroup extends LinearLayout {

    public FrameViewGroup(Context context) {
        super(context);
    }

    public FrameViewGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor binds.
        addView(AnnotionInit.getInstance().bindIds(this,context),LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    }
}
