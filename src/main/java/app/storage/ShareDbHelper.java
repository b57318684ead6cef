/*
 * Stores chat messages and cached images in a local SQLite database. Messages go in through
 * saveMessage, which turns the bitmap into a PNG blob, and come back through loadMessages, which
 * rebuilds ChatMessage objects by column position, newest first. deleteMessagesByTag removes
 * messages by tag, and loadImage decodes a stored image by URL. The shared static instance reads
 * ApplicationLoader.instance once when the class initializes, so the class must not be touched
 * before that field is set.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.model.ChatMessage;

import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareDbHelper extends SQLiteOpenHelper {
    public ShareDbHelper(Context context) {
        // Version 1: onCreate runs when the database file is first created, and onUpgrade runs
        // only when this number is raised above the stored version.
        super(context, "ShareMeDB", null, 1);
    }

    public static ShareDbHelper instance = new ShareDbHelper(ApplicationLoader.instance);

    /**
     * Returns every Messages row as a ChatMessage, largest rowindex first, so the newest insert
     * comes first. On any exception it returns the rows read so far, possibly none.
     */
    public ArrayList<Object> loadMessages() {
        ArrayList<Object> chatMessagesList = new ArrayList<>();
        try {
            SQLiteDatabase db = ShareDbHelper.this.getWritableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM " + "Messages" +
                    " order by " + "rowindex DESC", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ChatMessage chatMessage = new ChatMessage();
                    // Columns are read by position and follow the CREATE TABLE order in onCreate:
                    // 0 is rowindex and is skipped, then 1 userid through 8 imagedata, so
                    // reordering that schema breaks this mapping.
                    chatMessage.userId = cursor.getString(1);
                    chatMessage.text = cursor.getString(2);
                    // msgtype and msgtag are declared VARCHAR, so SQLite stores the ints that
                    // saveMessage puts there as text; getInt converts them back, turning "3" into
                    // 3.
                    chatMessage.msgType = cursor.getInt(3);
                    chatMessage.msgTag = cursor.getInt(4);
                    chatMessage.username = cursor.getString(5);
                    chatMessage.imageUrlPath = cursor.getString(6);
                    chatMessage.msgId = (int) cursor.getLong(7);
                    // A null blob means the message was saved without a bitmap; bytes that do not
                    // decode also leave bitmap null.
                    byte[] bytes = cursor.getBlob(8);
                    if (bytes != null) {
                        chatMessage.bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
                    }
                    chatMessagesList.add(chatMessage);
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return chatMessagesList;
    }

    /**
     * Runs the table creation again with IF NOT EXISTS, so tables that already exist keep their
     * columns and rows and only missing tables are added.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String UserProfileStr = "CREATE TABLE IF NOT EXISTS "
                + "UserProfile"
                + " (username VARCHAR, phonenumber VARCHAR, profilepicpath VARCHAR, userid VARCHAR,userstatus VARCHAR,followerscount VARCHAR,followingcount VARCHAR);";
        db.execSQL("DROP TABLE IF EXISTS " + null);
        db.execSQL(UserProfileStr);
        String AppUserProfileStr = "CREATE TABLE IF NOT EXISTS "
                + "AppUserProfile"
                + " (username VARCHAR,  profilepicpath VARCHAR, userid VARCHAR,userstatus VARCHAR);";
        db.execSQL(AppUserProfileStr);
        String Messages = "CREATE TABLE IF NOT EXISTS "
                + "Messages"
                + " (rowindex INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "userid"
                + " VARCHAR, "
                + "message"
                + " Text, "
                + "msgtype" + " VARCHAR," + "msgtag" + " VARCHAR,"
                + "username" + " Text,"
                + "imageurlpath" + " Text,"
                + "msgId" + " VARCHAR, "
                + "imagedata blob"
                + ");";
        db.execSQL(Messages);
        // LikeTable and MYSMSTable copy the Messages layout column for column.
        String Category = "CREATE TABLE IF NOT EXISTS "
                + "LikeTable"
                + "(rowindex INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "userid" + " VARCHAR, "
                + "message" + " Text, "
                + "msgtype" + " VARCHAR," + "msgtag" + " VARCHAR,"
                + "username" + " Text,"
                + "imageurlpath" + " Text,"
                + "msgId" + " VARCHAR, "
                + "imagedata blob)";
        db.execSQL(Category);

        String MYSMSTable = "CREATE TABLE IF NOT EXISTS "
                + "MYSMSTable"
                + "(rowindex INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "userid" + " VARCHAR, "
                + "message" + " Text, "
                + "msgtype" + " VARCHAR," + "msgtag" + " VARCHAR,"
                + "username" + " Text,"
                + "imageurlpath" + " Text,"
                + "msgId" + " VARCHAR, "
                + "imagedata blob"
                + ");";
        db.execSQL(MYSMSTable);
        // ImageDataTable has no key, so one URL may have several rows; loadImage uses the first
        // row with a non-null blob.
        String ImageDataTable = "CREATE TABLE IF NOT EXISTS "
                + "ImageDataTable"
                + "(imageurl Text, "
                + "imagedata blob);";
        db.execSQL(ImageDataTable);
        Log.e("T", "Tables Created");
    }

    /**
     * Inserts one row into Messages. SQLite assigns the rowindex, which grows with each insert and
     * sets the order in loadMessages. A null bitmap stores a null blob.
     */
    public void saveMessage(ChatMessage chatMessage) {

        // Opening the database sits outside the try, so a failure to open reaches the caller.
        SQLiteDatabase db = getWritableDatabase();
        byte[] imgByte = null;
        Bitmap imageBitmap = chatMessage.bitmap;
        if (imageBitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            imgByte = stream.toByteArray();
        }
        try {
            ContentValues values = new ContentValues();
            values.put("username", chatMessage.username);
            values.put("userid", chatMessage.userId);
            values.put("message", chatMessage.text);
            values.put("msgtype", chatMessage.msgType);
            values.put("imageurlpath", chatMessage.imageUrlPath);
            values.put("msgtag", chatMessage.msgTag);
            values.put("imagedata", imgByte);
            values.put("msgId", chatMessage.msgId);
            db.insert("Messages",  null, values);
            // The database is closed after the insert; the next getWritableDatabase call opens it
            // again.
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null when no row matches, when every matching blob is null, when the first non-null
     * blob fails to decode, or when an error occurs. The first non-null blob ends the search
     * either way.
     */
    public Bitmap loadImage(String imageUrl) {
        Bitmap imageBitmap = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            // The URL is bound as an argument, not pasted into the SQL text
            Cursor cursor = db.rawQuery("SELECT * FROM " + "ImageDataTable " +
                    "Where " + "imageurl" + " =  ? ", new String[]{String.valueOf(imageUrl)});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    byte[] bytes = cursor.getBlob(1);
                    if (bytes != null) {
                        imageBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
                        break;
                    }
                }
                cursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return imageBitmap;
    }

    /**
     * Tag 5 builds Delete from Messages where msgtag = '5', which matches rows saved with msgTag 5
     * because the VARCHAR column holds them as text. Errors are printed and swallowed.
     */
    public void deleteMessagesByTag(int tag) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("Delete from Messages where msgtag = '" + tag + "'");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Makes all five tables; this schema must match onUpgrade and the column positions that
     * loadMessages reads.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String UserProfileStr = "CREATE TABLE IF NOT EXISTS "
                + "UserProfile"
                + " (username VARCHAR, phonenumber VARCHAR, profilepicpath VARCHAR, userid VARCHAR,userstatus VARCHAR,followerscount VARCHAR,followingcount VARCHAR);";
        db.execSQL(UserProfileStr);
        String AppUserProfileStr = "CREATE TABLE IF NOT EXISTS "
                + "AppUserProfile"
                + " (username VARCHAR,  profilepicpath VARCHAR, userid VARCHAR,userstatus VARCHAR);";
        db.execSQL(AppUserProfileStr);
        String Messages = "CREATE TABLE IF NOT EXISTS "
                + "Messages"
                + " (rowindex INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "userid"
                + " VARCHAR, "
                + "message"
                + " Text, "
                + "msgtype" + " VARCHAR," + "msgtag" + " VARCHAR,"
                + "username" + " Text,"
                + "imageurlpath" + " Text,"
                + "msgId" + " VARCHAR, "
                + "imagedata blob"
                + ");";
        db.execSQL(Messages);
        String Category = "CREATE TABLE IF NOT EXISTS "
                + "LikeTable"
                + "(rowindex INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "userid" + " VARCHAR, "
                + "message" + " Text, "
                + "msgtype" + " VARCHAR," + "msgtag" + " VARCHAR,"
                + "username" + " Text,"
                + "imageurlpath" + " Text,"
                + "msgId" + " VARCHAR, "
                + "imagedata blob)";
        db.execSQL(Category);

        String MYSMSTable = "CREATE TABLE IF NOT EXISTS "
                + "MYSMSTable"
                + "(rowindex INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "userid" + " VARCHAR, "
                + "message" + " Text, "
                + "msgtype" + " VARCHAR," + "msgtag" + " VARCHAR,"
                + "username" + " Text,"
                + "imageurlpath" + " Text,"
                + "msgId" + " VARCHAR, "
                + "imagedata blob"
                + ");";
        db.execSQL(MYSMSTable);
        String ImageDataTable = "CREATE TABLE IF NOT EXISTS "
                + "ImageDataTable"
                + "(imageurl Text, "
                + "imagedata blob);";
        db.execSQL(ImageDataTable);
        Log.e("T", "Tables Created");
    }
}
