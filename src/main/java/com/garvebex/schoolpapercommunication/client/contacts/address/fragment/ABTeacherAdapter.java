/*
 * Renders a list of teachers as rows showing avatar, name and department, with call, message and
 * add buttons. The adapter reads the list object the caller passes in, so the caller updates that
 * list and calls notifyDataSetChanged. Each button's click goes through MyOnClickListener, which
 * tags the view with 0, 1 or 2 and hands it, with the row position, to the OnRecycleItemListener.
 */
package com.garvebex.schoolpapercommunication.client.contacts.address.fragment;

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
import com.garvebex.schoolpapercommunication.bean.AddressBookBean;
import com.garvebex.schoolpapercommunication.util.GlideUtil;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;

import java.util.ArrayList;

public class ABTeacherAdapter extends RecyclerView.Adapter<ABTeacherAdapter.ABTeacherHolder> {
    /**
     * Same list object the constructor received; the adapter never copies it, so changes the owner
     * makes show after a notify.
     */
    private ArrayList<AddressBookBean.TeachersBean> classesList;
    private Context mContext;
    private OnRecycleItemListener itemListener;

    public void setItemListener(OnRecycleItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ABTeacherAdapter(ArrayList<AddressBookBean.TeachersBean> list) {
        classesList = list;
    }

    @Override
    public ABTeacherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is taken from the parent here and later used by onBindViewHolder for image
        // loading.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_ab_teacher_item, parent, false);
        return new ABTeacherHolder(view);
    }

    @Override
    public void onBindViewHolder(ABTeacherHolder holder, int position) {
        AddressBookBean.TeachersBean bean = classesList.get(position);
        if (bean != null) {
            // New listeners are made on every bind so each captures this row's current position
            // and its button kind.
            holder.call.setOnClickListener(new MyOnClickListener(0, position));
            holder.note.setOnClickListener(new MyOnClickListener(1, position));
            holder.add.setOnClickListener(new MyOnClickListener(2, position));

            // An empty or null header URL shows the default avatar directly; otherwise Glide loads
            // it with that same drawable for placeholder and error.
            if (!TextUtils.isEmpty(bean.getHeader())) {
                GlideUtil.loadUrlImage(mContext, holder.avatar,
                        bean.getHeader(), null, R.drawable.user_avatar_default, R.drawable.user_avatar_default,
                        true, 0);
            } else {
                holder.avatar.setImageResource(R.drawable.user_avatar_default);
            }

            holder.name.setText(bean.getName());
            holder.job.setText(bean.getDepartment());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return classesList == null ? 0 : classesList.size();
    }

    private class MyOnClickListener implements View.OnClickListener {
        int type;
        int position;

        public MyOnClickListener(int type, int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (itemListener != null) {
                // The tag is set just before the callback so the receiver can read which button
                // was pressed; with no listener set, the tap does nothing.
                view.setTag(type);
                itemListener.recyclerViewItemClick(view, position);
            }
        }
    }

    static class ABTeacherHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_ab_teacher_item_avatar)
        ImageView avatar;
        @BindView(R.id.adapter_ab_teacher_item_name)
        TextView name;
        @BindView(R.id.adapter_ab_teacher_item_job)
        TextView job;
        @BindView(R.id.adapter_ab_teacher_item_call)
        ImageView call;
        @BindView(R.id.adapter_ab_teacher_item_note)
        ImageView note;
        @BindView(R.id.adapter_ab_teacher_item_add)
        ImageView add;

        public ABTeacherHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields of this holder from the row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
