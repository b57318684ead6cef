/*
 * Row button that shares the picture in the holder's image view straight to com.whatsapp. It goes
 * through the same permission check, MediaStore copy and installed-package lookup as the chooser
 * share.
 */
package app.adapters;

import android.view.View;

/**
 * Sends the image currently shown in the row to WhatsApp only.
 */
public class WhatsAppImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final ImageAdapter.ImageHolder holder;

    public WhatsAppImageClickListener(ImageAdapter a, ImageAdapter.ImageHolder h)
    {
        adapter = a;
        holder = h;
    }

    @Override
    public void onClick(View view) {
        ShareImageClickListener.shareImage(adapter.context, holder.pictureView.getDrawable(), "com.whatsapp");
    }
}
