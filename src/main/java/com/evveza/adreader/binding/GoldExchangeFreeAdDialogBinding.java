/*
 * Binds the dialog_gold_exchange_free_ad layout, giving typed access to its confirm text, mask
 * view, balance and gold texts, close and gold images, and two VIP texts. The inflate overloads
 * create the view tree and call bind. bind looks up eight child IDs in order, throws a
 * NullPointerException naming the first absent one, and otherwise builds the instance.
 * readAwardRoot is not found by ID; bind passes the root itself, so readAwardRoot and getRoot
 * refer to the same ConstraintLayout.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class GoldExchangeFreeAdDialogBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView readAwardBtnConfirm;

    @NonNull
    public final View readAwardMask;

    @NonNull
    public final ConstraintLayout readAwardRoot;

    @NonNull
    public final AppCompatTextView readGoldTaskBalanceTv;

    @NonNull
    public final ImageView readGoldTaskCloseImg;

    @NonNull
    public final ImageView readGoldTaskGoldImg;

    @NonNull
    public final AppCompatTextView readGoldTaskGoldTv;

    @NonNull
    public final AppCompatTextView readGoldTaskVipTitleTv;

    /**
     * vip tv
     */
    @NonNull
    public final AppCompatTextView readGoldTaskVipTv;

    /**
     * Arguments must arrive in the order bind uses. Several share the types AppCompatTextView and
     * ImageView, so a swapped pair would compile yet bind the wrong views.
     */
    private GoldExchangeFreeAdDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView readAwardBtnConfirm, @NonNull View readAwardMask, @NonNull ConstraintLayout readAwardRoot, @NonNull AppCompatTextView readGoldTaskBalanceTv, @NonNull ImageView readGoldTaskCloseImg, @NonNull ImageView readGoldTaskGoldImg, @NonNull AppCompatTextView readGoldTaskGoldTv, @NonNull AppCompatTextView readGoldTaskVipTitleTv, @NonNull AppCompatTextView readGoldTaskVipTv) {
        this.rootView = rootView;
        this.readAwardBtnConfirm = readAwardBtnConfirm;
        this.readAwardMask = readAwardMask;
        this.readAwardRoot = readAwardRoot;
        this.readGoldTaskBalanceTv = readGoldTaskBalanceTv;
        this.readGoldTaskCloseImg = readGoldTaskCloseImg;
        this.readGoldTaskGoldImg = readGoldTaskGoldImg;
        this.readGoldTaskGoldTv = readGoldTaskGoldTv;
        this.readGoldTaskVipTitleTv = readGoldTaskVipTitleTv;
        this.readGoldTaskVipTv = readGoldTaskVipTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GoldExchangeFreeAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach. If attachToParent is true, parent must be non-null
     * because addView is then called on it directly.
     */
    @NonNull
    public static GoldExchangeFreeAdDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_gold_exchange_free_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoldExchangeFreeAdDialogBinding bind(@NonNull View rootView) {
        // CHECKSTYLE:OFF

        int id;
        // A failed lookup breaks out of this labeled block to the throw below. A full set of
        // lookups returns from inside, so the throw is reached only when some view is missing.
        missingId:
        {
            // id is overwritten before each lookup so that, after a break, it still names the view
            // that failed.
            id = R.id.read_award_btn_confirm;
            AppCompatTextView awardConfirmTv = rootView.findViewById(id);
            if (awardConfirmTv == null) {
                break missingId;
            }

            id = R.id.read_award_mask;
            View awardMask = rootView.findViewById(id);
            if (awardMask == null) {
                break missingId;
            }

            // the root view itself is also the award root
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.read_gold_task_balance_tv;
            AppCompatTextView balance = rootView.findViewById(id);
            if (balance == null) {
                break missingId;
            }

            id = R.id.read_gold_task_close_img;
            ImageView clearImg = rootView.findViewById(id);
            if (clearImg == null) {
                break missingId;
            }

            id = R.id.read_gold_task_gold_img;
            ImageView goldImg = rootView.findViewById(id);
            if (goldImg == null) {
                break missingId;
            }

            id = R.id.read_gold_task_gold_tv;
            AppCompatTextView goldTv = rootView.findViewById(id);
            if (goldTv == null) {
                break missingId;
            }

            id = R.id.read_gold_task_vip_title_tv;
            AppCompatTextView vipTipTv = rootView.findViewById(id);
            if (vipTipTv == null) {
                break missingId;
            }

            id = R.id.read_gold_task_vip_tv;
            AppCompatTextView vipTv = rootView.findViewById(id);
            if (vipTv == null) {
                break missingId;
            }

            // root is passed twice, as the private rootView and as readAwardRoot, so both fields
            // hold the same object.
            return new GoldExchangeFreeAdDialogBinding(root, awardConfirmTv, awardMask, root, balance, clearImg, goldImg, goldTv, vipTipTv, vipTv);
        }
        // getResourceName converts the failing numeric ID into its resource name, which the
        // message then includes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        // CHECKSTYLE:ON
    }
}
