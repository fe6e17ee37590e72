/*
 * Shows a read-only summary of one saved order: the record's commodity cover, name and price,
 * alongside the buyer's name, phone, address and creation time. start carries the record and the
 * order as two separate extras, and initView reads each back by its own key before filling the
 * views.
 */
package com.lin.app.activity.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import shared.util.UiUtils;

import app.user.DateFormats;

import com.bumptech.glide.Glide;
import com.lin.app.base.BaseThemeActivity;
import com.lin.app.entity.OrderEntity;
import com.lin.app.entity.RecordEntity;
import com.lin.weiyiyishu.R;

/**
 * 订单条目详情
 */
public class OrderActivity extends BaseThemeActivity {

    /** 姓名 */
    public TextView nameView;

    /** 手机 */
    public TextView phoneView;

    /** 地址 */
    public TextView addressView;

    /** 创建时间 */
    public TextView createTimeView;

    /** 列表条目实体 */
    public RecordEntity.Records records;

    /** 订单条目实体 */
    public OrderEntity order;

    /**
     * The two keys must match those read in initView. The record is passed separately because the
     * order identifies it only by its RecordCache position.
     */
    public static void start(Activity activity, RecordEntity.Records records, OrderEntity order) {
        Intent intent = new Intent(activity, OrderActivity.class);
        intent.putExtra("key_entity", records);
        intent.putExtra("key_entity1", order);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        UiUtils.setTransparentStatusBar(this);

        final Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 列表条目实体
        records = (RecordEntity.Records) getIntent().getSerializableExtra("key_entity");

        // 订单条目实体
        order = (OrderEntity) getIntent().getSerializableExtra("key_entity1");

        // 物品封面图
        ImageView coverImageView = findViewById(R.id.iv_commodity_cover);

        // 物品名
        TextView nameTextView = findViewById(R.id.tv_commodity_name);

        // 物品价格
        TextView priceTextView = findViewById(R.id.tv_price);

        // Commodity fields come from records, not from order, so the caller must pass the record
        // that the order refers to.
        Glide.with(this).load(records.getCommodity().getCover()).into(coverImageView);
        nameTextView.setText(records.getCommodity().getName());
        priceTextView.setText("¥" + records.getPrice());

        nameView = findViewById(R.id.tv_name);
        phoneView = findViewById(R.id.tv_phone);
        addressView = findViewById(R.id.tv_address);
        createTimeView = findViewById(R.id.tv_create_time);

        nameView.setText(order.getName());
        phoneView.setText(order.getPhone());
        addressView.setText(order.getAddress());
        // create_time holds System.currentTimeMillis from when BuyActivity saved the order, and
        // the shared formatter turns those milliseconds into a date-time string.
        createTimeView.setText(DateFormats.dateTimeFormat.format(order.getCreate_time()));
    }

}
