/*
 * Shows a scrolling list of tags, filled first from a JSON file cached on external storage and
 * then from a fresh server answer. onCreateView starts both loads. The answer goes through
 * TagResponseListener to cacheTags, which writes the file and reads it back through
 * loadCachedTags. So the cache and the network both reach the screen only by way of parseTagList
 * and showTagList. The tagList field is the state these steps share: once it is set, a recreated
 * view reuses it and loads nothing. The loader views must exist before any parse runs, since
 * showTagList hides them.
 */
package app.instagram;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.Activities.ApplicationLoader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class creates the fragment showing the list of Instagram tags
 */
public class InstagramFragment extends Fragment {
    // declare variables for the fragments
    public RecyclerView recyclerView;
    /**
     * Null until the first successful parse; the same list object is handed to the adapter, so it
     * is exactly what the rows show.
     */
    public ArrayList<TagInfo> tagList;
    public TagAdapter adapter;
    public ProgressBar progressBar;
    public TextView loadingText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        mCalled = true;
    }


    @Override
    public void onResume() {
        mCalled = true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_instagram, container, false);

        // get all the views

        recyclerView = (RecyclerView) rootView.findViewById(R.id.instaReclerview);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progrssView);
        loadingText = (TextView) rootView.findViewById(R.id.loadingTextView);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED,
                PorterDuff.Mode.MULTIPLY);

        // A list kept from an earlier view of this fragment is shown at once and nothing is
        // fetched or read; only a fragment with no list yet loads.
        if (tagList == null) {
            // the loaders show until a list is shown, from the cache or from the answer
            loadingText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // check cache if the tag json is available in external memory
            loadCachedTags();
            // send the network call (GET, method 0) to get the latest Json
            try {
                // The answer is handled elsewhere: TagResponseListener caches and shows it, and
                // TagErrorListener only hides the loaders, so a list already shown from the cache
                // stays if the request fails.
                Volley.newRequestQueue(getActivity()).add(new TagListRequest(this, 0,
                        "https://videos.example:8443/video/api/v1/getinsta/1",
                        new TagResponseListener(this), new TagErrorListener(this)));
            } catch (Exception e) {
                // A failure to build or queue the request is only logged; whatever the cache
                // already showed stays on screen.
                e.printStackTrace();
            }
        } else {
            loadingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // init layout manager and adapter and attach to recyclerview
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(llm);
            recyclerView.setHasFixedSize(true);
            // The RecyclerView is new with each view, so it gets a new layout manager and a new
            // adapter over the kept list.
            adapter = new TagAdapter(getActivity(), tagList, recyclerView);
            recyclerView.setAdapter(adapter);
        }

        // hide loaders and show error if internet access is not available
        if (!ApplicationLoader.isNetworkAvailable()) {
            loadingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_LONG).show();
        }
        return rootView;
    }

    // this method parses Json list of Tags received from server
    public final void parseTagList(String jsonString) {
        // Entries go into a local list that is passed on only after every entry has parsed; a
        // missing key throws, is logged, and leaves the field and the screen unchanged.
        ArrayList<TagInfo> tagList = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(jsonString);
            // get json array of tags
            JSONArray jArray = obj.getJSONArray("tag_list");

            // An empty tag_list still reaches showTagList, giving an empty list with the loaders
            // hidden.
            for (int i = 0; i < jArray.length(); i++) {
                TagInfo tagInfo = new TagInfo();
                JSONObject jObject = jArray.getJSONObject(i);

                // These three values are read from the top-level object, not from the entry, so
                // every tag carries the same copies; for example, two entries give two TagInfo
                // objects with one parse_key.
                tagInfo.parseKey = obj.getString("parse_key");
                tagInfo.profileParseUrl = obj.getString("profile_parse_url");
                tagInfo.tagParseUrl = obj.getString("tag_parse_url");

                tagInfo.tagName = jObject.getString("tag_name");
                tagInfo.tagIdName = jObject.getString("tag_id_name");
                tagInfo.tagType = jObject.getInt("tag_type");

                tagList.add(tagInfo);
            }
            // finally display all the tags in the tag list as a layout row
            showTagList(tagList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // this method caches the tagList Json for future offline usage
    public static void saveTagsFromResponse(InstagramFragment instagramFragment, String response) {
        // here we call cacheTags to save tags locally
        instagramFragment.cacheTags(response);
    }

    // this method caches the tag list JSON for future offline usage.
    // the file is stored in External Storage under the folder named after the app
    public final void cacheTags(String tagJsonList) {
        try {

            File dir = new File(Environment.getExternalStorageDirectory(),
                    getActivity().getResources().getString(R.string.app_name));
            // check if folder exists
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Same folder and file name as loadCachedTags, which reads back exactly what is
            // written here.
            File file = new File(dir, "insta_list.json");
            // write json to file
            BufferedWriter bw = new BufferedWriter(new FileWriter(file));
            bw.write(tagJsonList);
            bw.close();

            // parse the new JSON
            loadCachedTags();
        } catch (Exception e) {
            e.printStackTrace();
            // not cached: the fresh list is still shown
            parseTagList(tagJsonList);
        }
    }

    // this method loads the cached Json of list of tags from external storage
    public final void loadCachedTags() {
        // get the list of tags from local json file
        try {
            File dir = new File(Environment.getExternalStorageDirectory(),
                    getActivity().getResources().getString(R.string.app_name));
            // create folder if it does not exists
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, "insta_list.json");
            StringBuilder stringBuilder = new StringBuilder();
            // A missing file throws FileNotFoundException here, which is caught below; on a first
            // run nothing is shown until the server answer arrives.
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
                // Lines are joined again with newlines; JSON ignores whitespace between tokens, so
                // the text parses the same as it was written.
                stringBuilder.append('\n');
            }
            br.close();
            // check if the file is correctly read
            if (stringBuilder.toString().length() > 0) {
                parseTagList(stringBuilder.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the shared list and builds a new adapter over it on every call, so a second call
     * (the cache, then the answer) fully swaps the rows. An exception here is only logged, and by
     * then the field has already been replaced.
     */
    public void showTagList(ArrayList<TagInfo> tagInfoArrayList) {
        try {
            this.tagList = tagInfoArrayList;
            // set views visibility and attach recyclerview and adapter
            loadingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(llm);
            recyclerView.setHasFixedSize(true);
            adapter = new TagAdapter(getActivity(), this.tagList, recyclerView);
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
