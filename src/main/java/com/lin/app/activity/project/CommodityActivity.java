/*
 * Shows one record's commodity and lets a logged-in user mark it as a favourite or go on to buy
 * it. The record arrives through the intent extra set by start, and its position in RecordCache is
 * what the favourites list stores. Favourites are kept as a comma-separated string of positions.
 * initView reads that string to set the button's selected state. Each tap rebuilds the string,
 * writes it to shared preferences under the account and posts a CollectionChangedEvent. Both
 * buttons send a logged-out user to LoginActivity and close this screen.
 */
package com.lin.app.activity.project;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import shared.util.UiUtils;

import app.cache.RecordCache;
import app.net.config.CollectionChangedEvent;
import app.user.AppSettings;
import app.user.UserSession;
import base.util.AppHolder;

import com.bumptech.glide.Glide;
import com.lin.app.activity.user.LoginActivity;
import com.lin.app.base.BaseThemeActivity;
import com.lin.app.entity.RecordEntity;
import com.lin.weiyiyishu.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 物品详情
 */
public class CommodityActivity extends BaseThemeActivity {

    /** 列表条目数据 */
    public RecordEntity.Records records;

    /** 当前收藏状态按钮 */
    public ImageView collectionButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity;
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

        // The extra must be present, because every following line dereferences records, so this
        // screen is only opened through start.
        records = (RecordEntity.Records) getIntent().getSerializableExtra("key_entity");
        mToolbar.setTitle(records.getCommodity().getName());

        ImageView coverImageView = findViewById(R.id.iv_commodity_cover);
        TextView descriptionTextView = findViewById(R.id.tv_commodity_description);
        TextView priceTextView = findViewById(R.id.tv_price);

        Glide.with(this).load(records.getCommodity().getCover()).into(coverImageView);
        descriptionTextView.setText(records.getCommodity().getDescription());
        priceTextView.setText("¥" + records.getPrice());

        collectionButton = findViewById(R.id.btn_collection);
        collectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out tap opens LoginActivity and finishes this screen instead of
                // changing the favourite.
                if (!UserSession.isLoggedIn) {
                    startActivity(new Intent(CommodityActivity.this, LoginActivity.class));
                    finish();
                } else {
                    // The selected flag is the favourite state, and it is flipped first, so
                    // isCollection below is the new state the list must reflect.
                    boolean currentIsCollection = collectionButton.isSelected();
                    collectionButton.setSelected(!currentIsCollection);

                    // 收藏或取消收藏：重建以逗号分隔的收藏下标列表
                    RecordCache cache = RecordCache.getInstance();
                    boolean isCollection = collectionButton.isSelected();
                    int index = cache.records.indexOf(records);
                    String collection = AppSettings.getInstance().getCollection();
                    // Splitting an empty string yields one empty element, which is why both
                    // branches test collection for emptiness before walking indexes.
                    String[] indexes = collection.split(",");
                    String result = "";
                    // Adding copies the old entries and appends index. For example, "3,7" with
                    // index 5 gives "3,7,5", and an empty list gives "5".
                    if (isCollection) {
                        if (!TextUtils.isEmpty(collection)) {
                            for (String item : indexes) {
                                if (!TextUtils.isEmpty(result)) {
                                    result = result.concat(",");
                                }
                                result = result.concat(item);
                            }
                        }
                        if (TextUtils.isEmpty(result)) {
                            result = result.concat(String.valueOf(index));
                        } else {
                            result = result.concat(",").concat(String.valueOf(index));
                        }
                    } else if (!TextUtils.isEmpty(collection)) {
                        for (String item : indexes) {
                            if (Integer.parseInt(item) != index) {
                                if (!TextUtils.isEmpty(result)) {
                                    result = result.concat(",");
                                }
                                result = result.concat(item);
                            }
                        }
                    }
                    // The list is stored under the current account as key, and apply() writes
                    // asynchronously.
                    AppHolder.getInstance().application.getSharedPreferences("QiHuo_preference", Context.MODE_PRIVATE).edit()
                            .putString(UserSession.user.getAccount(), result).apply();

                    // 发送收藏变更事件
                    EventBus.getDefault().post(new CollectionChangedEvent());
                }
            }
        });

        // Restores the button from the stored list when the screen opens, and when logged out the
        // selection is left unchanged.
        if (UserSession.isLoggedIn) {
            // 是否收藏
            int index = RecordCache.getInstance().records.indexOf(records);
            String collection = AppSettings.getInstance().getCollection();
            boolean isCollection = false;
            if (!TextUtils.isEmpty(collection)) {
                for (String item : collection.split(",")) {
                    // Stops at the first entry equal to this record's position. indexOf returns -1
                    // when no cached element equals the deserialized record.
                    if (Integer.parseInt(item) == index) {
                        isCollection = true;
                        break;
                    }
                }
            }
            collectionButton.setSelected(isCollection);
        }

        // 购买
        findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserSession.isLoggedIn) {
                    startActivity(new Intent(CommodityActivity.this, LoginActivity.class));
                    finish();
                } else {
                    // Passes the same record on, so BuyActivity can find its position in
                    // RecordCache again.
                    BuyActivity.start(CommodityActivity.this, records);
                }
            }
        });
    }

    /**
     * Attaches the record as a serializable extra under the key that initView reads.
     */
    public static void start(Activity activity, RecordEntity.Records records) {
        Intent intent = new Intent(activity, CommodityActivity.class);
        intent.putExtra("key_entity", records);
        activity.startActivity(intent);
    }

}
