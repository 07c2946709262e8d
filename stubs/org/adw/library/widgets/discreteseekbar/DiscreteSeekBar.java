// Stand-in for the DiscreteSeekBar widget library, which no registry serves here: a plain platform
// seek bar (default range 0..100) that passes each progress value through the numeric transformer.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DiscreteSeekBar extends SeekBar {
    private NumericTransformer numericTransformer;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Sets the transformer and passes it the current value right away. */
    public void setNumericTransformer(NumericTransformer transformer) {
        numericTransformer = transformer;
        showValue(getProgress());
    }

    private void showValue(int progress) {
        if (numericTransformer != null) {
            numericTransformer.transform(progress);
        }
    }

    public abstract static class NumericTransformer {
        public abstract int transform(int value);
    }
}
