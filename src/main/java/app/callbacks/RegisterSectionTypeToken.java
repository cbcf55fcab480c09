package app.callbacks;

import dravoto.shalasafar.Activities.RegisterActivity;

import java.util.List;

import app.content.model.BoardStatus;

public class RegisterSectionTypeToken extends d.d.c.d0.a<List<BoardStatus>> {
    public RegisterSectionTypeToken(RegisterActivity.BoardStatusHandler handler) {}
}
