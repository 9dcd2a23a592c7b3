/*
 * Shows a list of FiltrationGroup entries, one row per entry with its group name. Each entry's
 * flag decides how the row behaves. When the flag equals "y", the second label is hidden and a
 * click goes to the listener set through setItemListener, with the row's position. Otherwise the
 * label is shown and a click only raises a toast.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.FiltrationGroup;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;

import java.util.List;

public class GroupsPublicAdapter extends RecyclerView.Adapter<GroupsPublicAdapter.GroupsPublic> {

    private List<FiltrationGroup> list;

    private OnRecycleItemListener itemListener;

    private Context mContext;

    public void setItemListener(OnRecycleItemListener itemListener) { this.itemListener = itemListener;}

    public GroupsPublicAdapter(List<FiltrationGroup> list) {
        this.list = list;
    }

    @Override
    public GroupsPublic onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept for the toast in the click handler. It is set on the first
        // holder creation, which comes before any bind.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_groups_public_item, parent, false);
        return new GroupsPublic(view);
    }

    @Override
    public void onBindViewHolder(GroupsPublic holder, final int position) {

        final FiltrationGroup data = list.get(position);

        holder.groupName.setText(data.getGroupname());

        // TextUtils.equals accepts null, so a null flag counts as not "y" and shows the label.
        if (TextUtils.equals(data.getFlg(), "y")) {
            holder.cannotAdd.setVisibility(View.GONE);
        } else {
            holder.cannotAdd.setVisibility(View.VISIBLE);
        }

        // 给 Item 加监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so it reads the flag of the entry this
                // row shows now, not the one from a recycled row.
                if (TextUtils.equals(data.getFlg(), "y")) {
                    // With no listener set, a click on a "y" row does nothing.
                    if (itemListener != null ) itemListener.recyclerViewItemClick(v, position);
                } else {
                    Toast.makeText(mContext, R.string.groups_public_connot_hint, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are drawn.
        return list == null ? 0 : list.size();
    }

    static class GroupsPublic extends RecyclerView.ViewHolder {

        @BindView(R.id.groups_public_item_name)
        TextView groupName;

        @BindView(R.id.groups_public_item_no)
        TextView cannotAdd;

        public GroupsPublic(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
