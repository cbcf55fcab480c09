/*
 * Forwards a tap on a dashboard tile to the adapter's callback as openMenuItem with the tile's
 * bound position, casting the callback to DashboardMenuClickListener.
 */
package app.adapters;

import android.view.View;

import app.callbacks.DashboardMenuClickListener;

public class GridItemClickListener implements View.OnClickListener {
    public final IconGridAdapter adapter;
    public final int position;

    public GridItemClickListener(IconGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((DashboardMenuClickListener) adapter.callback).openMenuItem(position);
    }
}
