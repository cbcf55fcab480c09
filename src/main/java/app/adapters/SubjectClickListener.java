/*
 * Opens VideoLectureActivity for a chosen chapter. It first stores the chapter's id under
 * SharedPref.chapter_id, then passes the chapter name as "title" and forwards the current
 * activity's "subject" extra unchanged.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.content.model.ChapterVideo;
import dravoto.shalasafar.Activities.VideoLectureActivity;
import dravoto.shalasafar.Utils.SharedPref;

public class SubjectClickListener implements View.OnClickListener {
    public final SubjectAdapter adapter;
    public final ChapterVideo chapterVideo;

    public SubjectClickListener(SubjectAdapter adapter, ChapterVideo chapterVideo) {
        this.adapter = adapter;
        this.chapterVideo = chapterVideo;
    }

    @Override
    public void onClick(View v) {
        SharedPref.write(SharedPref.chapter_id, chapterVideo.getId());
        Intent intent = new Intent(adapter.activity, VideoLectureActivity.class);
        intent.putExtra("title", chapterVideo.getChapter());
        intent.putExtra("subject", adapter.activity.getIntent().getSerializableExtra("subject"));
        adapter.activity.startActivity(intent);
        // The list activity is finished right after the launch, so it is no longer on the back
        // stack behind the lectures screen.
        adapter.activity.finish();
    }
}
