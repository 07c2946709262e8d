/*
 * A SwitchPreference that restyles its row every time the row is bound. The title gets its size
 * and colour from app resources. Every TextView in the row is then made multi-line with no
 * ellipsis. The four constructors pass straight through to the superclass.
 */
package com.lorlavan.claptofind.viewpagerAnimation;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlavan.claptofind.R;

public class WTFSwitchPreference extends SwitchPreference {

    public WTFSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public WTFSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public WTFSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public WTFSwitchPreference(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(View view) {
        // super binds first, so the changes below overwrite the values it sets on the row view.
        super.onBindView(view);

        setTextTheme(view);
        adjustViews(view);
    }

    private void setTextTheme(View view) {
        TextView title = view.findViewById(android.R.id.title);
        if (title != null) {
            // COMPLEX_UNIT_PX is used because getDimensionPixelSize already converts to pixels;
            // passing sp here would scale the size twice.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getContext().getResources().getDimensionPixelSize(R.dimen.setting_fragment_left_text_size));
            title.setTextColor(getContext().getResources().getColor(R.color.text_grey_color));
        }
    }

    /**
     * Walks the tree depth first. ViewGroups are only descended into, and only leaf TextViews
     * change. A Switch widget also extends TextView, so it is affected too.
     */
    protected void adjustViews(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                adjustViews(vg.getChildAt(i));
            }
        } else if (view instanceof TextView){
            TextView tv = ((TextView) view);
            tv.setSingleLine(false);
            tv.setEllipsize(null);
        }
    }
}
