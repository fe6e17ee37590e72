/*
 * Fragment base that inflates getLayoutId into rootView in onCreateView and hands it to initView.
 * owner is set in onAttach and holds the hosting BaseActivity. refresh hands loadData to UiUtils'
 * single background executor and then posts its result back to the UI thread for onDataLoaded, so
 * subclasses split their work between these two overrides.
 */
package core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import shared.util.UiUtils;

import com.lin.linbase.base.BaseActivity;

/**
 * Inflates getLayoutId() into rootView and hands it to initView. refresh() runs loadData on the
 * background executor and gives its result to onDataLoaded on the UI thread.
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;
    public BaseActivity owner;

    public abstract int getLayoutId();

    public abstract void initView(View root, LayoutInflater inflater, Bundle savedInstanceState);

    /**
     * Runs on the background executor; overrides must not touch views here.
     */
    public Object loadData() {
        return null;
    }

    public void onDataLoaded(Object data) {
    }

    public void refresh() {
        // Captured now, so the posting step uses the activity that was hosting the fragment when
        // refresh was called.
        final BaseActivity activity = owner;
        UiUtils.runTask(new Runnable() {
            @Override
            public void run() {
                final Object data = loadData();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On the UI thread, where views may be updated; data may be null.
                        onDataLoaded(data);
                    }
                });
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        owner = (BaseActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to its container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView, inflater, savedInstanceState);
        return rootView;
    }
}
