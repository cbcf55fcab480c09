/*
 * Both constructors leave the same two fields set. The adapter form reads the activity out of a
 * VideoListAdapter, while the other takes it directly. A tap checks the item's link, derives an id
 * from it with CommanFuncation.getVideoId, and builds two view intents from that id.
 */
package app.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.content.model.ChapterInfo;
import dravoto.shalasafar.Utils.CommanFuncation;

/**
 * Plays the tapped lecture in the video app, or in the browser when no app takes the link. Serves
 * the chapter's video list and the dashboard's lecture slider.
 */
public class VideoClickListener implements View.OnClickListener {
    /**
     * Used only to start the video intents.
     */
    public final Activity activity;
    public final ChapterInfo item;

    public VideoClickListener(VideoListAdapter adapter, ChapterInfo item) {
        // Delegates to the other constructor, so the adapter itself is not kept, only the activity
        // it held at construction time.
        this(adapter.activity, item);
    }

    public VideoClickListener(Activity activity, ChapterInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only links that contain "?v=" react to a tap. A null link or any other link is ignored
        // with no message.
        if (item.getLink() != null && item.getLink().contains("?v=")) {
            String id = CommanFuncation.getVideoId(item.getLink());
            // For example, an id of abc becomes the URI vnd.youtube:abc.
            Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=" + id));
            // The app URI scheme is tried first; without an app for it the web watch URL opens.
            try {
                activity.startActivity(appIntent);
            } catch (ActivityNotFoundException ex) {
                // Only ActivityNotFoundException triggers this fallback. Any other exception from
                // the first call propagates.
                activity.startActivity(webIntent);
            }
        }
    }
}
