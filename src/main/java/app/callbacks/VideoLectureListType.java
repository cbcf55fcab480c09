/*
 * Gson type token for List<ChapterInfo>. Its constructor ignores the listener passed in.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import app.content.model.ChapterInfo;

import java.util.List;

public class VideoLectureListType extends TypeToken<List<ChapterInfo>> {
    public VideoLectureListType(VideoLectureResponseListener videoLectureResponseListener) {
    }
}
