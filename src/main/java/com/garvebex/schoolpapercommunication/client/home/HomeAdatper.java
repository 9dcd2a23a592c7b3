/*
 * Lists text and image rows under a header row. Position 0 is the header: it uses the same layout,
 * but its text and image are hidden. Every later position shows dataList and imgs at index
 * position − 1. Body rows forward their clicks to MyItemClickListener. The listener is given to
 * each holder when it is created, so it should be set before the list first lays out.
 */
package com.garvebex.schoolpapercommunication.client.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.schoolpapercommunication.R;

import java.util.List;

public class HomeAdatper extends RecyclerView.Adapter {
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private List<String> dataList;
    private int[] imgs;
    /**
     * Copied into each BodyViewHolder when it is created; replacing it later does not reach
     * holders that already exist.
     */
    private MyItemClickListener mItemClickListener;

    public HomeAdatper(List<String> dataList, int[] imgs) {
        this.dataList = dataList;
        this.imgs = imgs;
    }

    // 判断当前item是否是HeadView
    public boolean isHeader(int position){
        // Only adapter position 0 is treated as the header.
        return position == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            // Header and body holders inflate the same layout; the header differs only in having
            // its views hidden at bind time.
            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_home, null));
        } else {
            return new BodyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_home, null), mItemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(isHeader(position)){
            //这里处理 HeaderView
            //这里我将其处理成隐藏
            ((HeaderViewHolder) viewHolder).getTextView().setVisibility(View.GONE);
            ((HeaderViewHolder) viewHolder).getImgView().setVisibility(View.GONE);

        }else {
            //填充内容
            ((BodyViewHolder) viewHolder).getTextView().setText(dataList.get(position - 1));
            ((BodyViewHolder) viewHolder).getImgView().setImageResource(imgs[position - 1]);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: 5 strings give 6 items, and an empty list still gives the
        // header alone.
        return dataList.size() + 1;
    }

    /**
     * 判断当前布局类型
     */
    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView imgView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_tv);
            imgView = itemView.findViewById(R.id.item_iv);
        }

        public TextView getTextView() {
            return textView;
        }

        public ImageView getImgView() {
            return imgView;
        }
    }

    public class BodyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView textView;
        private ImageView imgView;
        private MyItemClickListener mListener;
        public BodyViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_tv);
            imgView = itemView.findViewById(R.id.item_iv);
            mListener = listener;
            //为 ItemView 添加点击事件
            itemView.setOnClickListener(this);
        }

        public TextView getTextView() {
            return textView;
        }

        public ImageView getImgView() {
            return imgView;
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                //getPosition() 已废弃
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    // 创建ViewHolder的点击事件接口
    public interface MyItemClickListener {
        /**
         * Receives the clicked row view and its adapter position.
         */
        public void onItemClick(View view, int postion);
    }

    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }
}
