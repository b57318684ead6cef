/*
 * Checks the actions of Live rows and of the full message screen, and two rules of MessageAdapter.
 * A row's click opens FullMessageActivity with the text. Its copy, share and WhatsApp buttons put
 * the text plus ApplicationLoader.shareFooter on the clipboard or into a send intent. WhatsApp
 * gives a toast until its contact picker is registered with the package manager. The full message
 * screen does the same with its own spacing before the footer. bind builds an adapter over
 * numbered messages with a listener that logs paging requests, and binds chosen positions to show
 * which ones ask for more and with which id.
 */
import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;
import com.ellara.newmarathidpstatus.Activities.FullMessageActivity;
import com.ellara.newmarathidpstatus.Activities.MainActivity;
import com.padmavati.newmarathidpstatus.R;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MessageAdapter;
import app.feed.ui.LiveFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageRowsTest extends AppTest {

    /** The shown item view of adapter position p in the Live list, or null. */
    static View row(LiveFragment live, int p) {
        // Each ListView line is a LinearLayout whose first child is the item view, identified by
        // its RecyclerView adapter position.
        ListView lv = (ListView) live.recyclerView.getChildAt(0);
        for (int r = 0; r < lv.getChildCount(); r++) {
            View item = ((LinearLayout) lv.getChildAt(r)).getChildAt(0);
            // The null check covers a line with no item view.
            if (item != null && live.recyclerView.getChildAdapterPosition(item) == p) {
                return item;
            }
        }
        return null;
    }

    static String clip(Context context) {
        // Returns the text of the primary clip's first item, which is what the copy button set.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    // A Live row opens the full message, copies, shares and sends to WhatsApp; a picture row shares an image.
    @Test
    public void messageRows() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveFragment live = LiveTest.live(activity);
        assertTrue(waitFor(() -> row(live, 0) != null));
        // Without this, the permission requests started at launch would be returned before the
        // row's intents.
        shadowOf(activity).clearNextStartedActivities(); // the start's permission requests
        View first = row(live, 0);
        String footer = ApplicationLoader.shareFooter;

        first.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullMessageActivity.class.getName(), open.getComponent().getClassName());
        // The full message gets the bare text; the footer appears only when copying or sharing.
        assertEquals("Status 25", open.getStringExtra("msg"));

        first.findViewById(R.id.msgCopyButton).performClick();
        assertEquals("Status 25" + footer, clip(activity));

        first.findViewById(R.id.msgShareButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps the send intent in a chooser, so the text is read from the wrapped intent.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Status 25" + footer, shared.getStringExtra(Intent.EXTRA_TEXT));

        first.findViewById(R.id.msgWhatsAppButton).performClick();
        // With no WhatsApp activity registered, the button shows a toast and starts nothing.
        assertEquals("Whats App not installed", ShadowToast.getTextOfLatestToast());
        ComponentName picker = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        // With the picker registered for plain-text ACTION_SEND, the next click starts it.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(picker, filter);
        first.findViewById(R.id.msgWhatsAppButton).performClick();
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getComponent().getPackageName());
        assertEquals("Status 25" + footer, whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        // position 7 (id 93) is a picture message
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((ListView) live.recyclerView.getChildAt(0)).setSelection(7);
        assertTrue(waitFor(() -> row(live, 7) != null));
        row(live, 7).findViewById(R.id.msgShareButton).performClick();
        Intent image = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", image.getType());
        assertNotNull((Uri) image.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // The full message screen shows "msg"; copy, WhatsApp (toast, then com.whatsapp) and share.
    @Test
    public void fullMessage() throws Exception {
        Intent intent = new Intent(ApplicationLoader.instance, FullMessageActivity.class).putExtra("msg", "Shayari 7");
        FullMessageActivity activity = Robolectric.buildActivity(FullMessageActivity.class, intent).setup().get();
        // The footer follows a space and two newlines here, whereas in a Live row it follows the
        // text directly.
        String text = "Shayari 7 \n \n" + ApplicationLoader.shareFooter;
        assertEquals("Shayari 7", activity.messageTextView.getText().toString());

        activity.findViewById(R.id.msgCopyButton).performClick();
        assertEquals(text, clip(activity));

        activity.findViewById(R.id.msgWhatsAppButton).performClick();
        // This screen's toast wording differs from the Live row's.
        assertEquals("Whats App is not installed", ShadowToast.getTextOfLatestToast());
        installWhatsApp();
        activity.findViewById(R.id.msgWhatsAppButton).performClick();
        Intent whatsApp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(text, whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.msgShareButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Binds the positions of a list of size text messages (ids 100, 101, ...), the last one an ad if adLast; the requests made. */
    static List<String> bind(int size, boolean adLast, int... positions) {
        ArrayList<Object> items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Item i is message id 100+i with text "m"+i; with adLast, an ad takes the last slot
            // in place of a message.
            items.add(adLast && i == size - 1 ? ad() : StorageTest.message(100 + i, 1, "m" + i));
        }
        List<String> requests = new ArrayList<>();
        // A bare RecyclerView serves only as parent for creating holders, which are then bound
        // directly.
        RecyclerView list = new RecyclerView(ApplicationLoader.instance, null);
        MessageAdapter adapter = new MessageAdapter(items, ApplicationLoader.instance, 1, false, list);
        // Each start or cancel becomes a string with its id, so the order of requests can be
        // compared as a list.
        adapter.requestListener = new MessageAdapter.MessageRequestListener() {
            public void onRequestStart(long id, boolean loadMore) { requests.add("start " + id); }
            public void onRequestCancel(long id, boolean loadMore) { requests.add("next " + id); }
        };
        for (int p : positions) {
            // Each position gets a holder of its own view type, so an ad position is bound with an
            // ad holder.
            adapter.onBindViewHolder(adapter.onCreateViewHolder(list, adapter.getItemViewType(p)), p);
        }
        return requests;
    }

    // Rules: the paging cursor (row 8 from the end asks for the last id, the one before it when the
    // last item is an ad; so does the last row) and addItem.
    @Test
    public void pagingCursorAndAddItem() {
        // With 20 items, position 12 is 8 from the end and asks with the last id, 119; position 5
        // asks nothing.
        assertEquals(Arrays.asList("next 119"), bind(20, false, 5, 12));
        // With 25 items, position 17 gives next 124 and position 24, the last row, also starts a
        // request with 124.
        assertEquals(Arrays.asList("next 124", "start 124"), bind(25, false, 17, 24)); // index 24, a multiple of 6
        // With an ad last, both requests use the message before it, id 123 at position 23.
        assertEquals(Arrays.asList("next 123", "start 123"), bind(25, true, 17, 24));

        ArrayList<Object> items = new ArrayList<>(Arrays.asList("a", "b"));
        MessageAdapter adapter = new MessageAdapter(items, ApplicationLoader.instance, 1, false, null);
        // Starting from [a, b], "end" asked at 1 ends up last, "front" at 0 goes first and
        // "middle" at 2 lands right after a.
        adapter.addItem(1, "end");
        adapter.addItem(0, "front");
        adapter.addItem(2, "middle");
        // items is the list the adapter was given, so the inserts show up in it directly.
        assertEquals(Arrays.asList("front", "a", "middle", "b", "end"), items);
    }
}
