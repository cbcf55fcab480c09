package app.callbacks;

import dravoto.shalasafar.Activities.AddChildActivity;

import java.util.List;

import app.content.model.BoardStatus;

// Captures the generic list type for JSON parsing.
public class ChildListTypeToken2  extends d.d.c.d0.a<List<BoardStatus>> {

    /**
     * Nothing is kept from the listener. Only the captured type argument matters.
     */
    public ChildListTypeToken2(AddChildActivity.BoardStatusListener listener) {
    }
}
