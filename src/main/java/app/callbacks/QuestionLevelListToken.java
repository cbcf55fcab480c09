package app.callbacks;

import app.content.model.LevelItem;
import d.d.c.d0.a;

import java.util.List;

/**
 * Typed to List<LevelItem>; the constructor keeps nothing from its listener argument.
 */
public class QuestionLevelListToken extends a<List<LevelItem>> {
    public QuestionLevelListToken(QuestionSelectionResponseListener3 questionSelectionResponseListener3) {
        //extended constructor empty
    }
}
