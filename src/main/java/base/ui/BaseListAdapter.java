package base.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A ListView adapter using holders. createHolder and initHolder run once per inflated row, and the
 * holder is stored as the view's tag. Recycled views reuse their holder.
 */
public abstract class BaseListAdapter<T, H> extends BaseAdapter {
    private Context context;
    protected List<T> data;
    private LayoutInflater inflater;
    protected int layoutResId;


    public BaseListAdapter(Context context, int layoutResId, List<T> list) {
        this.data = list;
        this.layoutResId = layoutResId;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        return inflater;
    }

    public List<T> getItems() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here. getItem, add, insert and the other edits dereference
        // data without a check.
        return data != null ? data.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return (T) data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout params from XML are not
            // applied.
            convertView = getInflater().inflate(layoutResId, null);
            holder = createHolder();
            initHolder(position, convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (H) convertView.getTag();
        }
        T item = getItem(position);
        // updateHolder always runs before bindHolder, for both new and recycled views.
        updateHolder(position, holder, item);
        bindHolder(position, holder, item);
        return convertView;
    }

    public abstract void initHolder(int position, View v, H holder);

    public abstract H createHolder();

    public abstract void bindHolder(int position, H holder, T item);


    /**
     * Called for every item before {@link #bindHolder}.
     */
    public abstract void updateHolder(int position, H holder, T item);

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Resets the flag, so setNotifyOnChange(false) lasts only until the next
        // notifyDataSetChanged.
        notifyOnChange = true;
    }

    /**
     *
     * Lock used to modify the content of {@link #filteredList}. Any write operation
     * performed on the array should be synchronized on this lock. This lock is also
     * used by the filter (see {@link #getFilter()} to make a synchronized copy of
     * the original array of data.
     */
    private final Object lock = new Object();

    /**
     * Indicates whether or not {@link #notifyDataSetChanged()} must be called whenever
     * {@link #add(Object)}, {@link #addAll(Collection)} or {@link #remove(Object)} is called.
     */
    private boolean notifyOnChange = true;

    private Filter filter;

    /**
     * Copy of the data made by the filter; once it exists, changes go to this list.
     */
    private ArrayList<T> filteredList;

    public int indexOf(T object) {
        return data.indexOf(object);
    }

    /**
     * Adds the specified existingObject at the end of the array.
     *
     * @param object The object to add at the end of the array.
     */
    public void add(T object) {
        // After the filter has made its copy, edits go to filteredList under lock. data, which
        // getCount and getItem read, holds the filter's last result and shows the edit once the
        // filter runs again.
        if (filteredList != null) {
            synchronized (lock) {
                filteredList.add(object);

                if (notifyOnChange) notifyDataSetChanged();
            }
        } else {
            data.add(object);
            if (notifyOnChange) notifyDataSetChanged();
        }
    }

    /**
     * Adds the specified Collection at the end of the array.
     *
     * @param collection The Collection to add at the end of the array.
     */
    public void addAll(Collection<T> collection) {
        if (filteredList != null) {
            synchronized (lock) {
                filteredList.addAll(collection);
                if (notifyOnChange) notifyDataSetChanged();
            }
        } else {
            data.addAll(collection);
            if (notifyOnChange) notifyDataSetChanged();
        }
    }


    /**
     * Inserts the specified existingObject at the specified index in the array.
     *
     * @param object The existingObject to insert into the array.
     * @param index  The index at which the existingObject must be inserted.
     */
    public void insert(T object, int index) {
        if (filteredList != null) {
            synchronized (lock) {
                // index must be in 0..size of the target list, else IndexOutOfBoundsException.
                filteredList.add(index, object);

                if (notifyOnChange) notifyDataSetChanged();
            }
        } else {
            data.add(index, object);
            if (notifyOnChange) notifyDataSetChanged();
        }
    }

    /**
     * Removes the specified existingObject from the array.
     *
     * @param object The existingObject to remove.
     */
    public void remove(T object) {
        // Removes the first equal element only. A missing object still triggers a notify.
        if (filteredList != null) {
            synchronized (lock) {
                filteredList.remove(object);
            }
        } else {
            data.remove(object);
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Remove all elements from the list.
     */
    public void clear() {
        if (filteredList != null) {
            synchronized (lock) {
                filteredList.clear();
            }
        } else {
            data.clear();
        }
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void sort(Comparator<? super T> comparator) {
        // Always sorts data, even after filteredList exists, and without taking the lock.
        Collections.sort(data, comparator);
        if (notifyOnChange) notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    /**
     * Created lazily, so one filter instance exists per adapter.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new ListFilter();
        }
        return filter;
    }

    private class ListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            final FilterResults results = new FilterResults();

            // The first filtering run snapshots data. Later runs work from that snapshot, so later
            // changes made directly to data are not seen.
            if (filteredList == null) {
                synchronized (lock) {
                    filteredList = new ArrayList<T>(data);
                }
            }
            // A null or empty prefix yields a copy of the whole list.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    ArrayList<T> list = new ArrayList<T>(filteredList);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // Case-insensitive match on toString(), against the whole text or any
                // space-separated word. E.g. "jo" matches "John Smith" and "Mary Jones", not
                // "Bojo".
                String prefixString = prefix.toString().toLowerCase();
                final ArrayList<T> unfilteredValues;
                synchronized (lock) {
                    unfilteredValues = new ArrayList<T>(filteredList);
                }
                int count = unfilteredValues.size();
                final ArrayList<T> newValues = new ArrayList<T>(count);
                for (int i = 0; i < count; i++) {
                    final T value = unfilteredValues.get(i);
                    final String valueText = value.toString().toLowerCase();
                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        final String[] words = valueText.split(" ");
                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            data = (List<T>) results.values;
            notifyDataSetChanged();
        }
    }
}
