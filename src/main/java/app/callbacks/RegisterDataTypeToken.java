package app.callbacks;

import dravoto.shalasafar.Activities.RegisterActivity;

import app.content.model.ChildCode;

/**
 * The concrete ChildCode argument keeps the parsed type readable at run time.
 */
public class RegisterDataTypeToken extends d.d.c.d0.a<ChildCode> {
    public RegisterDataTypeToken(RegisterActivity.ChildCodeHandler handler) {}
}
