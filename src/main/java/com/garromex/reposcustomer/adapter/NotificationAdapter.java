/*
 * Pages notifications into a list that always ends with one extra row holding a progress bar.
 * Binding that trailing row asks the IOffset callback for the next page. The caller then appends
 * results with setAddtionalData, or calls removeProgressBar when nothing is left.
 * removeProgressBar hides the bar and stops further requests. View type 1 is a notification and
 * type 0 is the trailing row.
 */
package com.garromex.reposcustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.NotificationEntity;
import com.garromex.reposcustomer.utils.IOffset;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    Context context;
    private ArrayList<NotificationEntity> notificationsArr;
    /**
     * Set to true only by removeProgressBar and never reset here. Once true, binding the trailing
     * row hides the bar instead of requesting data.
     */
    boolean isDataLimitReached = false;
    private IOffset iOffset;

    public NotificationAdapter(IOffset iOffset, ArrayList<NotificationEntity> notificationsArr, Context context) {
        this.notificationsArr = notificationsArr;
        this.context = context;
        this.iOffset = iOffset;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Type 1 inflates the notification layout. Any other type, here only 0, inflates the
        // progress bar layout.
        if (viewType == 1)
            view = LayoutInflater.from(context).
                    inflate(R.layout.notification_listview_content, parent, false);
        else
            view = LayoutInflater.from(context).
                    inflate(R.layout.progress_bar, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Positions below the list size are notifications, and the position equal to the size is
        // the trailing progress row.
        if (position != notificationsArr.size()) {
            NotificationEntity notificationEntity = notificationsArr.get(position);
            // Known status codes pick a matching icon. A null or unrecognised status falls back to
            // alert1.
            if (notificationEntity.getStatus() != null)
                switch (notificationEntity.getStatus()) {
                    case "9":
                        holder.img.setImageResource(R.drawable.dispached);
                        break;
                    case "11":
                        holder.img.setImageResource(R.drawable.exclamation);
                        break;
                    case "1":
                        holder.img.setImageResource(R.drawable.placed);
                        break;
                    case "2":
                        holder.img.setImageResource(R.drawable.dispensed);
                        break;
                    case "4":
                        holder.img.setImageResource(R.drawable.payment);
                        break;
                    default:
                        holder.img.setImageResource(R.drawable.alert1);
                }
            else
                holder.img.setImageResource(R.drawable.alert1);

            holder.txtMessage.setText(notificationEntity.getNotification());
            holder.txtTime.setText(notificationEntity.getCreatedAt());
        } else {
            // Binding the trailing row requests the next page, starting at the current count, with
            // a page size of 20. Example: 40 loaded gives offset 40, limit 20. Once removeProgressBar
            // has been called the bar is hidden and no more pages are requested.
            if (isDataLimitReached)
                holder.pb.setVisibility(View.GONE);
            else
                iOffset.setOffsetLimit(notificationsArr.size(), 20);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the trailing progress row. With an empty list the count is 1, so that
        // row binds right away and requests offset 0, limit 20.
        return notificationsArr.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == notificationsArr.size()) {
            return 0;
        }
        return 1;
    }

    public void removeProgressBar() {
        isDataLimitReached = true;
        // Only the trailing row is rebound, which runs the branch that hides its progress bar.
        notifyItemChanged(notificationsArr.size());
    }

    public void setAddtionalData(ArrayList<NotificationEntity> additionalArr) {
        // Adds to the same list given to the constructor, then rebinds every row. The trailing row
        // has moved to the new size, so binding it again requests the following page from that
        // offset.
        notificationsArr.addAll(additionalArr);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ProgressBar pb;
        TextView txtMessage, txtTime;
        ImageView img;

        MyViewHolder(View itemView) {
            super(itemView);
            // Each holder wraps only one of the two layouts, so ids absent from that layout come
            // back null. Notification holders have no pb, and progress holders have no text or
            // image views. onBindViewHolder touches only the fields that belong to the row's type.
            pb = itemView.findViewById(R.id.item_pb);
            txtMessage = (TextView) itemView.findViewById(R.id.txt_message);
            txtTime = (TextView) itemView.findViewById(R.id.txt_time);
            img = itemView.findViewById(R.id.img);
        }
    }
}
