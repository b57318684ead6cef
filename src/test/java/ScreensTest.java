/*
 * Robolectric tests of three screens and a background service. Tapping a photo tile opens
 * ZoomActivity, which loads the same URL and grows under a two-finger spread. The About Us row on
 * the DP tab opens AboutActivity with its name and version. A push message posts a notification
 * that opens MainActivity, but only when it has both a title and a body. The page, itemWithText
 * and touch helpers build the fragment lookups and multi-pointer MotionEvents the tests need.
 */
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellara.newmarathidpstatus.Activities.MainActivity;
import com.ellara.newmarathidpstatus.Support.MyFirebaseMessagingService;
import com.ellara.newmarathidpstatus.zoom.ZoomActivity;
import com.padmavati.newmarathidpstatus.R;

import app.feed.ui.DpFragment;
import app.feed.ui.PhotosFragment;
import app.listeners.AboutActivity;
import app.model.TimedText;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17 (zoom screen), 18 (About screen) and 19 (push message). */
public class ScreensTest extends AppTest {

    @Test
    public void photoTapOpensZoomScreenThatPinchZooms() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabLayout.getTabAt(1).performClick();
        PhotosFragment photos = (PhotosFragment) page(activity, 1);
        ListView lv = (ListView) photos.recyclerView.getChildAt(0);
        assertTrue(waitFor(() -> lv.getChildCount() > 0));
        // Takes the second tile (child 1) of the first line, so the URL check does not rest on the
        // first tile.
        View tile = ((ViewGroup) lv.getChildAt(0)).getChildAt(1);
        // The tile's adapter position indexes items, and the TimedText content field holds the URL
        // the zoom screen should load.
        String url = ((TimedText) photos.items.get(photos.recyclerView.getChildAdapterPosition(tile))).content;

        tile.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZoomActivity.class.getName(), intent.getComponent().getClassName());
        // Builds ZoomActivity from the intent the tile started, so it gets the same extras.
        ZoomActivity zoom = Robolectric.buildActivity(ZoomActivity.class, intent).setup().get();
        // The placeholder is a BitmapDrawable too: wait for another bitmap.
        Bitmap placeholder = ((BitmapDrawable) zoom.getDrawable(R.drawable.default_photo)).getBitmap();
        // The bitmaps are compared by identity: any bitmap other than the placeholder's counts as
        // loaded.
        assertTrue(waitFor(() -> ((BitmapDrawable) zoom.zoomImage.getDrawable()).getBitmap() != placeholder));
        assertEquals(url, zoom.zoomImage.getUrl());

        // Two fingers spread apart from 200 to 320 pixels.
        long t = SystemClock.uptimeMillis();
        zoom.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 60));
        // The second pointer's index (1) is packed into the action bits. The fingers start at x 60
        // and 260, 200 pixels apart.
        zoom.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 260));
        // Each step moves both fingers 20 pixels outward, ending at 0 and 320. The spread then
        // grows from 200 to 320, a ratio of 1.6, which is comfortably above the 1.3 the assertion
        // needs.
        for (int step = 1; step <= 3; step++) {
            zoom.dispatchTouchEvent(touch(t, MotionEvent.ACTION_MOVE, 60 - 20 * step, 260 + 20 * step));
        }
        assertTrue(zoom.zoomImage.getScaleX() > 1.3f);
    }

    @Test
    public void aboutRowOpensAboutScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabLayout.getTabAt(2).performClick();
        RecyclerView menu = ((DpFragment) page(activity, 2)).adapter.recyclerView;
        ListView lv = (ListView) menu.getChildAt(0);
        // The About Us row sits near the end of the menu, so scrolling there is what gets it laid
        // out.
        lv.setSelection(lv.getCount() - 1);
        assertTrue(waitFor(() -> itemWithText(lv, "About Us") != null));

        itemWithText(lv, "About Us").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        List<String> shown = new ArrayList<>();
        // Collects every text in the About window's view tree, and prints them in the failure
        // message if an assertion fails.
        texts(about.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Marathi Status Feed"));
        assertTrue(shown.toString(), shown.contains("Version 1.0"));
    }

    @Test
    public void pushMessagePostsNotificationOpeningMain() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A message with no title or no body must post nothing; both cases are checked before the
        // valid one.
        service.onMessageReceived(new RemoteMessage(null, "body"));
        service.onMessageReceived(new RemoteMessage("title", null));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        service.onMessageReceived(new RemoteMessage("नवीन स्टेटस", "आजचा संदेश"));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("नवीन स्टेटस", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("आजचा संदेश", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent's saved intent must target MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Fetches a tab's fragment by index from the pager adapter's fragments list.
     */
    private static Fragment page(MainActivity activity, int i) {
        return ((MainActivity.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(i);
    }

    /** The shown item view (in a row line of the list) holding the text, or null. */
    private static View itemWithText(ListView lv, String text) {
        // Scans every visible line and every tile within it, returning the tile view that holds
        // the text so the caller can click it.
        for (int r = 0; r < lv.getChildCount(); r++) {
            ViewGroup line = (ViewGroup) lv.getChildAt(r);
            for (int c = 0; c < line.getChildCount(); c++) {
                List<String> shown = new ArrayList<>();
                texts(line.getChildAt(c), shown);
                if (shown.contains(text)) {
                    return line.getChildAt(c);
                }
            }
        }
        return null;
    }

    /** A touch-screen event with one finger per x, all at y 200. */
    private static MotionEvent touch(long time, int action, float... xs) {
        // Pointer ids equal their indices, so each finger keeps its identity from DOWN through
        // POINTER_DOWN and MOVE.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        // Down time and event time are the same. After the coords come meta state 0, button state
        // 0, x/y precision 1, device 0, edge flags 0, the touchscreen source and flags 0.
        return MotionEvent.obtain(time, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
