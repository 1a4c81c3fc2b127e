/*
 * Binds HomeCaseImportant records to case cards in a list. Each bind sets the two type texts and
 * shows a responsibility tag only when isMine is 1. It then styles the card by status and fills in
 * the name, user, creation time and a count pair read as accepted over total. Status 1, status 2
 * and any other non-null status each select their own progress text or status image, type card
 * colour and card background.
 */
package com.sellatra.commonlib.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.home.HomeCaseImportant;
import com.sellatra.commonlib.util.WjDataUtils;

import java.util.List;

public abstract class RecycleHome2CaseImportantAdapter extends RecycleBaseAdapter<HomeCaseImportant> {

    public RecycleHome2CaseImportantAdapter() {
        super();
    }

    public RecycleHome2CaseImportantAdapter(Context context, List<HomeCaseImportant> dataList) {
        super(context, dataList);
    }

    public RecycleHome2CaseImportantAdapter(Context context, List<HomeCaseImportant> dataList, String basePackageName) {
        super(context, dataList, basePackageName);
    }

    @Override
    public boolean needFooterView() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder mOnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_home2_case_important, parent, false));
    }

    @Override
    public void mOnBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecycleViewHolder) {
            // Positions at or past datas.size() bind nothing, which leaves any extra row the base
            // adds untouched.
            if (position < datas.size()) {
                RecycleViewHolder recycleViewHolder = (RecycleViewHolder) holder;
                HomeCaseImportant caseImportant = datas.get(position);
                recycleViewHolder.tvTypeText.setText(WjDataUtils.getData(caseImportant.getTypeText()));
                recycleViewHolder.tvBigTypeText.setText(WjDataUtils.getData(caseImportant.getBigTypeText()));
                // isMine is an Integer, so it is checked for null before the comparison with 1;
                // null or any other value hides the tag.
                if (caseImportant.isMine() != null && caseImportant.isMine() == 1) {
                    recycleViewHolder.tvMeResponsible.setVisibility(View.VISIBLE);
                } else {
                    recycleViewHolder.tvMeResponsible.setVisibility(View.GONE);
                }
                // When status is null, this bind does not set the progress text, the status image
                // or either colour.
                if (caseImportant.getStatus() != null) {
                    // Status 1: progress text 待结案 in #1E6FF4, image hidden, type card #FF940E,
                    // background circular_home2_bule_3.
                    if (caseImportant.getStatus() == 1) {
                        recycleViewHolder.tvProgress.setText(WjDataUtils.getData("待结案"));
                        recycleViewHolder.tvProgress.setVisibility(View.VISIBLE);
                        recycleViewHolder.imgStatus.setVisibility(View.GONE);
                        recycleViewHolder.tvProgress.setTextColor(Color.parseColor("#1E6FF4"));
                        recycleViewHolder.cvType.setCardBackgroundColor(Color.parseColor("#FF940E"));
                        recycleViewHolder.viewCard.setBackgroundResource(R.drawable.circular_home2_bule_3);
                    } else if (caseImportant.getStatus() == 2) {
                        recycleViewHolder.tvProgress.setVisibility(View.GONE);
                        recycleViewHolder.imgStatus.setVisibility(View.VISIBLE);
                        recycleViewHolder.imgStatus.setBackgroundResource(R.drawable.case_status_end);
                        recycleViewHolder.cvType.setCardBackgroundColor(Color.parseColor("#C59E60"));
                        recycleViewHolder.viewCard.setBackgroundResource(R.drawable.circular_home2_gary_3);
                    } else {
                        recycleViewHolder.tvProgress.setVisibility(View.VISIBLE);
                        recycleViewHolder.tvProgress.setText(WjDataUtils.getData("无法推进"));
                        recycleViewHolder.imgStatus.setVisibility(View.GONE);
                        recycleViewHolder.tvProgress.setTextColor(Color.parseColor("#FF940E"));
                        recycleViewHolder.cvType.setCardBackgroundColor(Color.parseColor("#C59E60"));
                        recycleViewHolder.viewCard.setBackgroundResource(R.drawable.circular_home2_yellow_3);
                    }
                }
                recycleViewHolder.tvName.setText(WjDataUtils.getData(caseImportant.getName()));
                recycleViewHolder.tvUsername.setText(WjDataUtils.getData(caseImportant.getUsername()));

                recycleViewHolder.tvTime.setText(WjDataUtils.getData(caseImportant.getCreateTime()));
                // toString is called on isCount() and getAllCount(), so both must be non-null
                // here; values 3 and 7 fill the two views with 3 and /7, which together read 3/7.
                recycleViewHolder.tvBeenAcceptedCount.setText(WjDataUtils.getData(caseImportant.isCount().toString()));
                recycleViewHolder.tvPushCount.setText(WjDataUtils.getData("/" + caseImportant.getAllCount().toString()));
            }
        }
    }

    /**
     * Looks up the twelve views of one case card once, when the holder is created.
     */
    class RecycleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTypeText;
        TextView tvBigTypeText;
        TextView tvMeResponsible;
        TextView tvProgress;
        TextView tvName;
        ImageView imgStatus;

        TextView tvUsername;
        TextView tvTime;
        TextView tvBeenAcceptedCount;
        TextView tvPushCount;
        CardView cvType;
        View viewCard;

        public RecycleViewHolder(View itemView) {
            super(itemView);
            tvTypeText = itemView.findViewById(R.id.tvTypeText);
            tvBigTypeText = itemView.findViewById(R.id.tvBigTypeText);
            tvMeResponsible = itemView.findViewById(R.id.tvMeResponsible);
            tvProgress = itemView.findViewById(R.id.tvProgress);
            tvName = itemView.findViewById(R.id.tvName);
            imgStatus = itemView.findViewById(R.id.imgStatus);
            tvUsername = itemView.findViewById(R.id.tvUsername);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvBeenAcceptedCount = itemView.findViewById(R.id.tvBeenAcceptedCount);
            tvPushCount = itemView.findViewById(R.id.tvPushCount);
            cvType = itemView.findViewById(R.id.cvType);
            viewCard = itemView.findViewById(R.id.viewCard);
        }

    }

}
