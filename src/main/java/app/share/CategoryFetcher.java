/*
 * Sends one Volley GET request per call to the category API, for category data, a page of category
 * messages or a category icon. Each request gets response and error listeners built around this
 * fetcher, and these reach the caller through the stored ResultListener; the message error path,
 * for one, calls onResult with null.
 */
package app.share;

import android.app.Activity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class CategoryFetcher {
    public Activity activity;
    public ResultListener listener;



    public CategoryFetcher(Activity activity, ResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchCategory(int categoryId) {
        try{
            // A new Volley queue is made on every call. Any exception here is only printed, so the
            // listener hears nothing.
            RequestQueue queue = Volley.newRequestQueue(activity);
            String url ="https://api.example:8443/category/api/v1/getcategory/"+categoryId;
            // Method 0 is Volley's GET.
            CategoryRequest stringRequest = new CategoryRequest(this,
                    0, url,
                    new CategoryResponseListener(this), new CategoryErrorListener(this));
            queue.add(stringRequest);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void fetchCategoryMessages(int typeCode,int page, long categoryId) {
        try{
            RequestQueue queue = Volley.newRequestQueue(activity);
            // The path orders the values as categoryId, page, typeCode, unlike the parameters:
            // typeCode 3, page 2 and categoryId 7 give .../7/2/3.
            String url ="https://api.example:8443/category/api/v1/getcategorymessage/"+categoryId+"/"+page+"/"+typeCode;
            MessageRequest stringRequest = new MessageRequest(this,
                    0, url,
                    new MessageResponseListener(this), new MessageErrorListener(this));
            queue.add(stringRequest);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void fetchCategoryIcon(int categoryId) {
        try{
            RequestQueue queue = Volley.newRequestQueue(activity);
            String url ="https://api.example:8443/category/api/v1/getcategoryicon/"+categoryId;
            IconRequest stringRequest = new IconRequest(this,
                    0, url,
                    new IconResponseListener(this), new IconErrorListener(this));
            queue.add(stringRequest);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public interface ResultListener {
        public void onResult(String id);
        public void onResultWithFlag(String result,boolean isFetched);
    }
}
