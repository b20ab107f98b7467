/*
 * Gives each home screen icon a fixed index from 0 to 5, returned by getIndex.
 */
package org.dalvevia.scrapbook;

public enum HomeScreenIconIndex {
    ADD_ITEM(0),
    ITEM_LIST(1),
    ROOMS(2),
    EXPORT_REPORT(3),
    GET_TIPS(4),
    MORE_INFO(5);

    private int index;

    private HomeScreenIconIndex(int iconIndex) {
        index = iconIndex;
    }

    public int getIndex() {
        return index;
    }
}
