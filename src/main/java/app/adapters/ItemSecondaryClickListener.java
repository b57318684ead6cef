/*
 * On each click, passes only the text field of the message fixed at construction to
 * MessageAdapter.copyToClipboard.
 */
package app.adapters;

import android.view.View;

import app.model.ChatMessage;

public class ItemSecondaryClickListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final ChatMessage item;

    public ItemSecondaryClickListener(MessageAdapter owner, ChatMessage item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.copyToClipboard(item.text);
    }
}
