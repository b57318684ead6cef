/*
 * Fetches lists of messages or images from a server and hands them to an OnMessagesLoadedListener
 * as a list of ChatMessage or TimedText objects. doInBackground only builds a JSON body chosen by
 * requestType and queues a Volley POST. The answer arrives later through MessageResponseListener,
 * which uses the same requestType to pick a parse method, or through ErrorListener. Each parse
 * method checks the error field, fills results and calls the listener, so the listener must be set
 * before the answer comes back. Each task carries the ids that one request needs.
 */
package app.messages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import app.model.ChatMessage;
import app.model.TimedText;

import com.padmavati.newmarathidpstatus.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class performs message retrieving task using AsyncTask
 */
public class MessageFetchTask extends AsyncTask {
    // declare constants and variables
    public static String baseUrl = "https://service.example:8443/";
    public static String altBaseUrl = "https://backup.example:8443/";
    public Activity activity;
    public ProgressDialog progressDialog;
    /**
     * Sent in the body under a key that depends on requestType: as text for types 1 to 3 and the
     * default, and as a number for type 4.
     */
    public long requestId;
    /**
     * Also folded into msgTag by the parse methods, offset by 100 for type 1 and by 1000 for
     * search results.
     */
    public int threadId = 0;
    /**
     * The values 1, 2, 3 and 4 choose the body and the endpoint; any other value takes the default
     * message-list request.
     */
    public int requestType = 0;
    /**
     * Null until a parse with error 0 begins; parseTextList passes it on as it stands when the
     * server reports an error.
     */
    public ArrayList<Object> results = null;
    public OnMessagesLoadedListener listener;
    public String searchKeyword;

    /**
     * Interface for message listener callback
     */
    public interface OnMessagesLoadedListener {
        void onMessagesLoaded(ArrayList<Object> results);
    }

