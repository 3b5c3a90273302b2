/*
 * Renders orders with a title, a price, a time, two action buttons and a type icon. orderState
 * decides the button labels, which buttons are visible, and which ones send taps to the
 * child-click listener. orderType picks the image. Values outside the listed cases set nothing for
 * that part of the row.
 */
package com.brarofen.wukonghf.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.bean.OrderListBean;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {
    public OrderListAdapter(@Nullable List<OrderListBean> data) {
        super(R.layout.item_order_type_0, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        helper.setText(R.id.tv_order_title,item.orderTitle);
        // The price is appended after the yuan sign and a space, with no number formatting.
        helper.setText(R.id.tv_order_price,"¥ "+item.price);
        helper.setText(R.id.tv_order_time,item.orderTime);
        /**
         * 根据订单显示不同信息
          */
        switch (item.orderState){
            // State 0 shows two clickable buttons, one to cancel the order and one to continue
            // payment.
            case 0:{
                helper.setText(R.id.tv_order_btn1,"取消订单");
                helper.setText(R.id.tv_order_btn2,"继续支付");
                helper.setGone(R.id.tv_order_btn2,true);
                helper.setGone(R.id.tv_order_btn1,true);
                helper.addOnClickListener(R.id.tv_order_btn1);
                helper.addOnClickListener(R.id.tv_order_btn2);
                break;
            }
            // State 1 shows both buttons, but only the second, for the final payment, registers
            // clicks. The first only reads as paid.
            case 1:{
                helper.setText(R.id.tv_order_btn1,"已支付");
                helper.setText(R.id.tv_order_btn2,"支付尾款");
                helper.setGone(R.id.tv_order_btn2,true);
                helper.setGone(R.id.tv_order_btn1,true);
                helper.addOnClickListener(R.id.tv_order_btn2);
                break;
            }
            // States 2 and 3 hide the second button and show the first only as a completed or
            // cancelled label, so no click listener is added.
            case 2:{
                helper.setText(R.id.tv_order_btn1,"已完成");
                helper.setText(R.id.tv_order_btn2,"支付尾款");
                helper.setGone(R.id.tv_order_btn2,false);
                helper.setGone(R.id.tv_order_btn1,true);
                break;
            }
            case 3:{
                helper.setText(R.id.tv_order_btn1,"已取消");
                helper.setText(R.id.tv_order_btn2,"支付尾款");
                helper.setGone(R.id.tv_order_btn2,false);
                helper.setGone(R.id.tv_order_btn1,true);
                break;
            }
            default:break;
        }

        // Types 0, 1 and 2 each pick one of three order icons.
        switch (item.orderType){
            case 0:{
                helper.setImageResource(R.id.iv_order_image,R.drawable.ic_order_other_restore);
                break;
            }
            case 1:{
                helper.setImageResource(R.id.iv_order_image,R.drawable.ic_order_wx_restore);
                break;
            }
            case 2:{
                helper.setImageResource(R.id.iv_order_image,R.drawable.ic_order_wx_clear);
                break;
            }
            default:break;
        }
    }
}
