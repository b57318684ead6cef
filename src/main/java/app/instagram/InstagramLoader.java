/*
 * Fetches a page's JSON describing one post, finds the image or video address in it, and saves
 * that media to a local file, reporting the file through OnFileReadyListener. The constructor
 * starts PageFetchTask at once. Its onPostExecute, on the main thread, reads the JSON and starts
 * MediaDownloadTask, whose onPostExecute hands the file to the listener. Both tasks are inner
 * classes sharing the outer context and listener fields, so a listener set right after
 * construction is still seen when the download ends. Any failure along the way is logged and ends
 * the chain with no callback.
 */
package app.instagram;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.padmavati.newmarathidpstatus.R;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

// This class loads the image/ video for instagram from an instagram page url
// and saves it to a local file
public class InstagramLoader {
    /**
     * Read only when a download completes; if it is still null then, the saved file is not
     * reported.
     */
    public OnFileReadyListener listener;  // listener for callback completion
    public Context context;

    /**
     * isVideo tells the receiver whether f holds an mp4 or a JPEG.
     */
    public interface  OnFileReadyListener {
        void onFileReady(File f, boolean isVideo);
    }
    
    public InstagramLoader(Context context, String url) {
        this.context = context;
        // start an async task to load/download the instagram image or video
        try {
            PageFetchTask pageFetchTask = new PageFetchTask();
            // Runs asynchronously; the constructor returns before any network work is done.
            pageFetchTask.execute(new String[]{url});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // This class extends AsyncTask to fetch the JSON of the target page
    public class PageFetchTask extends AsyncTask
    {
        @Override
        public Object doInBackground(Object[] params) {
            String strURL = ((String[])params)[0];
            try {
                //Connect to the website
                URL url = new URL(strURL);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                conn.setDoOutput(true);
                conn.connect();
                // The body is read from url.openStream() line by line, and each line is given back
                // its newline.
                BufferedReader br = new BufferedReader(new InputStreamReader(url.openStream()));
                String strTemp;
                StringBuilder fullString = new StringBuilder();
                while (null != (strTemp = br.readLine())) {
                    fullString.append(strTemp + "\n");
                }
                br.close();
                return fullString.toString();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A bad address or an I/O failure returns null, which onPostExecute treats as nothing
            // to do.
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            String jsonString = (String) result;
            super.onPostExecute(jsonString);
            Log.e(" Json Response", "" + jsonString);
            //parse the json responseString
            if (jsonString != null) {
                try {
                    // create json object get graph info
                    JSONObject mediaJson = new JSONObject(jsonString);
                    // The expected shape is graphql.shortcode_media holding is_video,
                    // display_resources and, for videos, video_url; a missing key throws and is
                    // caught below.
                    JSONObject  graphObject = mediaJson.getJSONObject("graphql");
                    JSONObject  shortCodeMediaObject = graphObject.getJSONObject("shortcode_media");
                    boolean isVideo = shortCodeMediaObject.getBoolean("is_video");

                    // Read before the branch, so display_resources must be present even for a
                    // video post.
                    JSONArray resourcesObject  = shortCodeMediaObject.getJSONArray("display_resources");

                    // create download image or video async task
                    MediaDownloadTask download;
                    if (isVideo) {
                        String videoUrl = shortCodeMediaObject.getString("video_url");
                        download = new MediaDownloadTask();
                        // The flag travels as text in the second slot and is turned back into a
                        // boolean by the download task.
                        download.execute(new String[]{videoUrl, String.valueOf(isVideo)});

                    } else if (resourcesObject.length() > 0){
                        // get first image resource from list
                        JSONObject firstObject = (JSONObject) resourcesObject.get(0);
                        String imageUrl = firstObject.getString("src");

                        // create download image async task which returns the saved file
                        download = new MediaDownloadTask();
                        download.execute(new String[]{imageUrl, String.valueOf(isVideo)});

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // This class downloads the media
    private class MediaDownloadTask extends AsyncTask
    {
        /**
         * Set in doInBackground and read in onPostExecute, so the callback reports the same type
         * the file was saved as.
         */
        public boolean isVideo;
        @Override
        public Object doInBackground(Object[] params) {
            System.out.println("doInBackground");
            String url = ((String[]) params)[0];
            isVideo = Boolean.parseBoolean(((String[]) params)[1]);
            if (isVideo) {
                try
                {
                    // create local file to save the mp4
                    File sdCard = Environment.getExternalStorageDirectory();
                    // Videos go to a folder named after the app at the external storage root,
                    // which is created if absent.
                    File rootDir = new File(sdCard.getAbsolutePath() + "/"
                            + context.getResources().getString(R.string.app_name) + "/");
                    if (!rootDir.exists()) {
                        rootDir.mkdirs();
                    }
                    // create new file
                    File fileToSave = new File(rootDir, "v_"+System.currentTimeMillis()+".mp4");
                    if (fileToSave.exists()) {
                        fileToSave.delete();
                    }

                    URL downloadURL = new URL(url);
                    // copied as it arrives, so an answer without Content-Length is saved whole too
                    try (DataInputStream stream = new DataInputStream(downloadURL.openStream());
                         DataOutputStream fos = new DataOutputStream(new FileOutputStream(fileToSave))) {
                        byte[] buffer = new byte[8192];
                        int count;
                        // read returns the number of bytes it actually filled, up to 8192, and -1
                        // at the end; only that many bytes are written on each pass.
                        while ((count = stream.read(buffer)) != -1) {
                            fos.write(buffer, 0, count);
                        }
                        fos.flush();
                    }
                    // try-with-resources has closed both streams by the time this returns.
                    return fileToSave;
                }
                catch (IOException ioException)
                {
                    // A failed video download falls through to return null.
                    ioException.printStackTrace();
                }
            } else {
                String imageURL = url;
                try {
                    URL downloadURL = new URL(imageURL);
                    HttpURLConnection connection = (HttpURLConnection) downloadURL.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // decodeStream returns null for data that is not an image; then no file is
                    // written and null is returned.
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    input.close();
                    connection.disconnect();
                    if (myBitmap != null) {
                        Random generator = new Random();
                        int n = 10000;
                        n = generator.nextInt(n);

                        String fileName = "Image-" + n;
                        // create a file to write bitmap data
                        File f = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                                context.getResources().getString(R.string.app_name)+System.currentTimeMillis()+".jpg");
                        if (f.exists()) {
                            f.delete();
                        }
                        Bitmap bitmap = myBitmap;
                        // create output stream and save image
                        FileOutputStream fos = new FileOutputStream(f);
                        // Re-encoded as JPEG at quality 100, whatever format was downloaded.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                        return f;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // A null result, from any failure above, ends quietly with no callback.
            File f = (File) result;
            if (f != null) {
                Log.e("e", "Got a Final File String");
                if (listener!=null) {
                    listener.onFileReady(f, isVideo);
                }
            }
        }
    }
}
