/*
 * Opens a subject's menu. It reads the SubjectInfo extra and an optional title, shows the title in
 * the toolbar, and hands both to a MenuAdapter laid out as a vertical list. It then loads a banner
 * ad. The activity passes itself to the adapter as its MenuCallback.
 */
package dravoto.shalasafar.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dravoto.shalasafar.R;
import dravoto.shalasafar.Utils.CommanFuncation;

import app.adapters.MenuAdapter;
import app.callbacks.BaseAdActivity;
import app.content.model.SubjectInfo;

/**
 * The menu of one subject: textbooks, papers, videos, exams and the rest. The "subject" extra is
 * required; "title" is sent only by the subject list, so the subject's name stands in for it.
 */
public class MymenuActivity extends BaseAdActivity implements MenuAdapter.MenuCallback {

    public Toolbar toolbar;
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView menuList;
    public MenuAdapter adapter;
    public SubjectInfo subject;
    public String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymenu);
        CommanFuncation.addActivities("MymenuActivity", this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar, false);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        subject = (SubjectInfo) getIntent().getSerializableExtra("subject");
        title = getIntent().getStringExtra("title");
        // The subject's name is read only when no title extra came. A caller that sends a title
        // never has getSubjectName called here.
        if (title == null) {
            title = subject.getSubjectName();
        }
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(title);

        menuList = (RecyclerView) findViewById(R.id.menu);
        // The adapter gets the same resolved title shown in the toolbar, plus this activity as
        // both context and callback.
        adapter = new MenuAdapter(this, subject, title, this);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        menuList.setAdapter(adapter);
        loadBannerAd();
    }

    /**
     * The row's listeners have already opened the chosen screen and closed this one, so nothing
     * is left to do here.
     */
    @Override
    public void onItemClicked() {
    }
}
