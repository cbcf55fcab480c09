/*
 * Runs the home screen: a ten-entry drawer menu, a two-column grid of six sections, a child
 * selector, a timed banner pager and a lecture pager, filled from POST requests sent through
 * Volley. onCreate sets the language, wires the views, then fires the login-status, child-list and
 * banner requests and starts ad loading. Volley delivers the replies on the main thread, where
 * they fill the adapters. Navigation goes through the shared pendingIntent: openPendingScreen
 * either starts it at once or shows a loaded interstitial and leaves the start to onAdClosed.
 * onResume refreshes the notification dot and compares the installed version code with a stored
 * minimum, and onDestroy cancels the banner timer.
 */
package dravoto.shalasafar.Activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;
import dravoto.shalasafar.Utils.Const;
import dravoto.shalasafar.Utils.SharedPref;

import app.callbacks.BaseAdActivity;
import app.callbacks.LoginStatusErrorListener;
import app.callbacks.BannerErrorListener;
import app.callbacks.LectureListToken;
import app.callbacks.DashboardMenuClickListener;
import app.callbacks.LoginStatusRequest;
import app.callbacks.BannerRequest;
import app.callbacks.LoginStatusResponseListener;
import app.callbacks.BannerResponseListener;
import app.callbacks.DashboardSpinnerListener;
import app.callbacks.ChildListType;
import app.adapters.ChildSpinnerAdapter;
import app.adapters.IconGridAdapter;
import app.adapters.IconListAdapter;
import app.adapters.LectureSliderAdapter;
import app.content.model.CategoryRef;
import app.content.model.ChapterInfo;
import app.content.model.FileLink;
import app.content.model.IndexedLabel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import touch.scale.ScaleTouchGroup;
import touch.scale.ScaleTouchHelper;

