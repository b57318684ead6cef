/*
 * Forwards every click on the view it is attached to to the given activity's onSaveClicked method;
 * the clicked view itself is not used.
 */
package app.instagram;

import android.view.View;

import com.ellara.newmarathidpstatus.Instagram.WebPageActivity;

public class RefreshButtonListener implements View.OnClickListener {

    public final WebPageActivity activity;

   public RefreshButtonListener(WebPageActivity webPageActivity) {
        activity = webPageActivity;
    }
    @Override
    public void onClick(View view) {
        activity.onSaveClicked();
    }
}
