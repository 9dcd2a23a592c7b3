/*
 * Shows a list of NewsMessage entries as cards in a RecyclerView, each with a title, time, guide
 * text and an optional image. onCreateViewHolder inflates the card layout and remembers the
 * parent's Context, and onBindViewHolder then uses it to load images through GlideUtil. Click and
 * long-click callbacks are optional and are set after construction. Taps on a card's layout are
 * forwarded to them with the bound position.
 */
package com.garvebex.schoolpapercommunication.huanxin;

import android.content.Context;
import android.support.v7.widget.CardView;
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
import com.garvebex.schoolpapercommunication.bean.huanxin.NewsMessage;
import com.garvebex.schoolpapercommunication.util.GlideUtil;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemListener;
import com.garvebex.schoolpapercommunication.view.recycler.OnRecycleItemLongListener;

import java.util.List;

public class ECChartAdapter extends RecyclerView.Adapter<ECChartAdapter.ECChartHolder> {

    private OnRecycleItemListener itemListener;
    private OnRecycleItemLongListener itemLongListener;

    /**
     * Kept as given and read on every count and bind; a null list shows as empty.
     */
    private List<NewsMessage> list;

    /**
     * Set from the parent in onCreateViewHolder. onBindViewHolder relies on a holder having been
     * created first, which RecyclerView always does.
     */
    private Context mContext;

    public ECChartAdapter(List<NewsMessage> list) {
        this.list = list;
    }

    public void setItemListener(OnRecycleItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setItemLongListener(OnRecycleItemLongListener itemLongListener) {
        this.itemLongListener = itemLongListener;
    }

    @Override
    public ECChartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext=parent.getContext();
        View view= LayoutInflater.from(mContext).inflate(R.layout.adapter_ecchart_item,parent,false);
        return new ECChartHolder(view);
    }

    @Override
    public void onBindViewHolder(ECChartHolder holder, final int position) {
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the holder was bound, not re-read at click
                // time.
                if (itemListener != null) itemListener.recyclerViewItemClick(v, position);
            }
        });
        holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongListener != null) itemLongListener.recyclerItemLongClick(v, position);
                // Returns true only when a long-click listener is set, so without one the long
                // press is not consumed.
                return itemLongListener != null;
            }
        });
        NewsMessage data = list.get(position);
        holder.title.setText(data.getTitle());
        holder.time.setText(data.getTime());
        holder.guide.setText(data.getGuide());
        // A null or empty image string falls back to the default avatar drawable. The visibility
        // rule below then hides the image at positions 0, 3, 6 and so on, whatever was loaded.
        if(!TextUtils.isEmpty(data.getImage())){
            GlideUtil.loadSimpleImage(mContext,data.getImage(),holder.image);
        }else{
            holder.image.setImageResource(R.drawable.user_avatar_default);
        }
        // A recycled holder gets its image shown again; every third card stays without one.
        holder.image.setVisibility(position % 3 == 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Its fields are filled by the matching ViewBinding class through ButterKnife.bind, using the
     * same view ids as these annotations.
     */
    static class ECChartHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.news_press_item_title)TextView title;
        @BindView(R.id.news_press_item_time)TextView time;
        @BindView(R.id.news_press_item_guide) TextView guide;
        @BindView(R.id.news_press_item_img)ImageView image;
        @BindView(R.id.new_friend_item_layout)
        CardView layout;
        public ECChartHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