@SuppressWarnings("ALL")
public class DashboardActivity extends BaseAdActivity  implements View.OnClickListener,
        BaseAdActivity.InterstitialAdCallback {
    public ImageView menuIcon;
    public ListView menuList;
    public DrawerLayout drawerLayout;
    public String[] dashboardTitles =null;
    public NestedScrollView scrollView;
    public RelativeLayout subjectLayout ;
    public ImageView menuButton;
    /**
     * Static, so it is shared by every instance: true between onStart and onStop. checkAppVersion
     * shows its update dialog only while it is true.
     */
    public static boolean isInForeground = false;
    public Toolbar toolbar;
    public AppCompatImageView notificationIcon,notificationAlert;
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Static list shared across instances. This class only reads its size, so the banner runnable
     * knows where to wrap.
     */
    public static List<FileLink> bannerItems = new ArrayList<>();
    /**
     * Six icons that IconGridAdapter pairs by index with dashboardTitles to build the home grid.
     */
    public static int[] subjectIcons = {
            R.drawable.availablesubject, R.drawable.samachar, R.drawable.calender,
            R.drawable.balshrusti, R.drawable.credit, R.drawable.feedback
    };
    public ViewPager bannerPager;
    /**
     * Index of the next banner page to show, not the current one; the runnable advances it after
     * each page change.
     */
    public int bannerIndex = 0;
    public RecyclerView homeRecycler;
    public IconGridAdapter homeAdapter;
    /**
     * Ten slots filled by initMenuItems. Their order must match the position branches in the
     * drawer click handler, because a position is both an index here and a choice of screen.
     */
    public IndexedLabel[] menuItems = new IndexedLabel[10];
    public AppCompatSpinner childSpinner;
    /**
     * Starts empty in onCreate and is replaced by each successful child-list reply. The
     * notification click and findSelectedChildIndex read it.
     */
    public List<CategoryRef> childList;
    public ChildSpinnerAdapter childSpinnerAdapter;
    public CardView childCard;
    public ImageView addChildButton;
    public TextView appVersionText;
    /**
     * Screen waiting to be opened. openPendingScreen and onAdClosed both read it, so it must be
     * set before either runs.
     */
    public Intent pendingIntent = null;
    public ViewPager liveLecturePager;
    public LectureSliderAdapter lectureAdapter;
    public List<ChapterInfo> lectureList= new ArrayList<>();
    /**
     * Null until onAdLoaded stores an ad; openPendingScreen checks for null before showing it.
     */
    public InterstitialAd loadedAd;
    /**
     * Created in setupBannerSlider and cancelled in onDestroy.
     */
    public Timer swipeTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // First-run default: both language keys become "en". Const.applyLanguage reads "lan" right after,
        // so the default has to be written before that call.
        if (SharedPref.read("setLanguage", "").equalsIgnoreCase("")) {
            SharedPref.write("setLanguage", "en");

            SharedPref.write("lan", "en");
        }

        Const.applyLanguage(this, SharedPref.read("lan", ""));

        setContentView(R.layout.dashboard);

        // Registers this screen with CommanFuncation under the name "DashboardActivity"; the exit
        // dialog later calls CommanFuncation.closeAllScreens.
        CommanFuncation.addActivities("DashboardActivity",this);

        // Must exist before loadChildren's reply calls clear() on it and before the notification
        // click checks its size.
        childList = new ArrayList<>();
        appVersionText = findViewById(R.id.app_version);
        menuIcon = findViewById(R.id.menu);
        notificationIcon = findViewById(R.id.iv_notification);
        notificationAlert=findViewById(R.id.notification_alert);
        menuList = findViewById(R.id.menu_items);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.navigation_drawer);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, false);
        toolbar.setNavigationIcon(null);
        subjectLayout=findViewById(R.id.subjectLayout);
        menuButton=findViewById(R.id.menu);

        menuButton.setOnClickListener(this);


        // Login status request; its reply goes to LoginStatusResponseListener. It is given 6000
        // where the other requests here use 60000.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Request stringRequest = new LoginStatusRequest(DashboardActivity.this, Request.Method.POST,
                SharedPref.base_URL+SharedPref.is_user_logedin,
                new
                        LoginStatusResponseListener(DashboardActivity.this),
                new LoginStatusErrorListener(DashboardActivity.this));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(6000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
        // Fills menuItems now, because the drawer's IconListAdapter, built further down, takes
        // that array as it stands.
        initMenuItems();
        // menuIcon and menuButton are the same R.id.menu view, so this listener replaces the one
        // set on menuButton just above. It toggles the start drawer open or closed.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.openDrawer(Gravity.START);

                } else {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            }
        });
        notificationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until the child list has loaded. The title joins the localized
                // standard label with the standard of the child currently selected in the spinner.
                if (childList != null && childList.size() > 0) {
                    String childTitle = getResources().getString(R.string.standard) +
                                                childList.get(childSpinner.getSelectedItemPosition()).getStandard();
                    Intent intent = new Intent(DashboardActivity.this, NotificationActivity.class);
                    intent.putExtra("title",childTitle);
                    startActivity(intent);
                }

            }
        });

        scrollView = findViewById(R.id.scrollView);
        liveLecturePager = findViewById(R.id.vp_liveLacture);
        bannerPager = findViewById(R.id.backgroundImage);
        dashboardTitles = new String[getResources().getStringArray(R.array.dashboard).length];
        dashboardTitles = getResources().getStringArray(R.array.dashboard);
        homeRecycler = findViewById(R.id.recyclerHome);
        childCard = findViewById(R.id.one);
        addChildButton = findViewById(R.id.addchild);

        // Both the child card and the add button shrink to 97% over 50 ms on press and recover
        // over 125 ms. A click on either goes to onClick(this).
        ScaleTouchGroup group = ScaleTouchHelper.createGroup(new View[]{childCard, addChildButton});
        group.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        group.setPressDuration(50L);
        group.setReleaseDuration(125L);
        group.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        group.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        group.setOnClickListener(this);


        addChildButton.setOnClickListener(this);
        subjectLayout.setOnClickListener(this);


        childSpinner = findViewById(R.id.selectedchild);
        // Hidden until loadChildren gets a reply. On a network error it stays hidden, because only
        // the response path makes it visible.
        scrollView.setVisibility(View.GONE);
        loadChildren();
        setupBannerSlider();
        IconListAdapter menuListAdapter = new IconListAdapter(this, R.layout.listitem, menuItems);
        menuList.setAdapter(menuListAdapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title for every branch comes from the dashboard string array at the same
                // position as the tapped drawer row.
                String title = dashboardTitles[position];
                if (position==0){
                    pendingIntent = new Intent(DashboardActivity.this, AllSubjectActivity.class);
                    pendingIntent.putExtra("title", title);
                    openPendingScreen();
                }else if (position==1){
                    pendingIntent = new Intent(DashboardActivity.this, SamacharActivity.class);
                    pendingIntent.putExtra("title", title);
                    openPendingScreen();
                }else if (position==2){
                    pendingIntent = new Intent(DashboardActivity.this, CalenderActivity.class);
                    pendingIntent.putExtra("title", title);
                    openPendingScreen();
                }else if (position==3){
                    pendingIntent = new Intent(DashboardActivity.this, BalShrustiActivity.class);
                    pendingIntent.putExtra("title", title);
                    pendingIntent.putExtra("click","1");
                    openPendingScreen();
                }else if (position==4){
                    pendingIntent = new Intent(DashboardActivity.this, CreditActivity.class);
                    pendingIntent.putExtra("title", title);
                    openPendingScreen();
                }else if (position==5){
                    // Feedback starts directly, so no interstitial is shown first and no title
                    // extra is passed.
                    pendingIntent = new Intent(DashboardActivity.this, FeedbackActivity.class);
                    startActivity(pendingIntent);
                }else if (position==6){
                    // Settings goes through the ad path like the other screens but gets no title
                    // extra.
                    pendingIntent = new Intent(DashboardActivity.this, SettingsActivity.class);
                    openPendingScreen();
                }else if (position==7){
                    pendingIntent = new Intent(DashboardActivity.this, NotificationActivity.class);
                    pendingIntent.putExtra("title", title);
                    openPendingScreen();
                }else if (position==8){
                    // Shares a store link built from this package name through a chooser. Any
                    // exception is caught and ignored, so the drawer still closes.
                    try {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.myapp));
                        String sAux = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                        startActivity(Intent.createChooser(sendIntent,getResources().getString(R.string.choseone)));
                    }catch(Exception e){
                        e.toString();
                    }
                }else if (position==9){ SharedPref.logout();
                    pendingIntent = new Intent(DashboardActivity.this, LoginActivity.class);
                    startActivity(pendingIntent);
                    finish();
                }
                drawerLayout.closeDrawer(Gravity.START);
            }
        });

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        // The toggle's own hamburger indicator is turned off; the separate menu icon opens the
        // drawer instead, while the toggle still follows the drawer's open and close events.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerLayout.addDrawerListener(drawerToggle);
        // bring the toggle's indicator in line with the drawer's current state
        drawerToggle.syncState();
        // This activity is passed as the InterstitialAdCallback, so a loaded ad reaches onAdLoaded
        // and is kept for openPendingScreen.
        loadBannerAd();
        loadInterstitialAd(this);


        // Connectivity is checked only once, at creation. The dialog cannot be dismissed and has
        // only a retry button.
        if(!CommanFuncation.isOnline(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(DashboardActivity.this);
            AlertDialog alertDialog = builder.create();
            alertDialog.setTitle("Error");
            alertDialog.setCancelable(false);

            LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getApplicationContext());
            View view = layoutInflaterAndroid.inflate(R.layout.no_internet_dilogbox, null);
            alertDialog.setView(view);

            String yes = getResources().getString(R.string.tryagain);
            DialogInterface.OnClickListener yesClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retry relaunches this activity with its original intent and finishes the
                    // current one, so the whole load sequence runs again.
                    startActivity(getIntent());
                    finish();
                }
            };
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, yes, yesClick);
            alertDialog.show();
        }
    }
    /**
     * Posts auth_key and api_key to the child-list endpoint and shows a progress indicator. Every
     * path in the reply or error listener dismisses that indicator.
     */
    public final void loadChildren() {
        CommanFuncation.showProgress(this);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Request request = new StringRequest(Request.Method.POST,
                SharedPref.base_URL+SharedPref.getAllChild,
                new DashboardCallback() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            CommanFuncation.dismissProgress();
                            // The scroll view is shown as soon as any reply arrives, before the
                            // code or JSON is checked.
                            scrollView.setVisibility(View.VISIBLE);
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("1")) {
                                Gson gson = new Gson();
                                Type listType = new ChildListType(this).getType();
                                // The home grid is rebuilt on every successful reply: a new
                                // IconGridAdapter in a two-column GridLayoutManager. Repeated taps
                                // on subjectLayout therefore replace the grid rather than add to
                                // it.
                                homeAdapter = new IconGridAdapter(DashboardActivity.this, dashboardTitles, subjectIcons,
                                        new DashboardMenuClickListener(this));
                                homeRecycler.setLayoutManager(new GridLayoutManager(DashboardActivity.this, 2));
                                homeRecycler.setAdapter(homeAdapter);

                                childList.clear();
                                JSONArray result = json.getJSONArray("result");
                                // childList is replaced by the parsed result. An empty "result"
                                // array gives an empty list, so the spinner keeps its previous
                                // adapter or none.
                                childList = gson.fromJson(result.toString(), listType);
                                if (childList != null && childList.size() > 0) {
                                    childSpinnerAdapter = new ChildSpinnerAdapter(
                                            DashboardActivity.this,
                                            R.layout.item_childspin,
                                            R.id.childName,
                                            childList
                                    );
                                    childSpinner.setAdapter(childSpinnerAdapter);
                                    String storedChildId = SharedPref.read(SharedPref.Child_id, "");
                                    int childIndex = findSelectedChildIndex(storedChildId);
                                    // The selection is restored from the stored child id before
                                    // the selection listener is attached.
                                    childSpinner.setSelection(childIndex);
                                    childSpinner.setOnItemSelectedListener(new DashboardSpinnerListener(this));
                                }
                            } else if (json.getString("message").contains("Unauthorized")) {
                                SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                CommanFuncation.tostMessage(DashboardActivity.this, getResources().getString(R.string.nodatfound), false);
                            }
                        } catch (JSONException e) {
                            CommanFuncation.dismissProgress();
                            CommanFuncation.tostMessage(DashboardActivity.this,getResources().getString(R.string.jsonerror),false);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CommanFuncation.dismissProgress();
                        CommanFuncation.tostMessage(DashboardActivity.this,getResources().getString(R.string.somthingwrong),false);
                    }
                })
        {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("auth_key", SharedPref.getStringValue(DashboardActivity.this.getApplicationContext(), "auth_key", ""));
                params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
                return params;
            }
        };
        // 60000 ms socket timeout with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Posts the stored board, medium and standard ids with status "1" and sets the lecture pager's
     * adapter from the reply.
     */
    public final void loadLectures() {
        CommanFuncation.showProgress(this);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Request request = new StringRequest(Request.Method.POST,
                SharedPref.base_URL+SharedPref.get_all_video_lacture,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Cleared before parsing, so the fallback branch below always hands
                            // the adapter an empty list.
                            lectureList.clear();
                            CommanFuncation.dismissProgress();
                            JSONObject json = new JSONObject(response);
                            if (json.getString("code").equals("1")) {
                                Gson gson = new Gson();
                                Type listType = new LectureListToken(DashboardActivity.this).getType();
                                // On success the adapter gets the freshly parsed list, not
                                // lectureList, which stays empty.
                                List lectures = gson.fromJson(json.getJSONArray("result").toString(), listType);
                                lectureAdapter = new LectureSliderAdapter(DashboardActivity.this, lectures);
                            } else {
                                if (json.getString("message").contains("Unauthorized")) {
                                    SharedPref.write(SharedPref.IS_LOGGED_IN, "false");
                                    Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                    // Returns before setAdapter, so an unauthorized reply leaves
                                    // the pager untouched while this screen finishes.
                                    return;
                                }
                                // no lectures: show the pager with the empty list
                                lectureAdapter = new LectureSliderAdapter(DashboardActivity.this, lectureList);
                            }
                            liveLecturePager.setAdapter(lectureAdapter);
                        } catch (JSONException e) {
                            lectureList.clear();
                            CommanFuncation.dismissProgress();
                            CommanFuncation.tostMessage(DashboardActivity.this,getResources().getString(R.string.jsonerror),false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CommanFuncation.dismissProgress();
                        CommanFuncation.tostMessage(DashboardActivity.this,getResources().getString(R.string.somthingwrong),false);
                    }
                })
        {
            // Sends the same two keys as loadChildren plus the three stored class ids and a fixed
            // status of "1".
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("auth_key", SharedPref.getStringValue(DashboardActivity.this.getApplicationContext(), "auth_key", ""));
                params.put("api_key", SharedPref.read(SharedPref.USER_API_KEY, ""));
                params.put("board_id", SharedPref.read(SharedPref.board_id, ""));
                params.put("medium_id", SharedPref.read(SharedPref.medium_id, ""));
                params.put("standard_id", SharedPref.read(SharedPref.standard_id, ""));
                params.put("status", "1");
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Returns the position of the child whose id equals chid, or 0. For ids a, b, c and chid b it
     * returns 1; for chid d, which matches nothing, it returns 0.
     */
    public final int findSelectedChildIndex(String chid) {
        int length = 0;
        // The empty check reads the stored Child_id itself rather than the chid argument; an empty
        // stored id gives position 0 without scanning.
        if (SharedPref.read(SharedPref.Child_id, "").equals("")) {
            return 0;
        }
        if (childList != null) {
            for (int i = 0; i < childList.size(); i++) {
                CategoryRef info = childList.get(i);
                // There is no break, so if an id appears twice the last matching position is
                // returned.
                if (info.getId().equals(chid)) {
                    length = i;
                }
            }

        }
        return length;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        loadedAd=ad;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    /**
     * Runs when the interstitial closes. It loads a fresh ad so the next openPendingScreen has
     * one, then starts the screen that was pending.
     */
    @Override
    public void onAdClosed() {
        if (pendingIntent != null) {
            loadedAd.loadAd(new AdRequest.Builder().build());
            startActivity(pendingIntent);
        }
    }

    @Override
    public void onClick(View v) {
        // The child card and the add button share one branch that opens AddChildActivity through
        // the ad path.
        switch (v.getId()) {
            case R.id.one:
            case R.id.addchild: {
                pendingIntent = new Intent(DashboardActivity.this, AddChildActivity.class);
                openPendingScreen();
                break;
            }
            // Tapping the subject area reloads the child list, which also rebuilds the grid.
            case R.id.subjectLayout:{
                loadChildren();
            }
        }
    }

    /**
     * Requests the banner list through BannerRequest, then starts a timer that moves the banner
     * pager along. The timer starts without waiting for the banner reply.
     */
    public void setupBannerSlider() {
        CommanFuncation.showProgress(DashboardActivity.this);
        RequestQueue requestQueue = Volley.newRequestQueue(DashboardActivity.this);
        Request stringRequest = new BannerRequest(DashboardActivity.this, Request.Method.POST,
                SharedPref.base_URL+SharedPref.get_all_banner,
                new BannerResponseListener(DashboardActivity.this),
                new BannerErrorListener(DashboardActivity.this));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

        // new Handler() here is bound to the main looper because setupBannerSlider runs from
        // onCreate. The Timer runs on its own thread, so page changes are posted to this handler
        // and not made on that thread.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            @Override
            public void run() {

                // Wraps the slide index back to 0 once it passes the last position of
                // bannerItems, also when it ran past an empty list before the banners came.
                // bannerIndex is incremented after each page change, so it always holds the next
                // page to show.
                if (bannerIndex >= bannerItems.size()) {
                    // With three banners the pages go 0, 1, 2; bannerIndex then reaches 3 and
                    // wraps to 0.
                    bannerIndex = 0;
                }
                bannerPager.setCurrentItem(bannerIndex++, true);
            }
        };

        swipeTimer = new Timer();
        // The first tick comes after 1000 ms and later ticks come every 2000 ms.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 1000, 2000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing notificationRead flag counts as read, so the red dot appears only when the
        // flag has been stored as false.
        if (SharedPref.read(SharedPref.notificationRead,true)){
            notificationAlert.setVisibility(View.GONE);
        }else {
            notificationAlert.setVisibility(View.VISIBLE);
        }

        // Runs on every resume, so the update dialog can reappear each time the user returns here.
        checkAppVersion();
    }

    @Override
    public void onStart() {
        super.onStart();
        isInForeground = true;


    }

    @Override
    public void onStop() {
        super.onStop();
        isInForeground = false;
    }

    /**
     * The banner timer would otherwise keep posting to this finished screen and hold it.
     */
    @Override
    public void onDestroy() {
        swipeTimer.cancel();
        super.onDestroy();
    }
    //initialize menu items

    public void initMenuItems() {
        // Positions 0 to 5 use the same icons as subjectIcons; 6 to 9 add settings, notification,
        // share and logout.
        menuItems[0] = new IndexedLabel(R.drawable.availablesubject, getResources().getString(R.string.avilsubject));
        menuItems[1] = new IndexedLabel(R.drawable.samachar, getResources().getString(R.string.samachar));
        menuItems[2] = new IndexedLabel(R.drawable.calender, getResources().getString(R.string.calender));
        menuItems[3] = new IndexedLabel(R.drawable.balshrusti, getResources().getString(R.string.balshrusti));
        menuItems[4] = new IndexedLabel(R.drawable.credit, getResources().getString(R.string.crdit));
        menuItems[5] = new IndexedLabel(R.drawable.feedback, getResources().getString(R.string.feedback));
        menuItems[6] = new IndexedLabel(R.drawable.settings, getResources().getString(R.string.settings));
        menuItems[7] = new IndexedLabel(R.drawable.notification, getResources().getString(R.string.notification));
        menuItems[8] = new IndexedLabel(R.drawable.share, getResources().getString(R.string.share));
        menuItems[9] = new IndexedLabel(R.drawable.logout, getResources().getString(R.string.logout));
    }


    /**
     * Shows the interstitial when one is loaded and leaves the navigation to onAdClosed;
     * otherwise it starts the screen at once. Callers must set pendingIntent first, because both
     * paths read it.
     */
    public void openPendingScreen() {
        // Shows the ad only when one is both stored and fully loaded; otherwise pendingIntent
        // starts at once and no ad is shown.
        if (loadedAd != null && loadedAd.isLoaded()) {
            loadedAd.show();
        } else {
            startActivity(pendingIntent);
        }
    }


    /**
     * Compares the installed version code with a minimum stored under APPVERSION. A stored value
     * of 0 or none skips the whole check, including the version label.
     */
    public void checkAppVersion() {
        int appVesion = SharedPref.read(SharedPref.APPVERSION, 0);
        if (appVesion > 0) {
            PackageManager manager = getApplicationContext().getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
                // The installed version name is written to preferences and then read back for the
                // "App Version : " label.
                SharedPref.write(SharedPref.APPVERSIONNAME, info.versionName);
                appVersionText.setText("App Version : " + SharedPref.read(SharedPref.APPVERSIONNAME, ""));
                // With a stored minimum of 12, an installed code of 10 shows the dialog and 12
                // does not, because the comparison is strictly less than.
                if (info.versionCode < appVesion) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.CustomDialog);
                    View view = getLayoutInflater().inflate(R.layout.dialog_updateapp, null);
                    alert.setCancelable(false);
                    alert.setView(view);
                    final AlertDialog dialog = alert.create();
                    // The dialog is built either way but shown only while the activity is in the
                    // foreground. The button listeners are attached afterwards and still work,
                    // since clicks come later.
                    if (isInForeground) {
                        dialog.show();
                    }
                    TextView later = view.findViewById(R.id.later);
                    TextView rate = view.findViewById(R.id.rate);
                    TextView update = view.findViewById(R.id.update);
                    update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Update and rate do the same thing: dismiss, clear
                            // FLAG_KEEP_SCREEN_ON on this window, and open the store listing.
                            DashboardActivity.this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            rateApp(DashboardActivity.this);
                        }
                    });
                    rate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            DashboardActivity.this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            rateApp(DashboardActivity.this);
                        }
                    });
                    later.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Later only dismisses the dialog, so the next onResume runs the check
                            // again.
                            dialog.dismiss();
                        }
                    });
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Static entry point that delegates to the given activity's openPlayStoreListing.
     */
    public static void rateApp(DashboardActivity requireActivity) {
        requireActivity.openPlayStoreListing();
    }
    /**
     * Tries the market: scheme first. If no app handles it, ActivityNotFoundException leads to the
     * web store URL; any other exception from the first attempt shows an error toast.
     */
    public final void openPlayStoreListing() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        } catch (Exception e) {
            Toast.makeText(this, R.string.error_rate, Toast.LENGTH_LONG).show();
        }
    }

    public void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        View view = getLayoutInflater().inflate(R.layout.finishdialog, null);
        // Cancelable is false on both the builder and the dialog, so back and outside taps cannot
        // close it; only the two buttons can.
        builder.setCancelable(false);

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

        AppCompatTextView title = view.findViewById(R.id.title);
        AppCompatTextView message = view.findViewById(R.id.message);
        AppCompatTextView btn_yes = view.findViewById(R.id.btn_yes);
        AppCompatTextView btn_no = view.findViewById(R.id.btn_no);

        btn_yes.setText(getResources().getString(R.string.yes));
        btn_no.setText(getResources().getString(R.string.no));
        title.setText(getResources().getString(R.string.exit));
        message.setText(getResources().getString(R.string.Doyou));

        // The yes and no buttons get the same 0.97 press scale and timings as the child card.
        ScaleTouchHelper yesTouchHelper = ScaleTouchHelper.create(btn_yes);
        yesTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        yesTouchHelper.setPressDuration(50L);
        yesTouchHelper.setReleaseDuration(125L);
        yesTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        yesTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        yesTouchHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses the dialog first, then calls CommanFuncation.closeAllScreens.
                CommanFuncation.closeAllScreens();
            }
        });
        ScaleTouchHelper noTouchHelper = ScaleTouchHelper.create(btn_no);
        noTouchHelper.setScale(CommanFuncation.MODE_SCALE, 0.97f);
        noTouchHelper.setPressDuration(50L);
        noTouchHelper.setReleaseDuration(125L);
        noTouchHelper.setPressInterpolator(ScaleTouchHelper.defaultInterpolator);
        noTouchHelper.setReleaseInterpolator(ScaleTouchHelper.defaultInterpolator);
        noTouchHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer; only with the drawer closed does it ask about exiting.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            showExitDialog();
        }

    }

    /**
     * loadChildren's reply listener extends this and hands itself to the grid and spinner listeners
     * and the type token it builds; they reach this activity through dashboard.
     */
    public abstract class DashboardCallback implements Response.Listener<String> {
        public final DashboardActivity dashboard = DashboardActivity.this;
    }
}
