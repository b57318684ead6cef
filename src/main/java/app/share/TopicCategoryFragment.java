/*
 * Shows the topics as a two-column grid and loads them in two stages through CategoryFetcher. When
 * the static TopicListFragment.topics list is empty, the first request fetches topics.
 * onResultWithFlag then keeps those with status 1, sorts them by rank and requests icons. A later
 * result fills each topic's icon by matching ids. The topic list is shared with TopicListFragment,
 * and topicHashtag lets the message rows turn a topic id into a label.
 */
package app.share;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.padmavati.newmarathidpstatus.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicCategoryFragment extends Fragment implements CategoryFetcher.ResultListener {

    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public ProgressBar progressBar;
    public TextView loadingText;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Passed to CategoryFetcher with every request; the grid itself is built with a literal 2.
     */
    public int spanCount = 2;


    /**
     * Single-argument results are ignored; all handling is in onResultWithFlag.
     */
    @Override
    public void onResult(String result){
    }

    /**
     * Searches the shared topics in order and returns "#" plus the name of the first topic whose
     * id matches. It returns an empty string when no id matches or the loop throws. Example: id 4
     * with topic name News gives "#News".
     */
    public static String topicHashtag(int categotyId) {
        try {
            for (TopicItem topicItem : TopicListFragment.topics) {
                if (topicItem.id == categotyId) {
                    return "#"+topicItem.name;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * topicChanged selects the parse: true means the result holds the topic list, and false means
     * it holds icons to merge into the existing topics. The loading views and the refresh spinner
     * are hidden first, even when the result is null.
     */
    @Override
    public void onResultWithFlag(String result,boolean topicChanged) {
        try {
            loadingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);

            if (result != null) {

                if(topicChanged){
                    // The old topics are cleared before parsing. If parsing then throws, the list
                    // keeps the items added so far and the catch skips the notify.
                    TopicListFragment.topics.clear();

                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray array = jsonObject.getJSONArray("data");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        TopicItem item = new TopicItem();
                        item.id = json.getInt("id");
                        item.name = json.getString("name");
                        item.status = json.getInt("status");
                        item.rank = json.getInt("rank");

                        // Only topics with status 1 are kept; the others are parsed and dropped.
                        if(item.status == 1) {
                            TopicListFragment.topics.add(item);
                        }
                    }
                    // Sorted by ascending rank before icons are requested, so the grid order
                    // follows rank.
                    Collections.sort(TopicListFragment.topics,new TopicRankComparator(this));
                    // Starts the icon request once the topics are in place.
                    new CategoryFetcher(getActivity(),this).fetchCategoryIcon(spanCount);
                } else {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray array = jsonObject.getJSONArray("data");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        // Each icon entry is matched to its topic by id. The first match takes the
                        // icon and the inner loop stops; entries with no matching topic are
                        // ignored.
                        for (int j = 0; j < TopicListFragment.topics.size(); j++) {
                            if(json.getInt("id") == TopicListFragment.topics.get(j).id) {
                                TopicListFragment.topics.get(j).icon = json.getString("icon");
                                break;
                            }
                        }
                    }
                }
            }
            // Runs for both stages and for a null result, so the grid rebinds whenever a response
            // arrives without an exception.
            adapter.mObservable.notifyChanged();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        mCalled=true;
        // Called on every resume, so the icons are fetched again each time the fragment comes back
        // while topics are held.
        loadTopics();
    }

    /**
     * Static entry point that TopicFragmentRefreshListener uses to run loadTopics.
     */
    public static void restartLoad(TopicCategoryFragment fragment) {
        fragment.loadTopics();
    }

    public static SwipeRefreshLayout getRefreshLayout(TopicCategoryFragment fragment) {
        return fragment.refreshLayout;
    }


    public final void loadTopics(){
        // With an empty shared list, topics are fetched first; otherwise the topics are already
        // present and only the icons are fetched.
        if(TopicListFragment.topics.size() == 0) {
            new CategoryFetcher(getActivity(),this).fetchCategory(spanCount);
        } else {
            new CategoryFetcher(getActivity(), this).fetchCategoryIcon(spanCount);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootViews = inflater.inflate(R.layout.topic_category_fragment, container, false);
        recyclerView = (RecyclerView) rootViews.findViewById(R.id.recyclerView);
        progressBar = rootViews.findViewById(R.id.progrssView);
        loadingText = rootViews.findViewById(R.id.loadingTextView);

        // The red tint is multiplied into the spinner's indeterminate drawable.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        adapter = new CategoryAdapter(getActivity(),TopicListFragment.topics);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        refreshLayout = (SwipeRefreshLayout) rootViews.findViewById(R.id.swiperefresh);
        refreshLayout.setOnRefreshListener(new TopicFragmentRefreshListener(this));

        // The loading views show only when no topics are held yet; when the shared list already
        // has topics, the grid appears at once.
        int viewVisibility = TopicListFragment.topics.size() != 0 ? View.GONE : View.VISIBLE;
        progressBar.setVisibility(viewVisibility);
        loadingText.setVisibility(viewVisibility);

        return rootViews;
    }

}
