/*
 * Covers the Instagram tab of the main screen, the web page screen it opens, and the tag list and
 * media loader behind them, all against the stub server. The tab binds tags into a ListView inside
 * its RecyclerView and writes them to insta_list.json in the app-named folder on external storage.
 * Offline, it shows that file with a toast, and a tapped tag opens WebPageActivity with the URLs
 * and parse key of the tag answer. The web page test loads a tag page, follows the first post
 * link, waits for the post's media, then saves it to MediaStore, shares it, sends it to WhatsApp
 * and walks back. Other tests cover bad answers, a failing server, and InstagramLoader's picture
 * and video files, including a video streamed without a length.
 */
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ellara.newmarathidpstatus.Activities.MainActivity;
import com.ellara.newmarathidpstatus.Instagram.WebPageActivity;
import com.padmavati.newmarathidpstatus.R;

import app.instagram.InstagramFragment;
import app.instagram.InstagramLoader;
import app.instagram.TagErrorListener;
import app.instagram.TagResponseListener;

import com.android.volley.VolleyError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpServer;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15 (Instagram tab) and 16 (web page), and the rules of the tag list and the media loader. */
public class InstagramTest extends AppTest {
    /**
     * Tag pages are built under this base as TAGS plus "/" plus the page name plus "/".
     */
    static final String TAGS = StubServer.BASE + "insta/explore/tags";

