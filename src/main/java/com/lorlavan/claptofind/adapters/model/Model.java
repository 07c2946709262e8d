package com.lorlavan.claptofind.adapters.model;

/**
 * One row of CustomListViewAdapter: an image resource and its text.
 */
public interface Model {
    int getId();

    String getValue();
}
