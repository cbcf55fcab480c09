package app.callbacks;

import dravoto.shalasafar.Activities.AddChildActivity;

import java.util.List;

import app.content.model.BoardMedium;

// Captures the generic list type for JSON parsing.
public class ChildItemTypeToken extends d.d.c.d0.a<List<BoardMedium>> {

    /**
     * Nothing is kept from the listener. Only the captured type argument matters.
     */
    public ChildItemTypeToken(AddChildActivity.BoardMediumListener listener) {
    }
}
