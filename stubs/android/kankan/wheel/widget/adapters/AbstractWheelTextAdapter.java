// Stand-in for android-wheel's AbstractWheelTextAdapter (kankan.wheel.widget.adapters, not served
// by any registry): item views inflated from itemResourceId, with getItemText(index) put into the
// TextView itemTextResourceId (or into the item itself when that id is 0 and the item is a
// TextView).
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView != null ? convertView : inflater.inflate(itemResourceId, parent, false);
        TextView textView = itemTextResourceId == 0 && view instanceof TextView
                ? (TextView) view : (TextView) view.findViewById(itemTextResourceId);
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
        }
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    /** The items changed entirely; wheels showing this adapter rebuild their views. */
    public void notifyInvalidated() {
        dataSetObservable.notifyInvalidated();
    }
}
