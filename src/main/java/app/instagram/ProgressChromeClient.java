/*
 * Mirrors a WebView's load progress on the activity: the title reads Loading... until progress
 * reaches 100, then the activity's title field is restored and its loaders are hidden.
 */
package app.instagram;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ellara.newmarathidpstatus.Instagram.WebPageActivity;

public class ProgressChromeClient extends WebChromeClient {
    public final WebPageActivity activity;

    public ProgressChromeClient(WebPageActivity webPageActivity) {
        activity = webPageActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.setTitle("Loading...");
        // WebView reports 0 to 100, while Activity.setProgress takes 0 to 10000, so 45 becomes
        // 4500.
        activity.setProgress(newProgress * 100);
        if (newProgress == 100) {
            activity.setTitle(activity.title);
            // hide loaders
            activity.progressBar.setVisibility(View.GONE);
            activity.loadingText.setVisibility(View.GONE);
        }
    }
}
