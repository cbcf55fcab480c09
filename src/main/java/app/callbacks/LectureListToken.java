/*
 * Hands Gson the List<ChapterInfo> type through getType so a JSON array is parsed into ChapterInfo
 * objects; it is built from a DashboardActivity.
 */
package app.callbacks;

import app.content.model.ChapterInfo;
import com.google.gson.reflect.TypeToken;
import dravoto.shalasafar.Activities.DashboardActivity;

import java.util.List;

/**
 * Typed to List<ChapterInfo>; the constructor keeps nothing from its argument.
 */
public class LectureListToken extends TypeToken<List<ChapterInfo>> {
    public LectureListToken(DashboardActivity activity) {
        //extended constructor empty
    }
}
