/*
 * WhatsApp button of a MessageAdapter picture row. It hands the drawable now shown in liveImage to
 * ShareImageClickListener.shareImage with package com.whatsapp, which shows a toast when that app
 * is absent.
 */
package app.share;

import android.view.View;

import app.adapters.ShareImageClickListener;

/**
 * Sends the picture currently shown in the row to WhatsApp only.
 */
public class ImageWhatsAppClickListener implements View.OnClickListener {
    public final MessageAdapter owner;
    public final MessageAdapter.ImageHolder holder;

    public ImageWhatsAppClickListener(MessageAdapter owner, MessageAdapter.ImageHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ShareImageClickListener.shareImage(owner.context, holder.liveImage.getDrawable(), "com.whatsapp");
    }
}
