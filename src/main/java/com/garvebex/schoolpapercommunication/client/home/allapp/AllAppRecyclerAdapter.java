/*
 * Binds a list of WorkItemBean rows (icon, name, description) to a RecyclerView and reports two
 * kinds of taps through listener interfaces the host sets. A tap on a whole row goes to
 * OnRecyclerViewItemClickListener with the position read back from the row's tag. A tap on the
 * row's operate text goes to OnOpenAppDetailClickListener with the position captured at bind time.
 * Both listeners may be left null, and then the taps are ignored.
 */
package com.garvebex.schoolpapercommunication.client.home.allapp;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.WorkItemBean;

import java.util.List;

public class AllAppRecyclerAdapter extends RecyclerView.Adapter<AllAppRecyclerAdapter.MyViewHolder> implements View.OnClickListener{
    private List<WorkItemBean> mList;
    private Activity mActivity;
    private OnRecyclerViewItemClickListener mListener = null;
    private OnOpenAppDetailClickListener mAppDetailListener = null;

    public AllAppRecyclerAdapter(Activity activity,List<WorkItemBean> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_app_list_recyclerview,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        // One adapter instance serves as the click listener for every row; it can tell rows apart
        // only through the tag that onBindViewHolder sets.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.iv_icon.setImageResource(mList.get(position).getIvIcon());
        holder.tv_name.setText(mList.get(position).getTvName());
        holder.tv_describe.setText(mList.get(position).getDescribe());

        // A new listener is attached on every bind, so a recycled holder drops the old position
        // and reports the one it is now showing.
        holder.tv_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAppDetailListener != null){
                    mAppDetailListener.OnAppDetail(position);
                }
            }
        });

        // onClick casts this tag back to Integer; rows must be bound before they can be clicked,
        // so the tag is set by then.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View view) {
        if (mListener != null){
            mListener.onItemClick(view, (Integer) view.getTag());
        }

    }

    /** 定义接口 */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int postition);
    }

    /** 定义接口 */
    public interface OnOpenAppDetailClickListener {
        void OnAppDetail(int position);
    }

    public void setOpenAppDetailClickListener(OnOpenAppDetailClickListener listener) {
        this.mAppDetailListener = listener;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_describe;
        TextView tv_operate;

        public MyViewHolder(View view) {
            super(view);
            iv_icon = view.findViewById(R.id.iv_app_list_item);
            tv_name = view.findViewById(R.id.tv_app_list_item_name);
            tv_describe = view.findViewById(R.id.tv_app_list_item_describe);
            tv_operate = view.findViewById(R.id.tv_app_list_item_operate);
        }
    }
}
