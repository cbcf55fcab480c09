/*
 * Turns a tap on one PDF card into either a PDFActivity launch or a toast, using the item the row
 * held when it was bound.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.content.model.SamacharItem;
import dravoto.shalasafar.Activities.PDFActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

/**
 * Opens the tapped item's PDF, using the adapter's activity as the context.
 */
public class SamacharPdfClickListener implements View.OnClickListener {
    /**
     * Read only for its activity, which is the context for both the launch and the toast.
     */
    public final SamacharPdfListAdapter adapter;
    /**
     * Its file path must not be null, because length() is called on it before any other check.
     */
    public final SamacharItem item;

    public SamacharPdfClickListener(SamacharPdfListAdapter adapter, SamacharItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only a non-empty path opens PDFActivity, passed as the "url" extra together with the
        // title. Otherwise the missing-file toast is shown.
        if (item.getFilePath().length() != 0 && !item.getFilePath().equals("")) {
            // PDFActivity receives the path unchanged under "url". An empty path never reaches
            // this branch.
            Intent intent = new Intent(adapter.activity, PDFActivity.class);
            intent.putExtra("url", item.getFilePath());
            intent.putExtra("title", item.getTitle());
            adapter.activity.startActivity(intent);
        } else {
            CommanFuncation.tostMessage(adapter.activity, adapter.activity.getResources().getString(R.string.filepathnot), false);
        }
    }
}
