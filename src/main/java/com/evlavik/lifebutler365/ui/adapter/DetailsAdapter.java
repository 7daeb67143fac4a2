/*
 * Feeds a RecyclerView with distribution detail rows. Each row shows a title, a creation date and
 * an amount with a plus sign in front. Callers fill the adapter's own list through addAll, which
 * replaces all contents, or through the two add methods, which insert one row. Each change sends
 * the matching notify call, so the view redraws only what changed. Rows are inflated from
 * item_distribution_details, and each holder looks up its three text views once.
 */
package com.evlavik.lifebutler365.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.lifebutler365.R;
import com.evlavik.lifebutler365.model.response.DistributionDetailsResponseParam;
import com.evlavik.lifebutler365.utils.comm.NumberFormatTool;
import com.evlavik.lifebutler365.utils.comm.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.MyRecycleHolder> {
    /**
     * Created empty in the constructor and owned by the adapter; addAll copies the caller's
     * elements into it rather than keeping the caller's list.
     */
    private List<DistributionDetailsResponseParam> details;
    private Context mContext;
    private OnItemLongClickListener onItemLongClickListener;

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public DetailsAdapter(Context context){
        this.mContext = context;
        details = new ArrayList<>();
    }

    /**
     * Replaces every row with beans and redraws the whole list; an empty beans leaves the adapter
     * with no rows.
     */
    public void addAll(List<DistributionDetailsResponseParam> beans){

        if(details.size() > 0)
            details.clear();
        details.addAll(beans);
        notifyDataSetChanged();
    }
    /**
     * Inserts at position and shifts later rows down; position must lie between 0 and the current
     * size, or List.add throws IndexOutOfBoundsException before any notify is sent.
     */
    public void add(DistributionDetailsResponseParam bean, int position){
        details.add(position, bean);
        notifyItemInserted(position);
    }
    public void add(DistributionDetailsResponseParam bean){
        details.add(bean);
        // After the append the new row sits at size minus one, e.g. index 3 when the list grew
        // from 3 to 4 rows.
        notifyItemInserted(details.size()-1);
    }
    @Override
    public MyRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_distribution_details, parent, false);
        return new MyRecycleHolder(view);
    }
    @Override
    public void onBindViewHolder(final MyRecycleHolder holder, int position) {
        if (details == null  || details.size() == 0)
            return;
        // A position at or past the end returns without touching the holder.
        if(details.size()<= position)
            return;
        final DistributionDetailsResponseParam bean = details.get(position);
        // A null element leaves the holder as it was.
        if(bean!=null) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.titleTv.setText(StringUtils.avoidNull(bean.getTitle()));
            holder.timeTv.setText(StringUtils.avoidNull(bean.getCreateDate()));
            // The plus sign is put in front of whatever NumberFormatTool returns for the amount.
            holder.moneyTv.setText("+"+NumberFormatTool.numberFormat(bean.getNum()));

        }
    }

    @Override
    public int getItemCount() {
        return details.size() ;
    }


    /**
     * Caches the row's three text views, so binding does not search the view tree each time a
     * holder is reused.
     */
    public static class MyRecycleHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView  titleTv;
        public final TextView timeTv;
        public final TextView moneyTv;
        public MyRecycleHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleTv =  (TextView)    itemView.findViewById(R.id.title_tv);
            timeTv =  (TextView)    itemView.findViewById(R.id.time_tv);
            moneyTv =  (TextView)    itemView.findViewById(R.id.money_tv);

        }
    }
    public interface OnItemLongClickListener{
        public void onLongClick(int position);
    }

}
