/*
 * A bottom-sheet dialog shown when the reader is left, listing recommended books passed in through
 * fragment arguments. newMainInstance builds main mode, which has a title plus cancel and quit
 * buttons. The other factories build reading mode, which shows either an add-to-shelf prompt for
 * the current book or a stay/quit button, depending on whether that book is already on the shelf.
 * onViewCreated copies the arguments into fields, and every later click handler and host-interface
 * method reads those fields to build its analytics parameters and traces. Actions go to the
 * hosting activity through QuitReadListener, which is required at attach time, and confirm/cancel
 * results go to an optional OnQuitListener.
 */
package com.evveza.adreader.ui.read.quit;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.adapter.RecyclerAdapter;
import com.evveza.common.base.YYBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuitReadDialog extends YYBottomSheetDialogFragment implements QuitDialogHost, View.OnClickListener {
    /**
     * The hosting activity, set in onAttach and cleared in onDetach; every call through it is
     * guarded by a null check.
     */
    QuitReadListener quitListener;

    public static final String STYLE_ONE = "1";
    /** Style code for a single book. */
    public static final String STYLE_TWO = "2";
    /** Style code for multiple books. */
    public static final String STYLE_THREE = "3";

    /** Argument key for the book style hint. */
    public static final String KEY_BOOK_STYLE = "privacy_book_style";

    /**
     * Argument keys: the factories write them and onViewCreated reads them. Only newMainInstance
     * writes KEY_TITLE and KEY_BOOK_MAIN.
     */
    private static final String KEY_BOOK_NAME = "privacy_book_name";
    private static final String KEY_TITLE = "privacy_title";
    private static final String KEY_BOOK_ID = "privacy_book_id";
    private static final String KEY_CONFIG_ID = "privacy_config_id";
    private static final String KEY_IN_SHELF = "privacy_book_isinshelf";

    private static final String KEY_BOOK_MAIN = "privacy_book_main";

    private static final String KEY_READ_TRACE = "privacy_read_trace";
    private static final String KEY_BOOK_LIST = "privacy_book_list";

    /**
     * Both stay 0 until onViewCreated reads the arguments. Every analytics event sends them,
     * including the 0 that main mode always passes as bookId.
     */
    private int bookId = 0;
    private int configId = 0;

    /**
     * Copied from the first book's source in onViewCreated; it stays 0 when the list is null or
     * empty.
     */
    private int source;
    /**
     * Trace of the current reading session, taken from the arguments (empty in main mode). It is
     * passed with every logged event.
     */
    private String readTrace;
    /**
     * Optional confirm/cancel receiver; every call through it is null-checked.
     */
    private OnQuitListener closeListener;
    /**
     * onViewCreated overwrites this with the KEY_BOOK_STYLE argument (default 0). A value set
     * through setBookStyle before the view is created is therefore replaced.
     */
    private int bookStyle;
    /** Whether the dialog was built by {@link #newMainInstance}. */
    private boolean mainBook = false;

    /**
     * Null until onViewCreated runs, and still null if the argument is absent; getStyle,
     * getSource, openBook and onCloseClicked read it without a null check.
     */
    List<NewUserExitCfg.ListBeanX.ListBean> bookList = null;

    public QuitReadDialog() {

    }

    /**
     * Joins the book ids with commas and no trailing separator, e.g. ids 12, 7, 30 give "12,7,30";
     * an empty list gives "".
     */
    private String joinBookIds(List<NewUserExitCfg.ListBeanX.ListBean> books) {
        String ids = "";
        for (int i = 0; i < books.size(); i++) {
            if (i == 0) {
                ids = ids + books.get(i).getBookId();
            } else {
                ids = ids + ",";
                ids = ids + books.get(i).getBookId();
            }
        }
        return ids;
    }

    /**
     * Creates a new instance with book style 0.
     */
    public static QuitReadDialog newInstance(String bookname, int bookId, int configId,
                                             boolean isInShelf, String readTrace,
                                             List<NewUserExitCfg.ListBeanX.ListBean> listBeans) {
        // 0 is also the value onViewCreated falls back to when the style key is missing.
        return newInstanceWithStyle(bookname, bookId, configId, isInShelf, readTrace, listBeans, 0);
    }

    /**
     * Creates a new instance with an explicit style hint.
     */
    public static QuitReadDialog newInstanceWithStyle(String bookname, int bookId, int configId,
                                                      boolean isInShelf, String readTrace,
                                                      List<NewUserExitCfg.ListBeanX.ListBean> listBeans,
                                                      int bookStyle) {
        QuitReadDialog fragment = new QuitReadDialog();
        Bundle args = new Bundle();
        args.putString(KEY_BOOK_NAME, bookname);
        args.putInt(KEY_BOOK_ID, bookId);
        args.putInt(KEY_CONFIG_ID, configId);
        args.putBoolean(KEY_IN_SHELF, isInShelf);
        args.putString(KEY_READ_TRACE, readTrace);
        // The list must be an ArrayList of Parcelable beans at runtime, or this cast throws
        // ClassCastException; null passes through unchanged.
        args.putParcelableArrayList(KEY_BOOK_LIST, (ArrayList<? extends Parcelable>) listBeans);
        args.putInt(KEY_BOOK_STYLE, bookStyle);
        // The values go through the arguments Bundle rather than fields, so they are restored when
        // the fragment is recreated.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Build quit read dialog by main mode.
     */
    public static QuitReadDialog newMainInstance(int configId,
                                                 List<NewUserExitCfg.ListBeanX.ListBean> listBeans, String title) {
        // Main mode has no current book, so the name, id, shelf flag and trace are fixed to
        // empty/0/false/empty. No style key is written, so bookStyle reads as 0.
        QuitReadDialog fragment = new QuitReadDialog();
        Bundle args = new Bundle();
        args.putString(KEY_BOOK_NAME, "");
        args.putInt(KEY_BOOK_ID, 0);
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_CONFIG_ID, configId);
        args.putBoolean(KEY_IN_SHELF, false);
        args.putBoolean(KEY_BOOK_MAIN, true);
        args.putString(KEY_READ_TRACE, "");
        args.putParcelableArrayList(KEY_BOOK_LIST, (ArrayList<? extends Parcelable>) listBeans);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the style code that corresponds to the current book count.
     * Single book -> {@link #STYLE_TWO}; otherwise -> {@link #STYLE_THREE}.
     */
    @Override
    public String getStyle() {
        // One book gives "2"; zero books or several give "3". This needs bookList, which exists
        // only after onViewCreated.
        return bookList.size() == 1 ? STYLE_TWO : STYLE_THREE;
    }

    /** Returns true when this dialog is for main mode. */
    @Override
    public boolean showReadButton() {
        return mainBook;
    }

    /**
     * Returns the style hint currently assigned for the dialog.
     * Callers can set it via {@link #setBookStyle(int)}.
     */
    @Override
    public int getButtonType() {
        return bookStyle;
    }

    /**
     * Sets the style hint of the dialog.
     */
    public void setBookStyle(int bookStyle) {
        this.bookStyle = bookStyle;
    }

    public void setQuitListener(@NonNull OnQuitListener listener) {
        // Replaces any previous listener; only one receiver is kept.
        closeListener = listener;
    }

    @Override
    public void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean book) {
        // Forwards a shelf request for a listed book to the host activity, and is silently dropped
        // after detach.
        if (null != quitListener) {
            quitListener.addBookInShelf(book);
        }
    }

    @Override
    public void dismiss() {
        // Meets the host interface's dismiss by routing to the base class's dismissDialog; every
        // close path in this class calls this.
        dismissDialog();
    }

    @Override
    public String getTrace() {
        // Null until onViewCreated has read the arguments.
        return readTrace;
    }

    @Override
    public String getSource() {
        // Uses the first book's source as a string; an empty or null list throws here.
        return bookList.get(0).getSource() + "";
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting context has to implement QuitReadListener. Otherwise attaching fails with a
        // RuntimeException, so the dialog cannot be shown from any other host.
        if (!(context instanceof QuitReadListener)) {
            throw new RuntimeException(context.toString() + " must implement ReadAwardShowVideoListener");
        } else {
            quitListener = (QuitReadListener) context;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reading-mode exit: the stay/quit row and its text share this branch, log the exit click,
        // tell the host to leave reading, then close.
        if (id == R.id.frag_new_quit_quit_root || id == R.id.frag_new_quit_quit_tv) {

            HashMap<String, String> params = new HashMap<>();
            params.put("id", configId + "");
            // A null list counts as multiple books for the style.
            params.put("style", bookList != null && bookList.size() == 1 ? "2" : STYLE_THREE);
            // For one book, e.g. id 42, this adds bookId=42. For several books it adds the joined
            // bookIds. A null or empty list adds neither key.
            params.put("source", source + "");
            if (bookList != null && bookList.size() == 1) {
                params.put("bookId", bookList.get(0).getBookId() + "");
            } else if (bookList != null && bookList.size() > 1) {
                params.put("bookIds", joinBookIds(bookList));
            }
            // buildParamsWithArgs combines these parameters with the dialog's own bookId and
            // readTrace.
            BiStoreEngine.getInstance().logEvent("12-34-3", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, readTrace, params));

            // The host is told to leave reading before the dialog is dismissed.
            if (quitListener != null) {
                quitListener.clickExitRead();
            }
            dismiss();

        } else if (id == R.id.frag_main_quit_cancel_tv) {

            // Main-mode cancel: the receiver hears onCancel first, and the event is then logged
            // only in main mode, which is also the only mode that attaches a listener to this
            // button.
            if (closeListener != null) {
                closeListener.onCancel();
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("id", configId + "");
            params.put("style", bookList != null && bookList.size() == 1 ? "2" : STYLE_THREE);
            params.put("source", source + "");
            if (bookList != null && bookList.size() == 1) {
                params.put("bookId", bookList.get(0).getBookId() + "");
            } else if (bookList != null && bookList.size() > 1) {
                params.put("bookIds", joinBookIds(bookList));
            }
            if (mainBook) {
                BiStoreEngine.getInstance().logEvent("30-8-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, readTrace, params));
            }
            dismiss();
        } else if (id == R.id.frag_main_quit_quit_tv) {

            // Main-mode quit: the click is logged, then onConfirm is delivered, then the dialog
            // closes.
            HashMap<String, String> params = new HashMap<>();
            params.put("id", configId + "");
            params.put("style", bookList != null && bookList.size() == 1 ? "2" : STYLE_THREE);
            params.put("source", source + "");
            if (bookList != null && bookList.size() == 1) {
                params.put("bookId", bookList.get(0).getBookId() + "");
            } else if (bookList != null && bookList.size() > 1) {
                params.put("bookIds", joinBookIds(bookList));
            }
            BiStoreEngine.getInstance().logEvent("30-8-3", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, readTrace, params));

            if (closeListener != null) {
                closeListener.onConfirm();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog theme before the dialog is created, which is why it goes in onCreate.
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs once the sheet is shown and its height is known. Setting the peek height to the
        // full sheet height makes the sheet open fully rather than half collapsed. The layout
        // request on the coordinator's parent applies the new height.
        getDialog().setOnShowListener((dialog) -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;

            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(bottomSheet.getHeight());
            coordinatorLayout.getParent().requestLayout();
        });
        // Inflated with no parent; the dialog supplies the container.
        return View.inflate(getContext(), R.layout.fragment_bottom_sheet_read_new_quit, null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callback reaches an activity that is no longer attached.
        quitListener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal, by any path, reports onCancel to the receiver.
        if (null != closeListener) {
            closeListener.onCancel();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // If the base onStart throws, the sheet styling below is skipped entirely.
        try {
            super.onStart();
        } catch (Exception e) {
            return;
        }
        Dialog dialog = getDialog();
        if (null == dialog) {
            return;
        }
        // The cast requires the dialog to be a BottomSheetDialog, because design_bottom_sheet is
        // looked up through its delegate.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        View sheet = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (null != sheet && null != getActivity()) {

            // The mask is shown in night mode and hidden otherwise. Any failure is only printed,
            // so the transparent background below is still applied.
            try {
                ReadSettingInfo info = ReadDataManager.getInstance().getReadSettingInfo();
                if (info != null && info.isNight()) {
                    sheet.findViewById(R.id.frag_new_quit_mask).setVisibility(View.VISIBLE);

                } else {
                    sheet.findViewById(R.id.frag_new_quit_mask).setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A transparent sheet lets the layout's own root background show instead of the
            // sheet's default fill.
            sheet.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void onAddToShelfClicked(TextView txtAdd, ReadSettingInfo info, View v) {
        // Returns early when the button already shows either of the two labels checked here. The
        // first is the text written below after an add, so a second tap does nothing.
        if ("已在书架".equals(txtAdd.getText().toString())
                || "已在書架".equals(txtAdd.getText().toString())) {
            return;
        }
        if (this.quitListener != null) {
            // Adds the book being read, identified by this dialog's bookId, and not any book from
            // the list.
            this.quitListener.currentBookAddToBookshelf(bookId);
        }

        txtAdd.setText("已在书架");
        // Night mode or skin 5 uses the darker disabled background. The text colour is the same in
        // both cases.
        if (info != null && (info.isNight() || info.getSkin() == 5)) {
            txtAdd.setTextColor(getActivity().getResources().getColor(R.color.black999));
            txtAdd.setBackgroundResource(R.drawable.read_award_btn_cancel_bg_12);
        } else {
            txtAdd.setTextColor(getActivity().getResources().getColor(R.color.black999));
            txtAdd.setBackgroundResource(R.drawable.read_award_btn_cancel_bg);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("id", configId + "");
        // Unlike onClick, this calls bookList.size() directly, so it needs a non-null list.
        params.put("style", this.bookList.size() == 1 ? STYLE_TWO : STYLE_THREE);
        params.put("source", source + "");
        if (this.bookList.size() == 1) {
            params.put("bookId", bookList.get(0).getBookId() + "");
        } else if (this.bookList.size() > 1) {
            params.put("bookIds", joinBookIds(bookList));
        }
        BiStoreEngine.getInstance().logEvent("12-34-4", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, readTrace, params));
    }

    /**
     * Logs the close under the event code for the current mode, then dismisses. bookList must be
     * non-null here.
     */
    private void onCloseClicked(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", configId + "");
        params.put("style", this.bookList.size() == 1 ? STYLE_TWO : STYLE_THREE);
        params.put("source", source + "");
        if (bookList.size() == 1) {
            params.put("bookId", bookList.get(0).getBookId() + "");
        } else if (bookList.size() > 1) {
            params.put("bookIds", joinBookIds(bookList));
        }
        if (mainBook) {
            BiStoreEngine.getInstance().logEvent("30-8-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, readTrace, params));
        } else {
            BiStoreEngine.getInstance().logEvent("12-34-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, readTrace, params));
        }
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity or context nothing can be themed or inflated safely, so the dialog
        // closes before any argument is read.
        if (getActivity() == null || getContext() == null) {
            dismiss();
            return;
        }

        // Read once; the same object drives the bar colours, the add-button click handler and the
        // night styling below.
        ReadSettingInfo info = ReadDataManager.getInstance().getReadSettingInfo();
        try {
            // Night mode takes precedence over skin 5. Both use light status-bar text, and any
            // other case uses dark text on a white navigation bar.
            if (info != null && info.isNight()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_night)
                        .init();
            } else if (info != null && info.getSkin() == 5) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_brown)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.color_white)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String bookName = "";
        boolean isInShelf = false;
        String title = null;

        // Every field the click handlers and the host-interface methods use is filled here. Before
        // this point they hold their defaults.
        Bundle args = getArguments();
        if (args != null) {
            mainBook = args.getBoolean(KEY_BOOK_MAIN, false);
            bookName = args.getString(KEY_BOOK_NAME);
            bookId = args.getInt(KEY_BOOK_ID);
            configId = args.getInt(KEY_CONFIG_ID);
            isInShelf = args.getBoolean(KEY_IN_SHELF);
            readTrace = args.getString(KEY_READ_TRACE);
            bookList = args.getParcelableArrayList(KEY_BOOK_LIST);
            title = args.getString(KEY_TITLE);
            bookStyle = args.getInt(KEY_BOOK_STYLE, 0);
        }

        final ConstraintLayout root = view.findViewById(R.id.frag_new_quit_root);
        final ImageView imgLeft = view.findViewById(R.id.frag_new_quit_title_img_left);
        final TextView txtTitle = view.findViewById(R.id.frag_new_quit_title_tv);
        final ImageView imgRight = view.findViewById(R.id.frag_new_quit_title_img_right);
        final ImageView imgClose = view.findViewById(R.id.frag_new_quit_close_img);
        final FrameLayout viewLineLeft = view.findViewById(R.id.frag_new_quit_line_left);
        final ImageView imgBot = view.findViewById(R.id.frag_new_quit_line_bot_img);
        final FrameLayout viewLineRight = view.findViewById(R.id.frag_new_quit_line_right);
        final TextView txtBookName = view.findViewById(R.id.frag_new_quit_book_name);
        final TextView txtQuit = view.findViewById(R.id.frag_new_quit_quit_tv);
        final TextView txtAdd = view.findViewById(R.id.frag_new_quit_add_book_tv);
        final FrameLayout viewStillRead = view.findViewById(R.id.frag_new_quit_quit_root);
        final RecyclerView rcyBooks = view.findViewById(R.id.frag_new_quit_recyc);

        final TextView txtCancel = view.findViewById(R.id.frag_main_quit_cancel_tv);
        final TextView txtMainQuit = view.findViewById(R.id.frag_main_quit_quit_tv);

        // Main mode hides every reading-mode control, shows the cancel/quit pair with its divider,
        // and replaces the title only when one was passed.
        if (mainBook) {
            txtBookName.setVisibility(View.GONE);
            txtAdd.setVisibility(View.GONE);

            viewStillRead.setVisibility(View.GONE);
            txtQuit.setVisibility(View.GONE);

            if (title != null) {
                txtTitle.setText(title);
            }

            view.findViewById(R.id.line).setVisibility(View.VISIBLE);
            txtCancel.setVisibility(View.VISIBLE);
            txtMainQuit.setVisibility(View.VISIBLE);

            // The main-mode buttons get their click listener only here, so in reading mode they
            // never reach onClick.
            txtMainQuit.setOnClickListener(this);
            txtCancel.setOnClickListener(this);
        } else {
            // In reading mode, a book already on the shelf gets the stay/quit row. Otherwise the
            // user gets a prompt that puts the book name inside 《》, e.g. name X gives the text
            // with 《X》 in it.
            if (isInShelf) {
                txtBookName.setVisibility(View.GONE);
                txtAdd.setVisibility(View.GONE);
                viewStillRead.setVisibility(View.VISIBLE);
            } else {
                txtBookName.setVisibility(View.VISIBLE);
                txtAdd.setVisibility(View.VISIBLE);
                viewStillRead.setVisibility(View.GONE);
                txtBookName.setText("是否将《" + bookName + "》加入书架？");
            }
        }

        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getActivity());
        manager.setScrollEnabled(false);
        rcyBooks.setLayoutManager(manager);

        // The adapter receives this dialog as its listener, in addition to the item-click listener
        // set below.
        RecyclerAdapter<NewUserExitCfg.ListBeanX.ListBean> recyclerAdapter = new QuitBookAdapter(getActivity(), this);
        recyclerAdapter.setListener(new RecyclerAdapter.AdapterListener<NewUserExitCfg.ListBeanX.ListBean>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder<NewUserExitCfg.ListBeanX.ListBean> viewHolder, NewUserExitCfg.ListBeanX.ListBean data, int position) {
                // Unlike the other events, source and bookId come from the tapped item rather than
                // from the first book. The style still reflects the whole list size.
                HashMap<String, String> params = new HashMap<>();
                params.put("id", configId + "");
                params.put("style", bookList.size() == 1 ? "2" : STYLE_THREE);
                params.put("source", data.getSource() + "");
                params.put("bookId", data.getBookId() + "");
                String trace = "";
                if (mainBook) {
                    // Builds the trace that is handed to the jump, using the mode's show-event and
                    // click-event codes plus the tapped book id.
                    trace = BiStoreEngine.getInstance().buildTraceWithArgs("30-8-1", "30-8-5", data.getBookId() + "", params);
                    BiStoreEngine.getInstance().logEvent("30-8-5", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, readTrace, params));
                } else {
                    trace = BiStoreEngine.getInstance().buildTraceWithArgs("12-34-1", "12-34-5", data.getBookId() + "", params);
                    BiStoreEngine.getInstance().logEvent("12-34-5", "click", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, readTrace, params));
                }
                // The dialog closes only when a host exists to handle the jump; with no host the
                // tap is logged and nothing else happens.
                if (quitListener != null) {
                    quitListener.clickJump(data.getBookId(), trace, data.getJumpUrl());
                    dismiss();
                }
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder<NewUserExitCfg.ListBeanX.ListBean> viewHolder, NewUserExitCfg.ListBeanX.ListBean data) {

            }
        });
        rcyBooks.setAdapter(recyclerAdapter);
        // The adapter is attached before it is filled with the list from the arguments.
        recyclerAdapter.replace(bookList);

        // source comes from the first book, so later events report that book's source whatever the
        // list's length.
        if (null != bookList && 0 != bookList.size()) {
            source = bookList.get(0).getSource();
        }

        // 加入书架
        txtAdd.setOnClickListener(v -> onAddToShelfClicked(txtAdd, info, v));

        // The text and its surrounding row both go to onClick's first branch.
        txtQuit.setOnClickListener(this);

        viewStillRead.setOnClickListener(this);

        imgClose.setOnClickListener(v -> onCloseClicked(v));

        // Night mode and skin 5 share the dark palette. Only the add button's gradient differs
        // between them.
        if (info != null && (info.isNight() || info.getSkin() == 5)) {
            root.setBackgroundResource(R.drawable.shape_left_top_55514e_16);
            imgLeft.setImageResource(R.drawable.read_new_quit_img_left_night);
            txtTitle.setTextColor(ContextCompat.getColor(txtTitle.getContext(), R.color.color_FFA782));
            imgRight.setImageResource(R.drawable.read_new_quit_img_right_night);
            imgClose.setImageResource(R.drawable.read_new_quit_img_close_night);
            viewLineLeft.setBackgroundResource(R.color.color_73706D);
            imgBot.setImageResource(R.drawable.read_new_quit_img_dot_night);
            viewLineRight.setBackgroundResource(R.color.color_73706D);
            txtBookName.setTextColor(ContextCompat.getColor(txtTitle.getContext(), R.color.color_white));
            txtQuit.setTextColor(ContextCompat.getColor(txtTitle.getContext(), R.color.color_E0E0E0));
            if (info.isNight()) {
                txtAdd.setBackgroundResource(R.drawable.shape_gradient_ramp_18_night);
            } else if (info.getSkin() == 5) {
                txtAdd.setBackgroundResource(R.drawable.shape_gradient_ramp_18_brown);
            }
        }

        // The show event is logged only when there are books to show. The event code depends on
        // the mode.
        if (bookList != null && bookList.size() != 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", configId + "");
            params.put("style", bookList.size() == 1 ? STYLE_TWO : STYLE_THREE);
            params.put("source", source + "");
            if (bookList.size() == 1) {
                params.put("bookId", bookList.get(0).getBookId() + "");
            } else if (bookList.size() > 1) {
                params.put("bookIds", joinBookIds(bookList));
            }
            if (mainBook) {
                BiStoreEngine.getInstance().logEvent("30-8-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, readTrace, params));
            } else {
                BiStoreEngine.getInstance().logEvent("12-34-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(bookId, readTrace, params));
            }
        }
    }


    @Override
    public String getConfigIdText() {
        // The config id as a string, e.g. 0 before the arguments are read gives "0".
        return configId + "";
    }

    @Override
    public int getBookId() {
        return bookId;
    }

    /**
     * The source parameter overrides the first book's source in the event, and the local readTrace
     * shadows the field. The field is still used through this.readTrace for the event arguments.
     * Only main mode dismisses before opening; in reading mode the dialog stays open beneath the
     * reader.
     */
    @Override
    public void openBook(int bookId, String trace, int source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", configId + "");
        params.put("style", bookList.size() == 1 ? STYLE_TWO : STYLE_THREE);
        params.put("source", source + "");
        params.put("bookId", bookId + "");
        String readTrace = "";
        if (mainBook) {
            dismiss();
            readTrace = BiStoreEngine.getInstance().buildTraceWithArgs("30-8-1", "30-8-6", bookId + "", params);
            BiStoreEngine.getInstance().logEvent("30-8-6", "click", BiStoreEngine.getInstance().buildParamsWithArgs(this.bookId, this.readTrace, params));
        } else {
            readTrace = BiStoreEngine.getInstance().buildTraceWithArgs("12-34-1", "12-34-7", bookId + "", params);
            BiStoreEngine.getInstance().logEvent("12-34-7", "click", BiStoreEngine.getInstance().buildParamsWithArgs(this.bookId, this.readTrace, params));
        }
        // Opens the reader with the freshly built trace rather than the session trace.
        AppHelper.openBookReader(getActivity(), false, bookId, 0, readTrace);
    }

    @Override
    public boolean useAlternateEvents() {
        // Follows the mode flag, so main mode selects the other event set.
        return mainBook;
    }

    /**
     * onConfirm comes only from the main-mode quit button. onCancel comes from the main-mode
     * cancel button and also from every dismissal.
     */
    public interface OnQuitListener {

        void onConfirm();

        void onCancel();
    }

    /**
     * Must be implemented by the hosting activity (onAttach enforces this); it receives exit,
     * shelf and jump actions.
     */
    public interface QuitReadListener {
        void clickExitRead();//点击退出阅读
        void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean book);//加入书架

        void clickJump(int bookId, String trace, String jumpUrl);//点击跳转

        void currentBookAddToBookshelf(int bookId);//当前阅读书籍加入书架
    }
}