    static InstagramFragment showTab(MainActivity activity) {
        // Tab 6 is the Instagram tab; it is selected before the fragment is read from the pager
        // adapter's list at the same index.
        activity.tabLayout.getTabAt(6).performClick();
        return (InstagramFragment) ((MainActivity.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(6);
    }

    static InstagramFragment tabWithTags() {
        InstagramFragment tab = showTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        ListView lv = (ListView) tab.recyclerView.getChildAt(0);
        // Three rows are the three tags the stub server answers with, so the wait ends once the
        // answer is bound.
        assertTrue(waitFor(() -> lv.getChildCount() == 3));
        return tab;
    }

    @Test
    public void instagramTabShowsServerTagsCachesThemAndOpensAPage() throws Exception {
        InstagramFragment tab = tabWithTags();
        List<String> shown = new ArrayList<>();
        texts(tab.recyclerView, shown);
        assertEquals(Arrays.asList("Marathi Status", "Marathi Quotes", "Status Page"), shown);
        assertEquals(View.GONE, tab.loadingText.getVisibility());
        File cache = new File(new File(Environment.getExternalStorageDirectory(),
                tab.getActivity().getString(R.string.app_name)), "insta_list.json");
        // The file holding the third tag's id name shows the answer was written to the cache, not
        // only shown.
        assertTrue(new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8).contains("\"status.page\""));

        ListView lv = (ListView) tab.recyclerView.getChildAt(0);
        ((ViewGroup) lv.getChildAt(2)).getChildAt(0).performClick();
        Intent open = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Status Page", open.getStringExtra("title"));
        assertEquals("status.page", open.getStringExtra("page"));
        assertEquals(2, open.getIntExtra("tag_type", 0));
        assertEquals(StubServer.BASE + "insta", open.getStringExtra("page_url"));
        assertEquals(TAGS, open.getStringExtra("tag_url"));
        // Page URL, tag URL and parse key come from the tag answer as a whole, not from the tapped
        // tag.
        assertEquals("?__a=1", open.getStringExtra("parse_key"));

        // offline, the tab shows the cached tags at once (no answer has been let in), without loaders
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what makes the next activity act offline and fall back to the
        // file written above.
        shadowOf(cm).setActiveNetworkInfo(null);
        InstagramFragment offline = showTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // getCount is checked instead of the child count, since the cached tags are bound with no
        // waiting at all.
        assertEquals(3, ((ListView) offline.recyclerView.getChildAt(0)).getCount());
        assertEquals("Status Page", offline.tagList.get(2).tagName);
        assertEquals(View.GONE, offline.loadingText.getVisibility());
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webPageLoadsTagPageFetchesPostMediaSharesAndGoesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WebPageActivity.class).putExtra("parse_key", "?__a=1")
                .putExtra("title", "Marathi Status").putExtra("page", "marathistatus").putExtra("tag_type", 1)
                .putExtra("page_url", StubServer.BASE + "insta").putExtra("tag_url", TAGS);
        // These extras match what a tag row sends; the screen builds the tag page URL from tag_url
        // and page with a trailing slash.
        WebPageActivity activity = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        String tagPage = TAGS + "/marathistatus/";
        assertEquals(tagPage, web.getLastLoadedUrl());
        assertEquals(View.GONE, activity.saveButton.getVisibility());
        // History entries are pushed by hand for each loaded URL so that back navigation has
        // something to walk.
        web.pushEntryToHistory(tagPage);

        // the user taps the first post the tag page links; its page finishes loading
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(fetch(tagPage));
        assertTrue(link.find());
        String post = link.group(1);
        // The tag page's load callbacks run first; then the post link goes through
        // shouldOverrideUrlLoading, as a tap in the page would.
        web.performSuccessfulPageLoadClientCallbacks();
        web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, post);
        web.pushEntryToHistory(post);
        // The client loaded the post itself, which is why the last loaded URL is now the post.
        assertEquals(post, web.getLastLoadedUrl());
        // The buttons become visible only after the post's media has been fetched, so the wait
        // covers that download.
        assertTrue(waitFor(() -> activity.saveButton.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, activity.shareButton.getVisibility());
        assertEquals(View.VISIBLE, activity.whatsappButton.getVisibility());
        File media = activity.mediaFile;
        assertFalse(activity.isVideo);
        // The post is a 64-pixel picture, so isVideo is false and the saved file decodes to that
        // width.
        assertEquals(64, BitmapFactory.decodeFile(media.getPath()).getWidth());

        activity.saveButton.performClick();
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());
        // With no selection the query returns every image row and only the first is read, so this
        // relies on the save being the only image in MediaStore.
        try (Cursor saved = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getLong(0));
            try (InputStream in = activity.getContentResolver().openInputStream(row)) {
                assertEquals(64, BitmapFactory.decodeStream(in).getWidth());
            }
        }

        activity.shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The stream extra is a Uri parsed from the plain file path, so it is compared with the
        // parse of mediaFile's path.
        assertEquals(Uri.parse(media.getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Marathi Status - https://link.example/share", share.getStringExtra(Intent.EXTRA_TEXT));

        installWhatsApp();
        activity.whatsappButton.performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Uri.parse(media.getPath()), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // back walks the web view's history, then leaves the screen
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back returns to the tag page and hides the media buttons while the activity
        // stays open.
        assertEquals(tagPage, activity.webView.getUrl());
        assertEquals(View.GONE, activity.saveButton.getVisibility());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With no history left, the second back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tagListKeepsTheShownTagsOnAnErrorOrMalformedAnswer() {
        InstagramFragment tab = tabWithTags();
        // Kept to check by identity that no answer replaced the list object.
        List<?> shown = tab.tagList;
        new TagErrorListener(tab).onErrorResponse(new VolleyError(new IOException("no route")));
        // An HTML page, JSON without a tag list, and a list holding one new tag; after all three
        // the same three tags are still shown.
        for (String answer : new String[]{"<html>busy</html>", "{\"error\":1}",
                "{\"parse_key\":\"?k\",\"profile_parse_url\":\"u\",\"tag_parse_url\":\"t\","
                        + "\"tag_list\":[{\"tag_name\":\"New\",\"tag_id_name\":\"new\"}]}"}) {
            new TagResponseListener(tab).onResponse(answer);
        }
        // assertSame requires the very same list object, not an equal one.
        assertSame(shown, tab.tagList);
        assertEquals(3, ((ListView) tab.recyclerView.getChildAt(0)).getCount());
    }

    @Test
    public void tagListShownThoughNotCachedAndLoadersStopWhenTheServerFails() throws Exception {
        // a file holds the cache folder's name, so the tag list can be neither written nor read
        assertTrue(new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name)).createNewFile());
        // Even with the cache write failing, the first tab still shows the server's tags.
        tabWithTags();
        // While down is set the stub server fails; the finally clears it so later tests get
        // answers.
        StubServer.down = true;
        try {
            InstagramFragment failed = showTab(Robolectric.buildActivity(MainActivity.class).setup().get());
            assertTrue(waitFor(() -> failed.progressBar.getVisibility() == View.GONE));
            assertEquals(View.GONE, failed.loadingText.getVisibility());
            // With no answer and no readable cache, tagList stays null while both loaders are
            // hidden.
            assertNull(failed.tagList);
        } finally {
            StubServer.down = false;
        }
    }

    @Test
    public void loaderSavesAPictureAsJpegAndAVideoAsMp4() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<Boolean, File> ready = new HashMap<>();
        for (String code : new String[]{"C1p1", "C1p3"}) { // C1p3 is a video post (every third)
            // The listener is set right after construction, and results land in the map keyed by
            // isVideo, so the map fills once one picture and one video are ready.
            new InstagramLoader(app, StubServer.BASE + "insta/p/" + code + "/?__a=1").listener = (file, isVideo) -> ready.put(isVideo, file);
        }
        assertTrue(waitFor(() -> ready.size() == 2));
        File picture = ready.get(false);
        // Pictures go to the app's external Pictures folder, videos to the app-named folder on
        // external storage.
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), picture.getParentFile());
        assertTrue(picture.getName().endsWith(".jpg"));
        assertNotNull(BitmapFactory.decodeFile(picture.getPath()));
        File video = ready.get(true);
        assertEquals(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)),
                video.getParentFile());
        assertTrue(video.getName().matches("v_\\d+\\.mp4"));
        byte[] bytes = Files.readAllBytes(video.toPath());
        // 4096 bytes is the stub's whole video body; bytes 4 to 11 hold the MP4 file-type box name
        // and its isom brand.
        assertEquals(4096, bytes.length);
        assertEquals("ftypisom", new String(bytes, 4, 8, StandardCharsets.US_ASCII));

        // a video answered without Content-Length (chunked) is saved whole too
        HttpServer plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String local = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + plain.getAddress().getPort() + "/";
        plain.createContext("/", ex -> {
            // Paths ending in .mp4 get 5000 zero bytes; any other path gets a post answer marking
            // a video at local v.mp4 with no display resources.
            byte[] body = ex.getRequestURI().getPath().endsWith(".mp4") ? new byte[5000] : ("{\"graphql\":{\"shortcode_media\":"
                    + "{\"is_video\":true,\"video_url\":\"" + local + "v.mp4\",\"display_resources\":[]}}}").getBytes(StandardCharsets.UTF_8);
            // A length of 0 makes the JDK server send the body chunked, so no Content-Length
            // reaches the loader.
            ex.sendResponseHeaders(200, 0);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        plain.start();
        File[] streamed = new File[1];
        try {
            // The post URL is "p/" on the local server, which answers with the video JSON above.
            new InstagramLoader(app, local + "p/").listener = (file, isVideo) -> streamed[0] = file;
            assertTrue(waitFor(() -> streamed[0] != null));
        } finally {
            plain.stop(0);
        }
        // All 5000 bytes arrived, though their size was never announced.
        assertEquals(5000, streamed[0].length());
    }

    static String fetch(String url) throws Exception {
        // The URL is read outside the app to get the tag page's HTML, the same page the web view
        // loads.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
