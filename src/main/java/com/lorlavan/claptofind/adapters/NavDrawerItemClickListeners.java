/*
 * Callback for a tap on a navigation drawer item, given that item's position.
 */
package com.lorlavan.claptofind.adapters;

public interface NavDrawerItemClickListeners {
    void onNavDrawerItemClickHandler(int position) ;
}
