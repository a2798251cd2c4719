// Stand-in for the `sing` utility library's adapter (not served by any registry): a RecyclerView adapter over a list.
package sing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface MultiTypeSupport<T> {
        int getLayoutId(T t, int position);
    }

    protected MultiTypeSupport<T> multiTypeSupport;
    private final Context context;
    private final List<T> data;
    private final int layoutId;

    public BaseAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    protected abstract void bindData(BaseViewHolder holder, T t, int position);

    @Override
    public int getItemViewType(int position) {
        return multiTypeSupport != null ? multiTypeSupport.getLayoutId(data.get(position), position) : layoutId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
