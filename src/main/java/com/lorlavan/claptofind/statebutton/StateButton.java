/*
 * Adds a toggled selected state to a plain Button. It takes over the button's click listener,
 * flips the state on each click, restyles the background and text colour, then notifies an
 * OnStateButtonClickListener. setSelected applies a state without notifying anyone. Visible
 * styling comes from the two drawable ids and the two colour ints.
 */
package com.lorlavan.claptofind.statebutton;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;

public class StateButton  implements View.OnClickListener{

    public interface OnStateButtonClickListener{
        void onClick(StateButton stateButton);
    }

    private Activity mainActivity;
    Button btn;
    boolean isSelected;
    OnStateButtonClickListener onButtonClickListener;
    String selectedColor, unselectedColor;
    String selectedTextColor, unSelectedTextColor;
    int selectedImageId = 0, unselectedImageId = 0;
    int selectedDrawable=0, unselectedDrawable=0;
    int selectedDrawableForPress = 0;
    int unselectedDrawableForUnPress = 0;
    private int pressedColor;
    private int raisedColor;

    /**
     * Replaces any click listener already on the button. The button starts unselected, and no
     * style is applied until the first toggle or setSelected call.
     */
    public StateButton(Button button){
        this.btn =  button;
        isSelected = false;
        onButtonClickListener = null;
        btn.setOnClickListener(this);
        selectedImageId = -1;
        unselectedImageId = -1;
        selectedColor = null;
        unselectedColor = null;
        selectedTextColor = null;
        unSelectedTextColor = null;

    }
    public void setDrawable(int selectedDrawable, int unSelectedDrawable){
        this.selectedDrawable = selectedDrawable;
        this.unselectedDrawable = unSelectedDrawable;
    }

    /**
     * Takes colour ints, not resource ids, because they go straight to setTextColor. If this is
     * never called, both stay 0, which is fully transparent.
     */
    public void setButtonTextColor(int pressedColor, int raisedColor){
        this.pressedColor = pressedColor;
        this.raisedColor = raisedColor;
    }
    public void setDrawableForTouch(int selectedDrawableForPress, int unselectedDrawableForUnPress){
    }
    public void setSelectedImage(int imageId){
        selectedImageId = imageId;
    }
    public void setUnselectedImage(int imageId){
        unselectedImageId = imageId;
    }

    public void setOnClickListener(OnStateButtonClickListener listener){
        onButtonClickListener = listener;
    }
    public void setBackground(String selectedColor, String unselectedColor){
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }
    /**
     * A drawable id of 0, the default, leaves the current background untouched.
     */
    private void unselected(){
        if(unselectedDrawable>0){
            btn.setBackgroundResource(unselectedDrawable);
        }
        btn.setTextColor(raisedColor);

        isSelected = false;
    }
    private void selected(){

        if(selectedDrawable>0){
            btn.setBackgroundResource(selectedDrawable);
        }
        if(selectedTextColor != null){
            int c = Color.parseColor(selectedTextColor);
            btn.setTextColor(c);
        }
        // Runs last, so pressedColor is the text colour that stays visible in the selected state.
        btn.setTextColor(pressedColor);

        isSelected = true;
    }

    @Override
    public void onClick(View v) {

        // The state flips before the listener runs, so isSelected() inside the callback already
        // returns the new state. For example, clicking an unselected button calls selected(), and
        // the listener then sees true.
        if(v == btn){
            if(isSelected){
                unselected();
            }else{
                selected();
            }
            if(onButtonClickListener != null){
                onButtonClickListener.onClick(this);
            }
        }
    }

    public boolean isSelected(){
        return isSelected;
    }

    /**
     * Applies the style and state without calling the listener. Passing the current state still
     * re-applies the style.
     */
    public void setSelected(boolean isSelected){
        if(isSelected){
            selected();
        }else{
            unselected();
        }
    }

    public void setTypeface(Typeface tf){
        btn.setTypeface(tf);
    }

    /**
     * INVISIBLE hides the button but keeps its layout space, unlike GONE.
     */
    public void setHidden(boolean isHidden){
        if(isHidden){
            btn.setVisibility(View.INVISIBLE);
        }else{
            btn.setVisibility(View.VISIBLE);
        }
    }


}
