/*
 * Feeds a ViewPager with one page per chapter lecture. Each page shows "chapter/title", a
 * thumbnail loaded by Glide, and a label that blinks endlessly. The page view is both added to the
 * container and returned as the page key, which lets destroyItem remove it by cast and lets
 * isViewFromObject match it by equals. Tapping the card, through a press-scale helper, hands that
 * lecture to a VideoClickListener. No pager state is saved or restored.
 */
package app.adapters;

import android.app.Activity;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

import java.util.List;

import app.content.model.ChapterInfo;
import touch.scale.ScaleTouchHelper;

public class LectureSliderAdapter  extends PagerAdapter {
    public Activity activity;
    public List<ChapterInfo> lectures;

    public LayoutInflater inflater;

    public LectureSliderAdapter(Activity activity, List<ChapterInfo> lectures) {
        this.activity = activity;
        SharedPref.init(activity);
        this.lectures = lectures;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // lectures must be non-null, since the pager reads this count directly from it.
        return lectures.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View imageLayout = this.inflater.inflate(R.layout.livelacture_sliding, container, false);

        CommanFuncation.applyfontSize(activity,imageLayout);

        ImageView imageView = imageLayout.findViewById(R.id.image);
        CardView card=imageLayout.findViewById(R.id.cardView);
        TextView tv_title = imageLayout.findViewById(R.id.tv_title);
        TextView tv_livematch =imageLayout.findViewById(R.id.tv_livematch);

        // A lecture with chapter "3" and title "Motion" shows as "3/Motion".
        tv_title.setText(lectures.get(position).getChapter() +"/"+lectures.get(position).getTitle());

        // The thumbnail address is built around the video id that CommanFuncation.getVideoId
        // extracts from the lecture link.
        String imagePath = "https://img.youtube.com/vi/"+ CommanFuncation.getVideoId(lectures.get(position).getLink())+"/0.jpg";


        Glide.with(activity)
                .load(imagePath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        // Animation
        Animation animation = new AlphaAnimation(0.0f, 1); //fades from invisible to visible
        animation.setDuration(500); //half-second duration for each animation cycle
        animation.setStartOffset(20); //starts after 20 ms
        // REVERSE makes every second cycle fade back from opaque to invisible, so with the
        // infinite count the label blinks in and out every second.
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE); //repeating indefinitely

        tv_livematch.startAnimation(animation);

        ScaleTouchHelper helper = ScaleTouchHelper.create(card);
        helper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        helper.setPressDuration(50);
        helper.setReleaseDuration(125);
        helper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        helper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);


        // The listener gets the activity and this position's lecture, so each page opens its own
        // video.
        helper.setOnClickListener(new VideoClickListener(activity, lectures.get(position)));

        // Index 0 puts the new page first among the container's children; adding it here is what
        // destroyItem later undoes.
        container.addView(imageLayout, 0);

        return imageLayout;

    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast works because instantiateItem returns the inflated view itself as the page key.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        // equals matches only the exact view returned from instantiateItem for that page.
        return view.equals(object);
    }


}
