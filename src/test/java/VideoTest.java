/*
 * Drives the Videos tab and the video player in Robolectric against StubServer, and checks the
 * paging cursor and how an error answer or a failed request is handled. VideoListFragment.items is
 * static, so showTab empties it before picking tab 3's fragment, and the grid is read through the
 * ListView at child 0 of the RecyclerView, two tiles a line. The player test builds
 * VideoPlayActivity from an intent like a tile's, then follows each button and the activity's
 * lifecycle through ShadowVideoView states. StubServer.down is static, so the test that sets it
 * resets it in finally.
 */
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ellara.newmarathidpstatus.Activities.MainActivity;
import com.ellara.newmarathidpstatus.VideoFragment.VideoPlayActivity;
import com.padmavati.newmarathidpstatus.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.video.VideoItem;
import app.video.VideoListFragment;
import app.video.VideoListResponseListener;
import app.video.VideoListTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 (Videos tab) and 11 (player); rules: paging cursor, an error answer to VideoListTask. */
public class VideoTest extends AppTest {

    /**
     * items is cleared before the click so the tab's first request starts from an empty list; the
     * fragment at index 3 must match tab 3 or the cast fails.
     */
    static VideoListFragment showTab(MainActivity activity) {
        VideoListFragment.items.clear(); // shared by every instance, so left over from other tests
        activity.tabLayout.getTabAt(3).performClick();
        return (VideoListFragment) ((MainActivity.TabPagerAdapter) activity.viewPager.getAdapter()).fragments.get(3);
    }

    /**
     * The cast fails for any position that holds something other than a VideoItem.
     */
    static long id(int position) {
        return ((VideoItem) VideoListFragment.items.get(position)).id;
    }

    @Test
    public void videosTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoListFragment videos = showTab(activity);
        ListView lv = (ListView) videos.recyclerView.getChildAt(0);
        // Needs both the first page of 10 and a laid-out line before reading tiles.
        assertTrue(waitFor(() -> VideoListFragment.items.size() == 10 && lv.getChildCount() > 0));
        assertEquals(View.GONE, videos.progressView.getVisibility());

        // two tiles a line, each with its picture
        ViewGroup line = (ViewGroup) lv.getChildAt(0);
        assertEquals(2, line.getChildCount());
        // Child 1 is the second tile of the first line and shows video 24, the one after the
        // newest, 25, which the refresh check below finds at index 0.
        TargetImageView picture = line.getChildAt(1).findViewById(R.id.video_image);
        assertTrue(waitFor(() -> picture.getDrawable() instanceof BitmapDrawable));
        assertEquals(StubServer.BASE + "media/video/24.png", picture.getUrl());

        // a tap opens the player with the tile's video
        line.getChildAt(1).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(StubServer.BASE + "media/status%20video%2024.mp4", play.getStringExtra("video_url"));

        // jumping to the last line shows "Load more", which loads the videos after the last one
        lv.setSelection(lv.getCount() - 1);
        assertTrue(waitFor(() -> videos.loadingButton.getVisibility() == View.VISIBLE));
        videos.loadingButton.performClick();
        assertTrue(waitFor(() -> VideoListFragment.items.size() == 20));
        // 20 items with id 6 last: the second page went on straight below the first.
        assertEquals(6, id(19));

        // scrolling a line at a time from the top: the tile 5 before the end asks for the next
        // page; at 25 videos the last index (24) holds no ad, so the cursor is video 1, shown once
        lv.setSelection(0);
        // at is an array so the lambda can step it; each check moves one line down, capped at the
        // last line, until the third page has come and lastId is 1.
        int[] at = {0};
        assertTrue(waitFor(() -> {
            lv.setSelection(Math.min(++at[0], lv.getCount() - 1));
            return VideoListFragment.items.size() == 25 && videos.lastId == 1;
        }));
        assertEquals(2, id(23));
        assertEquals(1, id(24));

