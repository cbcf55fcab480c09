/*
 * Handles a tap on a book row. When the item's file path is empty it shows the missing-file-path
 * toast. Otherwise it opens PDFActivity with the path as the "url" extra and the title as "title".
 * Both actions use the adapter's activity as the context.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import dravoto.shalasafar.Activities.PDFActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import app.content.model.ContentItem;

public class BookClickListener implements View.OnClickListener {
    public final PustakAdapter adapter;
    public final ContentItem item;

    public BookClickListener(PustakAdapter adapter, ContentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item.getFilePath().length() == 0 || item.getFilePath().equals("")) {
            CommanFuncation.tostMessage(adapter.context, adapter.context.getResources().getString(R.string.filepathnot), false);
        } else {
            Intent intent = new Intent(adapter.context, PDFActivity.class);
            intent.putExtra("url", item.getFilePath());
            intent.putExtra("title", item.getTitle());
            adapter.context.startActivity(intent);
        }
    }
}
