/*
 * Callback for tile taps on the main switch and the not-working option, by position.
 */
package com.lorlavan.claptofind.adapters.new_design_adapters;

public interface HandleClickOnMainFeatures {
    void mainItemClick(int position);

    void onDetectionNotWorkingClick(int adapterPosition);
}
