/*
 * Adapter that draws ContactsEntity rows for the contact picker straight from the list it was
 * given. The caller keeps changing that same list and calls notifyDataSetChanged. Each bound row
 * shows name, school name and avatar, and reports taps with the row's position to an
 * OnRecycleItemListener.
 */
package com.garvebex.schoolpapercommunication.client.news.forward;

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

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.huanxin.ContactsEntity;
import com.garvebex.schoolpapercommunication.util.GlideUtil;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;

import java.util.List;

public class CheckContactAdapter extends RecyclerView.Adapter<CheckContactAdapter.PickContactsHolder> {
    public void setItemListener(OnRecycleItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * May be null; taps are then ignored.
     */
    OnRecycleItemListener itemListener;
    private Context mContext;
    /**
     * Same list object passed to the constructor; the adapter only reads it.
     */
    private List<ContactsEntity> contactsList;

    public CheckContactAdapter(List<ContactsEntity> list) {
        contactsList = list;
    }

    static class PickContactsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pick_contacts_item_avatar)
        ImageView avatar;
        @BindView(R.id.pick_contacts_item_name)
        TextView name;
        @BindView(R.id.pick_contacts_item_school)
        TextView school;


        public PickContactsHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public PickContactsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is kept from the parent and reused in onBindViewHolder for image loading, which
        // always runs after a holder was created.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_check_contact_item, parent,
                false);
        return new PickContactsHolder(view);
    }

    @Override
    public void onBindViewHolder(PickContactsHolder holder, final int position) {

        // A new listener is set on every bind and captures this bind's position, so a recycled
        // view reports the row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.recyclerViewItemClick(view, position);
                }
            }
        });

        ContactsEntity contacts = contactsList.get(position);
        holder.name.setText(contacts.getFriendname());
        holder.school.setText(contacts.getSchoolName());
        // With a null or empty image URL the default avatar is set directly, so a recycled view
        // never keeps the previous row's picture. Otherwise GlideUtil loads the URL, given the
        // default avatar drawable.
        if (!TextUtils.isEmpty(contacts.getHeaderimg())) {
            GlideUtil.loadUrlImage(mContext,holder.avatar,contacts.getHeaderimg(),null, R.drawable.user_avatar_default, R.drawable.user_avatar_default, true,0);
        }else{
            holder.avatar.setImageResource(R.drawable.user_avatar_default);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return contactsList == null ? 0 : contactsList.size();
    }
}
