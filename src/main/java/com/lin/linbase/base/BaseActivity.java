/*
 * Base activity that does its layout setup once in onCreate, so subclasses only name a layout and
 * wire up its views in initView.
 */
package com.lin.linbase.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Inflates getLayoutId() into rootView, sets it as the content and hands it to initView.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public View rootView;

    public abstract int getLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the layout's root-level layout_ attributes are not applied.
        rootView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(rootView);
        // Runs after setContentView, so findViewById in initView can already find the layout's
        // views.
        initView(rootView, savedInstanceState);
    }
}
