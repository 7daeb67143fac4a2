/*
 * Shows cities as single-line text rows built in code rather than inflated from a layout. addAll
 * swaps the whole data set and redraws the list. A tap on a row passes only the row's current
 * adapter position to the registered OnItemClickListener, not the CityModel.
 */
package com.evlavik.lifebutler365.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlavik.lifebutler365.model.response.CityModel;
import com.evlavik.lifebutler365.utils.comm.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter of the city list: one row per city showing its name; a tap reports the
 * row's position.
 */
public class ChooseCityAdapter extends RecyclerView.Adapter<ChooseCityAdapter.CityHolder> {
    private List<CityModel> citys;
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    public ChooseCityAdapter(Context context) {
        this.mContext = context;
        citys = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the rows with the given cities.
     */
    public void addAll(List<CityModel> list) {
        // Clearing first makes this a replace, not an append; a null list makes ArrayList.addAll
        // throw after the old rows are already gone.
        citys.clear();
        citys.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(mContext);
        // Rows are full width and 46dp tall; dp() truncates, so at density 3.0 this is 138 px and
        // the 15dp left padding is 45 px.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(46)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(15), 0, dp(30), 0);
        row.setTextColor(Color.parseColor("#333333"));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setBackgroundColor(Color.WHITE);
        return new CityHolder(row);
    }

    @Override
    public void onBindViewHolder(final CityHolder holder, int position) {
        holder.nameTv.setText(StringUtils.avoidNull(citys.get(position).getText()));
        holder.nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time instead of being captured in
                    // onBindViewHolder, so it stays right after rows shift. It can be
                    // RecyclerView.NO_POSITION (-1) once the row has left the adapter.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return citys.size();
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    public static class CityHolder extends RecyclerView.ViewHolder {
        public final TextView nameTv;

        public CityHolder(View itemView) {
            super(itemView);
            // The cast works only for rows made by onCreateViewHolder, where the item view is
            // itself the TextView.
            nameTv = (TextView) itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
