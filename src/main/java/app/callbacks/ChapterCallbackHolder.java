package app.callbacks;

import app.adapters.YearListAdapter;

/**
 * Holds the YearListResponseListener it was built with. The reference never changes.
 */
public class ChapterCallbackHolder implements YearListAdapter.YearCallback {

    public final YearListResponseListener owner;

    public ChapterCallbackHolder(YearListResponseListener owner) {
        this.owner=owner;
    }
}
