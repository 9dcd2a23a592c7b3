/*
 * Shows classmates in the same row layout used for teachers, with the job line hidden. Each row's
 * call, note and add icons get a listener that tags the clicked view with 0, 1 or 2 and reports
 * the row position to the OnRecycleItemListener. That is the tag scheme
 * ABPParentFragment.recyclerViewItemClick switches on. The list is held by reference, so the owner
 * changes it and calls notify itself.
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

/**
 * 同班同学
 *
 */
public class ABPSClassmateAdapter extends RecyclerView.Adapter<ABPSClassmateAdapter.ABTeacherHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, which always runs before a holder is bound, and
     * then used to load avatars.
     */
    private Context mContext;
    private ArrayList<AddressBookBean.StudentsBean> classesList;
    private OnRecycleItemListener itemListener;

    public void setItemListener(OnRecycleItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public ABPSClassmateAdapter(ArrayList<AddressBookBean.StudentsBean> list) {
        // The caller's list is stored as given, not copied.
        classesList = list;
    }

    @Override
    public ABTeacherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_ab_teacher_item, parent, false);
        return new ABTeacherHolder(view);
    }

    @Override
    public void onBindViewHolder(ABTeacherHolder holder, int position) {
        AddressBookBean.StudentsBean data = classesList.get(position);
        if (data != null) {
            // Fresh listeners are set on every bind because a recycled holder must report its new
            // position, not the one it was first bound to.
            holder.call.setOnClickListener(new MyOnClickListener(0, position));
            holder.note.setOnClickListener(new MyOnClickListener(1, position));
            holder.add.setOnClickListener(new MyOnClickListener(2, position));
            // 用户头像
            if (!TextUtils.isEmpty(data.getHeader())) {
                GlideUtil.loadUrlImage(mContext, holder.avatar, data.getHeader(), null, R.drawable.user_avatar_default,
                        R.drawable.user_avatar_default, true, 0);
            } else {
                holder.avatar.setImageResource(R.drawable.user_avatar_default);
            }
            // 用户姓名
            holder.name.setText(data.getName());
            // The shared layout's job line is always hidden for classmates.
            holder.job.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return classesList == null ? 0 : classesList.size();
    }

    /**
     * Fixes one action type and row position at bind time.
     */
    private class MyOnClickListener implements View.OnClickListener {
        int type;
        int position;

        public MyOnClickListener(int type, int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no listener registered the click is ignored and the tag is left unset.
            if (itemListener != null) {
                // The tag is set before the callback because the receiver reads the action type
                // from the view's tag.
                v.setTag(type);
                itemListener.recyclerViewItemClick(v, position);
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
            // Fills the @BindView fields through ABPSClassmateAdapter$ABTeacherHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
