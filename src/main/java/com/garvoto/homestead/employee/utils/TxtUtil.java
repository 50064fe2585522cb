/*
 * Turns agreement text into a SpannableStringBuilder in which the two fixed agreement titles
 * become red, underlined links. Clicking a link opens WebpagePreviewActivity with that title and
 * its page address. Each title is found with indexOf, so only its first occurrence is linked, and
 * a title missing from the text stays plain.
 */
package com.garvoto.homestead.employee.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.base.WebpagePreviewActivity;

public final class TxtUtil {
    /*
    *将协议文本可点击化
     */
    public static SpannableStringBuilder clickableAgreements(Context context, String agreements) {
        final String userAgreement = "《安居公社用户协议》";
        final String privacyAgreement = "《安居公社隐私保护协议》";
        int idx1 = agreements.indexOf(userAgreement);
        int idx2 = agreements.indexOf(privacyAgreement);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(agreements);
        // indexOf returns -1 when the title is absent, and skipping the span then avoids an
        // out-of-range setSpan.
        if (idx1 >= 0) {
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // The captured context is used to start the activity, so it must still be
                    // valid when the user taps.
                    WebpagePreviewActivity.gotoActivity(context, userAgreement, "https://terms.example/", 0);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super applies the default link styling first; the colour and underline set
                    // next then override it.
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.red));
                    ds.setUnderlineText(true);
                }
            }, idx1, idx1 + userAgreement.length(), 0);
        }
        if (idx2 >= 0) {
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    WebpagePreviewActivity.gotoActivity(context, privacyAgreement, "https://privacy.example/", 0);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.red));
                    ds.setUnderlineText(true);
                }
            }, idx2, idx2 + privacyAgreement.length(), 0);
        }

        return ssb;
    }
}
