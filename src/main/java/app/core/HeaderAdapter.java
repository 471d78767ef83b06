package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with an optional header row above its data. Positions handed to onBindItem,
 * getItem and selectAt count data rows only. Rows whose items are {@link Selectable} can be
 * selected one by one or all at once; selection listeners learn whether all are selected.
 */
public abstract class HeaderAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = Integer.MIN_VALUE;

    public interface Selectable {
        boolean isSelected();

        void setSelected(boolean selected);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public final List<T> data = new ArrayList<>();
    public final List<SelectionListener> selectionListeners = new ArrayList<>();
    public View headerView;
    public OnItemClickListener onItemClickListener;

    public abstract int getItemLayoutId(int viewType);

    public abstract BaseViewHolder createViewHolder(View itemView);

    public abstract void onBindItem(BaseViewHolder holder, int position);

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int getDataCount() {
        return data.size();
    }

    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public void addHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
    }

    public void addItem(int position, T item) {
        data.add(position, item);
        notifyItemInserted(position + getHeaderCount());
    }

    public void removeItem(T item) {
        int position = data.indexOf(item);
        if (position >= 0) {
            data.remove(position);
            notifyItemRemoved(position + getHeaderCount());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Selects the row at this data position and shows it again. */
    public void selectAt(int position) {
        T item = getItem(position);
        if (item instanceof Selectable) {
            ((Selectable) item).setSelected(true);
        }
        notifyItemChanged(position + getHeaderCount());
    }

    /** Selects or unselects every row; the caller shows the rows again. */
    public void setAllSelected(boolean selected) {
        for (T item : data) {
            if (item instanceof Selectable) {
                ((Selectable) item).setSelected(selected);
            }
        }
    }

    public boolean isAllSelected() {
        for (T item : data) {
            if (item instanceof Selectable && !((Selectable) item).isSelected()) {
                return false;
            }
        }
        return true;
    }

    public void addSelectionListener(SelectionListener listener) {
        selectionListeners.add(listener);
    }

    public void removeSelectionListener(SelectionListener listener) {
        selectionListeners.remove(listener);
    }

    public void notifySelectionChanged() {
        boolean all = isAllSelected();
        for (SelectionListener listener : new ArrayList<>(selectionListeners)) {
            if (all) {
                listener.onAllSelected();
            } else {
                listener.onNotAllSelected();
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BaseViewHolder(headerView);
        }
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_HEADER) {
            onBindItem(holder, position - getHeaderCount());
        }
    }
}
