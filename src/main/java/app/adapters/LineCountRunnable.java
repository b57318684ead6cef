/*
 * Shows the holder's divider when its title text spans more than ten lines and hides it otherwise;
 * getLineCount reports 0 before layout, so this only works once the text is laid out.
 */
package app.adapters;

import android.view.View;

public class LineCountRunnable implements Runnable {
    public final MessageAdapter.MessageHolder holder;

    public LineCountRunnable(MessageAdapter messageAdapter, MessageAdapter.MessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Eleven lines shows the divider, while exactly ten hides it.
        if (holder.titleText.getLineCount() > 10) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
    }
}
