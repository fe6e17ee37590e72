/*
 * Shows the agreement text in a dialog. Two fixed character ranges become bold, enlarged, coloured
 * links that open WebViewActivity with page 0 or 1. OK writes an agreed flag to shared preferences
 * and Cancel does not; both then dismiss. dismiss reads AppSettings.isAgreed and either continues
 * startup through WelcomeActivity.startSwitchCheck or finishes the welcome activity. The listener
 * must be a WelcomeActivity.AgreementCallback, because every use casts it to reach its
 * welcomeActivity.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.lin.app.activity.WelcomeActivity;
import com.lin.app.activity.WebViewActivity;
import com.lin.weiyiyishu.R;

import app.user.AppSettings;
import core.base.BaseDialog;
import base.util.AppHolder;

public class AgreementDialog extends BaseDialog {

    /**
     * Set by the caller before the dialog is shown. While it is null, dismiss only closes the
     * dialog and both links do nothing.
     */
    public AgreementListener listener;

    public interface AgreementListener {

    }

    @Override
    public void dismiss() {
        // Both buttons end here, so the next step comes from AppSettings.isAgreed and not from
        // which button was pressed.
        if (listener != null) {
            WelcomeActivity.AgreementCallback callback = (WelcomeActivity.AgreementCallback) listener;
            boolean agreed = AppSettings.getInstance().isAgreed();
            WelcomeActivity activity = callback.welcomeActivity;
            if (agreed) {
                WelcomeActivity.startSwitchCheck(activity);
            } else {
                activity.finish();
            }
        }
        super.dismiss();
    }

    @Override
    public Drawable getBackground() {
        return AppCompatResources.getDrawable(context, R.drawable.shape_white_radius);
    }

    @Override
    public boolean canceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.Animation_IOS;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_agreement, container, false);

        String content = context.getString(R.string.agreement_tips);

        TextView tvContent = view.findViewById(R.id.tv_content);

        // Spans are placed at fixed character offsets in agreement_tips with exclusive ends, so
        // each range covers six characters (84 to 90 and 91 to 97). If the string is edited or
        // translated the links move, and a string shorter than 97 characters makes setSpan throw
        // IndexOutOfBoundsException.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);
        // 设置高亮开始和结束索引
        int startIndex_agreement = 84;
        int endIndex_agreement = 90;
        int startIndex_privacy = 91;
        int endIndex_privacy = 97;

        // Each ClickableSpan opens WebViewActivity from the callback's welcome activity, passing 0
        // for the first range and 1 for the second.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override public void onClick(@NonNull View widget) {
                if (listener != null) {
                    WebViewActivity.start(((WelcomeActivity.AgreementCallback) listener).welcomeActivity, 0);
                }
            }
        }, startIndex_agreement, endIndex_agreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override public void onClick(@NonNull View widget) {
                if (listener != null) {
                    WebViewActivity.start(((WelcomeActivity.AgreementCallback) listener).welcomeActivity, 1);
                }
            }
        }, startIndex_privacy, endIndex_privacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 创建ForegroundColorSpan对象并设置前景颜色
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#32A4DF"));
        // Two span objects are needed because setting the same span instance again on one builder
        // moves it to the new range instead of adding a second copy.
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#32A4DF"));

        // 设置高亮文本样式
        stringBuilder.setSpan(new AbsoluteSizeSpan(40), startIndex_agreement, endIndex_agreement, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Size 40 is in pixels, since AbsoluteSizeSpan is built here without the dip flag.
        stringBuilder.setSpan(new AbsoluteSizeSpan(40), startIndex_privacy, endIndex_privacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex_agreement, endIndex_agreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), startIndex_privacy, endIndex_privacy, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置高亮文本的前景颜色
        stringBuilder.setSpan(foregroundColorSpan2, startIndex_agreement, endIndex_agreement, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(foregroundColorSpan1, startIndex_privacy, endIndex_privacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(stringBuilder);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would not respond.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Cancel records nothing, so dismiss finishes the welcome activity unless agreement was
        // already stored.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录用户已同意协议
                AppHolder.getInstance().application.getSharedPreferences("QiHuo_preference", Context.MODE_PRIVATE).edit().putBoolean("key_agree", true)
                        .apply();
                // apply updates the in-memory preferences before returning and writes to disk
                // later, then dismiss runs the startup decision.
                dismiss();
            }
        });
        return view;
    }
}
