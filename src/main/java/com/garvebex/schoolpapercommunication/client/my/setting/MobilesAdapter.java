/*
 * Adapts a list of MobileEntity to rows that each show one number, taken from getOthermobtel, in a
 * single text view. The adapter keeps the caller's list reference instead of a copy, so addData
 * also changes the caller's list.
 */
package com.garvebex.schoolpapercommunication.client.my.setting;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.MobileEntity;

import java.util.List;

public class MobilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MobileEntity> mList;
    private OnRecyclerViewItemClickListener listener = null;
    private Context context;

    public MobilesAdapter(Context _context, List<MobileEntity> _List) {
        context = _context;
        mList = _List;
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mobile_item, parent, false);
        return new MobileHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MobileHolder instances.
        MobileHolder mobileHolder = (MobileHolder) holder;
        MobileEntity data = mList.get(position);
        mobileHolder.name.setText(data.getOthermobtel());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn.
        return null == mList ? 0 : mList.size();
    }

    /**
     * Replaces all rows only when the new list has at least one item. An empty list keeps the old
     * rows, and a null list throws a NullPointerException on the size call.
     */
    public void addData(List<MobileEntity> _List) {
        if (_List.size() > 0) {
            mList.clear();
            mList.addAll(_List);
            notifyDataSetChanged();
        }
    }

    class MobileHolder extends RecyclerView.ViewHolder {
        TextView name;

        public MobileHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_mobile_item);
        }
    }

}
