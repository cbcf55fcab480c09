/*
 * Handles clicks on one SubjectContent row of a BlueprintListAdapter. An empty file path shows a
 * toast from R.string.filepathnot, and any other path is handed to the adapter's listener.
 */
package app.adapters;

import android.view.View;

import app.content.model.SubjectContent;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class FilePathClickListener implements View.OnClickListener {
    public final BlueprintListAdapter adapter;
    public final SubjectContent item;

    public FilePathClickListener(BlueprintListAdapter adapter, SubjectContent item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Both tests match only the empty string. If getFilePath returns null, the length() call
        // throws before either branch runs.
        if (item.getFilePath().length() == 0 || item.getFilePath().equals("")) {
            CommanFuncation.tostMessage(adapter.activity, adapter.activity.getResources().getString(R.string.filepathnot), false);
        } else {
            this.adapter.listener.handleResult(this.item);
        }
    }
}
