/*
 * Fills a grid with the user's function entries, showing each entry's name and icon. The
 * background depends on the entry's permission flag. The adapter is the click listener of every
 * cell: it reads the bound position from the view's tag and forwards the view and position to the
 * registered OnRecyclerViewItemClickListener, if there is one.
 */
package com.garvebex.schoolpapercommunication.client.home;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvebex.schoolpapercommunication.MyAplication;
import com.garvebex.schoolpapercommunication.R;
import com.garvebex.schoolpapercommunication.bean.ImagesResult;
import com.garvebex.schoolpapercommunication.util.GlideUtil;

import java.util.List;

public class FunctionRecyclerAdapter extends RecyclerView.Adapter<FunctionRecyclerAdapter.MyViewHolder>
        implements View.OnClickListener {
    private List<ImagesResult.RightsBean.PidBean> mList;
    private OnRecyclerViewItemClickListener mListener = null;
    /**
     * Taken from the parent in onCreateViewHolder and used in onBindViewHolder to fetch drawables,
     * so a holder must be created before any bind.
     */
    private Context mActivity;

    public FunctionRecyclerAdapter(List<ImagesResult.RightsBean.PidBean> list) {
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mActivity = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        // One adapter instance serves as the listener for every cell; the cell is told apart only
        // by its tag.
        view.setOnClickListener(this);//添加点击事件
        return holder;
    }

    /**
     * setBackground needs API level 16, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv.setText(mList.get(position).getName());
        GlideUtil.loadSimpleImage(MyAplication.getInstance(), mList.get(position).getUrl(), holder.iv);
        // Stores the bound position so onClick can recover it; rebinding a recycled cell
        // overwrites the old value.
        holder.itemView.setTag(position);
        // A flag of "n" gives the ll_work_item background; any other value gives
        // rl_identify_normal.
        if(mList.get(position).getFlg().equals("n")){
            holder.ll.setBackground(mActivity.getResources().getDrawable(R.drawable.ll_work_item));
        }else{
            holder.ll.setBackground(mActivity.getResources().getDrawable(R.drawable.rl_identify_normal));
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            // The tag holds the Integer set in onBindViewHolder, so the cast gives the cell's
            // current position.
            mListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mListener = listener;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_internet_name)
        TextView tv;
        @BindView(R.id.iv_internet_icon)
        ImageView iv;
        @BindView(R.id.ll_internet)
        LinearLayout ll;
        @BindView(R.id.unread_function_msg_number)
        TextView unread;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);//自己定义事件
    }
}
