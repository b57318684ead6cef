/*
 * Robolectric tests of the Photos tab in MainActivity against the stub server. They cover the
 * grid's paging, the Load more fallback after a failed page, pull-to-refresh, and each tile's
 * zoom, save, share and WhatsApp buttons, plus the paging cursor ImageAdapter hands its request
 * listener. The two UI tests must call showPhotos first: it sets the shared fields activity,
 * photos and lv, and waits for the first page of ten. The waitFor, pull, ad and installWhatsApp
 * helpers come from AppTest.
 */
import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ellara.newmarathidpstatus.Activities.MainActivity;
import com.ellara.newmarathidpstatus.zoom.ZoomActivity;
import com.padmavati.newmarathidpstatus.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import app.adapters.ImageAdapter;
import app.feed.ui.PhotosFragment;
import app.messages.MessageFetchTask;
import app.model.TimedText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Photos tab, and the paging cursor of ImageAdapter. */
public class PhotosTest extends AppTest {
    /**
     * Shared by the UI tests and set only by showPhotos, so they are null in any test that has not
     * called it.
     */
    MainActivity activity;
    PhotosFragment photos;
    ListView lv;

    /**
     * Reaches the Photos fragment through the pager adapter's fragments list at index 1, and takes
     * the recyclerView's first child as the ListView of grid lines. It returns only once the first
     * page of 10 items is in and at least one line is laid out.
     */
    void showPhotos() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabLayout.getTabAt(1).performClick();
        photos = (PhotosFragment) ((MainActivity.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(1);
        lv = (ListView) photos.recyclerView.getChildAt(0);
        assertTrue(waitFor(() -> photos.items.size() == 10 && lv.getChildCount() > 0));
    }

    /**
     * A TimedText's timestamp serves as the photo id here. Any other item at that position, such
     * as an ad, makes the cast throw ClassCastException.
     */
    long id(int position) {
        return ((TimedText) photos.items.get(position)).timestamp;
    }

    /**
     * The placeholder is also a BitmapDrawable, so the resource id check is what separates a
     * fetched picture from default_photo.
     */
    static boolean loaded(TargetImageView view) {
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() != R.drawable.default_photo;
    }

    @Test
    public void gridPagesRefreshesAndLoadsMore() {
        showPhotos();
        // the newest page (ids 25..16), two tiles to a line, each loading its picture
        ViewGroup line = (ViewGroup) lv.getChildAt(0);
        // Each ListView child is one line holding two tiles.
        assertEquals(2, line.getChildCount());
        TargetImageView first = line.getChildAt(0).findViewById(R.id.pictureImageView);
        // The newest photo has id 25, so the first tile's URL ends in 25.png.
        assertEquals(StubServer.BASE + "media/photo/25.png", first.getUrl());
        assertTrue(waitFor(() -> loaded(first)));
        // While the first page loads without error, the Load more button stays hidden.
        assertEquals(View.GONE, photos.loadMoreButton.getVisibility());

        // scrolling to the end brings the page below the last photo
        lv.setSelection(lv.getCount() - 1);
        // The second page holds ids 15..6, so index 10, the first item of that page, is 15.
        assertTrue(waitFor(() -> photos.items.size() == 20));
        assertEquals(15, id(10));
        // while the server is down the next page fails: Load more stays shown, and a tap once the
        // server is back brings the page below the last photo
        StubServer.down = true;
        try {
            // Clearing the log first makes sure the 503 line comes from this fetch and not from an
            // earlier one.
            ShadowLog.clear();
            lv.setSelection(lv.getCount() - 1);
            assertTrue(waitFor(() -> ShadowLog.getLogsForTag("e").stream().anyMatch(l -> l.msg.endsWith("HTTP status 503"))));
        } finally {
            StubServer.down = false;
        }
        assertEquals(View.VISIBLE, photos.loadMoreButton.getVisibility());
        // The button shows its Load more label again once the fetch has failed.
        assertEquals("आजून लोड करा", photos.loadMoreButton.getText().toString());
        photos.loadMoreButton.performClick();
        // The page below id 6 holds only ids 5..1, so the list reaches 25 and index 20 is 5.
        assertTrue(waitFor(() -> photos.items.size() == 25));
        assertEquals(5, id(20));
        // and on until an empty page ends the list (25 photos)
        assertTrue(waitFor(() -> {
            lv.setSelection(lv.getCount() - 1);
            return photos.noMoreData;
        }));
        assertEquals(25, photos.items.size());

        // pull at the top: the list empties and starts again from the newest page, even after its end
        pull(photos.swipeRefresh);
        assertEquals(0, photos.items.size());
        assertTrue(waitFor(() -> photos.items.size() == 10));
        assertEquals(25, id(0));

        // the last tiles coming into view show the load-more button; a tap asks again for the page
        // below the last photo, besides the fetch that scrolling started
        lv.setSelection(lv.getCount() - 1);
        // Runs main-looper tasks one at a time until the last line is visible. The bound of 100
        // keeps the test from hanging if it never is.
        for (int i = 0; i < 100 && lv.getLastVisiblePosition() < lv.getCount() - 1; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(View.VISIBLE, photos.loadMoreButton.getVisibility());
        // Keeps the task that scrolling started, so the next check can show the tap replaced it.
        MessageFetchTask prefetch = photos.feedLoader;
        photos.loadMoreButton.performClick();
        assertEquals("लोड होत आहे...", photos.loadMoreButton.getText().toString());
        assertNotSame(prefetch, photos.feedLoader);
        // The first page runs 25..16, so the tap asks for the page below 16.
        assertEquals(16, photos.feedLoader.requestId);
        // At least 20, because the fetch that scrolling started may also land and add items.
        assertTrue(waitFor(() -> photos.items.size() >= 20));
        assertEquals(15, id(10));
        assertEquals(View.GONE, photos.loadMoreButton.getVisibility());
    }

    @Test
    @Config(shadows = Scanner.class)
    public void tileOpensZoomSavesAndShares() {
        showPhotos();
        View tile = ((ViewGroup) lv.getChildAt(0)).getChildAt(0);
        TargetImageView picture = tile.findViewById(R.id.pictureImageView);
        assertTrue(waitFor(() -> loaded(picture)));

        tile.performClick();
        // The tile's own click, not a button, starts ZoomActivity with the photo URL as the url
        // extra.
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(StubServer.BASE + "media/photo/25.png", zoom.getStringExtra("url"));

        // without write permission, save asks for it (123) and writes nothing
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MarathiStatus");
        tile.findViewById(R.id.saveImageButton).performClick();
        // 123 is the write-storage request code, the same one StartTest sees at launch.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(dir.exists());
        assertNotEquals("Photo saved", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Counts toasts before the granted save so that exactly one new toast can be checked.
        int toasts = ShadowToast.shownToastCount();
        tile.findViewById(R.id.saveImageButton).performClick();
        String[] saved = dir.list();
        assertEquals(1, saved.length);
        // The saved file is named Image-<digits>.jpg and must not be empty.
        assertTrue(saved[0].matches("Image-\\d+\\.jpg") && new File(dir, saved[0]).length() > 0);
        // said once, when the scan (on the scanner's thread) has taken the file
        assertTrue(waitFor(() -> "Photo saved".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        tile.findViewById(R.id.shareImageButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        // With no WhatsApp package, the button only toasts; after installWhatsApp the intent
        // targets the com.whatsapp package and carries the image stream.
        tile.findViewById(R.id.whatsappImageButton).performClick();
        assertEquals("Whats App is not installed", ShadowToast.getTextOfLatestToast());
        installWhatsApp();
        tile.findViewById(R.id.whatsappImageButton).performClick();
        Intent toWhatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", toWhatsApp.getPackage());
        assertNotNull(toWhatsApp.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** The paging cursor: the last item's id, or the one before it when the last item is an ad. */
    @Test
    public void pagingCursorSkipsAds() {
        // The activity only gives the adapter a context; this test does no network paging.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        // Two rounds share one calls list, the ad-last round first, so the expected list reads in
        // that order.
        for (boolean adLast : new boolean[]{true, false}) {
            int size = 13;
            ArrayList<Object> items = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                TimedText t = new TimedText();
                t.timestamp = 100 - i;
                // The timestamps are 100 - i, so index 11 is 89 and index 12 is 88. In the first
                // round index 12 is an ad instead.
                items.add(adLast && i == 12 ? ad() : t);
            }
            ImageAdapter adapter = new ImageAdapter(host, items, null);
            adapter.requestListener = new ImageAdapter.ImageRequestListener() {
                public void onImageRequestStart(long id, boolean loadMore) {
                    calls.add("start " + id);
                }

                public void onImageRequestCancel(long id) {
                    calls.add("next " + id);
                }
            };
            for (int p = 0; p < size; p++) {
                // Binds every position in turn through a fresh holder, as RecyclerView would while
                // scrolling. Across 13 binds, only two listener calls per round are expected, a
                // cancel (logged as next) and then a start, both carrying the cursor.
                adapter.onBindViewHolder(adapter.onCreateViewHolder(new FrameLayout(host), adapter.getItemViewType(p)), p);
            }
        }
        // an ad at index 12: index 11 gives 89; a picture there (a multiple of 6): its own 88
        assertEquals(List.of("next 89", "start 89", "next 88", "start 88"), calls);
    }
}
