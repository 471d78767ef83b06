/*
 * Abstract generic RecyclerView adapter base that declares no members of its own.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<V> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

}
