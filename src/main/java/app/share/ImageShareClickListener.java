/*
 * Share button of a MessageAdapter picture row. At tap time it passes the owner's context and the
 * drawable in the holder's liveImage to ShareImageClickListener.shareImage with no package, so the
 * system chooser opens.
 */
package app.share;

import android.view.View;

import app.adapters.ShareImageClickListener;

/**
 * Shares the picture currently shown in the row through the chooser.
 */
public class ImageShareClickListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final MessageAdapter.ImageHolder holder;

    public ImageShareClickListener(MessageAdapter owner, MessageAdapter.ImageHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ShareImageClickListener.shareImage(owner.context, holder.liveImage.getDrawable(), null);
    }
}
