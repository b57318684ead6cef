/*
 * Robolectric tests for CategoryActivity, driven through intents against the stub server. open
 * builds the activity and waits until the progress bar is gone. shown collects the visible texts
 * of the list area in layout order, so index 0 is the tag line and index 1 the first message. The
 * first test pages through a category, opens a message, leaves by the up button, then checks the
 * sub-category and search modes. The second test checks what an empty search keyword leaves
 * behind.
 */
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ellara.newmarathidpstatus.Activities.CategoryActivity;
import com.ellara.newmarathidpstatus.Activities.FullMessageActivity;

import app.model.ChatMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CategoryActivity in its three modes; rules: empty search keyword, paging cursor. */
public class CategoryActivityTest extends AppTest {

    static CategoryActivity open(Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible before
        // the wait begins.
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        // the first answer hides the spinner
        assertTrue(waitFor(() -> activity.progressBar.getVisibility() == View.GONE));
        return activity;
    }

    static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class);
    }

    static List<String> shown(CategoryActivity activity) {
        List<String> texts = new ArrayList<>();
        texts(activity.recyclerView, texts);
        return texts;
    }

    @Test
    public void categoryMessagesPageAndOpen() {
        // SMS category, as MenuAdapter starts it (Jokes: tag 1, 25 messages, ids 97, 93, ... 1)
        CategoryActivity sms = open(intent().putExtra("smscategory", 1).putExtra("name", "Jokes"));
        assertEquals("Jokes", sms.getActionBar().getTitle());
        assertEquals("#jokes", shown(sms).get(0));
        assertEquals("Joke 25", shown(sms).get(1));

        // a tap on a row opens the full message
        ListView lv = (ListView) sms.recyclerView.getChildAt(0);
        ((ViewGroup) lv.getChildAt(0)).getChildAt(0).performClick();
        Intent full = shadowOf(sms).getNextStartedActivity();
        assertEquals(FullMessageActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("Joke 25", full.getStringExtra("msg"));

        // scrolling a line at a time pages on until an empty page ends the list; at 25 messages the
        // last index (24) holds no ad, so the cursor is the last message (id 1), shown once
        int[] line = {0};
        assertTrue(waitFor(() -> {
            // Each round moves the selection one row further, capped at the last row. Reaching the
            // end makes the list ask for the next page while waitFor idles the looper.
            lv.setSelection(Math.min(++line[0], lv.getCount() - 1));
            return sms.allLoaded;
        }));
        assertEquals(25, sms.messages.size());
        // The ids fall by 4 from 97, so index 23 holds 97 - 92 = 5 and index 24 holds 1. A size of
        // exactly 25 shows that no message was repeated.
        assertEquals(5, ((ChatMessage) sms.messages.get(23)).msgId);
        assertEquals(1, ((ChatMessage) sms.messages.get(24)).msgId);

        // the toolbar's up button leaves the screen
        android.widget.Toolbar toolbar = sms.findViewById(com.padmavati.newmarathidpstatus.R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked; the navigation (up) button is one of
        // them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(sms.isFinishing());

        // sub-category (the extra CategoryActivity reads; no caller in the app puts it)
        CategoryActivity sub = open(intent().putExtra("CategoryId", 2));
        assertEquals("Good morning 15", shown(sub).get(1));

        // search (likewise): the messages holding the keyword
        CategoryActivity search = open(intent().putExtra("isSearch", true).putExtra("name", "Shayari"));
        assertEquals("Shayari", search.getActionBar().getTitle());
        // Only a lower bound is checked; the loop below requires every returned message to contain
        // the keyword.
        assertTrue(search.messages.size() >= 10);
        for (Object message : search.messages) {
            assertTrue(((ChatMessage) message).text.contains("Shayari"));
        }
    }

    @Test
    public void emptySearchKeyword() {
        // the server answers error 1: the page comes as null, the spinner and "Loading…" go, the
        // list stays empty and the adapter stops asking (isLoading), though allLoaded stays false
        CategoryActivity search = open(intent().putExtra("isSearch", true).putExtra("name", ""));
        assertEquals(View.GONE, search.loadingTextView.getVisibility());
        assertEquals(0, search.messages.size());
        assertEquals(0, ((ListView) search.recyclerView.getChildAt(0)).getCount());
        assertTrue(search.adapter.isLoading);
        assertFalse(search.allLoaded);
    }
}
