package com.ellara.newmarathidpstatus.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.viewpager.widget.ViewPager;

import b.a.a.l;
import b.a.a.m;
import b.j.a.h;
import b.j.a.n;
import b.j.a.y;

import c.c.b.b.g.a.It;
import c.c.b.b.g.f.Ub;
import app.listeners.MainDialogCancelListener;
import app.listeners.MainDialogOkListener;
import app.listeners.MainDialogYesListener;
import app.feed.ui.DpFragment;
import app.feed.ui.LiveFragment;
import app.feed.ui.PhotosFragment;
import app.instagram.InstagramFragment;
import app.storage.ReadStoragePermissionClick;
import app.share.TopicCategoryFragment;
import app.share.TopicListFragment;
import app.video.VideoListFragment;

import com.google.android.material.tabs.TabLayout;
import com.padmavati.newmarathidpstatus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the seven-page tab pager and asks for read access to external storage on start.
 */
public class MainActivity extends m {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public int[] tabIcons = {
            R.drawable.tab_livesms,
            R.drawable.tab_photos,
            R.drawable.tab_dp,
            R.drawable.tab_video,
            R.drawable.tab_status,
            R.drawable.tab_trends,
            R.drawable.tab_insta
    };

    /**
     * Opens the rating link in whichever app handles ACTION_VIEW for it.
     */
    public final void launchLink(){
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.example/rate")));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        viewPager = findViewById(R.id.viewpager);
        // Fragments and titles are parallel lists read by position, so every page added needs
        // exactly one title in the same order.
        TabPagerAdapter adapter = new TabPagerAdapter(d());
        adapter.fragments.add(new LiveFragment());
        adapter.titles.add("लाइव्ह");
        adapter.fragments.add(new PhotosFragment());
        adapter.titles.add("फोटो");
        adapter.fragments.add(new DpFragment());
        adapter.titles.add("डीपी");
        adapter.fragments.add(new VideoListFragment());
        adapter.titles.add("विडिओ");
        adapter.fragments.add(new TopicListFragment());
        adapter.titles.add("स्टेटस");
        adapter.fragments.add(new TopicCategoryFragment());
        adapter.titles.add("ट्रेंड");
        adapter.fragments.add(new InstagramFragment());
        adapter.titles.add("इंस्टाग्राम");
        viewPager.setAdapter(adapter);


        tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager builds the tabs from the adapter's pages, so it must follow
        // setAdapter and come before any icon is set.
        tabLayout.setupWithViewPager(viewPager);

        // Indices 0 to 6 cover the seven pages added above; adding or removing a page means
        // changing these lines and tabIcons together.
        tabLayout.c(0).a(tabIcons[0]);
        tabLayout.c(1).a(tabIcons[1]);
        tabLayout.c(2).a(tabIcons[2]);
        tabLayout.c(3).a(tabIcons[3]);


        tabLayout.c(4).a(tabIcons[4]);
        tabLayout.c(5).a(tabIcons[5]);
        tabLayout.c(6).a(tabIcons[6]);

        Ub.a(this);

        // Runtime permissions only exist from API 23 (M); below that the permission is granted at
        // install time and nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                b.g.b.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // The direct request below uses code 111, which the permission result callback
            // receives.
            if (b.g.a.b_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Show an explanation to the user
                l.a_2 dialog = new l.a_2(this);
                // cancelable, title and message of the dialog
                AlertController.a_2 params = dialog.a;
                params.r = true;
                params.f = "Permission necessary";
                params.h = "External storage permission is necessary";
                dialog.a(android.R.string.yes, new ReadStoragePermissionClick(this));
                l show = dialog.a();
                show.show();
            } else {
                // No explanation needed, we can request the permission.
                b.g.a.b_2.a(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        111);
            }
        }

        String appID = getString(R.string.admob_app_id);
        It.a().a(this, appID, null);

    }


    public class TabPagerAdapter extends y {
        public final List<h> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(n fm) {
            super(fm);
        }

        // page count
        @Override
        public int a() {
            // The page count comes from fragments alone, so titles must hold at least as many
            // entries.
            return fragments.size();
        }
        @Override
        public h c(int position) { return fragments.get(position); }
        @Override
        public CharSequence a(int position) { return titles.get(position); }
    }


    /**
     * super.onBackPressed() is never called, so back only opens this dialog and leaving the app is
     * left to its buttons.
     */
    @Override
    public void onBackPressed() {

        l.a_2 builder = new l.a_2(this);

        // title, message, cancelable, then positive, neutral and negative buttons
        AlertController.a_2 params = builder.a;
        params.f = "अँप्लीकेशन च्या बाहेर पडा?";
        params.h = "";

        params.r = false;

        params.i = "होय";
        params.k = new MainDialogYesListener(this);

        params.o = "Rate";
        params.q = new MainDialogOkListener(this);

        params.l = "नाही";
        params.n = new MainDialogCancelListener(this);

        l alertDialog = builder.a();

        alertDialog.show();

    }
}
