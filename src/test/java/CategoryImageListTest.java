/*
 * Starts the category picture screen with the extras a DP category row sends. It then reads the
 * screen's list to check the first page of ten pictures, two to a line, the toolbar title, the
 * hidden progress bar and the loading of the first picture. Finally it selects the list's last
 * line twice. The first time, a second page adds the two oldest pictures; the second time, the
 * screen marks everything loaded and the count stays at twelve.
 */
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toolbar;

import com.ellara.newmarathidpstatus.Activities.CategoryImageList;
import com.padmavati.newmarathidpstatus.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import app.model.TimedText;
import app.model.TypeCodes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.*;

/** A picture category's grid from the server, paged as it scrolls. */
public class CategoryImageListTest extends AppTest {

    @Test
    public void gridOfTheCategoryPagesToItsEnd() {
        // the extras the DP tab's "Love" row puts
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryImageList.class)
                .putExtra("CategoryId", TypeCodes.valueTwo).putExtra("title", "Love");
        CategoryImageList activity = Robolectric.buildActivity(CategoryImageList.class, intent).setup().get();
        // The RecyclerView's first child is read as a ListView, so each ListView child is one line
        // of the grid, holding that line's item views.
        ListView lv = (ListView) activity.recyclerView.getChildAt(0);
        assertTrue(waitFor(() -> activity.images.size() == 10 && lv.getChildCount() > 0));
        assertEquals("Love", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // category 2's newest pictures (ids 212..203), two to a line, each loading
        ViewGroup line = (ViewGroup) lv.getChildAt(0);
        assertEquals(2, line.getChildCount());
        TargetImageView first = line.getChildAt(0).findViewById(R.id.pictureImageView);
        assertEquals(StubServer.BASE + "media/picture/212.png", first.getUrl());
        assertTrue(waitFor(() -> PhotosTest.loaded(first)));

        // scrolling to the end brings the rest (202, 201); the next end finds no more
        lv.setSelection(lv.getCount() - 1);
        assertTrue(waitFor(() -> activity.images.size() == 12));
        // The ids count down from 212, so the ten of the first page end at 203 and the next page
        // goes on with 202 and 201.
        assertEquals(202, ((TimedText) activity.images.get(10)).timestamp);
        assertEquals(201, ((TimedText) activity.images.get(11)).timestamp);
        lv.setSelection(lv.getCount() - 1);
        // Only the second end selection, with nothing left on the server, sets allLoaded; the size
        // check after it shows that request added no item.
        assertTrue(waitFor(() -> activity.allLoaded));
        assertEquals(12, activity.images.size());
    }
}
