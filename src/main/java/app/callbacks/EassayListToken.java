package app.callbacks;

import app.content.model.SubjectResource;
import d.d.c.d0.a;

import java.util.List;

/**
 * Typed to List<SubjectResource>; the constructor keeps nothing from its listener argument.
 */
public class EassayListToken extends a<List<SubjectResource>> {
    public EassayListToken(EassayResponseListener eassayResponseListener) {
        //extended constructor empty
    }
}
