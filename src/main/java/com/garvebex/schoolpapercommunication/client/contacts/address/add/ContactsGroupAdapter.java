/*
 * Shows the activity's group list as rows with each group name and a check image when that group
 * is marked selected. Taps are reported with the row position to the listener set by the activity,
 * which changes the list and calls notifyDataSetChanged.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address.add;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.huanxin.GroupEntity;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;

import java.util.List;

/**
 * 选择群组分组适配器
 */


public class ContactsGroupAdapter extends RecyclerView.Adapter<ContactsGroupAdapter.GroupHolder> {
    private OnRecycleItemListener itemListener;
    /**
     * Held by reference, so changes made by the owner appear after a notify call.
     */
    private List<GroupEntity> list;

    public void setItemListener(OnRecycleItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ContactsGroupAdapter(List<GroupEntity> list) {
        this.list = list;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contacts_group_item, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, final int position) {
        // The listener keeps the position from bind time; the activity calls notifyDataSetChanged
        // after each list change, which rebinds rows and refreshes it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.recyclerViewItemClick(v, position);
                }
            }
        });
        GroupEntity entity = list.get(position);
        holder.name.setText(entity.getGroupname());
        // Only an isSelect value of 1 shows the check; GONE also removes the image's space from
        // the row.
        if (entity.getIsSelect() == 1) {
            holder.img.setVisibility(View.VISIBLE);
        } else {
            holder.img.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return list == null ? 0 : list.size();
    }


    static class GroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contacts_group_item_txt)
        TextView  name;
        @BindView(R.id.contacts_group_item_img)
        ImageView img;

        public GroupHolder(View itemView) {
            super(itemView);
            // Fills name and img through GroupHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
