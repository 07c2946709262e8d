package com.lorlavan.claptofind.fragments.navigation;

import androidx.fragment.app.Fragment;

/**
 * Provides methods for managing the fragment interaction listener and callback.
 */
public interface FragmentInteractionSupport {

    /**
     * Call back to be performed
     *
     * @param fragment parent fragment for interaction.
     * @param reqCode  request code of interaction.
     */
    void performInteractionCallback(Fragment fragment, int reqCode);

    /**
     * Sets the interaction listener
     *
     * @param listener for interaction fragment.
     */
    void setOnFragmentInteractionListener(OnFragmentInteractionListener listener);

}
