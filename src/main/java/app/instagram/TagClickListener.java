/*
 * Opens WebPageActivity for a tapped tag row, passing the TagInfo's six fields as intent extras.
 */
package app.instagram;

import android.content.Intent;
import android.view.View;

import com.ellara.newmarathidpstatus.Instagram.WebPageActivity;

public class TagClickListener implements View.OnClickListener {

    public final TagAdapter.TagViewHolder holder;
    private final TagAdapter adapter;

    public TagClickListener(TagAdapter.TagViewHolder tagViewHolder, TagAdapter tagAdapter) {
        holder = tagViewHolder;
        adapter = tagAdapter;
    }
    @Override
    public void onClick(View v) {
        // get position of the clicked on instagram tag and show next activity
        int position = adapter.recyclerView.getChildAdapterPosition(v);
        TagInfo tagInfo = adapter.tags.get(position);
        // open the web page activity for the clicked tag
        Intent intent = new Intent(adapter.context, WebPageActivity.class);
        // tag_type is put as an int extra and the other five as strings, under the keys shown.
        intent.putExtra("parse_key", tagInfo.parseKey);
        intent.putExtra("title", tagInfo.tagName);
        intent.putExtra("page", tagInfo.tagIdName);
        intent.putExtra("tag_type", tagInfo.tagType);
        intent.putExtra("page_url", tagInfo.profileParseUrl);
        intent.putExtra("tag_url", tagInfo.tagParseUrl);
        adapter.context.startActivity(intent);
    }
}
