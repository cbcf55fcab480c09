/*
 * Opens a cancelable dialog with the subject, the message and, if there is one, the reply of the
 * complaint at the stored position. The dialog goes into the adapter's dialog field, replacing any
 * earlier reference. A DialogDismissListener set on it dismisses that field's dialog on cancel.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import dravoto.shalasafar.R;

public class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackListAdapter adapter;
    public final int position;

    public FeedbackClickListener(FeedbackListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.CustomDialog);
        LayoutInflater inflater = adapter.activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_feedback, null);
        builder.setView(dialogView);
        // Stored on the adapter so DialogDismissListener can reach the open dialog through it.
        adapter.dialog = builder.create();
        adapter.dialog.setCancelable(true);
        adapter.dialog.show();
        TextView subjectTxt, messageTxt, replyTxt;
        LinearLayout replayLayout;
        replayLayout = dialogView.findViewById(R.id.ll_reply);
        subjectTxt = dialogView.findViewById(R.id.tv_subject);
        messageTxt = dialogView.findViewById(R.id.tv_message);
        replyTxt = dialogView.findViewById(R.id.tv_reply);
        // A null reply hides the reply section with GONE so it takes no space; any non-null reply,
        // even an empty one, shows it.
        if (adapter.items.get(position).getReply() != null) {
            replayLayout.setVisibility(View.VISIBLE);
            replyTxt.setText(adapter.items.get(position).getReply());
        } else {
            replayLayout.setVisibility(View.GONE);
        }
        subjectTxt.setText(adapter.items.get(position).getSubject());
        messageTxt.setText(adapter.items.get(position).getMassage());
        adapter.dialog.setOnCancelListener(new DialogDismissListener(adapter));
    }
}
