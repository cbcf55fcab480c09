/*
 * Opens MymenuActivity for a chosen subject, passing its name as "title" and the SubjectInfo
 * itself as "subject".
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.content.model.SubjectInfo;
import dravoto.shalasafar.Activities.MymenuActivity;
import dravoto.shalasafar.Utils.SharedPref;

public class SubjectMenuClickListener implements View.OnClickListener {
    public final SubjectListAdapter adapter;
    public final SubjectInfo item;

    public SubjectMenuClickListener(SubjectListAdapter adapter, SubjectInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Before the menu opens, the subject id is stored in the adapter's title field and in
        // SharedPref under subject_id, so both hold the last subject tapped. Unlike the chapter
        // listener, this one leaves the current activity open.
        adapter.title = item.getId();
        SharedPref.write(SharedPref.subject_id, adapter.title);
        Intent intent = new Intent(adapter.activity, MymenuActivity.class);
        intent.putExtra("title", item.getSubjectName());
        intent.putExtra("subject", item);
        adapter.activity.startActivity(intent);
    }
}
