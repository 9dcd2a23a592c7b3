/*
 * Shows one row per contact group, with its name, member count, an open or closed icon and a
 * nested list of members drawn by ContactsItemAdapter. The list given to the constructor is kept
 * by reference, so the owner edits that list and calls notifyDataSetChanged to refresh. Group-row
 * clicks are tagged "group" before they reach the click listener, which the nested member lists
 * also share. Long clicks go to a separate listener.
 */
package com.garvebex.schoolpapercommunication.client.contacts;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsList;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemLongListener;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactsHolder> {

    /**
     * Held by reference, not copied; a null list shows zero rows.
     */
    private List<ContactsList> list;
    private Context mContext;

    private OnRecycleItemListener itemListener;
    private OnRecycleItemLongListener itemLongListener;
    /**
     * Replaced on every bind, so it only ever refers to the nested adapter of the row bound most
     * recently.
     */
    private ContactsItemAdapter itemAdapter;

    public void setItemListener(OnRecycleItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setItemLongListener(OnRecycleItemLongListener itemLongListener) {
        this.itemLongListener = itemLongListener;
    }

    public ContactAdapter(List<ContactsList> list){
        this.list = list;
    }

    @Override
    public ContactsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captured here and reused in onBindViewHolder for the nested layout managers.
        mContext = parent.getContext();
        // Inflated without a parent, so the layout's root layout_ attributes are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_contacts_item, null);
        return new ContactsHolder(view);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(ContactsHolder holder, int position) {
        ContactsList data = list.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener != null){
                    // The "group" tag lets the shared listener tell a group-row click from a
                    // member click, whose view carries a different tag.
                    v.setTag("group");
                    itemListener.recyclerViewItemClick(v,position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(itemLongListener != null){
                    itemLongListener.recyclerItemLongClick(v,position);
                }
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });
        holder.name.setText(data.getGroupName());
        // getList() must not be null; the count shown is its size, e.g. a group with 3 members
        // shows "3".
        holder.count.setText(data.getList().size()+"");
        // A new nested adapter is built on every bind and given the same click listener, so member
        // clicks reach the same handler as group clicks.
        itemAdapter = new ContactsItemAdapter(data.getList());
        itemAdapter.setItemListener(itemListener);
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        holder.mRecyclerView.setAdapter(itemAdapter);

        // Open groups get the open icon and show their member list only when it has entries;
        // closed groups hide it. The listener flips isOpen and refreshes to switch between these.
        if(data.isOpen()){
            holder.icon.setImageResource(R.drawable.contacts_group_open);
            if(data.getList().size() > 0){
                holder.mRecyclerView.setVisibility(View.VISIBLE);
            }
        }else {
            holder.icon.setImageResource(R.drawable.contacts_group_close);
            holder.mRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching view
     * binding class.
     */
    static class ContactsHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.contacts_group_icon)
        ImageView icon;
        @BindView(R.id.contacts_group_name)
        TextView name;
        @BindView(R.id.contacts_group_number)
        TextView count;
        @BindView(R.id.contacts_item_list)
        RecyclerView mRecyclerView;

        public ContactsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
