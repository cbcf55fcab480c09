/*
 * Base activity that secures the window and sets up vector resources, font size and shared
 * preferences on creation, and offers helpers for the toolbar and AdMob ads. Interstitial results
 * go back to the caller through InterstitialAdCallback. The banner is built in code and placed
 * into the layout's rl_adview container, and it is kept in a field so onDestroy can release it.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.VectorEnabledTintResources;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.SharedPref;

public abstract class BaseAdActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    public AdView bannerAdView;
    public RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE blocks screenshots and screen capture of every subclass's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        VectorEnabledTintResources.setCompatVectorFromResourcesEnabled(true);
        CommanFuncation.applyfontSize(this, findViewById(android.R.id.content).getRootView());
        // SharedPref is initialized here, so a subclass's onCreate code that runs after its super
        // call finds it set up.
        SharedPref.init(this);
    }

    /**
     * Call this after the layout holding the toolbar is set. One flag drives the up arrow, the
     * home icon and the title together, so the title is hidden whenever back navigation is.
     */
    public void setupToolbar(Toolbar toolbar, boolean isBack){
        // use the toolbar as action bar and apply the flag to its display options
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(isBack);
        getSupportActionBar().setDisplayShowHomeEnabled(isBack);
        getSupportActionBar().setDisplayShowTitleEnabled(isBack);
    }

    public void loadInterstitialAd(InterstitialAdCallback callback){
        // Each call replaces the field with a new ad. The callback must be non-null, since every
        // listener event that does something is forwarded to it.
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);


        // The listener is attached right after loadAd. On failure the field is cleared and the
        // callback always receives code 1, not the SDK's errorCode.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                interstitialAd=null;
                callback.onAdFailedToLoad(1);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed();
            }
        });
    }

    public void loadBannerAd(){

        // Requires the current layout to contain rl_adview, so call it after setContentView; each
        // call builds another AdView and adds it to that container.
        bannerAdView=new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(getResources().getString(R.string.admob_banner));
        AdRequest banneradRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(banneradRequest);

        adContainer = findViewById(R.id.rl_adview);
        adContainer.addView(bannerAdView);
    }

    @Override
    public void onDestroy() {
        // bannerAdView stays null unless loadBannerAd ran, so a banner is released only when one
        // was created.
        if (bannerAdView != null){
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Implemented by callers of loadInterstitialAd: onAdLoaded hands over the ready ad,
     * onAdFailedToLoad reports a failure, and onAdClosed fires once the user dismisses the ad.
     */
    public interface InterstitialAdCallback{
        public void onAdLoaded(com.google.android.gms.ads.InterstitialAd interstitialAd);
        public void onAdFailedToLoad(int code);
        public void onAdClosed();
    }
}
