/*
 * Opens the main screen's third tab and drives its DP grid, a RecyclerView whose first child is a
 * ListView of lines, each holding one header or two categories. Helpers map an adapter position to
 * its item view, scroll the line holding a position into view, and turn the intent a tap starts
 * into a short string of screen and extra, or of action and type. The tests check the layout and
 * each kind of destination, and the span sizes DpSpanSizeLookup reads from the adapter's items.
 * They also check that routes follow Category.position while icons follow the row index.
 */
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.newmarathidpstatus.Activities.MainActivity;
import com.padmavati.newmarathidpstatus.R;

import app.feed.ui.DpFragment;
import app.feed.ui.DpSpanSizeLookup;
import app.model.Category;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The DP tab (DpFragment, MenuAdapter), with its span lookup and its routes and icons. */
public class DpTest extends AppTest {
    MainActivity activity;
    DpFragment dp;
    RecyclerView rv;
    ListView lv;

    void showDp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.tabLayout.getTabAt(2).performClick();
        dp = (DpFragment) ((MainActivity.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(2);
        rv = dp.adapter.recyclerView;
        lv = (ListView) rv.getChildAt(0);
        assertTrue(waitFor(() -> lv.getChildCount() > 0));
        // Drains the activities started during setup so that the next getNextStartedActivity call
        // returns the intent of the test's own tap.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the start's permission requests
        }
    }

    /** The shown item view at an adapter position, or null. */
    View shown(int position) {
        for (int r = 0; r < lv.getChildCount(); r++) {
            ViewGroup line = (ViewGroup) lv.getChildAt(r);
            for (int c = 0; c < line.getChildCount(); c++) {
                // Matching goes by the RecyclerView adapter position, not the index within the
                // line, since a line holds one or two item views.
                if (rv.getChildAdapterPosition(line.getChildAt(c)) == position) {
                    return line.getChildAt(c);
                }
            }
        }
        return null;
    }

    /** Scrolls the line holding the position into view; its item view. */
    View scrollTo(int position) {
        int line = 0;
        while ((Integer) lv.getAdapter().getItem(line + 1) <= position) {
            line++;
        }
        // setSelection brings the line into view; the wait then lets the list lay it out before
        // the item view is looked up.
        lv.setSelection(line);
        assertTrue(waitFor(() -> shown(position) != null));
        return shown(position);
    }

