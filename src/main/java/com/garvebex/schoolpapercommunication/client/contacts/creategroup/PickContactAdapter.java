/*
 * Shows contacts to pick from; each row shows a name, a school, an avatar and a check image that
 * follows the entity's checked flag. The adapter only reads the list it is given and never toggles
 * the flag itself. A row click only reports its position to an optional listener. Whoever owns the
 * list must flip the flag and notify the adapter before the check image changes.
 */
package com.garvebex.schoolpapercommunication.client.contacts.creategroup;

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

/*
 * 选择用户adapter
 */
public class PickContactAdapter extends RecyclerView.Adapter<PickContactAdapter.PickContactsHolder> {

    /**
     * Held by reference, not copied. getItemCount treats null as empty, so binding happens only
     * when the list is non-null and has items.
     */
    private List<ContactsEntity> contactsList;
    /**
     * Taken from the parent in onCreateViewHolder and used for image loading in onBindViewHolder,
     * which always runs on a holder created earlier.
     */
    private Context mContext;

    /**
     * When null, row clicks are ignored.
     */
    OnRecycleItemListener itemListener;

    public void setItemListener(OnRecycleItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public PickContactAdapter(List<ContactsEntity> contactsList) {
        this.contactsList = contactsList;
    }

    @Override
    public PickContactsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_group_pick_contact_item, parent, false);
        return new PickContactsHolder(view);
    }

    @Override
    public void onBindViewHolder(PickContactsHolder holder, final int position) {
        // A new listener replaces the old one on each bind, so a recycled row reports the position
        // it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.recyclerViewItemClick(view,position);
                }
            }
        });
        ContactsEntity data = contactsList.get(position);
        holder.name.setText(data.getFriendname());
        holder.school.setText(data.getSchoolName());
        // A null or empty header URL sets the default avatar directly. Otherwise the URL goes to
        // GlideUtil with the default avatar drawable passed twice.
        if (!TextUtils.isEmpty(data.getHeaderimg())) {
            GlideUtil.loadUrlImage(mContext, holder.avatar, data.getHeaderimg(),null,
                    R.drawable.user_avatar_default,R.drawable.user_avatar_default,true,0);
        } else {
            holder.avatar.setImageResource(R.drawable.user_avatar_default);
        }

        // Both branches set an image, so a recycled holder never keeps the previous row's check
        // state.
        if (data.isChecked()) {
            holder.checkbox.setImageResource(R.drawable.groups_item_selected);
        } else {
            holder.checkbox.setImageResource(R.drawable.groups_item_normal);
        }
    }

    @Override
    public int getItemCount() {
        return contactsList == null ? 0 : contactsList.size();
    }

    /**
     * Its four view fields are filled by ButterKnife.bind in the constructor.
     */
    static class PickContactsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pick_contacts_item_checkbox)
        ImageView checkbox;

        @BindView(R.id.pick_contacts_item_avatar)
        ImageView avatar;

        @BindView(R.id.pick_contacts_item_name)
        TextView name;

        @BindView(R.id.pick_contacts_item_school)
        TextView school;

        public PickContactsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
