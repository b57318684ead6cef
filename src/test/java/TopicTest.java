/*
 * Drives the Status tab, the Trend tab and the topic screen in Robolectric, and checks the topic
 * ranking, hashtag and paging-cursor rules directly on the app.share classes. The helpers read a
 * list by treating child 0 of a RecyclerView as a ListView whose children are line groups of item
 * views, and find a row by its adapter position among those laid out. scroll and loadMore walk
 * that ListView, and loadMore also switches the shadowed connectivity off and on.
 * TopicListFragment.topics is static, so setUp empties it before every test. The asserted texts,
 * ids and counts come from the answers of StubServer, whose static down flag the failure test
 * always resets in finally.
 */
import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.share.FragmentTopicComparator;
import app.share.ImageItem;
import app.share.MessageAdapter;
import app.share.TopicCategoryFragment;
import app.share.TopicItem;
import app.share.TopicListFragment;
import app.share.TopicRankComparator;


import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;
import com.ellara.newmarathidpstatus.Activities.MainActivity;
import com.ellara.newmarathidpstatus.TopicCategory.CategoryMessageActivity;
import com.padmavati.newmarathidpstatus.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 (Status tab), 13 (Trend tab), 14 (Topic screen) and the topic rules of app.share. */
public class TopicTest extends AppTest {

    /**
     * The Robolectric application, fetched again in each setUp; used for system services,
     * permission grants and explicit intents.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TopicListFragment.topics.clear(); // static: it would carry one test's topics into the next
    }

    /** The item views the list shows. */
    static List<View> shown(RecyclerView rv) {
        // Assumes the items sit inside a ListView at child 0, one ViewGroup per line, and flattens
        // those lines in on-screen order, so the result holds only rows currently laid out, never
        // the whole list.
        ListView lv = (ListView) rv.getChildAt(0);
        List<View> views = new ArrayList<>();
        for (int r = 0; r < lv.getChildCount(); r++) {
            ViewGroup line = (ViewGroup) lv.getChildAt(r);
            for (int i = 0; i < line.getChildCount(); i++) {
                views.add(line.getChildAt(i));
            }
        }
        return views;
    }

    /**
     * Searches only laid-out views, so a position out of sight gives null; the tests therefore
     * wrap row in waitFor until the row appears.
     */
    static View row(RecyclerView rv, int position) {
        for (View v : shown(rv)) {
            if (rv.getChildAdapterPosition(v) == position) {
                return v;
            }
        }
        return null;
    }

    /**
     * The cast fails if id names a view that is not a TextView, and a missing view gives a
     * NullPointerException at getText.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Scrolls row by row from the shown rows to the current end, as a finger would. */
    static void scroll(RecyclerView rv) {
        ListView lv = (ListView) rv.getChildAt(0);
        // end is read once, so rows appended while walking are left for a later call, which is why
        // topicScreen scrolls twice.
        for (int r = lv.getFirstVisiblePosition(), end = lv.getCount(); r < end; r++) {
            lv.setSelection(r);
            waitFor(() -> true);
        }
    }

