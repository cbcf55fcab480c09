/*
 * Receives a decoded content response through one of four handleResult overloads, chosen at
 * compile time by the argument's declared type.
 */
package app.study.callback;

import app.content.model.ArchiveItem;
import app.content.model.ChapterPage;
import app.content.model.SubjectContent;
import app.content.model.YearPaper;

public interface ContentCallback {
    void handleResult(SubjectContent contentResponse);

    void handleResult(YearPaper yearpaperResponse);

    void handleResult(ArchiveItem archiveResponse);

    void handleResult(ChapterPage chapterResponse);
}
