/*
 * Confirmation dialog whose title and message come from the key_title and key_message arguments
 * when a bundle is present. Confirm casts the listener to AccountFragment.ConfirmCallback, hands
 * it to a LogoutRunnable through UiUtils.runTask, and dismisses. Cancel only dismisses. The
 * inflated view is painted with ThemeManager's current theme, with no tag handler passed.
 */
package app.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import shared.util.UiUtils;

import app.theme.ThemeManager;
import app.ui.main.AccountFragment.ConfirmCallback;
import app.ui.main.LogoutRunnable;

import com.lin.weiyiyishu.R;

import core.base.BaseDialog;

public class ConfirmDialog extends BaseDialog {
    public String title;
    public String message;
    /**
     * Must be an AccountFragment.ConfirmCallback, since the confirm button casts it. While it is
     * null, neither button reacts.
     */
    public ConfirmDialog.ConfirmListener listener;

    public interface ConfirmListener {

    }

    @Override
    public Drawable getBackground() {
        return AppCompatResources.getDrawable(context, R.drawable.shape_white_radius);
    }

    @Override
    public int getAnimationStyle() {
        return R.style.Animation_Warning;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Argument values replace whatever was assigned to the fields. A missing key yields null,
        // which setText shows as empty text.
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("key_title");
            message = arguments.getString("key_message");
        }

        View view = inflater.inflate(R.layout.dialog_sure, container, false);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvTitle.setText(title);
        tvContent.setText(message);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                }
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ConfirmCallback callback = (ConfirmCallback) listener;
                    // dismiss is called as soon as runTask returns, without waiting on any result
                    // from the logout work.
                    UiUtils.runTask(new LogoutRunnable(callback));
                    dismiss();
                }
            }
        });

        ThemeManager themeManager = ThemeManager.getInstance();
        themeManager.applyTheme(view, themeManager.getTheme(), null);

        return view;
    }
}
