/*
 * Launches MainActivity on a fixed 400x780dp screen with native graphics. It waits until the Live
 * tab has items and laid-out rows, then prints the tab titles and the Live tab's texts and writes
 * the screenshot.
 */
import android.widget.ListView;

import com.ellara.newmarathidpstatus.Activities.MainActivity;

import app.feed.ui.LiveFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app (MainActivity under Robolectric, the manifest's ApplicationLoader first)
 * against the stub server, prints the tab titles and the Live tab's visible rows, and writes
 * target/start.png. Run with `mvn -q test -Dtest=Start`; the normal test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.TabPagerAdapter pages = (MainActivity.TabPagerAdapter) activity.viewPager.getAdapter();
        LiveFragment live = (LiveFragment) pages.fragments.get(0);
        // The waitFor result is not asserted, so the output is printed even if the Live tab never
        // fills.
        waitFor(() -> live.items.size() > 0 && ((ListView) live.recyclerView.getChildAt(0)).getChildCount() > 0);

        System.out.println("Tabs:");
        // The loop count comes from the pager adapter, and the titles come from the tab layout at
        // the same index.
        for (int i = 0; i < pages.getCount(); i++) {
            System.out.println("  " + activity.tabLayout.getTabAt(i).getText());
        }
        System.out.println("Live tab:");
        List<String> rows = new ArrayList<>();
        texts(live.recyclerView, rows);
        for (String row : rows) {
            // Newlines inside a row are flattened so that each row prints on one line.
            System.out.println("  " + row.replace('\n', ' '));
        }
        screenshot(activity, "target/start.png");
        System.out.println("Screenshot: target/start.png");
    }
}
