/*
 * Serializable record of one message; ShareDbHelper maps each field to a column of its Messages
 * table.
 */
package app.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ChatMessage implements Serializable {
    public String userId;
    public String text;
    public int msgType;
    public int msgTag;
    public String username;
    public String imageUrlPath;
    public long msgId;
    public Bitmap bitmap;
}
