/*
 * Callback that receives a fragment together with an integer request code.
 */
package com.lorlavan.claptofind.fragments.navigation;

import androidx.fragment.app.Fragment;

/**
 * Interface callback
 */
public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Fragment fragment, int reqCode);
}
