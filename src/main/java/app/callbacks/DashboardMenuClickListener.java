/*
 * Maps taps on the dashboard icon grid to screens. Positions 0 to 4 build an intent into the
 * dashboard's shared pendingIntent field, add the title from dashboardTitles at the same index,
 * and then call openPendingScreen to open it. Position 3 also adds the extra click "1". Position 5
 * starts the feedback screen at once, with no title. Any other position does nothing.
 */
package app.callbacks;

import android.content.Intent;

import app.adapters.IconGridAdapter;
import dravoto.shalasafar.Activities.AllSubjectActivity;
import dravoto.shalasafar.Activities.BalShrustiActivity;
import dravoto.shalasafar.Activities.CalenderActivity;
import dravoto.shalasafar.Activities.CreditActivity;
import dravoto.shalasafar.Activities.DashboardActivity;
import dravoto.shalasafar.Activities.FeedbackActivity;
import dravoto.shalasafar.Activities.SamacharActivity;

public class DashboardMenuClickListener implements IconGridAdapter.GridCallback {
    public final DashboardActivity.DashboardCallback dashboardMenu;

    public DashboardMenuClickListener(DashboardActivity.DashboardCallback dashboardMenu) {
        this.dashboardMenu = dashboardMenu;
    }

    @Override
    public void openMenuItem(int position) {
        if (position == 0) {
            dashboardMenu.dashboard.pendingIntent = new Intent(dashboardMenu.dashboard, AllSubjectActivity.class);
            // dashboardTitles must have at least position+1 entries; otherwise this throws
            // ArrayIndexOutOfBoundsException.
            dashboardMenu.dashboard.pendingIntent.putExtra("title", dashboardMenu.dashboard.dashboardTitles[position]);

        } else if (position == 1) {
            dashboardMenu.dashboard.pendingIntent = new Intent(dashboardMenu.dashboard, SamacharActivity.class);
            dashboardMenu.dashboard.pendingIntent.putExtra("title", dashboardMenu.dashboard.dashboardTitles[position]);

        } else if (position == 2) {
            dashboardMenu.dashboard.pendingIntent = new Intent(dashboardMenu.dashboard, CalenderActivity.class);
            dashboardMenu.dashboard.pendingIntent.putExtra("title", dashboardMenu.dashboard.dashboardTitles[position]);

        } else if (position == 3) {
            dashboardMenu.dashboard.pendingIntent = new Intent(dashboardMenu.dashboard, BalShrustiActivity.class);
            dashboardMenu.dashboard.pendingIntent.putExtra("title", dashboardMenu.dashboard.dashboardTitles[position]);
            // Only the BalShrusti entry carries the "click" extra.
            dashboardMenu.dashboard.pendingIntent.putExtra("click", "1");


        } else if (position == 4) {
            dashboardMenu.dashboard.pendingIntent = new Intent(dashboardMenu.dashboard, CreditActivity.class);
            dashboardMenu.dashboard.pendingIntent.putExtra("title", dashboardMenu.dashboard.dashboardTitles[position]);
        } else if (position == 5) {
            dashboardMenu.dashboard.pendingIntent = new Intent(dashboardMenu.dashboard, FeedbackActivity.class);
            // Feedback is started directly, and the return that follows skips openPendingScreen.
            // pendingIntent is still overwritten with this intent.
            dashboardMenu.dashboard.startActivity(dashboardMenu.dashboard.pendingIntent);
            return;
        } else {
            // Positions outside 0 to 5 return before openPendingScreen, so an intent left in
            // pendingIntent by an earlier tap is not reopened.
            return;
        }
        // This is reached only for positions 0 to 4, after pendingIntent has been set.
        dashboardMenu.dashboard.openPendingScreen();
    }
}
