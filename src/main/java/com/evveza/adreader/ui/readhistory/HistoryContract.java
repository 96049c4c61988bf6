/*
 * Declares the callback contracts for the reading history screen. ReadHistoryView is what
 * ReadHistoryActivity offers its pages: edit-mode changes, toasts, top-bar text and title, pager
 * scrolling, and each page's edit state. HistoryItemListener carries events from the browse
 * history list items. VaultShelfListener carries cloud shelf book selection, actions and vault
 * search events.
 */
package com.evveza.adreader.ui.readhistory;

import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.data.database.model.BookReadHistoryItem;

public interface HistoryContract {
    /**
     * Implemented by ReadHistoryActivity. isEditing reports the host's edit flag, and
     * setScrollable locks or unlocks the pager.
     */
    interface ReadHistoryView {

        void onEditStateChange(boolean isEditState);

        void showMessage(String msg);

        void setRightText(String msg);

        boolean isEditing();

        void setScrollable(boolean isScrollable);

        void setTitle(String title);

        /**
         * The host records the flag per page index and hides the top-bar right button while the
         * visible page's flag is true.
         */
        void onPageEditState(int pageIndex, boolean isEditState);

        void userLoginEvent(String msg);

    }


    /**
     * Item-level events from browse history entries, including a boolean long-press result and a
     * hook to reload the list.
     */
    interface HistoryItemListener {

        void onItemClick(BookReadHistoryItem item);

        void onItemToggle(BookReadHistoryItem item);

        boolean onItemLongPress(BookReadHistoryItem item);

        void onItemSelect(BookReadHistoryItem item);

        void refreshData();

        void onItemActionClick(BookReadHistoryItem bookReadHistoryItem);

    }


    /**
     * Shelf and vault events keyed by shelf list items or by a vault search condition bean.
     */
    interface VaultShelfListener {

        void onShelfEdit();

        void onShelfBookSelect(QueryCloudyShelfBean.ListBean item);

        boolean isShelfBookSelected(QueryCloudyShelfBean.ListBean item);

        void onShelfBookAction(QueryCloudyShelfBean.ListBean item);

        void onVaultSearch(BookVaultConditionSearchDataBean conditionBean);

        void onVaultSearchResult(BookVaultConditionSearchDataBean conditionBean);

    }

}
