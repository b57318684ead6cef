/*
 * Drives the Live tab of the main screen against the stub server: the first page of ten messages,
 * paging on scroll, the load more button, the end of the list and pull to refresh. Rows are read
 * from the ListView inside the tab's RecyclerView. row scrolls one line at a time so the list
 * reuses rows, which catches a picture row still showing another message's text. Other tests make
 * the server fail, checking that the Live and Photos loaders hide and that a later pull loads.
 * Others go offline, checking that messages cached by an earlier run are shown.
 */
import android.content.Context;
import android.net.ConnectivityManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;
import com.ellara.newmarathidpstatus.Activities.MainActivity;
import com.padmavati.newmarathidpstatus.R;

import app.feed.ui.LiveFragment;
import app.feed.ui.PhotosFragment;
import app.model.ChatMessage;
import app.storage.ShareDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveTest extends AppTest {

    static LiveFragment live(MainActivity activity) {
        // Tab 0 is Live; the fragment is read from the pager adapter's list at the same index.
        activity.tabLayout.getTabAt(0).performClick();
        return (LiveFragment) ((MainActivity.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(0);
    }

    static long id(LiveFragment live, int position) {
        // The cast assumes a ChatMessage at that position and throws for any other kind of item.
        return ((ChatMessage) live.items.get(position)).msgId;
    }

    static List<String> firstRow(ListView lv) {
        return row(lv, 0);
    }

    /** The texts the row at position shows, once the list has scrolled down to it row by row (reusing rows). */
    static List<String> row(ListView lv, int position) {
        // Stepping from the first visible row and idling the main looper after each step makes the
        // list recycle rows as a user's scroll would, instead of jumping.
        for (int r = lv.getFirstVisiblePosition(); r <= position; r++) {
            lv.setSelection(r);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> shown = new ArrayList<>();
        // The ListView holds only visible rows, so the child index is the position minus the first
        // visible position.
        texts(lv.getChildAt(position - lv.getFirstVisiblePosition()), shown);
        return shown;
    }

    /** The picture view of the row at position (call row first). */
    static ImageView picture(ListView lv, int position) {
        return lv.getChildAt(position - lv.getFirstVisiblePosition()).findViewById(R.id.messageImageView);
    }

    static boolean showsPicture(ImageView picture) {
        // Visibility alone is not enough: the drawable must be a BitmapDrawable holding a bitmap,
        // and the cast throws for any other drawable.
        return picture.getVisibility() == View.VISIBLE && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null;
    }

    // Messages from the server, the next page while scrolling, load more, pull to refresh.
    @Test
    public void liveFeed() {
        LiveFragment live = live(Robolectric.buildActivity(MainActivity.class).setup().get());
        ListView lv = (ListView) live.recyclerView.getChildAt(0);
        assertTrue(waitFor(() -> live.items.size() == 10 && lv.getChildCount() > 0));
        assertEquals(Arrays.asList("#status", "Status 25", "Copy", "WhatsApp", "Share"), firstRow(lv));
        assertEquals(View.GONE, picture(lv, 0).getVisibility()); // a text message shows no picture
        // Ids count down from 100, so position 7 holds 93.
        assertEquals(93, id(live, 7));
        // A picture message, in a row the list reuses: its picture, and no text of another message.
        assertEquals(Arrays.asList("#jokes", "Copy", "WhatsApp", "Share"), row(lv, 7));
        assertTrue(showsPicture(picture(lv, 7)));

        // scrolling down (to row 7 above) brought the next page
        assertTrue(waitFor(() -> live.items.size() == 20));
        // The second page goes on from 91 at position 9 to 90 at position 10.
        assertEquals(90, id(live, 10));

        // At the end of twenty items the list shows the load more button instead of paging by
        // itself.
        lv.setSelection(lv.getCount() - 1);
        assertTrue(waitFor(() -> live.loadMoreButton.getVisibility() == View.VISIBLE));
        live.loadMoreButton.performClick();
        assertEquals("लोड होत आहे...", live.loadMoreButton.getText().toString());
        assertTrue(waitFor(() -> live.items.size() == 30));
        // The third page ends with 71 at position 29, and the button hides once its page is in.
        assertEquals(71, id(live, 29));
        assertEquals(View.GONE, live.loadMoreButton.getVisibility());

        // scrolling on until an empty page ends the list, then a pull: it starts again and pages on
        int[] row = {lv.getFirstVisiblePosition()};
        assertTrue(waitFor(() -> {
            // min keeps the selection on the last row once the end is reached, so later polls keep
            // landing on it.
            lv.setSelection(Math.min(++row[0], lv.getCount() - 1));
            return live.noMoreData;
        }));
        pull(live.swipeRefresh);
        assertTrue(waitFor(() -> live.items.size() == 10 && lv.getChildCount() > 0));
        assertEquals(100, id(live, 0));
        // Restarting from the top lets the scroll trigger the second page again, showing paging
        // works after the pull.
        row[0] = 0;
        assertTrue(waitFor(() -> {
            lv.setSelection(Math.min(++row[0], lv.getCount() - 1));
            return live.items.size() == 20;
        }));
    }

    // Jobs 3 and 6 when the server fails: the loaders stop; a pull loads the feed once it answers again.
    @Test
    public void failedRequestStopsTheLoaders() {
        // Set before the activity is built so that the first requests of both tabs fail; the
        // finally clears it.
        StubServer.down = true;
        LiveFragment live;
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            live = live(activity);
            assertTrue(waitFor(() -> live.progressBar.getVisibility() == View.GONE));
            assertEquals(View.GONE, live.loadingText.getVisibility());
            activity.tabLayout.getTabAt(1).performClick();
            PhotosFragment photos = (PhotosFragment) ((MainActivity.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(1);
            assertTrue(waitFor(() -> photos.progressBar.getVisibility() == View.GONE));
        } finally {
            StubServer.down = false;
        }
        // down is already cleared here, so the pull on the same fragment loads its first page.
        pull(live.swipeRefresh);
        assertTrue(waitFor(() -> live.items.size() == 10));
    }

    // Offline, and the offline rule: a toast, nothing fetched, the messages cached by an earlier run shown.
    @Test
    public void offlineShowsCachedMessages() {
        // A fresh helper bound to this test's application, so the offline activity reads what the
        // online run below saved.
        ShareDbHelper.instance = new ShareDbHelper(ApplicationLoader.instance); // this test's app, as in a fresh process
        LiveFragment online = live(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertTrue(waitFor(() -> online.items.size() == 10));

        Context app = online.getActivity().getApplication();
        // A null active network makes the next activity act offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LiveFragment live = live(Robolectric.buildActivity(MainActivity.class).setup().get());
        ListView lv = (ListView) live.recyclerView.getChildAt(0);
        assertTrue(waitFor(() -> lv.getChildCount() > 0));
        assertEquals("आपले इंटरनेट  तपासून पहा ", ShadowToast.getTextOfLatestToast());
        // No feed loader is created at all, so nothing is requested.
        assertNull(live.feedLoader);
        assertEquals(10, live.items.size());
        // The ten saved ids 100 to 91 come back with 91 first, which puts 93 at row 2.
        assertEquals(91, id(live, 0)); // the last saved first
        assertEquals(Arrays.asList("#shayari", "Shayari 23", "Copy", "WhatsApp", "Share"), firstRow(lv));
        assertEquals(Arrays.asList("#jokes", "Copy", "WhatsApp", "Share"), row(lv, 2)); // 93, the cached picture
        assertTrue(showsPicture(picture(lv, 2)));
    }
}
