/*
 * Renders one row per group from a list the caller owns, showing the group's name and reporting
 * taps, with the row position, to an optional listener. The list is kept by reference, so callers
 * change its contents and call notifyDataSetChanged instead of passing in a new list.
 */
package com.garvebex.schoolpapercommunication.client.contacts.mygroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;
import com.hyphenate.chat.EMGroup;

import java.util.List;

public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.GroupsHolder> {
    private OnRecycleItemListener itemListener;

    /**
     * May be set after construction or not at all; while it is null, taps on rows are ignored.
     */
    public void setItemListener(OnRecycleItemListener itemListener) {
        this.itemListener = itemListener;
    }

    private List<EMGroup> groupsList;
    private Context mContext;

    public GroupsAdapter (List<EMGroup> groupsList) {
        this.groupsList = groupsList;
    }
    @Override
    public GroupsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_groups_item,parent,false);
        return new GroupsHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupsHolder holder, final int position) {
        // A fresh listener is set on every bind, so a recycled row reports the position it is
        // bound to now, not its old one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.recyclerViewItemClick(v,position);
                }
            }
        });
        holder.name.setText(groupsList.get(position).getGroupName());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return groupsList == null ? 0 : groupsList.size();
    }

    static class GroupsHolder extends RecyclerView.ViewHolder {
        public GroupsHolder(View itemView) {
            super(itemView);
            // Fills the name field from the row view through
            // GroupsAdapter$GroupsHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }

        @BindView(R.id.groups_item_name)
        TextView name;
    }
}
