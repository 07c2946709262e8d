/*
 * Checkbox preference that restyles its title each time its view is bound. The title's text size
 * comes from a dimension resource in pixels, and an enabled title also gets a grey color resource.
 * The four constructors only forward to the matching superclass constructors, so inflation from
 * XML with or without style attributes works as for a plain CheckBoxPreference.
 */
package com.lorlavan.claptofind;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class CTFCheckBoxPreference extends CheckBoxPreference{

    public CTFCheckBoxPreference(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
    }

    public CTFCheckBoxPreference(Context context, AttributeSet attrs,
                                  int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CTFCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CTFCheckBoxPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        setTextTheme(view);
    }

    private void setTextTheme(View view) {
        TextView tv1 = view.findViewById(android.R.id.title);
        // A layout without a title view is left unstyled instead of failing.
        if (tv1 != null) {
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.setting_fragment_left_text_size));
            // A disabled title keeps whatever color the framework gave it; only enabled titles are
            // recolored.
            if(tv1.isEnabled()){
                tv1.setTextColor(getContext().getResources().getColor(R.color.text_grey_color));
            }
        }
    }
}
