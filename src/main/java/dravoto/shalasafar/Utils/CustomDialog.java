/*
 * A borderless progress dialog that shows R.layout.custom_progress_bar centered on a transparent
 * window. It keeps the context it was built with so CommanFuncation.showProgress can decide
 * whether to reuse it, and it consumes the back key.
 */
package dravoto.shalasafar.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;

import dravoto.shalasafar.R;

public class CustomDialog extends Dialog
{
    public Context objContext;

    public CustomDialog(Context context) {
        super(context);
        this.objContext= context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_progress_bar);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks back as handled, so Dialog's default cancel never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
