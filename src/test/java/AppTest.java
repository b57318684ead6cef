/*
 * Shared Robolectric base for the app's tests. The stub server starts once per test class. waitFor
 * is how tests wait for answers from worker threads: it alternates running queued main-looper work
 * with real sleeps. The helpers drive the UI the way a user would (pull to refresh, reading shown
 * texts, screenshots). The Scanner shadow and installWhatsApp give the share paths a media scanner
 * that calls back and an installed WhatsApp package.
 */
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: runs the stub server in-process and lets the main looper work while
 * waiting for answers that come from worker threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Idles the main looper until the condition holds (at most about 20 s). */
    public static boolean waitFor(BooleanSupplier condition) {
        // At most 2000 rounds of 10 ms looper time plus a 10 ms sleep, about 20 s of real time. It
        // returns false when the rounds run out or the thread is interrupted.
        for (int i = 0; i < 2000; i++) {
            // Idling moves the looper's clock forward, so posts delayed by up to 10 ms also run
            // before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The real sleep gives worker threads wall-clock time to finish before the next
                // round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Scrolls the layout's list to its top (again while late answers put it back), then pulls it
     * down as a finger would.
     */
    public static void pull(SwipeRefreshLayout layout) {
        // This expects the layout's first child to be a group whose first child is the ListView.
        ListView list = (ListView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0);
        waitFor(() -> {
            // The list is reset to the top every round because answers that arrive late can add
            // rows and move it. canScrollVertically(-1) being false means nothing is left above.
            list.setSelection(0);
            return !list.canScrollVertically(-1);
        });
        // Down at y 50, a move to y 300 after 50 ms, then up at y 300: a 250-pixel downward drag,
        // all sharing the same down time t.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
    }

    /**
     * The device's media scanner: it answers on a thread of its own with the scanned file's uri;
     * what the answer throws there ends the app, as on a device.
     */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                MediaScannerConnection.OnScanCompletedListener callback) {
            // A separate thread, like the device's scanner, so the callback runs off the main
            // thread.
            new Thread(() -> {
                try {
                    callback.onScanCompleted(paths[0], Uri.fromFile(new File(paths[0])));
                } catch (RuntimeException e) {
                    // Re-throwing on the main looper makes the exception fail the test on its next
                    // idle instead of ending quietly with this thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        throw e;
                    });
                }
            }).start();
        }
    }

    /** Makes WhatsApp (com.whatsapp) an installed package. */
    public static void installWhatsApp() {
        // Only the package name is filled in. That is enough for shareImage's
        // getPackageInfo("com.whatsapp", ...) to succeed instead of throwing
        // NameNotFoundException.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
    }

    /** A native ad, as the ads SDK would hand one in (no ad is served here). */
    public static UnifiedNativeAdImpl ad() {
        // Only the text getters are given bodies. The headline "Ad" is the only non-null value, so
        // a rendered ad row shows the single text "Ad".
        return new UnifiedNativeAdImpl() {
            public String getAdvertiser() { return null; }
            public String getBody() { return null; }
            public String getCallToAction() { return null; }
            public String getHeadline() { return "Ad"; }
            public String getPrice() { return null; }
            public Double getStarRating() { return null; }
            public String getStore() { return null; }
        };
    }

    /** Every shown TextView's text below the view, in layout order. */
    public static void texts(View view, List<String> into) {
        // A view that is not visible hides its whole subtree, so the recursion stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped, so list positions count only the strings actually shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), into);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
