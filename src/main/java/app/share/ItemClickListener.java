/*
 * When the item view is clicked, calls the owning adapter's openCategory with this item's imageId.
 */
package app.share;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ImageItem item;
    public final MessageAdapter owner;

    public ItemClickListener(MessageAdapter owner, ImageItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        owner.openCategory(item.imageId);
    }
}
