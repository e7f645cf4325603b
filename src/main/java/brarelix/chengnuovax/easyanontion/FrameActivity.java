/*
 * Base activity whose onCreate runs annotation injection after the platform setup. Injection reads
 * the runtime subclass, so that subclass's annotations set its layout and bindings.
 */
package brarelix.chengnuovax.easyanontion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import brarelix.chengnuovax.easyanontion.simpleannotion.AnnotionInit;

public class FrameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnnotionInit.getInstance().init(this);
    }
}
