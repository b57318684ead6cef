/*
 * Hands the message fixed at construction to MessageAdapter.shareMessage on each click; the
 * clicked view itself is not used.
 */
package app.adapters;

import android.view.View;

import app.model.ChatMessage;

public class ItemDefaultClickListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final ChatMessage item;

    public ItemDefaultClickListener(MessageAdapter owner, ChatMessage item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.shareMessage(item);
    }
}
