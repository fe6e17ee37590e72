/*
 * Shows one author's profile. start packs the author into the launching intent, and initView reads
 * it back under the same key to fill the cover image, nickname, labelled name and description. The
 * toolbar's back arrow just calls onBackPressed.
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

import com.bumptech.glide.Glide;
import com.lin.app.base.BaseThemeActivity;
import com.lin.app.entity.RecordEntity;
import com.lin.weiyiyishu.R;

/**
 * 作者信息
 */
public class AuthorActivity extends BaseThemeActivity {

    /** 作者实体 */
    public RecordEntity.Records.Author author;

    /**
     * Launches this screen with the author attached as a serializable extra, and initView expects
     * it under this exact key.
     */
    public static void start(Activity activity, RecordEntity.Records.Author author) {
        Intent intent = new Intent(activity, AuthorActivity.class);
        intent.putExtra("key_entity", author);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_author;
    }

    @Override
    public void initView(View mRootView, Bundle savedInstanceState) {
        UiUtils.setTransparentStatusBar(this);

        final Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 作者实体
        author = (RecordEntity.Records.Author) getIntent().getSerializableExtra("key_entity");

        // 作者封面图
        ImageView coverImageView = findViewById(R.id.iv_author_cover);

        // 作者昵称
        TextView nicknameTextView = findViewById(R.id.tv_author_nickname);

        // 作者姓名
        TextView nameTextView = findViewById(R.id.tv_author_name);

        // 作者描述
        TextView descriptionTextView = findViewById(R.id.tv_author_description);

        // Glide loads the cover asynchronously into the image view. author comes from the intent
        // just above, so starting this screen without the extra leaves it null here.
        Glide.with(this).load(author.getCover()).into(coverImageView);
        nicknameTextView.setText(author.getNickname());
        nameTextView.setText("姓名：" + author.getName());
        descriptionTextView.setText(author.getDescription());
    }
}