    /**
     * Constructor
     */
    public MessageFetchTask(Activity activity, long reqId, int id, int reqType, String keyword) {
        this.activity = activity;
        requestId = reqId;
        threadId = id;

        requestType = reqType;
        searchKeyword = keyword;
        Log.e("Con", "Request Id = " + reqId);

    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] doInBg) {

        // One body object is filled by whichever branch matches, so keys never mix between request
        // types.
        JSONObject jObject = new JSONObject();
        try {
            String url;
            if (requestType == 1) {
                jObject.put("did", requestId + "");
                jObject.put("l", "mr");
                jObject.put("sub_id", threadId);
                // Endpoint paths come from string resources and are appended to the base address.
                url = baseUrl + activity.getResources().getString(R.string.subCatSMS);

            } else if (requestType == 2) {
                jObject.put("id", requestId + "");
                jObject.put("lan", "m");
                url = altBaseUrl + activity.getResources().getString(R.string.getPictureList);
            } else if (requestType == 3) {
                jObject.put("id", requestId + "");
                jObject.put("keyword", searchKeyword);
                url = baseUrl + activity.getResources().getString(R.string.getSearchListData);

            } else if (requestType == 4) {
                jObject.put("categoryId", threadId);
                jObject.put("language", "mr");
                jObject.put("messageId", requestId);
                url = baseUrl + activity.getResources().getString(R.string.getImageByCategory);
                Log.e("e", "New Cat Image req id = " + requestId);
            } else {
                jObject.put("did", requestId + "");
                jObject.put("l", "mr");
                jObject.put("id", 17);
                jObject.put("tid", threadId);
                jObject.put("appkey", "YOUR_APP_KEY");
                url = baseUrl + activity.getResources().getString(R.string.getMessageList);
            }
            // send a POST request (method 1) through the request queue
            Volley.newRequestQueue(activity).add(new JsonObjectRequest(1, url, jObject, new MessageResponseListener(this), new ErrorListener(this)));

        } catch (Exception e) {
            // A failure here, such as a missing string resource, means no request is sent and no
            // callback ever comes.
            e.getMessage();
            e.printStackTrace();
        }
        return null;
    }

    // this method parses the JSON response received from server
    public void parseMessageList(JSONObject jObject) {
        try {
            int error = jObject.getInt("error");
            // A nonzero error skips the listener entirely, so the caller gets no callback.
            if (error == 0) {
                JSONArray jOdata = jObject.getJSONArray("data");
                results = new ArrayList<>();
                // looping through all messages
                for (int i = 0; i < jOdata.length(); i++) {
                    JSONObject c = jOdata.getJSONObject(i);
                    ChatMessage message = new ChatMessage();
                    message.msgId = c.getLong("did");
                    message.msgType = c.getInt("cid");
                    Log.e("E", "Response Id = " + c.getLong("did"));
                    // cid 1 keeps the trimmed text; any other cid is treated as an image with a
                    // path and a base64 copy.
                    if (message.msgType == 1) {
                        message.text = c.getString("text_msg").trim();
                    } else {
                        // get image base64 string to bitmap
                        message.imageUrlPath = c.getString("image_msg");
                        Bitmap bitmap = null;
                        String mBase64value = c.getString("base");
                        try {
                            // Malformed base64 makes Base64.decode throw IllegalArgumentException,
                            // which is caught here and leaves bitmap null.
                            byte[] encodeByte = Base64.decode(mBase64value, Base64.DEFAULT);
                            bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);

                        } catch (Exception e) {
                            e.getMessage();
                        }
                        message.bitmap = bitmap;
                        // base64 that decodes to no picture leaves bitmap null; the message is kept
                        Log.e("E", "Base Size - " + (bitmap == null ? 0 : bitmap.getByteCount()/1024));

                    }
                    // get msg tag and if request type is 1 than do this
                    if (requestType == 1) {
                        // Type 1 reads no tid, postby or uid; the tag is threadId plus 100, so
                        // threadId 5 gives 105.
                        message.msgTag = threadId + 100;

                    } else {
                        // Other requests need tid, postby and uid in every entry, or the whole
                        // parse stops with no callback.
                        message.msgTag = c.getInt("tid");
                        message.username = c.getString("postby");
                        message.userId = c.getString("uid");
                    }
                    results.add(message);
                }

                if (listener != null && results != null) {
                    listener.onMessagesLoaded(results);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // this method parses the image JSON response received from server
    public void parseImageListByMessageId(JSONObject jObject) {
        try {
            int error = jObject.getInt("error");
            if (error == 0) {
                JSONArray jOdata = jObject.getJSONArray("data");
                results = new ArrayList<>();
                // looping through all images
                for (int i = 0; i < jOdata.length(); i++) {
                    JSONObject c = jOdata.getJSONObject(i);
                    // create object of type TimedText
                    TimedText message = new TimedText();
                    message.content = c.getString("url");
                    message.timestamp = c.getLong("messageId");
                    results.add(message);
                }

                if (listener != null && results != null) {
                    listener.onMessagesLoaded(results);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // this method parses the image JSON response received from server
    public void parseImageListById(JSONObject jObject) {
        try {
            int error = jObject.getInt("error");
            if (error == 0) {
                JSONArray jOdata = jObject.getJSONArray("data");
                results = new ArrayList<>();
                // looping through all images
                for (int i = 0; i < jOdata.length(); i++) {
                    JSONObject c = jOdata.getJSONObject(i);
                    // create object of type TimedText
                    TimedText message = new TimedText();
                    message.content = c.getString("url");
                    message.timestamp = c.getLong("id");
                    results.add(message);
                }

                if (listener != null && results != null) {
                    listener.onMessagesLoaded(results);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // this method parses the text search JSON response received from server
    public void parseTextList(JSONObject jObject) {
        try {
            int error = jObject.getInt("error");
            if (error == 0) {
                JSONArray jOdata = jObject.getJSONArray("data");
                results = new ArrayList<>();
                // looping through all messages
                for (int i = 0; i < jOdata.length(); i++) {
                    JSONObject c = jOdata.getJSONObject(i);
                    ChatMessage message = new ChatMessage();
                    message.text = c.getString("msg").trim();
                    message.msgId = c.getLong("id");
                    message.msgTag = threadId + 1000;
                    message.msgType = 1;
                    results.add(message);
                }
                if (listener != null && results != null) {
                    listener.onMessagesLoaded(results);
                }
            } else {
                // Unlike the other parse methods, an error still calls the listener, passing
                // results as they stand, which is null for a task that has not parsed before.
                if (listener != null) {
                    listener.onMessagesLoaded(results);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor used by MessageResponseListener to choose the parse method.
     */
    public static int getRequestType(MessageFetchTask task) {
        return task.requestType;
    }

    @Override
    public void onPostExecute(Object result) {
        // doInBackground always returns null, so this always receives null.
        super.onPostExecute((String) result);

        // This runs right after the request is queued, so a dialog set by the caller closes before
        // the answer arrives.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
