package app.callbacks;

import app.adapters.YearListAdapter;

/**
 * Holds the YearListResponseListener it was built with. The reference never changes.
 */
public class ChapterCallbackHolder implements YearListAdapter.YearCallback {

    public final YearListResponseListener holder;

    public ChapterCallbackHolder(YearListResponseListener subjectResponseListener) {
        this.holder=subjectResponseListener;
    }
}
