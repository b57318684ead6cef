/*
 * Shows topics as clickable rows, each with a name and an icon, in a RecyclerView. Tapping a row
 * shows the topic name in a toast and opens CategoryMessageActivity with the topic's id. The
 * constructor stores the list itself, not a copy. Changes to that list therefore show up once the
 * owner calls a notify method.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.TopicCategory.CategoryMessageActivity;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.ArrayList;

/**
 * Declared with the raw Adapter type, so onBindViewHolder receives a plain ViewHolder and casts it
 * back. onCreateViewHolder only ever builds CategoryViewHolder, so the cast holds.
 */
public class CategoryAdapter extends RecyclerView.Adapter{

    public ArrayList<TopicItem> topics;
    public Context context;

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleText;
        public TargetImageView iconImage;

        public CategoryViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.categoryTextView);
            iconImage = (TargetImageView)view.findViewById(R.id.iconImageView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read from the adapter at tap time, so it matches the list as it is
            // now.
            int position = getAdapterPosition();
            int categoryId = topics.get(position).id;
            Toast.makeText(context, ""+topics.get(position).name, Toast.LENGTH_LONG).show();
            Intent intent = new Intent(context, CategoryMessageActivity.class);
            // The id is put as an int under the key category, so the activity must read it as an
            // int.
            intent.putExtra("category", categoryId);
            context.startActivity(intent);
        }
    }

    public CategoryAdapter(Context context, ArrayList<TopicItem> cats) {
        this.context = context;
        this.topics = cats;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CategoryViewHolder viewHolder = (CategoryViewHolder)holder;
        TopicItem message = topics.get(position);

        viewHolder.titleText.setText(message.name);

        // The placeholder is set on each bind because holders are reused. It shows until the icon
        // at message.icon loads.
        viewHolder.iconImage.setPlaceholder(
                context.getResources().getDrawable(R.drawable.default_photo));

        viewHolder.iconImage.loadImage(message.icon, "ImageSpec_Small");

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows.
        if(topics != null)
            return topics.size();
        return 0;
    }

}
