/*
 * Dismisses whichever dialog the feedback adapter currently holds when a dialog this listener is
 * attached to gets cancelled.
 */
package app.adapters;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnCancelListener {
    public final FeedbackListAdapter adapter;

    public DialogDismissListener(FeedbackListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        adapter.dialog.dismiss();
    }
}
