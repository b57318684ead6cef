/*
 * Sends the message fixed at construction to MessageAdapter.sendToWhatsApp on each click, ignoring
 * which view was clicked.
 */
package app.adapters;

import android.view.View;

import app.model.ChatMessage;

public class ItemClickListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final ChatMessage item;

    public ItemClickListener(MessageAdapter owner, ChatMessage item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.sendToWhatsApp(item);
    }
}
