/*
 * Reacts to a row picked in a list whose positions map onto activity.mediums after one prompt row.
 * It first resets the standard spinner to its prompt. Then, if this row and the board spinner both
 * hold real choices, it shows progress and asks the activity to load the standards for that board
 * and medium pair.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import dravoto.shalasafar.Activities.AddChildActivity;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

public class AddChildStandardSelectedListener implements AdapterView.OnItemSelectedListener {

    public final AddChildActivity activity;

    public AddChildStandardSelectedListener(AddChildActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The standard adapter may not exist yet, so the reset is skipped until it does.
        if(activity.standardAdapter != null) {
            activity.standardNames.clear();
            activity.standards.clear();
            activity.standardNames.add(activity.getResources().getString(R.string.selectstd));
            activity.standardAdapter.notifyDataSetChanged();
            activity.standardSpinner.setSelection(0);
        }
        // Both spinners must be past their prompt at index 0.
        if (pos != 0 && activity.boardSpinner.getSelectedItemPosition() != 0) {
            // Both lists are offset by the prompt row; for example, board row 1 with this row 3
            // loads boards.get(0) together with mediums.get(2). The size checks skip the load when
            // either list is shorter than its spinner.
            if (activity.boards.size() > activity.boardSpinner.getSelectedItemPosition() - 1 && activity.mediums.size() > pos - 1) {
                CommanFuncation.showProgress(activity);
                activity.loadStandards(activity.boards.get(activity.boardSpinner.getSelectedItemPosition() - 1).getId(), activity.mediums.get(pos - 1).getId());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
