/*
 * Binds a caller-owned list of past orders to RecyclerView rows, with one extra footer row after
 * the last order that holds a pagination progress bar. Binding the footer either hides its bar,
 * once removeProgressBar has set the limit flag, or asks the IPastOrderOffset callback for the
 * next page of 10 at the current list size. The caller answers with setAddtionalData, which
 * appends and moves the footer down so the cycle repeats. Each order row starts collapsed, with a
 * button that expands its details. Rows with status "3" show a button that sends an invoice
 * request and swaps itself for a progress bar until the response or failure arrives.
 */
package com.garromex.reposcustomer.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.R;
import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.entity.OrderHistoryEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;
import com.garromex.reposcustomer.utils.IPastOrderOffset;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class PastOrderHistoryAdapter extends RecyclerView.Adapter<PastOrderHistoryAdapter.ViewHolder> {
    Context context;
    /**
     * The same list object the caller passed in, so appends made here through setAddtionalData are
     * visible to the caller too.
     */
    ArrayList<OrderHistoryEntity> orderHistoryEntityArrayList;
    /**
     * Receives page requests from the footer row as a limit of 10 and an offset equal to the
     * number of orders already loaded.
     */
    IPastOrderOffset iPastOrderOffset;
    //Whether the pagination progress bar should be hidden
    private boolean isDataLimitReached = false;


    public PastOrderHistoryAdapter(Context context, ArrayList<OrderHistoryEntity> arrayList,IPastOrderOffset iPastOrderOffset) {
        this.context = context;
        orderHistoryEntityArrayList = arrayList;
        this.iPastOrderOffset = iPastOrderOffset;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // getItemViewType returns 1 for every order position and 0 only for the trailing footer,
        // which gets the progress bar layout.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.order_history_listview_content, parent, false);

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.progress_bar, parent, false);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position equal to the list size is the footer. With 5 orders, positions 0 to 4 are
        // orders and 5 is the footer, whose bind requests offset 5 unless the limit flag is set.
        if (position != orderHistoryEntityArrayList.size()) {
            OrderHistoryEntity history = orderHistoryEntityArrayList.get(position);
            holder.txtOrderDate.setText(history.getCreatedAt());
            holder.txtDriverName.setText(history.getDriverName());
            holder.asset.setText(history.getAsset());
            holder.address.setText(history.getAddress());
            // Rounding to an int drops the fraction before formatting. A total of "1234.6" becomes
            // 1235 and then "1,235", since DecimalFormat groups by the last interval of 3. A null
            // or non-numeric total throws from Float.parseFloat.
            int price = Math.round(Float.parseFloat(history.getTotalAmount()));
            String dcFormat = new DecimalFormat("##,##,###.###").format(price);
            holder.completedOn.setText(history.getCompletedOn());
            // Two fixed decimals, so a charge of "12.5" shows as "INR 12.50".
            holder.convCharge.setText("INR " + String.format("%.2f", Float.valueOf(history.getConvCharge())));
            holder.baseAmt.setText("INR " + String.format("%.2f", Float.valueOf(history.getBaseAmt())));
            holder.vehicleNO.setText(history.getVehicleNo());
            holder.txtOrderAmount.setText("INR " + dcFormat);
            holder.txtTotalAmount.setText("INR " + dcFormat);
            holder.txtPaymentMethod.setText(history.getPaymentModeStr());
            holder.tax.setText(history.getTax());
            holder.order_assigned.setText(history.getOrderAssignedOn());
            holder.order_placed.setText(history.getOrderPlacedOn());
            holder.paymentStatus.setText(history.getPaymentStatus());
            holder.orderId.setText(history.getId());
            double qty = Double.parseDouble(history.getQuantity());
            // The cast truncates toward zero, so a quantity of "99.9" shows as "99 litres".
            int quantity = (int) qty;
            holder.txtQuantity.setText(String.valueOf(quantity + " litres"));
            holder.txtFuelRate.setText(history.getFuelRate() + " INR");
            holder.txtChequeNumber.setText(history.getChequeNo());
            holder.txtIFSCCode.setText(history.getIfscCode());
            holder.txtSupplier.setText(history.getSupplierName());
            holder.txtDeliveredQty.setText(history.getDeliveredQty()+" liters");

            if(Common.isDemoEnvironment){
                holder.sendInvoice.setVisibility(View.GONE);
            }

            // Only status "3" shows the invoice button, and every other status hides it. Both
            // branches set it, so a recycled holder never keeps the previous order's state.
            if (history.getStatus().equals("3")) {
                holder.sendInvoice.setVisibility(View.VISIBLE);
            } else {
                holder.sendInvoice.setVisibility(View.GONE);
            }

            // Both set on every bind, as a recycled holder may have hidden them for an earlier
            // order.
            if (history.getIfscCode() == null) {
                holder.linearLayoutNetBanking.setVisibility(View.GONE);
            } else {
                holder.linearLayoutNetBanking.setVisibility(View.VISIBLE);
            }

            if (history.getChequeNo() == null) {
                holder.linearLayoutCheque.setVisibility(View.GONE);
            } else {
                holder.linearLayoutCheque.setVisibility(View.VISIBLE);
            }

            // Made visible again first, because an unrecognised status below hides both views and
            // a recycled holder may still have them hidden.
            holder.txt_status.setVisibility(View.VISIBLE);
            holder.statusLabel.setVisibility(View.VISIBLE);

            // Maps status codes "1" to "4" to labels. Any other value shows no status at all.
            if (history.getStatus().equals("1")) {
                holder.txt_status.setText("Placed");
            }else if (history.getStatus().equals("2")) {
                holder.txt_status.setText("Confirmed");
            }   else if (history.getStatus().equals("3")) {
                holder.txt_status.setText("Delivered");
            } else if (history.getStatus().equals("4")) {
                holder.txt_status.setText("Cancelled");
            } else {
                holder.txt_status.setVisibility(View.GONE);
                holder.statusLabel.setVisibility(View.GONE);
            }

            // The tag holds the expand state, 1 for collapsed and 0 for expanded. It and the
            // detail layouts are reset on every bind so a recycled holder always starts collapsed.
            holder.arrow_button.setTag(1);
            holder.arrow_button.setText("VIEW MORE");
            holder.linearLayoutNewList.setVisibility(View.GONE);
            holder.addressLinearLayout.setVisibility(View.GONE);
            // The listener reads the state from the clicked button's tag rather than from a field,
            // so each row toggles independently between expanded and collapsed.
            holder.arrow_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = (int) v.getTag();

                    if (i == 1) {
                        holder.arrow_button.setText("VIEW LESS");
                        holder.linearLayoutNewList.setVisibility(View.VISIBLE);
                        holder.addressLinearLayout.setVisibility(View.VISIBLE);
                        v.setTag(0);
                    } else {
                        holder.arrow_button.setText("VIEW MORE");
                        holder.linearLayoutNewList.setVisibility(View.GONE);
                        holder.addressLinearLayout.setVisibility(View.GONE);
                        v.setTag(1);
                    }


                }
            });

            // The position captured at this bind is what sendInvoice uses to look up the order id.
            holder.sendInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendInvoice(holder,view,position);
                }
            });
        }
        else
        {
            //Hide progressbar if limit reached of data
            if (isDataLimitReached) {
                // With no more pages, the footer stays in the list but its bar is hidden, and no
                // further request is made.
                holder.pb.setVisibility(View.GONE);
            } else {
                //Pagination request for data
                iPastOrderOffset.pasOrderLimitOffset(10,orderHistoryEntityArrayList.size());
            }
        }

    }

    @Override
    public int getItemCount() {
        // One more than the orders, for the footer. An empty list still has one row, whose bind
        // requests the first page at offset 0.
        return orderHistoryEntityArrayList.size()+1;
    }

    /**
     * Serves both row layouts with the same lookups. findViewById returns null for any id the
     * inflated layout lacks, so a given row only has the views its own layout contains.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView asset, address, txtOrderDate, txtOrderAmount, txtTotalAmount, txtPaymentMethod, txtDriverName,
                txtSupplier, txtQuantity, txtFuelRate, txtChequeNumber, txtIFSCCode,
                txt_status, order_assigned, order_placed, tax, paymentStatus,orderId, txtDeliveredQty, completedOn, convCharge, baseAmt, vehicleNO;
        LinearLayout linearLayoutNewList, linearLayoutNetBanking, linearLayoutCheque, addressLinearLayout;
        Button arrow_button, sendInvoice;
        TextView statusLabel;
        ProgressBar sendInvoicePrgBar;
        //Scroll Pagination
        ProgressBar pb;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            linearLayoutNetBanking = itemView.findViewById(R.id.linearLayout_netbanking);
            linearLayoutCheque = itemView.findViewById(R.id.linearLayout_cheque);

            asset = itemView.findViewById(R.id.txt_order_asset);
            address = itemView.findViewById(R.id.txt_order_address);
            txtOrderDate = itemView.findViewById(R.id.txt_order_date);
            txtOrderAmount = itemView.findViewById(R.id.txt_order_amount);
            txtTotalAmount = itemView.findViewById(R.id.txt_total_amount);
            txtPaymentMethod = itemView.findViewById(R.id.txt_payment_method);
            txtDriverName = itemView.findViewById(R.id.txt_driver_name);
            txtSupplier = itemView.findViewById(R.id.txt_supplier);
            txtQuantity = itemView.findViewById(R.id.txt_order_quantity);
            txtFuelRate = itemView.findViewById(R.id.txt_rate);
            txtIFSCCode = itemView.findViewById(R.id.txt_ifsc_code);
            txtChequeNumber = itemView.findViewById(R.id.txt_cheque_no);
            txt_status = itemView.findViewById(R.id.txt_status);
            order_assigned = itemView.findViewById(R.id.order_assigned_on);
            order_placed = itemView.findViewById(R.id.order_placed_on);
            tax = itemView.findViewById(R.id.tax);
            paymentStatus = itemView.findViewById(R.id.txt_payment_status);
            orderId = itemView.findViewById(R.id.txt_order_id);
            txtDeliveredQty = itemView.findViewById(R.id.txt_delivered_quantity);
            linearLayoutNewList = itemView.findViewById(R.id.new_list_linear);
            completedOn = itemView.findViewById(R.id.completed_on);
            convCharge = itemView.findViewById(R.id.convenience_charge);
            baseAmt = itemView.findViewById(R.id.base_amt);
            vehicleNO = itemView.findViewById(R.id.vehicle_no_tv);
            addressLinearLayout = itemView.findViewById(R.id.address_ll);
            arrow_button = itemView.findViewById(R.id.arrow_button);
            sendInvoice = itemView.findViewById(R.id.send_invoice_button);
            sendInvoicePrgBar = itemView.findViewById(R.id.send_invoice_ProgBar);
            statusLabel = itemView.findViewById(R.id.txt_status_lbl);

           //Handle Pagination for progressbar
           pb = itemView.findViewById(R.id.item_pb);

        }
    }

    //Invoice email functionality
    public void sendInvoice(ViewHolder holder,final View view,final int position){
        // The button is hidden and the spinner shown while the request is pending. Both onResponse
        // and onFailure restore them, so the row returns to its idle state either way.
        holder.sendInvoicePrgBar.setVisibility(View.VISIBLE);
        holder.sendInvoice.setVisibility(View.GONE);
        // Builds the invoice call with the id of the order at the bound position.
        Call<BaseSuccessResponse> call = RetrofitInstance.getInstance()
                .getRetrofitInstance(true)
                .create(RetrofitInterface.class)
                .sendInvoice(orderHistoryEntityArrayList.get(position).getId());

        new RetrofitRequest<BaseSuccessResponse>(context, 3)
                .retrofitRequest(call, new IRetrofitCallback() {
                    @Override
                    public Request onResponse(Call call, Response response) {
                        int code=response.code();
                        BaseSuccessResponse baseSuccess=(BaseSuccessResponse) response.body();
                        // A 200 shows a confirmation dialog and a 500 shows the error toast. Any
                        // other code only restores the button, with no message.
                        if(code==200){
                            AlertDialog.Builder builder = new AlertDialog.Builder(view.getRootView().getContext());
                            builder.setTitle("Success");
                            builder.setMessage("Your invoice has been sent to your registered email id.");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                            builder.show();
                        } else if(code==500){
                            Toast.makeText(view.getContext(), context.getResources().getText(R.string.error_message), Toast.LENGTH_LONG).show();
                        }
                        holder.sendInvoicePrgBar.setVisibility(View.GONE);
                        holder.sendInvoice.setVisibility(View.VISIBLE);
                        return null;
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        holder.sendInvoicePrgBar.setVisibility(View.GONE);
                        holder.sendInvoice.setVisibility(View.VISIBLE);
                        // A failure carrying the no-internet message gets no toast here. Every
                        // other failure is printed and shown as the generic error.
                        if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                        } else {
                            t.printStackTrace();
                            Toast.makeText(view.getContext(), context.getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    @Override
    public int getItemViewType(int position) {
        // The last position, equal to the list size, is the footer (type 0). Every order is type
        // 1.
        return (position == orderHistoryEntityArrayList.size()) ? 0 : 1;
    }

    //Inflate additional data for pagination
    public void setAddtionalData(List<OrderHistoryEntity> mList)
    {
        // Appends to the shared list and rebinds everything. The footer moves to the new last
        // position, and its next bind asks for the following page at the larger offset.
        orderHistoryEntityArrayList.addAll(mList);
        notifyDataSetChanged();
    }

    //remove progress bar
    public void removeProgressBar()
    {
        // The flag must be set before the footer is rebound. Otherwise that bind would issue
        // another page request instead of hiding the bar. Only the footer position is refreshed.
        isDataLimitReached=true;
        notifyItemChanged(orderHistoryEntityArrayList.size());
    }
}