    /** Offline, scrolling to the end shows "Load more"; back online, tapping it fetches the next page. */
    void loadMore(RecyclerView rv, View button, List<?> messages, int expected) {
        // The active NetworkInfo is kept before clearing it so the same object can be restored;
        // with no network, reaching the end must show the button instead of fetching, and the
        // click after restoring must fill messages to expected and hide it again, e.g. 30 after
        // two pages in statusTab, 12 after one page in topicScreen.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        scroll(rv);
        assertEquals(View.VISIBLE, button.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        button.performClick();
        assertTrue(waitFor(() -> messages.size() == expected));
        assertEquals(View.GONE, button.getVisibility());
    }

    static boolean pictureShown(View row) {
        // Takes null because row does for rows not laid out; only a BitmapDrawable counts as a
        // loaded picture, so no drawable at all gives false.
        return row != null && ((ImageView) row.findViewById(R.id.liveImageView)).getDrawable() instanceof BitmapDrawable;
    }

    static long id(List<Object> messages, int position) {
        // The cast fails for any position that holds something other than an ImageItem.
        return ((ImageItem) messages.get(position)).id;
    }

    void grantStorageAndInstallWhatsApp() {
        // statusTab and pictureRowButtons call this before building their activities, so the save
        // and WhatsApp buttons find both the permission and WhatsApp in place.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installWhatsApp();
    }

    /** Status tab. */
    @Test
    @Config(shadows = Scanner.class)
    public void statusTab() throws Exception {
        grantStorageAndInstallWhatsApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 4 and index 4 of the pager's fragments must name the same page, or the cast below
        // fails.
        activity.tabLayout.getTabAt(4).performClick();
        TopicListFragment status = (TopicListFragment) ((MainActivity.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(4);
        RecyclerView rv = status.recyclerView;
        // Waits for the first page of 10, all five kept topics and a laid-out first row together,
        // since the row's hashtag needs the topics.
        assertTrue(waitFor(() -> status.messages.size() == 10 && TopicListFragment.topics.size() == 5 && row(rv, 0) != null));
        assertEquals("Love post 12", text(row(rv, 0), R.id.messageTextView));

        scroll(rv); // posts of every topic, newest first: the next page goes on below id 75
        assertTrue(waitFor(() -> status.messages.size() == 20));
        assertEquals(74, id(status.messages, 10));
        loadMore(rv, status.loadMoreButton, status.messages, 30);
        // Index 20 holds 64, ten below the 74 at index 10, so the third page also went on straight
        // below the second.
        assertEquals(64, id(status.messages, 20));

        // Pulling empties the list at once, which the next line checks before the first page
        // arrives again.
        pull(status.swipeRefresh);
        assertTrue(status.messages.isEmpty());
        assertTrue(waitFor(() -> status.messages.size() == 10 && row(rv, 0) != null));
        View first = row(rv, 0);
        assertEquals("#Love", text(first, R.id.catMsgButton));
        first.findViewById(R.id.catMsgButton).performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryMessageActivity.class.getName(), topic.getComponent().getClassName());
        // The hashtag opens the topic screen with the topic's id as the int extra "category": 17
        // for Love; 0 is only the default when the extra is missing.
        assertEquals(17, topic.getIntExtra("category", 0));

        // Copy, Share and WhatsApp all send the post text with ApplicationLoader.shareFooter
        // appended.
        first.findViewById(R.id.msgCopyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Love post 12" + ApplicationLoader.shareFooter, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        first.findViewById(R.id.msgShareButton).performClick();
        // Share goes through a chooser; the send intent itself is the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Love post 12" + ApplicationLoader.shareFooter, shared.getStringExtra(Intent.EXTRA_TEXT));
        first.findViewById(R.id.msgWhatsAppButton).performClick();
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("Love post 12" + ApplicationLoader.shareFooter, whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        ((ListView) rv.getChildAt(0)).setSelection(2); // id 82, a picture of Attitude
        assertTrue(waitFor(() -> pictureShown(row(rv, 2))));
        assertEquals("#Attitude", text(row(rv, 2), R.id.categoryButton));
        row(rv, 2).findViewById(R.id.imageSaveButton).performClick();
        // listFiles gives null if the folder was never made, so the length check then fails with a
        // NullPointerException rather than an assertion.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "TereSangYara").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertTrue(waitFor(() -> "Photo saved".equals(ShadowToast.getTextOfLatestToast())));

        // topics that answer after the posts: the shown rows get their hashtags then
        TopicListFragment.topics.clear();
        // Rebinding with no topics empties row 2's hashtag; the answer below lists only Attitude
        // (id 15), and row 2 must show it again with no further notify from the test.
        status.messageAdapter.notifyDataSetChanged();
        assertTrue(waitFor(() -> text(row(rv, 2), R.id.categoryButton).isEmpty()));
        status.onResultWithFlag("{\"data\":[{\"id\":15,\"name\":\"Attitude\",\"status\":1,\"rank\":2}]}", true);
        assertTrue(waitFor(() -> "#Attitude".equals(text(row(rv, 2), R.id.categoryButton))));
    }

    /** Shows the Trend tab until every topic is shown with its icon. */
    static TopicCategoryFragment trend(MainActivity activity) {
        // Tab 5 holds the TopicCategoryFragment; the wait ends only when exactly five items are
        // laid out and every icon is a BitmapDrawable.
        activity.tabLayout.getTabAt(5).performClick();
        TopicCategoryFragment trend = (TopicCategoryFragment) ((MainActivity.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(5);
        assertTrue(waitFor(() -> shown(trend.recyclerView).size() == 5 && shown(trend.recyclerView).stream().allMatch(
                v -> ((ImageView) v.findViewById(R.id.iconImageView)).getDrawable() instanceof BitmapDrawable)));
        return trend;
    }

    /** Trend tab. */
    @Test
    public void trendTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TopicCategoryFragment trend = trend(activity);
        List<String> titles = new ArrayList<>();
        texts(trend.recyclerView, titles); // ranks 1 to 5; Festival and Old have status 0
        assertEquals(Arrays.asList("Friendship", "Attitude", "Motivation", "Love", "Life"), titles);
        // Position 2 in rank order is Motivation: the tap toasts its name and opens the topic
        // screen with its id, 11.
        row(trend.recyclerView, 2).performClick();
        assertEquals("Motivation", ShadowToast.getTextOfLatestToast());
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryMessageActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(11, topic.getIntExtra("category", 0));
    }

    /** Topic screen, opened from the Trend tab as the app does. */
    @Test
    public void topicScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 0 is Friendship, rank 1, so the started intent carries that topic.
        row(trend(main).recyclerView, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The topic screen is built from the intent the Trend tab really started, so its extras
        // are the ones the app sends.
        CategoryMessageActivity activity = Robolectric.buildActivity(CategoryMessageActivity.class, intent).setup().get();
        RecyclerView rv = activity.recyclerView;
        // Row 0 is a text post and row 1 a picture post, id 72 by its URL.
        assertTrue(waitFor(() -> activity.messages.size() == 10 && pictureShown(row(rv, 1))));
        View first = row(rv, 0);
        assertEquals("Friendship post 12", text(first, R.id.messageTextView));
        assertEquals("#Friendship", text(first, R.id.catMsgButton));
        assertEquals("#Friendship", text(row(rv, 1), R.id.categoryButton));
        assertTrue(((TargetImageView) row(rv, 1).findViewById(R.id.liveImageView)).getUrl().endsWith("/post/72.png"));

        scroll(rv); // the topic's last page: 2 posts, so no more paging or "Load more"
        assertTrue(waitFor(() -> activity.messages.size() == 12));
        // Index 10, the first post of the last page, has id 9.
        assertEquals(9, id(activity.messages, 10));
        scroll(rv);
        // The second scroll reaches the last row with nothing left to fetch, so the button stays
        // hidden.
        assertEquals(View.GONE, activity.loadMoreButton.getVisibility());

        pull(activity.swipeRefresh);
        assertTrue(activity.messages.isEmpty());
        assertTrue(waitFor(() -> activity.messages.size() == 10));
        // After the refresh there are 10 again, and Load more brings back the same 2-post last
        // page, 12 in all.
        loadMore(rv, activity.loadMoreButton, activity.messages, 12);
    }

    /** Jobs 13 and 14 when the server fails: the Trend tab's and the Topic screen's loaders stop. */
    @Test
    public void failedRequestsStopTheLoaders() {
        // down is static and shared by all tests, so finally puts it back even when an assertion
        // fails.
        StubServer.down = true;
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.tabLayout.getTabAt(5).performClick();
            TopicCategoryFragment trend = (TopicCategoryFragment) ((MainActivity.TabPagerAdapter) main.viewPager.getAdapter()).fragments.get(5);
            // Opened directly with category 12, so the topic screen does not depend on the Trend
            // tab's failing request.
            CategoryMessageActivity topic = Robolectric.buildActivity(CategoryMessageActivity.class,
                    new Intent(app, CategoryMessageActivity.class).putExtra("category", 12)).setup().get();
            // Both loaders must hide their progress bars, and the topic screen its loading text
            // too.
            assertTrue(waitFor(() -> trend.progressBar.getVisibility() == View.GONE
                    && topic.progressBar.getVisibility() == View.GONE));
            assertEquals(View.GONE, topic.loadingText.getVisibility());
        } finally {
            StubServer.down = false;
        }
    }

    /** Rule: only status-1 topics are kept, in ascending rank; topicHashtag names a kept topic, else "". */
    @Test
    public void topicsRankedAndHashtagged() {
        // Used with no activity attached; the test reads only the static topics that
        // onResultWithFlag fills.
        TopicListFragment status = new TopicListFragment();
        // Keys and names are unquoted, so the parser must take lenient JSON. Expected: B dropped
        // for status 0, then C rank 1, D rank 2, A rank 3.
        status.onResultWithFlag("{status:0,data:[{id:1,name:A,status:1,rank:3},{id:2,name:B,status:0,rank:1},"
                + "{id:3,name:C,status:1,rank:1},{id:4,name:D,status:1,rank:2}]}", true);
        List<TopicItem> topics = new ArrayList<>(TopicListFragment.topics);
        assertEquals(Arrays.asList("C", "D", "A"), topics.stream().map(t -> t.name).collect(Collectors.toList()));
        // Each comparator must sort a reversed copy back into the order of topics (A, D, C back to
        // C, D, A), so both order by ascending rank; TopicRankComparator gets null, so it must not
        // need its argument to compare.
        for (Comparator<?> rank : new Comparator<?>[]{new FragmentTopicComparator(status), new TopicRankComparator(null)}) {
            Collections.reverse(topics);
            Collections.sort(topics, (Comparator<TopicItem>) rank);
            assertEquals(TopicListFragment.topics, topics);
        }
        // Lookup is by id: 3 is C, kept; 2 is B, dropped for status 0; 9 matches no topic; the
        // last two give an empty string.
        assertEquals("#C", TopicCategoryFragment.topicHashtag(3));
        assertEquals("", TopicCategoryFragment.topicHashtag(2));
        assertEquals("", TopicCategoryFragment.topicHashtag(9));
    }

    /** Rule: the paging cursor is the last item's id, stepping back only when the last item is an ad. */
    @Test
    public void pagingCursorSkipsAds() {
        // A plain activity gives the adapter a context and the FrameLayout a parent for its view
        // holders.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        List<Long> cursors = new ArrayList<>();
        for (boolean adLast : new boolean[]{true, false}) {
            // Ids run 100 down to 88 over indexes 0 to 12; index 6 is always an ad, index 12 only
            // in the first round, leaving 89 at index 11 as the last post.
            int size = 13;
            List<Object> items = new ArrayList<>();
            for (int p = 0; p < size; p++) {
                ImageItem post = new ImageItem();
                post.id = 100 - p;
                post.name = "post " + post.id;
                items.add(p == 6 || (adLast && p == 12) ? ad() : post);
            }
            MessageAdapter adapter = new MessageAdapter(items, activity, null, false);
            adapter.listener = new MessageAdapter.PagingListener() {
                public void onNearEnd(long lastId) { cursors.add(lastId); }
                public void onLastItem(long lastId) { cursors.add(-lastId); }
            };
            // size - 5 is 8 and size - 1 is 12; onNearEnd records the id and onLastItem its
            // negation, so the list shows which callback fired and in what order.
            for (int p : new int[]{size - 5, size - 1}) { // the rows that report, as they are bound
                adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(p)), p);
            }
        }
        // an ad at index 12: the post before it (89); a post there (a multiple of 6): that post (88)
        assertEquals(Arrays.asList(89L, -89L, 88L, -88L), cursors);
    }

    /** Rule: a picture row's WhatsApp button sends the picture to com.whatsapp, its Share button through the chooser. */
    @Test
    public void pictureRowButtons() {
        grantStorageAndInstallWhatsApp();
        CategoryMessageActivity activity = Robolectric.buildActivity(CategoryMessageActivity.class,
                new Intent(app, CategoryMessageActivity.class).putExtra("category", 12)).setup().get();
        assertTrue(waitFor(() -> pictureShown(row(activity.recyclerView, 1))));
        View picture = row(activity.recyclerView, 1);
        picture.findViewById(R.id.imageWhatsAppButton).performClick();
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        // Both intents carry a JPEG stream; only the WhatsApp one names a package, while the
        // chooser's inner intent leaves the choice open.
        assertEquals("image/jpeg", whatsApp.getType());
        assertNotNull(whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));
        picture.findViewById(R.id.imageShareButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(shared.getPackage());
        assertEquals("image/jpeg", shared.getType());
        assertNotNull(shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
