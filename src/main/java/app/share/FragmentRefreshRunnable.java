package app.share;

public class FragmentRefreshRunnable implements Runnable {
    public final TopicListFragment activity;

    public FragmentRefreshRunnable(TopicListFragment activity) {this.activity = activity;}

    /**
     * Runs messageAdapter.mObservable.notifyChanged() on the fragment's adapter when posted.
     */
    @Override
    public void run() {
        activity.messageAdapter.mObservable.notifyChanged();
    }
}
