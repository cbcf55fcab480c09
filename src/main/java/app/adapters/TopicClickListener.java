/*
 * Handles clicks on one ArchiveItem card in a TopicListAdapter. Each click passes that item to the
 * adapter's ContentCallback, with no checks or navigation of its own.
 */
package app.adapters;

import android.view.View;

import app.content.model.ArchiveItem;

public class TopicClickListener implements View.OnClickListener {
    public final TopicListAdapter adapter;
    public final ArchiveItem item;

    public TopicClickListener(TopicListAdapter adapter, ArchiveItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from the adapter at click time, so replacing the adapter's listener
        // field affects listeners already attached.
        adapter.listener.handleResult(item);
    }
}
