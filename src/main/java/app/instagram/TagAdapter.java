/*
 * Binds each TagInfo's tagName to one row of a RecyclerView. Every new row gets a
 * TagClickListener, which looks up the tapped tag from this adapter's list and RecyclerView.
 */
package app.instagram;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.padmavati.newmarathidpstatus.R;

import java.util.Collections;
import java.util.List;

/**
 * This class creates an adapter for the instagram tag recycler view for InstagramFragment
 */
public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // declare variables
    public LayoutInflater inflater; //  inflater for row layout
    /**
     * The constructor stores the caller's list itself, so this is the same object as the
     * fragment's tagList.
     */
    public List<TagInfo> tags = Collections.emptyList();
    public Context context;
    /**
     * Kept so the click listener can turn a clicked row view into its adapter position.
     */
    public RecyclerView recyclerView;


    public TagAdapter(Context context, List<TagInfo> tagData, RecyclerView recyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.tags = tagData;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate layout and create viewholder
        View view = inflater.inflate(R.layout.insta_feed_item, parent, false);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A failed bind is only logged, leaving the row with whatever text it last showed.
        try {
            // get tag instance at that position
            TagInfo currentTag = tags.get(position);
            // set text to title text view
            ((TagViewHolder) holder).titleText.setText(currentTag.tagName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // return list size
        return tags.size();
    }


    /**
     * Recycler View Holder for a Tag Item
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public TagViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.titleTextView);

            // attach on click listener for the view
            itemView.setOnClickListener(new TagClickListener(this, TagAdapter.this));
        }
    }
}
