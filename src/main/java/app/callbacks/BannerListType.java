/*
 * Supplies the Gson element type that BannerResponseListener uses to parse the banner result array
 * into FileLink objects.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import app.content.model.FileLink;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<FileLink> for Gson; the argument is ignored.
 */
public class BannerListType extends TypeToken<List<FileLink>> {

    public BannerListType(BannerResponseListener listener) {
    }
}
