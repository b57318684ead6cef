/*
 * Tests of local storage and of response parsing. ShadowDbHelper saves ChatMessages, loads them
 * newest save first and deletes them by tag. MessageFetchTask.parseMessageList reports nothing for
 * error or malformed answers and keeps a picture message whose image cannot be decoded. The
 * message helper builds text or picture messages, and id reads msgId back from a loaded item.
 */
import android.graphics.Bitmap;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

import app.messages.MessageFetchTask;
import app.model.ChatMessage;
import app.storage.ShareDbHelper;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class StorageTest extends AppTest {

    /**
     * A null text makes a picture message, type 2 with an 8x8 bitmap; otherwise it is a type 1
     * text message with no bitmap.
     */
    static ChatMessage message(long id, int tag, String text) {
        ChatMessage m = new ChatMessage();
        m.msgId = id;
        m.msgTag = tag;
        m.text = text;
        m.msgType = text == null ? 2 : 1;
        m.bitmap = text == null ? Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888) : null;
        m.username = "Amol";
        return m;
    }

    static long id(Object message) {
        return ((ChatMessage) message).msgId;
    }

    // Rules: ShareDbHelper saves messages, loads them newest save first, deletes by tag.
    @Test
    public void saveLoadDelete() {
        // Replaces the static singleton so the helper is bound to this test's application.
        ShareDbHelper.instance = new ShareDbHelper(ApplicationLoader.instance); // this test's app, as in a fresh process
        ShareDbHelper db = ShareDbHelper.instance;
        db.saveMessage(message(5, 2, "Love message 2"));
        db.saveMessage(message(6, 3, null));
        db.saveMessage(message(7, 2, "Love message 3"));

        // Saves of 5, 6 and 7 load back as 7, 6, 5.
        ArrayList<Object> loaded = db.loadMessages();
        assertEquals(3, loaded.size());
        assertEquals(7, id(loaded.get(0)));
        ChatMessage picture = (ChatMessage) loaded.get(1);
        assertEquals(6, picture.msgId);
        assertEquals(3, picture.msgTag);
        assertEquals(2, picture.msgType);
        assertEquals("Amol", picture.username);
        // The bitmap survives the round trip, keeping its width of 8.
        assertEquals(8, picture.bitmap.getWidth());
        assertEquals("Love message 2", ((ChatMessage) loaded.get(2)).text);

        // Messages 5 and 7 carry tag 2 and go; message 6, tag 3, remains.
        db.deleteMessagesByTag(2);
        loaded = db.loadMessages();
        assertEquals(1, loaded.size());
        assertEquals(6, id(loaded.get(0)));
    }

    // Rules: MessageFetchTask's parse of an error answer and of a malformed one reports nothing; a
    // picture that can't be decoded loses no message.
    @Test
    public void parseErrorAndMalformed() throws Exception {
        List<Object> reported = new ArrayList<>();
        // Only the parse method is used, so the constructor gets nulls and zeros.
        MessageFetchTask task = new MessageFetchTask(null, 0, 0, 0, null);
        // Each page the task reports is appended to reported, so its size counts the reports.
        task.listener = reported::add;

        task.parseMessageList(new JSONObject("{\"error\":1,\"data\":[]}"));
        // An answer with error 1 leaves results unset.
        assertNull(task.results);
        // malformed: a message lacking its text, an answer lacking "error"
        task.parseMessageList(new JSONObject("{\"error\":0,\"data\":[{\"did\":9,\"cid\":1,\"tid\":1,\"postby\":\"Amol\",\"uid\":\"u1\"}]}"));
        task.parseMessageList(new JSONObject("{\"data\":[]}"));
        assertEquals(0, reported.size());

        // a picture message whose base64 is no picture is kept, without a picture, with its page
        task.parseMessageList(new JSONObject("{\"error\":0,\"data\":[{\"did\":9,\"cid\":2,\"image_msg\":\"p.png\",\"base\":\"=\","
                + "\"tid\":1,\"postby\":\"Amol\",\"uid\":\"u1\"},{\"did\":8,\"cid\":1,\"text_msg\":\"Hi\",\"tid\":1,\"postby\":\"Amol\",\"uid\":\"u1\"}]}"));
        assertEquals(1, reported.size());
        List<?> page = (List<?>) reported.get(0);
        assertEquals(2, page.size());
        assertNull(((ChatMessage) page.get(0)).bitmap);
        assertEquals("Hi", ((ChatMessage) page.get(1)).text);
    }
}
