/*
 * Supplies the rows of a list, each row holding a title, an optional subtitle and a radio button.
 * selectedIndex decides which radio button is checked. A click on a row is passed on to the owning
 * ListView's item-click listener with the row position, and then the adapter moves its own
 * selection and redraws.
 */
package com.lorlavan.claptofind.Localization.language_selection_dialog_controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorlavan.claptofind.R;

public class LanguageDialogAdapter extends BaseAdapter{

	
	private LayoutInflater inflater;
	private CharSequence[] stringList;
	private CharSequence[] subtitleList;

	/**
	 * Position whose radio button is checked; setSelectedIndex and row clicks change it.
	 */
	private int selectedIndex = 0;

    private Context mContext;
	/**
	 * Both arrays are indexed by the same position, so the subtitle array must be at least as long
	 * as the title array; null or empty entries show no subtitle.
	 */
	public LanguageDialogAdapter(Context context, CharSequence[] strList, CharSequence[] subtitleStrList, int selectedIndex) {
		// Take the stringList
		mContext = context;
		stringList = strList;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selectedIndex = selectedIndex;
		subtitleList = subtitleStrList;

	}

	/**
	 * Does not redraw; rows pick up the new value the next time getView binds them.
	 */
	public void setSelectedIndex(int index){
		selectedIndex = index;
	}


	@Override
	public int getCount() {
		// Take the length of stringList
		return stringList.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
        // Inflate the layout.

        if (view == null) {
	        view = View.inflate(mContext, R.layout.language_selector_layout_item, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((ListView) parent).getOnItemClickListener().onItemClick(null, view, (Integer) view.getTag(), -1);
                    selectedIndex = (Integer) view.getTag();
                    // Redrawing unchecks the previously selected row and checks this one.
                    notifyDataSetChanged();

                }
            });
        }


        TextView subtitleLabelView = view.findViewById(R.id.subtitle_txt);
        // A recycled view may still show an old subtitle, so the subtitle is cleared and hidden
        // before it is shown again for non-empty text.
        subtitleLabelView.setText("");
        subtitleLabelView.setVisibility(View.GONE);

        if( subtitleList[position] != null && subtitleList[position].length() > 0){

            subtitleLabelView.setVisibility(View.VISIBLE);
            subtitleLabelView.setText(subtitleList[position]);

        }


        TextView labelView = view.findViewById(R.id.title_txt);
        labelView.setText(stringList[position]);

        RadioButton checkedRBView = view.findViewById(R.id.radioButton);
        // Reset for the same recycling reason before the current row is checked.
        checkedRBView.setChecked(false);
        if( selectedIndex == position ){
                checkedRBView.setChecked(true);
        }

        view.setTag(position);
        return view;

	}

}
