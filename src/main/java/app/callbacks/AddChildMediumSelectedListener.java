/*
 * Resets and reloads the cascading choices on the add-child screen when a row is picked in a list
 * whose positions map onto activity.boards after one prompt row. It first returns the medium
 * spinner, and the standard spinner if it exists, to their single prompt entry. Then, for a real
 * row, it shows progress and asks the activity to load the mediums for that board.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import dravoto.shalasafar.Activities.AddChildActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class AddChildMediumSelectedListener implements AdapterView.OnItemSelectedListener {

    public final AddChildActivity activity;

    public AddChildMediumSelectedListener(AddChildActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Both the name list and the model list are cleared so that, once the prompt is re-added
        // at index 0, name index i+1 keeps matching model index i.
        activity.mediumNames.clear();
        activity.mediums.clear();
        activity.mediumNames.add(activity.getResources().getString(R.string.selectmedium));
        activity.mediumAdapter.notifyDataSetChanged();
        activity.mediumSpinner.setSelection(0);
        // The standard adapter may not be built yet, so its reset is skipped until it exists.
        if(activity.standardAdapter != null) {
            activity.standardNames.clear();
            activity.standards.clear();
            activity.standardNames.add(activity.getResources().getString(R.string.selectstd));
            activity.standardAdapter.notifyDataSetChanged();
            activity.standardSpinner.setSelection(0);
        }
        // Position 0 is the prompt, so position n maps to boards index n-1; for example, pos 2
        // loads boards.get(1). The size check skips the load when boards holds fewer entries than
        // the list shows.
        if (pos != 0 && activity.boards.size() > pos - 1) {
            CommanFuncation.showProgress(activity);
            activity.loadMediums(activity.boards.get(pos - 1).getId());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
