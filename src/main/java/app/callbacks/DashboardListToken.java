package app.callbacks;

import app.content.model.ChapterInfo;
import d.d.c.d0.a;
import dravoto.shalasafar.Activities.DashboardActivity;

import java.util.List;

/**
 * Typed to List<ChapterInfo>; the constructor keeps nothing from its listener argument.
 */
public class DashboardListToken extends a<List<ChapterInfo>> {
    public DashboardListToken(DashboardActivity.DashboardResponseListener dashboardListener) {
        //extended constructor empty
    }
}
