/*
 * Robolectric tests of app start and the main screen's back handling. One checks that start-up
 * builds the interstitial ad and the image specs, shows seven titled tabs with their icons, and
 * asks for read or write storage depending on what is granted. Another checks that back opens an
 * exit dialog whose three buttons rate, stay or finish. A third checks that showInterstitial with
 * nothing loaded shows nothing. The click and pressBack helpers drive the dialog and pump the main
 * looper.
 */
import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;
import com.ellara.newmarathidpstatus.Activities.MainActivity;
import com.padmavati.newmarathidpstatus.R;

import app.feed.ui.LiveFragment;
import app.feed.ui.PhotosFragment;

import com.theartofdev.fastimageloader.FastImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 (start) and 2 (back on the main screen), and the interstitial rule. */
public class StartTest extends AppTest {

    @Test
    public void startShowsSevenTabsAndAsksForStorage() {
        Application app = RuntimeEnvironment.getApplication();
        // The application's start-up sets the interstitial before any activity exists.
        assertNotNull(ApplicationLoader.interstitialAd);
        // Initialising the loader must register both the ImageSpec and ImageSpec_Small specs.
        assertTrue(FastImageLoader.init(app).specs.keySet().containsAll(Arrays.asList("ImageSpec", "ImageSpec_Small")));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] titles = new String[7];
        int[] icons = {R.drawable.tab_livesms, R.drawable.tab_photos, R.drawable.tab_dp, R.drawable.tab_video,
                R.drawable.tab_status, R.drawable.tab_trends, R.drawable.tab_insta}; // each page's own
        for (int i = 0; i < 7; i++) {
            titles[i] = activity.tabLayout.getTabAt(i).getText().toString();
            // Index 1 of the compound drawables is the top drawable, where each tab carries its
            // icon.
            assertEquals(icons[i], shadowOf(activity.tabLayout.getTabAt(i).getCompoundDrawables()[1]).getCreatedFromResId());
        }
        assertEquals(7, activity.tabLayout.getChildCount());
        assertArrayEquals(new String[]{"लाइव्ह", "फोटो", "डीपी", "विडिओ", "स्टेटस", "ट्रेंड", "इंस्टाग्राम"}, titles);
        // With nothing granted, the last request is the read one, code 111.
        ShadowActivity.PermissionsRequest read = shadowOf(activity).getLastRequestedPermission();
        assertEquals(111, read.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, read.requestedPermissions);

        // With read granted, the write request (made first) is the last one.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest write = shadowOf(second).getLastRequestedPermission();
        assertEquals(123, write.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, write.requestedPermissions);

        // Tapping the Photos tab hides the Live page and shows the Photos page.
        MainActivity.TabPagerAdapter pages = (MainActivity.TabPagerAdapter) activity.viewPager.getAdapter();
        LiveFragment live = (LiveFragment) pages.fragments.get(0);
        PhotosFragment photos = (PhotosFragment) pages.fragments.get(1);
        // Before the tap, only the Live page is shown.
        assertTrue(live.recyclerView.isShown());
        activity.tabLayout.getTabAt(1).performClick();
        assertFalse(live.recyclerView.isShown());
        assertTrue(photos.recyclerView.isShown());
    }

    @Test
    public void backOpensExitDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Each pressBack sends both key down and up, then returns the newest dialog after checking
        // it is showing.
        AlertDialog dialog = pressBack(activity);
        assertEquals("अँप्लीकेशन च्या बाहेर पडा?", shadowOf(dialog).getTitle().toString());
        assertEquals("होय", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("नाही", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Rate", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The neutral Rate button opens the rate link in a VIEW intent.
        assertEquals("http://link.example/rate", rate.getDataString());

        dialog = pressBack(activity);
        // The negative button only dismisses the dialog; the activity keeps running.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog = pressBack(activity);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showInterstitialLoadsWithoutShowingWhenNoneIsLoaded() {
        // With no ad loaded, the call must leave interstitialShown false.
        ApplicationLoader.showInterstitial();
        assertFalse(ApplicationLoader.interstitialShown);
    }

    // The dialog hands a button's tap to its listener through the main looper.
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog pressBack(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // ShadowAlertDialog tracks the latest dialog, so this is the one the back press just
        // opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
