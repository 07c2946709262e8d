/*
 * Wraps Material Snackbar creation so every snackbar made here gets the same look: centred text of
 * up to three lines, a tinted background, a bordered drawable and extra outer margins. Both make
 * overloads build the Snackbar, then pass it through setupTextView, which edits its view in place
 * and returns the same instance.
 */
package com;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.viewpagerindicator.R;

public class CMSnackbar {
    private CMSnackbar() {
    }

    public static Snackbar make(View view, CharSequence charSequence, int duration) {
        return setupTextView(Snackbar.make(view, charSequence, duration));
    }

    public static Snackbar make(View view, int resId, int duration) {
        return setupTextView(Snackbar.make(view, resId, duration));
    }

    /**
     * Changes the snackbar's own view and its message TextView, so it must run before the caller
     * shows the snackbar.
     */
    private static Snackbar setupTextView(Snackbar snackbar) {
        View view = snackbar.getView();
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The tint is set first and then setBackground replaces the view's background with the
        // border drawable.
        snackbar.setBackgroundTint(ContextCompat.getColor(snackbar.getContext(),
                com.lorlavan.claptofind.R.color.status_color));
        view.setBackground(ContextCompat.getDrawable(snackbar.getContext(),
                com.lorlavan.claptofind.R.drawable.lower_border));
        view.setPadding(0, 0, 0, 0);
        // The cast assumes the snackbar view sits in a FrameLayout parent. The left, right and
        // bottom margins each grow by 50 pixels, so a zero margin becomes 50.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(
                params.leftMargin + 50,
                params.topMargin,
                params.rightMargin + 50,
                params.bottomMargin + 50
        );
        view.setLayoutParams(params);
        textView.setMaxLines(3);

        return snackbar;
    }
}
