/*
 * Abstract base for adapters that supply pages to a paging container. Per its documented
 * contracts, changes are bracketed by startUpdate and finishUpdate, pages are created by
 * instantiateItem and removed by destroyItem with the key object that creation returned, and
 * isViewFromObject matches views to those keys. Each ViewGroup overload only casts and forwards to
 * its View form, so a subclass overrides the View variants and both entry points reach them.
 * Optional hooks default to no-ops, null saved state, position -1, a null title and width 1, while
 * instantiateItem and destroyItem throw until overridden.
 */
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class for an adapter that supplies pages.
 */
public abstract class PagerAdapter {
    /**
     * Holds the observers added and removed through registerDataSetObserver and
     * unregisterDataSetObserver.
     */
    private DataSetObservable mObservable = new DataSetObservable();

    /**
     * Return the number of views available.
     */
    public abstract int getCount();

    /**
     * Called when a change in the shown pages is going to start being made.
     * @param container The containing View which is displaying this adapter's
     * page views.
     */
    public void startUpdate(View container) {
    }

    /** Redirects to the View variant. */
    public void startUpdate(ViewGroup container) {
        // Overload resolution picks this form for ViewGroup arguments; the cast sends the call on
        // to the View form that subclasses override.
        startUpdate((View) container);
    }

    /**
     * Create the page for the given position. Subclasses must override this.
     * 
     * @param container The containing View in which the page will be shown.
     * @param position The page position to be instantiated.
     * @return Returns an Object representing the new page.
     */
    public Object instantiateItem(View container, int position) {
        // A subclass that never overrides this fails on its first page creation, not when it is
        // constructed.
        throw new UnsupportedOperationException(
                "Required method instantiateItem was not overridden");
    }

    /** Redirects to the View variant. */
    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }

    /**
     * Remove a page for the given position. Subclasses must override this.
     * 
     * @param container The containing View from which the page will be removed.
     * @param position The page position to be removed.
     * @param object The same object that was returned by
     * {@link #instantiateItem(View, int)}.
     */
    public void destroyItem(View container, int position, Object object) {
        // Like instantiateItem, this fails on the first page removal unless overridden.
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /** Redirects to the View variant. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    /**
     * Called to inform the adapter of which item is currently considered to
     * be the "primary" one.
     * 
     * @param container The containing View.
     * @param position The page position that is now the primary.
     * @param object The same object that was returned by
     * {@link #instantiateItem(View, int)}.
     */
    public void setPrimaryItem(View container, int position, Object object) {
    }

    /** Redirects to the View variant. */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View) container, position, object);
    }

    /**
     * Called when a change in the shown pages has been completed.
     * @param container The containing View which is displaying this adapter's
     * page views.
     */
    public void finishUpdate(View container) {
    }

    /** Redirects to the View variant. */
    public void finishUpdate(ViewGroup container) {
        finishUpdate((View) container);
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(View, int)}.
     * 
     * @param view Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Save any instance state associated with this adapter and its pages.
     * 
     * @return Saved state for this adapter
     */
    public Parcelable saveState() {
        // Null means there is no state to save; restoreState below ignores what it receives.
        return null;
    }

    /**
     * Restore any instance state associated with this adapter and its pages
     * that was previously saved.
     * 
     * @param state State previously saved
     * @param loader A ClassLoader that should be used to instantiate any restored objects
     */
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Return the position of the view in the adapter.
     * @param object Object returned from {@link #instantiateItem(View, int)}.
     * @return -1 by default.
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    /**
     * Register an observer over the adapter's data.
     *
     * @param observer The observer to bind.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    /**
     * Unregister one of the adapter's data observers.
     *
     * @param observer The observer to unbind.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    /**
     * Return a title representing the content in the given position.
     * By default this will return null, meaning that no title will be shown for the content.
     * 
     * @param position position of the item for which a title is requested
     * @return A title for the requested page
     */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Returns the proportional width of a given page, 1 by default.
     * 
     * @param position position of the item for which a width is requested
     * @return Proportional width for the given page
     */
    public float getPageWidth(int position) {
        // 1.f means a page takes the full width; a subclass returns a smaller fraction to show
        // several pages at once.
        return 1.f;
    }
}
