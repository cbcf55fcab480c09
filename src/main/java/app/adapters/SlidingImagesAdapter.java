/*
 * Backs a ViewPager with one page per FileLink, each an image that Glide loads from SharedPref.URL
 * plus the link's file path. Tapping a page opens that link's URL with an ACTION_VIEW intent.
 * Pages are plain views. instantiateItem adds the inflated layout to the container and returns it
 * as the page key, isViewFromObject matches on that same object, and destroyItem removes it again.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.content.model.FileLink;
import com.bumptech.glide.Glide;
import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.List;

public class SlidingImagesAdapter extends PagerAdapter {
    public List<FileLink> images;
    public LayoutInflater inflater;
    public Context context;

    public SlidingImagesAdapter(Activity activity, List<FileLink> images) {
        this.context = activity;
        SharedPref.init(context);
        this.images = images;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, container, false);
        CommanFuncation.applyfontSize(context, imageLayout);

        ImageView imageView = imageLayout.findViewById(R.id.image);
        Glide.with(context).load(SharedPref.URL + images.get(position).getFilePath()).into(imageView);
        // The listener reads the list entry at tap time. If the URL is null, or no app can handle
        // the intent, the thrown exception is caught and the somthingwrong toast appears instead.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(images.get(position).getUrl()));
                    context.startActivity(browserIntent);
                } catch (Exception e) {
                    CommanFuncation.tostMessage(context, context.getResources().getString(R.string.somthingwrong), false);
                }
            }
        });

        // The page is inserted at child index 0 of the container rather than appended.
        container.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null here, together with the empty restoreState, means the pager keeps no
        // saved state for this adapter across recreation.
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
