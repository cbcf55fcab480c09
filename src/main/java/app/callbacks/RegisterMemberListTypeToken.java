package app.callbacks;

import dravoto.shalasafar.Activities.RegisterActivity;

import java.util.List;

import app.content.model.StandardRef;

/**
 * The concrete List<StandardRef> argument keeps the element type readable at run time.
 */
public class RegisterMemberListTypeToken extends d.d.c.d0.a<List<StandardRef>> {
    public RegisterMemberListTypeToken(RegisterActivity.StandardListHandler handler) {}
}