    /** What the item at the position opens when tapped: screen and category extra, or the action. */
    String tap(int position) {
        scrollTo(position).performClick();
        return opened(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * An explicit intent gives the class's short name plus either smscategory and name or
     * CategoryId and title, for example "CategoryActivity 1 Jokes". An implicit one gives the
     * action without its prefix, then the wrapped intent's type for a chooser or the data string
     * otherwise.
     */
    static String opened(Intent i) {
        if (i.getComponent() != null) {
            String extra = i.hasExtra("smscategory") ? " " + i.getIntExtra("smscategory", 0) + " " + i.getStringExtra("name")
                    : i.hasExtra("CategoryId") ? " " + i.getIntExtra("CategoryId", 0) + " " + i.getStringExtra("title") : "";
            // The regex drops everything up to the last dot, so only the bare class name is left.
            return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + extra;
        }
        Intent sent = i.getParcelableExtra(Intent.EXTRA_INTENT);
        return i.getAction().replace("android.intent.action.", "") + " " + (sent != null ? sent.getType() : i.getDataString());
    }

    static int icon(View item) {
        // The icon is the left compound drawable of the title button; the shadow reports the
        // drawable resource it was created from, which is compared with R.drawable ids.
        return shadowOf(((Button) item.findViewById(R.id.dpTitleTextView)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void gridOfHeadersAndCategoriesOpensEachKind() {
        showDp();
        // a header takes the whole line, categories two to a line
        ViewGroup header = (ViewGroup) lv.getChildAt(0);
        ViewGroup pair = (ViewGroup) lv.getChildAt(1);
        List<String> texts = new ArrayList<>();
        texts(header, texts);
        texts(pair, texts);
        // The header line gives one title and the pair line gives two, in view order.
        assertEquals(List.of("LIVE Text SMS", "Jokes", "Status"), texts);
        assertEquals(lv.getWidth(), header.getChildAt(0).getWidth());
        assertEquals(2, pair.getChildCount());
        // At most half the list width shows that each category takes one of the two spans.
        assertTrue(pair.getChildAt(0).getWidth() <= lv.getWidth() / 2);

        assertEquals("CategoryActivity 1 Jokes", tap(1));
        assertEquals("CategoryImageList 2 Love", tap(5));
        // Position 20 starts a chooser for plain text, while 21 and 22 start VIEW intents on store
        // pages.
        assertEquals("CHOOSER text/plain", tap(20));
        assertEquals("VIEW https://play.google.com/store/apps/details?id=com.example.newmarathidpstatus", tap(21));
        assertTrue(tap(22).startsWith("VIEW https://play.google.com/store/search?q="));
        assertEquals("AboutActivity", tap(23));
    }

    /** Hidden categories (headers) take both spans, shown ones one, read from the adapter's items at lookup time. */
    @Test
    public void spanLookup() {
        showDp();
        DpSpanSizeLookup lookup = new DpSpanSizeLookup(dp);
        StringBuilder spans = new StringBuilder();
        for (int i = 0; i < dp.adapter.items.size(); i++) {
            spans.append(lookup.getSpanSize(i));
        }
        // Each digit is the span of one of the 24 items: 2 for the headers at 0, 4 and 19, and 1
        // for every other item.
        assertEquals("211121111111111111121111", spans.toString());
        // Hiding an item after the lookup was built changes its span at once, so the lookup reads
        // the adapter's items on every call.
        dp.adapter.items.get(1).visible = false;
        assertEquals(2, lookup.getSpanSize(1));
    }

    /** Routes go by Category.position wherever its row is (0, 4, 19, 24 open nothing); icons go by row index. */
    @Test
    public void routesByPositionIconsByRow() {
        showDp();
        StringBuilder extras = new StringBuilder();
        for (int p = 0; p <= 24; p++) {
            // A fresh Category with only its position set, so whatever opens depends on position
            // alone and on no row.
            Category c = new Category();
            c.position = p;
            dp.adapter.openItem(c);
            Intent i = shadowOf(activity).getNextStartedActivity();
            // Records smscategory when present, else CategoryId, else 0; a dash marks a position
            // that started nothing.
            extras.append(i == null ? "-" : i.getIntExtra("smscategory", i.getIntExtra("CategoryId", 0))).append(' ');
        }
        // smscategory for 1-3, CategoryId for 5-18 (not in numeric order), nothing for 0, 4, 19, 24
        assertEquals("- 1 16 3 - 2 1 4 3 5 7 8 9 6 10 13 14 12 11 - 0 0 0 0 - ", extras.toString());

        // rows 1-3 message icon, 5-18 picture icon, from 20 info icon
        assertEquals(R.drawable.dp_msg, icon(scrollTo(1)));
        assertEquals(R.drawable.dp_image, icon(scrollTo(5)));
        assertEquals(R.drawable.about_info, icon(scrollTo(23)));
        // reversed: About Us at row 0 gets the message icon, Jokes at row 22 the info icon; each opens its own screen
        Collections.reverse(dp.adapter.items);
        // Makes the list rebind its rows in the new order before they are scrolled to.
        dp.adapter.notifyDataSetChanged();
        assertEquals(R.drawable.dp_msg, icon(scrollTo(0)));
        assertEquals("AboutActivity", tap(0));
        assertEquals(R.drawable.about_info, icon(scrollTo(22)));
        assertEquals("CategoryActivity 1 Jokes", tap(22));
    }
}
