/*
 * DialogFragment base that styles its window in onStart, by which point the dialog and its window
 * exist. Subclasses supply the background and the window animation, and may override
 * canceledOnTouchOutside, which is true by default.
 */
package core.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Applies getBackground(), getAnimationStyle() and canceledOnTouchOutside() to the dialog.
 */
public abstract class BaseDialog extends DialogFragment {
    public Context context;

    public abstract Drawable getBackground();

    public abstract int getAnimationStyle();

    public boolean canceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for subclasses to use, for example when building the background drawable.
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the styling is
        // skipped.
        if (dialog != null) {
            // Applied on every onStart, so a dialog that is restarted keeps the same styling.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside());
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(getBackground());
            window.setWindowAnimations(getAnimationStyle());
        }
    }
}
