/*
 * Reacts to a child being picked in the dashboard spinner. It stores that child's ids in
 * SharedPref, which is where AllSubjectRequest reads them, and then reloads the lectures.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.Utils.SharedPref;

public class DashboardSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final DashboardActivity.DashboardCallback dashboard;

    public DashboardSpinnerListener(DashboardActivity.DashboardCallback dashboard) {

        this.dashboard = dashboard;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The index comes from getSelectedItemPosition, not the i argument, and childList must be
        // index-aligned with the spinner's entries. All four writes come before loadLectures so
        // that the reload sees the new ids.
        SharedPref.write(SharedPref.Child_id, dashboard.dashboard.childList.get(dashboard.dashboard.childSpinner.getSelectedItemPosition()).getId());
        SharedPref.write(SharedPref.board_id, dashboard.dashboard.childList.get(dashboard.dashboard.childSpinner.getSelectedItemPosition()).getBoardId());
        SharedPref.write(SharedPref.medium_id, dashboard.dashboard.childList.get(dashboard.dashboard.childSpinner.getSelectedItemPosition()).getMediumId());
        SharedPref.write(SharedPref.standard_id, dashboard.dashboard.childList.get(dashboard.dashboard.childSpinner.getSelectedItemPosition()).getStandardId());

        dashboard.dashboard.loadLectures();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