        // pulled down at the top, the grid starts again from the newest page
        pull(videos.swipeRefresh);
        // The refresh replaces all 25 items with the first page again.
        assertTrue(waitFor(() -> VideoListFragment.items.size() == 10));
        assertEquals(25, id(0));
    }

    @Test
    public void errorAnswerAddsNoVideos() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoListFragment videos = showTab(activity);
        // an answer with error 1, handed over as the queue hands answers: its data is not taken,
        // the spinner and "Loading…" stay
        VideoListTask task = new VideoListTask(activity, 0);
        task.listener = videos;
        // onResponse is called directly with no network; items stays at 0 because the tab's own
        // request has not answered yet, as the wait below shows.
        new VideoListResponseListener(task).onResponse("{\"error\":1,\"data\":[{\"id\":99,\"url\":\"a.mp4\",\"image\":\"a.png\"}]}");
        assertEquals(0, VideoListFragment.items.size());
        assertEquals(View.VISIBLE, videos.progressView.getVisibility());
        assertEquals(View.VISIBLE, videos.loadingTextView.getVisibility());
        // the tab's own request still fills the grid
        assertTrue(waitFor(() -> VideoListFragment.items.size() == 10));
        assertEquals(View.GONE, videos.progressView.getVisibility());
    }

    // Rules: a failed request stops the loaders; the page that the tile five before the end asks
    // for is asked for once, however often that tile is bound before it arrives.
    @Test
    public void failedRequestStopsLoadersAndAPageIsAskedForOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // down is set after the activity is built but before the tab is shown, so the tab's first
        // request fails.
        StubServer.down = true;
        VideoListFragment videos = showTab(activity);
        try {
            assertTrue(waitFor(() -> videos.progressView.getVisibility() == View.GONE));
            assertEquals(View.GONE, videos.loadingTextView.getVisibility());
        } finally {
            StubServer.down = false;
        }
        // With the server back, a pull must start loading again from nothing.
        pull(videos.swipeRefresh);
        assertTrue(waitFor(() -> VideoListFragment.items.size() == 10));

        // Index 5 is five before the end of the 10 items; binding it twice asks for the next page
        // twice in a row.
        RecyclerView.ViewHolder tile = videos.adapter.onCreateViewHolder(videos.recyclerView, 0);
        videos.adapter.onBindViewHolder(tile, 5);
        videos.adapter.onBindViewHolder(tile, 5);
        assertTrue(waitFor(() -> VideoListFragment.items.size() >= 20));
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] == 50); // time for a second answer to come
        // Still 20 after the wait: a second copy of the page would have made 30.
        assertEquals(20, VideoListFragment.items.size());
        assertEquals(6, id(19));
    }

    /** The shared video: what was sent, and that its stream is the file downloaded from url. */
    static Intent shared(VideoPlayActivity player, String url) throws Exception {
        // Sharing starts only after a download, so the helper waits for a started activity before
        // taking it.
        assertTrue(waitFor(() -> shadowOf(player).peekNextStartedActivity() != null));
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file behind the stream must be 4096 bytes and contain url's path after
        // StubServer.BASE, decoded, which ties it to that request.
        byte[] bytes = Files.readAllBytes(new File(stream.getPath()).toPath());
        assertEquals(4096, bytes.length);
        assertTrue(new String(bytes, StandardCharsets.ISO_8859_1).contains(Uri.decode(url).substring(StubServer.BASE.length())));
        // The download's progress background must be hidden again once the share starts.
        assertEquals(View.GONE, player.progressBackground.getVisibility());
        return send;
    }

    @Test
    @Config(shadows = Scanner.class)
    public void playerPlaysSavesAndShares() throws Exception {
        // started as a video tile starts it
        String url = StubServer.BASE + "media/status%20video%207.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("video_url", url).putExtra("image_url", StubServer.BASE + "media/video/7.png")
                .putExtra("adsCount", 1).putExtra("position", 18);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        VideoPlayActivity player = controller.get();
        ShadowVideoView video = shadowOf((android.widget.VideoView) player.videoView);
        // The player passes url to the VideoView unchanged, still percent-encoded.
        assertEquals(url, video.getVideoURIString());

        // a tap on the video plays it, a tap while it plays pauses it
        player.videoView.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        player.videoView.performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        // The third tap plays again, so the PAUSE after Save comes from Save itself.
        player.videoView.performClick();

        // save: pauses, downloads the file from the server into the app's folder
        player.saveButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertTrue(waitFor(() -> "Video Saved".equals(ShadowToast.getTextOfLatestToast())));
        // Only .mp4 files are counted, so other files in the folder do not matter; exactly one
        // shows Save downloaded once.
        File[] saved = player.getStorageDir(player).listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(1, saved.length);
        assertEquals(4096, saved[0].length());

        // share: downloads, scans, shares the file through the chooser
        player.shareButton.performClick();
        // Share sends through the chooser with no package; WhatsApp below names com.whatsapp.
        assertNull(shared(player, url).getPackage());

        // WhatsApp: the same, to WhatsApp
        player.whatsAppButton.performClick();
        assertEquals("com.whatsapp", shared(player, url).getPackage());
        assertEquals("Download Completed", ShadowToast.getTextOfLatestToast());

        // the video view is paused and released with the activity
        controller.resume().pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        controller.stop().destroy();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
    }
}
