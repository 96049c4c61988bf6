/*
 * Binds the activity_privacy_manager layout. Its ConstraintLayout root holds three
 * ConstraintLayout containers for calendar, phone and storage, two line views, and nine text
 * views, three each for calendar, phone and storage. The inflate overloads create the tree and
 * call bind, which looks up all fourteen child IDs in order. The first one not found stops the
 * lookups, and its name appears in a NullPointerException. Only when all are found does bind
 * construct the binding, so every public field is non-null.
 */
package com.evveza.adreader.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.R;

public final class PrivacyManagerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCalendar;

    @NonNull
    public final ConstraintLayout clPhone;

    @NonNull
    public final ConstraintLayout clStorage;

    /**
     * 线条
     */
    @NonNull
    public final View line;

    /**
     * 线条
     */
    @NonNull
    public final View line1;

    /**
     * 日历
     */
    @NonNull
    public final AppCompatTextView tvCalendar;

    /**
     * 日历 des
     */
    @NonNull
    public final AppCompatTextView tvCalendarDes;

    /**
     * 日历设置
     */
    @NonNull
    public final AppCompatTextView tvCalendarSet;

    @NonNull
    public final AppCompatTextView tvPhone;

    @NonNull
    public final AppCompatTextView tvPhoneDes;

    @NonNull
    public final AppCompatTextView tvPhoneSet;

    /**
     * 存储
     */
    @NonNull
    public final AppCompatTextView tvStorage;

    /**
     * 储存 des
     */
    @NonNull
    public final AppCompatTextView tvStorageDes;

    @NonNull
    public final AppCompatTextView tvStorageSet;

    /**
     * Fifteen arguments are stored in the order bind passes them. Nine are AppCompatTextView and
     * three are ConstraintLayout, so the compiler cannot catch two swapped arguments of the same
     * type; keep this list and the call in bind aligned.
     */
    private PrivacyManagerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clCalendar, @NonNull ConstraintLayout clPhone, @NonNull ConstraintLayout clStorage, @NonNull View line, @NonNull View line1, @NonNull AppCompatTextView tvCalendar, @NonNull AppCompatTextView tvCalendarDes, @NonNull AppCompatTextView tvCalendarSet, @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvPhoneDes, @NonNull AppCompatTextView tvPhoneSet, @NonNull AppCompatTextView tvStorage, @NonNull AppCompatTextView tvStorageDes, @NonNull AppCompatTextView tvStorageSet) {
        this.rootView = rootView;
        this.clCalendar = clCalendar;
        this.clPhone = clPhone;
        this.clStorage = clStorage;
        this.line = line;
        this.line1 = line1;
        this.tvCalendar = tvCalendar;
        this.tvCalendarDes = tvCalendarDes;
        this.tvCalendarSet = tvCalendarSet;
        this.tvPhone = tvPhone;
        this.tvPhoneDes = tvPhoneDes;
        this.tvPhoneSet = tvPhoneSet;
        this.tvStorage = tvStorage;
        this.tvStorageDes = tvStorageDes;
        this.tvStorageSet = tvStorageSet;
    }

    /**
     * Returns the root that bind received, which satisfies ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passing a null parent means the inflater builds no layout params for the root from a parent,
     * leaving that to whoever later attaches it.
     */
    @NonNull
    public static PrivacyManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivacyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true, parent must be non-null
        // because addView is called on it here.
        View root = inflater.inflate(R.layout.activity_privacy_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyManagerBinding bind(@NonNull View rootView) {
        // CHECKSTYLE:OFF

        int id;
        // Each missing view breaks out of this labeled block to the throw after it. A full set of
        // lookups returns from inside the block.
        missingId:
        {
            // id is reassigned before each lookup, so after a break it holds the failing ID. For
            // example, a missing tv_phone_des leaves id equal to R.id.tv_phone_des.
            id = R.id.cl_calendar;
            ConstraintLayout calendarLl = rootView.findViewById(id);
            if (calendarLl == null) {
                break missingId;
            }

            id = R.id.cl_phone;
            ConstraintLayout phoneLl = rootView.findViewById(id);
            if (phoneLl == null) {
                break missingId;
            }

            id = R.id.cl_storage;
            ConstraintLayout storageLl = rootView.findViewById(id);
            if (storageLl == null) {
                break missingId;
            }

            id = R.id.line;
            View firstLine = rootView.findViewById(id);
            if (firstLine == null) {
                break missingId;
            }

            // The XML ID is line_1 while the field is line1. A missing line_1 is reported under
            // the resource name for line_1.
            id = R.id.line_1;
            View secondLine = rootView.findViewById(id);
            if (secondLine == null) {
                break missingId;
            }

            id = R.id.tv_calendar;
            AppCompatTextView calendarTv = rootView.findViewById(id);
            if (calendarTv == null) {
                break missingId;
            }

            id = R.id.tv_calendar_des;
            AppCompatTextView calendarDesTv = rootView.findViewById(id);
            if (calendarDesTv == null) {
                break missingId;
            }

            id = R.id.tv_calendar_set;
            AppCompatTextView calendarSetTv = rootView.findViewById(id);
            if (calendarSetTv == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            AppCompatTextView phoneTv = rootView.findViewById(id);
            if (phoneTv == null) {
                break missingId;
            }

            id = R.id.tv_phone_des;
            AppCompatTextView phoneDesTv = rootView.findViewById(id);
            if (phoneDesTv == null) {
                break missingId;
            }

            id = R.id.tv_phone_set;
            AppCompatTextView phoneSetTv = rootView.findViewById(id);
            if (phoneSetTv == null) {
                break missingId;
            }

            id = R.id.tv_storage;
            AppCompatTextView storageTv = rootView.findViewById(id);
            if (storageTv == null) {
                break missingId;
            }

            id = R.id.tv_storage_des;
            AppCompatTextView storageDesTv = rootView.findViewById(id);
            if (storageDesTv == null) {
                break missingId;
            }

            id = R.id.tv_storage_set;
            AppCompatTextView storageSetTv = rootView.findViewById(id);
            if (storageSetTv == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; another root
            // type throws ClassCastException here, after all fourteen lookups have succeeded.
            return new PrivacyManagerBinding((ConstraintLayout) rootView, calendarLl, phoneLl,
                    storageLl, firstLine, secondLine, calendarTv, calendarDesTv, calendarSetTv,
                    phoneTv, phoneDesTv, phoneSetTv, storageTv, storageDesTv, storageSetTv);
        }
        // getResourceName turns the numeric ID left in id into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        // CHECKSTYLE:ON
    }
}
