/*
 * Shows a list of Category entries as a menu of icon buttons and section headers, and opens a
 * screen or external action for the tapped entry. getItemViewType picks the row kind from each
 * entry's visible flag, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the holder by that same flag, so the three must agree. A tap on an item row finds its
 * adapter position through the stored RecyclerView, reads that entry from items and passes it to
 * openItem, which dispatches on the entry's own position field rather than its list index.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.ui.DpFragment;
import app.listeners.AboutActivity;
import app.model.Category;
import app.model.TypeCodes;

import com.padmavati.newmarathidpstatus.R;
import com.ellara.newmarathidpstatus.Activities.CategoryActivity;
import com.ellara.newmarathidpstatus.Activities.CategoryImageList;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to read colors while binding and to start every screen opened by openItem; the intents
     * built there carry no new-task flag.
     */
    public Context context;
    /**
     * Read by index in getItemCount, binding, view-type lookup and click handling; the adapter
     * holds this reference, not a copy, so later changes need a notify call to show.
     */
    public List<Category> items;
    /**
     * Needed only to turn a clicked row view back into its adapter position in
     * ItemViewHolder.onClick.
     */
    public RecyclerView recyclerView;

    public MenuAdapter(List<Category> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any view type other than SPAN_DOUBLE, including SPAN_SINGLE, gets the header layout.
        if (viewType == DpFragment.SPAN_DOUBLE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dp_list_item, parent, false);
            return new ItemViewHolder(view);
        }
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dp_header_layout, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The visible flag picks the holder type here exactly as in getItemViewType; if the two
        // disagreed, the cast below would throw ClassCastException.
        Category category = this.items.get(position);
        if (category.visible) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Concatenating with an empty literal makes the title a String, so a null title shows
            // as the text null.
            viewHolder.titleButton.setText("" + category.title);
            viewHolder.titleButton.setTextColor(this.context.getResources().getColor(R.color.colorPrimaryDark));
            Button button;
            int icon;
            // The icon depends on the list index, not the entry: indexes 0 to 3 get the message
            // icon, 5 to 18 the image icon, and 4 or anything from 19 up the info icon; index 4
            // fails both tests and reaches the last branch.
            if (position < 4) {
                button = viewHolder.titleButton;
                icon = R.drawable.dp_msg;
                button.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            } else if (position > 4 && position < 19) {
                button = viewHolder.titleButton;
                icon = R.drawable.dp_image;
                button.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            } else {
                button = viewHolder.titleButton;
                icon= R.drawable.about_info;
                button.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            }
        } else {
            ((HeaderViewHolder) holder).headerText.setText(category.title);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Runs before onCreateViewHolder for each row, so the constant returned here is the
        // viewType tested there.
        return this.items.get(position).visible ? DpFragment.SPAN_DOUBLE : DpFragment.SPAN_SINGLE;
    }

    /**
     * Cases 1 to 3 open CategoryActivity with an smscategory extra and the title under name; 5 to
     * 18 open CategoryImageList with a TypeCodes constant under CategoryId and the title under
     * title; 20 to 23 share, open store pages or open AboutActivity. Any other position, such as 4
     * or 19, does nothing. Exceptions from building or starting an intent are caught and printed,
     * so a failed launch leaves the menu showing.
     */
    public final void openItem(Category item) {
        Intent intent;
        try {
            switch (item.position) {
                case 1:
                    intent = new Intent(this.context, CategoryActivity.class);
                    // The extra is not always the case number: positions 1 and 3 send their own
                    // value, but position 2 sends 16.
                    intent.putExtra("smscategory", 1);
                    intent.putExtra("name", item.title);
                    this.context.startActivity(intent);
                    return;
                case 2:
                    intent = new Intent(this.context, CategoryActivity.class);
                    intent.putExtra("smscategory", 16);
                    intent.putExtra("name", item.title);
                    this.context.startActivity(intent);
                    return;
                case 3:
                    intent = new Intent(this.context, CategoryActivity.class);
                    intent.putExtra("smscategory", 3);
                    intent.putExtra("name", item.title);
                    this.context.startActivity(intent);
                    return;
                case 5:
                    intent = new Intent(this.context, CategoryImageList.class);
                    // The TypeCodes constants do not follow case order, for example case 5 sends
                    // valueTwo and case 6 sends valueOne, so check this table before renumbering
                    // entries.
                    intent.putExtra("CategoryId", TypeCodes.valueTwo);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 6:
                    intent = new Intent(this.context, CategoryImageList.class);
                    intent.putExtra("CategoryId", TypeCodes.valueOne);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 7:
                    intent = new Intent(this.context, CategoryImageList.class);
                    intent.putExtra("CategoryId", TypeCodes.valueFour);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 8:
                    intent = new Intent(this.context, CategoryImageList.class);
                    intent.putExtra("CategoryId", TypeCodes.valueThree);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 9:
                    intent = new Intent(this.context, CategoryImageList.class);
                    intent.putExtra("CategoryId", TypeCodes.valueFive);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 10:
                    intent = new Intent(this.context, CategoryImageList.class);
                    intent.putExtra("CategoryId", TypeCodes.valueSeven);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 11:
                    intent = new Intent(this.context, CategoryImageList.class);
                    intent.putExtra("CategoryId", TypeCodes.valueEight);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 12:
                    intent = new Intent(this.context, CategoryImageList.class);
                    intent.putExtra("CategoryId", TypeCodes.valueNine);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 13:
                    intent = new Intent(this.context, CategoryImageList.class);
                    intent.putExtra("CategoryId", TypeCodes.valueSix);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 14:
                    intent = new Intent(this.context, CategoryImageList.class);
                    intent.putExtra("CategoryId", TypeCodes.valueTen);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 15:
                    intent = new Intent(this.context, CategoryImageList.class);
                    intent.putExtra("CategoryId", TypeCodes.valueThirteen);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 16:
                    intent = new Intent(this.context, CategoryImageList.class);
                    intent.putExtra("CategoryId", TypeCodes.valueFourteen);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 17:
                    intent = new Intent(this.context, CategoryImageList.class);
                    intent.putExtra("CategoryId", TypeCodes.valueTwelve);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 18:
                    intent = new Intent(this.context, CategoryImageList.class);
                    intent.putExtra("CategoryId", TypeCodes.valueEleven);
                    intent.putExtra("title", item.title);
                    this.context.startActivity(intent);
                    return;
                case 20:
                    // Wraps the plain-text share in a chooser so the user picks the receiving app
                    // each time; subject and body are fixed strings.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Hindi Messages");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Marathi DP messages app for you. please download app from \n https://play.google.com/store/apps/details?id=com.example.newmarathidpstatus");
                    this.context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    return;
                case 21:
                    // Opens the app's store listing through whatever handles ACTION_VIEW for that
                    // URL.
                    this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.newmarathidpstatus")));
                    return;
                case 22:
                    // Opens a store search results page in the same way.
                    this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=exampledev&c=apps&hl=en")));
                    return;
                case 23:
                    this.context.startActivity(new Intent(this.context, AboutActivity.class));
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Item row holding the button that shows title and icon; the whole row view listens for taps.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button titleButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.titleButton = (Button) itemView.findViewById(R.id.dpTitleTextView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is looked up at tap time rather than captured at bind time, so it stays
            // right after rows move.
            int itemPosition = MenuAdapter.this.recyclerView.getChildAdapterPosition(v);
            Category category = MenuAdapter.this.items.get(itemPosition);
            try {
                MenuAdapter.this.openItem(category);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Header row with only a text view, filled with the category title in onBindViewHolder.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.headerText = (TextView) itemView.findViewById(R.id.headerTextView);
        }
    }
}
