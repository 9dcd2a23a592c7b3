/*
 * Lists the groups being edited, with the first row fixed: at position 0 the row and icon are
 * disabled, the name is greyed, and a no-delete icon is shown. Clicks on the delete icon and on
 * the row go to one listener. They are told apart by a tag, "delete" or "update", written onto the
 * clicked view just before the call.
 */
package com.garvebex.schoolpapercommunication.client.contacts.managegroup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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

/*
 * 群组列表adapter
 */
public class ContactsUpdateGroupAdapter extends RecyclerView.Adapter<ContactsUpdateGroupAdapter.UpdateGroupHolder> {

    /**
     * Same list object the activity mutates; the adapter only reads it.
     */
    private List<GroupEntity> list;

    public ContactsUpdateGroupAdapter(List<GroupEntity> list) {
        this.list = list;
    }

    /**
     * Set in onCreateViewHolder and used for text colors in onBindViewHolder.
     */
    private Context mContext;

    private OnRecycleItemListener itemListener;

    public void setItemListener(OnRecycleItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public UpdateGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_update_group_item, parent, false);
        return new UpdateGroupHolder(view);
    }

    @Override
    public void onBindViewHolder(UpdateGroupHolder holder, final int position) {
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag must be set before the callback, because the listener reads it from this
                // view to choose delete or rename.
                view.setTag("delete");
                if (itemListener != null) {
                    itemListener.recyclerViewItemClick(view,position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag("update");
                if (itemListener != null) {
                    itemListener.recyclerViewItemClick(view,position);
                }
            }
        });

        GroupEntity data = list.get(position);
        holder.groupName.setText(data.getGroupname());
        // Disabled views do not fire their click listeners, so the default group at index 0 cannot
        // be renamed or deleted. Both branches reset all five properties because holders are
        // recycled between positions.
        if (position == 0) {
            holder.itemView.setEnabled(false);
            holder.deleteImg.setEnabled(false);
            holder.deleteImg.setImageResource(R.drawable.group_update_not_delete);
            holder.groupName.setEnabled(false);
            holder.groupName.setTextColor(ContextCompat.getColor(mContext, R.color.text_shallow_color));
        } else {
            holder.itemView.setEnabled(true);
            holder.deleteImg.setEnabled(true);
            holder.deleteImg.setImageResource(R.drawable.group_update_delete);
            holder.groupName.setEnabled(true);
            holder.groupName.setTextColor(ContextCompat.getColor(mContext, R.color.app_text_title));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Both view fields are filled by ButterKnife.bind in the constructor.
     */
    static class UpdateGroupHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.group_update_item_img)
        ImageView deleteImg;

        @BindView(R.id.group_update_item_name)
        TextView groupName;

        public UpdateGroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
