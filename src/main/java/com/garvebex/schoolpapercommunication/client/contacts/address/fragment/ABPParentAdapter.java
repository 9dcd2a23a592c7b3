/*
 * Displays a list of entries as rows with an avatar, a name and three action icons. Each icon has
 * a listener that puts its action code on the clicked view's tag, then hands the view and row
 * position to the registered OnRecycleItemListener, which reads the code back from the tag.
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

public class ABPParentAdapter extends RecyclerView.Adapter<ABPParentAdapter.ABTeacherHolder> {

    /**
     * Held by reference, not copied, so the caller must call notifyDataSetChanged after changing
     * it.
     */
    private ArrayList<AddressBookBean.GenlistBean> classesList;
    private OnRecycleItemListener itemListener;
    private Context mContext;

    public void setItemListener(OnRecycleItemListener listener) {
        itemListener = listener;
    }

    public ABPParentAdapter(ArrayList<AddressBookBean.GenlistBean> list) {
        classesList = list;
    }

    @Override
    public ABTeacherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for onBindViewHolder, which needs it to load avatars; every holder is created
        // before it is bound.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_ab_teacher_item, parent, false);

        return new ABTeacherHolder(view);
    }

    @Override
    public void onBindViewHolder(ABTeacherHolder holder, int position) {
        AddressBookBean.GenlistBean data = classesList.get(position);

        // A null entry gets no binding, so the recycled views keep whatever they showed before.
        if (data != null) {
            // New listeners on each bind fix the position at bind time; codes 0, 1 and 2 stand for
            // call, note and add.
            holder.call.setOnClickListener(new MyOnClickListener(0, position));
            holder.note.setOnClickListener(new MyOnClickListener(1, position));
            holder.add.setOnClickListener(new MyOnClickListener(2, position));

            // An entry with no header URL shows the default avatar straight away instead of asking
            // Glide to load it.
            if (!TextUtils.isEmpty(data.getHeader())) {
                GlideUtil.loadUrlImage(mContext, holder.avatar, data.getHeader(), null,
                        R.drawable.user_avatar_default, R.drawable.user_avatar_default,
                        true, 0);
            }else {
                holder.avatar.setImageResource(R.drawable.user_avatar_default);
            }
            holder.name.setText(data.getName());

            // The job line is hidden for every row in this adapter.
            holder.job.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of crashing.
        return classesList == null ? 0 : classesList.size();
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
            // Fills the @BindView fields through the generated ABTeacherHolder binding.
            ButterKnife.bind(this, itemView);
        }

    }

    private class MyOnClickListener implements View.OnClickListener {
        int type;
        int position;

        public MyOnClickListener(int type, int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, clicks are ignored and the tag is left unchanged.
            if (itemListener != null) {
                // The code travels on the view's tag because the listener interface passes only
                // the view and the position.
                v.setTag(type);
                itemListener.recyclerViewItemClick(v, position);
            }
        }
    }

}
