/*
 * Builds the main screen: a ViewPager fed by the inner TabPagerAdapter with seven feed fragments
 * and their titles, tied to a TabLayout that takes its labels from that adapter and then gets one
 * icon per tab. After the tabs are built, onCreate runs the write-storage check, asks for
 * read-storage permission (first showing an explanation dialog when the platform says one is due),
 * and initializes the ads SDK with the app ID from resources. The back key does not close the
 * activity directly; it opens a three-button dialog whose listeners each receive this activity.
 */
package com.ellara.newmarathidpstatus.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.listeners.MainDialogCancelListener;
import app.listeners.MainDialogRateListener;
import app.listeners.MainDialogYesListener;
import app.feed.ui.DpFragment;
import app.feed.ui.LiveFragment;
import app.feed.ui.PhotosFragment;
import app.instagram.InstagramFragment;
import app.storage.ReadStoragePermissionClick;
import app.storage.WriteStoragePermission;
import app.share.TopicCategoryFragment;
import app.share.TopicListFragment;
import app.video.VideoListFragment;

import com.google.android.gms.internal.ads.MobileAdsInitializer;
import com.google.android.material.tabs.TabLayout;
import com.padmavati.newmarathidpstatus.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Icons by tab position: entry i is set on tab i in onCreate, so this order must match the
     * order in which fragments are added to the adapter.
     */
    public int[] tabIcons = {
            R.drawable.tab_livesms,
            R.drawable.tab_photos,
            R.drawable.tab_dp,
            R.drawable.tab_video,
            R.drawable.tab_status,
            R.drawable.tab_trends,
            R.drawable.tab_insta
    };

    public final void launchLink(){
        // Fires an ACTION_VIEW intent for a fixed web address; if no installed app handles it,
        // startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://link.example/rate")));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        viewPager = findViewById(R.id.viewpager);
        // fragments and titles are parallel lists, so each add must be paired; position i then
        // yields fragment i and title i.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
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
        // The adapter is set before setupWithViewPager so the tabs are created from its page count
        // and titles.
        viewPager.setAdapter(adapter);


        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // getTabAt only returns tabs after setupWithViewPager and needs one page per index;
        // removing a page makes the matching call return null.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);


        tabLayout.getTabAt(4).setIcon(tabIcons[4]);
        tabLayout.getTabAt(5).setIcon(tabIcons[5]);
        tabLayout.getTabAt(6).setIcon(tabIcons[6]);

        WriteStoragePermission.check(this);

        // Runtime permission checks start at API 23 (M); on older releases the permission is
        // granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            // The rationale is due when the user denied the permission before; otherwise the
            // request goes straight out with request code 111.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Show an explanation to the user
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                // cancelable, title and message of the dialog
                AlertController.AlertParams params = dialog.P;
                params.mCancelable = true;
                params.mTitle = "Permission necessary";
                params.mMessage = "External storage permission is necessary";
                // The positive button hands over to ReadStoragePermissionClick with this activity;
                // the dialog itself does not request the permission.
                dialog.setPositiveButton(android.R.string.yes, new ReadStoragePermissionClick(this));
                dialog.create().show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        111);
            }
        }

        // The app ID comes from a string resource and is passed with a null third argument.
        String appID = getString(R.string.admob_app_id);
        MobileAdsInitializer.getInstance().initialize(this, appID, null);

    }


    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
     * position, so after the activity is recreated the restored fragments are shown instead of the
     * new list entries.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from fragments alone; titles needs at least as many entries or
            // getPageTitle throws IndexOutOfBoundsException.
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) { return fragments.get(position); }
        @Override
        public CharSequence getPageTitle(int position) { return titles.get(position); }
    }


    /**
     * super is not called, so back never finishes the activity here; leaving depends on the
     * dialog's listeners.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // title, message, cancelable, then positive, neutral and negative buttons
        AlertController.AlertParams params = builder.P;
        params.mTitle = "अँप्लीकेशन च्या बाहेर पडा?";
        params.mMessage = "";

        // Not cancelable, so the back key or an outside touch cannot dismiss it; the user must
        // pick one of the three buttons.
        params.mCancelable = false;

        params.mPositiveButtonText = "होय";
        params.mPositiveButtonListener = new MainDialogYesListener(this);

        params.mNeutralButtonText = "Rate";
        params.mNeutralButtonListener = new MainDialogRateListener(this);

        params.mNegativeButtonText = "नाही";
        params.mNegativeButtonListener = new MainDialogCancelListener(this);

        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }
}
