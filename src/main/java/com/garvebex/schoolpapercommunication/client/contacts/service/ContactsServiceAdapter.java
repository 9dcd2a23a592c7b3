/*
 * Adapts the shared list of service contacts to RecyclerView rows, showing each contact's nickname
 * and passing row taps to the listener set with setItemListener. It keeps the list it was given
 * rather than a copy, so changes the owner makes appear after a notify call.
 */
package com.garvebex.schoolpapercommunication.client.contacts.service;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsServer;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;

import java.util.List;

/**
 * 通讯录客服界面Adapter
 */
public class ContactsServiceAdapter extends RecyclerView.Adapter<ContactsServiceAdapter.NewsHolder> {

    private List<ContactsServer> list;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnRecycleItemListener itemListener;

    public void setItemListener(OnRecycleItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ContactsServiceAdapter(List<ContactsServer> list) {
        this.list = list;
    }

    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_contacts_service_item, null);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        // A new click listener is set on every bind, and it reports the position this row was
        // bound at. For example, a row bound at 2 reports 2 until it is bound again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemListener) {
                    itemListener.recyclerViewItemClick(v, position);
                }
            }
        });
        ContactsServer data = list.get(position);
        holder.name.setText(data.getNickname());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    static class NewsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contacts_service_item_avatar)
        ImageView avatar;
        @BindView(R.id.contacts_service_item_name)
        TextView name;

        public NewsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
