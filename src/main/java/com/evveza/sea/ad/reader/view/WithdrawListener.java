/*
 * Single-method callback that receives a RewardWithdrawItem.
 */
package com.evveza.sea.ad.reader.view;

public interface WithdrawListener {
    void onWithdraw(RewardWithdrawItem item);
}
