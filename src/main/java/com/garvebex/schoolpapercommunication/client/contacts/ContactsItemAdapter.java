/*
 * Shows ContactsEntity rows in a RecyclerView, each with an avatar, a display name, an optional
 * school name and a divider. The adapter uses the caller's list directly rather than a copy.
 * Clicks go to an optional OnRecycleItemListener, with the row's entity placed in the clicked
 * view's tag.
 */
package com.garvebex.schoolpapercommunication.client.contacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.MyAplication;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.util.GlideUtil;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;

import java.util.ArrayList;

public class ContactsItemAdapter extends RecyclerView.Adapter<ContactsItemAdapter.ContactsHolder> {
    /**
     * This is the caller's list object itself. A null list yields zero items.
     */
    private ArrayList<ContactsEntity> list;
    private Context mContext;
    private OnRecycleItemListener itemListener;

    public void setItemListener(OnRecycleItemListener itemListener) {
        this.itemListener = itemListener;
    }


    public ContactsItemAdapter(ArrayList<ContactsEntity> list) {
        this.list = list;
    }

    @Override
    public ContactsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent on each holder creation and reused for inflation.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_contacts_list_item, null);
        return new ContactsHolder(view);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(ContactsHolder holder, final int position) {
        final ContactsEntity data = list.get(position);
        // A null entry leaves the holder's views and click listener exactly as they were.
        if (data != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks. The entity is put in the view's tag so the listener can read it from
                    // v.
                    if (itemListener != null) {
                        v.setTag(data);
                        // The position passed is the one captured when this row was bound.
                        itemListener.recyclerViewItemClick(v, position);
                    }
                }
            });

            // An empty or null image URL sets the default avatar directly. Otherwise GlideUtil
            // loads the URL, with the default avatar drawable passed for two of its arguments.
            if (!TextUtils.isEmpty(data.getHeaderimg())) {
                GlideUtil.loadUrlImage(MyAplication.getInstance(),
                        holder.avatar, data.getHeaderimg(), null, R.drawable.user_avatar_default, R.drawable.user_avatar_default, true, 0);
            } else {
                holder.avatar.setImageResource(R.drawable.user_avatar_default);
            }
            holder.name.setText(data.getFriendNameFiltration());
            // Both branches set visibility because holders are reused: a row without a school must
            // hide a view that an earlier row made visible.
            if(TextUtils.isEmpty(data.getSchoolName())){
                holder.school.setVisibility(View.GONE);
            }else {
                holder.school.setText(data.getSchoolName());
                holder.school.setVisibility(View.VISIBLE);
            }
            // Only the last row hides its divider. With 4 items, position 3 hides it and positions
            // 0–2 show it.
            if (position==getItemCount()-1){
                holder.line.setVisibility(View.GONE);
            }else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }
    }

    static
    class ContactsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contacts_item_list_avatar)
        ImageView avatar;
        @BindView(R.id.contacts_item_list_name)
        TextView name;
        @BindView(R.id.contacts_item_list_school)
        TextView school;
        @BindView(R.id.contacts_item_line)
        View line;


        public ContactsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
