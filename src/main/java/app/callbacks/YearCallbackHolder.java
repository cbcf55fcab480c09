/*
 * Implements the year list adapter's callback interface but adds no methods, only keeping a
 * YearListResponseListener reference.
 */
package app.callbacks;

import app.adapters.YearListAdapter;

/**
 * Holds the YearListResponseListener it was built with. The reference never changes.
 */
public class YearCallbackHolder implements YearListAdapter.YearCallback {

    public final YearListResponseListener owner;

    public YearCallbackHolder(YearListResponseListener owner) {
        this.owner=owner;
    }
}
