/*
 * Shows the holder's divider only when its title text spans more than 10 lines: 11 lines show it
 * and 10 hide it. getLineCount is 0 before layout, so a run before layout hides it.
 */
package app.share;

import android.view.View;

public class ExpandToggleRunnable implements Runnable {
    public final MessageAdapter.TextHolder holder;

    public ExpandToggleRunnable(MessageAdapter owner, MessageAdapter.TextHolder textHolder) {
        this.holder = textHolder;
    }

    @Override
    public void run() {
        if (holder.titleText.getLineCount() > 10) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }
}
