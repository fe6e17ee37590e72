/*
 * Collects a buyer's name, phone and address for one record and saves them as an order. start
 * passes the record in the intent, and initView shows its commodity cover, name and price. The
 * confirm button then validates the three fields, builds an OrderEntity and inserts it into the
 * user_order table inside a transaction. After that it posts an OrderCreatedEvent over EventBus
 * and opens MainActivity. The saved order refers to its record only by the record's position in
 * RecordCache.
 */
package com.lin.app.activity.project;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import shared.util.UiUtils;

import app.data.db.AppDatabase;
import app.cache.RecordCache;
import app.net.config.OrderCreatedEvent;
import app.user.UserSession;

import com.bumptech.glide.Glide;
import com.lin.app.activity.MainActivity;
import com.lin.app.base.BaseThemeActivity;
import com.lin.app.entity.OrderEntity;
import com.lin.app.entity.RecordEntity;
import com.lin.weiyiyishu.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 购买物品
 */
public class BuyActivity extends BaseThemeActivity {

    /** 姓名 */
    public EditText nameEdit;

    /** 手机 */
    public EditText phoneEdit;

    /** 地址 */
    public EditText addressEdit;

    /** 列表条目实体 */
    public RecordEntity.Records records;

    /**
     * CommodityActivity calls this only when the user is logged in, and the confirm handler relies
     * on that when it reads UserSession.user.
     */
    public static void start(Activity activity, RecordEntity.Records records) {
        Intent intent = new Intent(activity, BuyActivity.class);
        intent.putExtra("key_entity", records);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy;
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

        // 物品封面图
        ImageView coverImageView = findViewById(R.id.iv_commodity_cover);

        // 物品名
        TextView nameTextView = findViewById(R.id.tv_commodity_name);

        // 物品价格
        TextView priceTextView = findViewById(R.id.tv_price);

        Glide.with(this).load(records.getCommodity().getCover()).into(coverImageView);
        nameTextView.setText(records.getCommodity().getName());
        priceTextView.setText("¥" + records.getPrice());

        nameEdit = findViewById(R.id.et_name);
        phoneEdit = findViewById(R.id.et_phone);
        addressEdit = findViewById(R.id.et_address);

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString();
                String phone = phoneEdit.getText().toString();
                String address = addressEdit.getText().toString();

                // Fields are checked in the order name, phone, address, and only the first empty
                // one is reported. TextUtils.isEmpty does not trim, so a value made only of spaces
                // passes.
                if (TextUtils.isEmpty(name)) {
                    UiUtils.showToast(BuyActivity.this, Toast.LENGTH_SHORT, "请输入您的姓名");
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    UiUtils.showToast(BuyActivity.this, Toast.LENGTH_SHORT, "请输入您的手机号码");
                    return;
                }

                if (TextUtils.isEmpty(address)) {
                    UiUtils.showToast(BuyActivity.this, Toast.LENGTH_SHORT, "请输入您的收货地址");
                    return;
                }

                OrderEntity entity = new OrderEntity();
                entity.setAccount(UserSession.user.getAccount());
                // indexOf matches by equals against the cached list and gives the record's
                // position, for example 4 for the fifth record. It gives -1 when no cached element
                // equals it, and this position is all the order stores to identify the record.
                entity.setIndex(RecordCache.getInstance().records.indexOf(records));
                entity.setName(name);
                entity.setPhone(phone);
                entity.setAddress(address);
                entity.setCreate_time(System.currentTimeMillis());

                // 保存订单
                AppDatabase helper = AppDatabase.getInstance();
                SQLiteDatabase database = null;
                try {
                    database = helper.openDatabase();
                    // The insert commits only if setTransactionSuccessful is reached. Any
                    // exception skips that line and is printed, and endTransaction in finally then
                    // rolls the insert back.
                    database.beginTransaction();
                    ContentValues values = new ContentValues();
                    values.put("_account", entity.getAccount());
                    values.put("_index", entity.getIndex());
                    values.put("_name", entity.getName());
                    values.put("_phone", entity.getPhone());
                    values.put("_address", entity.getAddress());
                    values.put("_create_time", entity.getCreate_time());
                    database.insert("user_order", null, values);
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // database stays null when openDatabase itself throws, so endTransaction is
                    // guarded, while closeDatabase on the helper runs in every case.
                    if (database != null) {
                        database.endTransaction();
                    }
                    helper.closeDatabase();
                }

                // Posted after the save block whatever its outcome, so any subscriber registered
                // for OrderCreatedEvent is notified before MainActivity opens.
                OrderCreatedEvent event = new OrderCreatedEvent();
                EventBus.getDefault().post(event);

                startActivity(new Intent(BuyActivity.this, MainActivity.class));
            }
        });
    }

}
