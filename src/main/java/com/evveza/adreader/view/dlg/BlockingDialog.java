/*
 * Builds and shows a recommendation popup from a PopupBlockBean and picks one of two layouts by
 * the first item's type: a book grid handed to BookStoreTSViewGroup when the type is 1, otherwise
 * a single clickable image. The constructor does all the setup, including logging show events
 * through BiStoreEngine and ExposureStats, so the static show method only checks the activity and
 * asks DialogManager for permission before displaying. Grid callbacks arrive through the
 * BookItemListener methods, which forward to the caller's RecommendClickListener with a trace
 * parameter and log click events. Every dismissal also reports back to DialogManager.
 */
package com.evveza.adreader.view.dlg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.widget.BookStoreTSViewGroup;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.YYImageView;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.List;

public class BlockingDialog extends Dialog implements
		BookStoreTSViewGroup.BookItemListener {
	/**
	 * Stays null when the constructor returns early; every callback checks it before use.
	 */
	private RecommendClickListener listener;

	/**
	 * Set only after the list check passes; the grid callbacks do nothing while it is null.
	 */
	BookShelfRecommend.PopupBlockBean recommend;
	@SuppressLint("SetTextI18n")
	public BlockingDialog(Activity context, BookShelfRecommend.PopupBlockBean rb,
						  int blockType, RecommendClickListener l) {
		super(context, R.style.dialog);
		// With a null bean or an empty list the constructor returns before setContentView, which
		// leaves the dialog with no content, listener or recommend.
		if (rb == null || rb.getList() == null || rb.getList().size() == 0) {
			return;
		}
		recommend = rb;
		this.listener = l;
		BookShelfRecommend.PopupBlockBean.PopupItem book = rb.getList().get(0);
		// Only the first item decides the layout and supplies the ids logged for the image layout
		// and the close button.
		if (book!=null){
			boolean isShowBook = book.getType()==1;
			setContentView(getLayoutRes(isShowBook));
			List<BookShelfRecommend.PopupBlockBean.PopupItem> books = rb.getList();
			// Show events are logged here during construction, so they are sent before the static
			// show method asks DialogManager whether the dialog may appear.
			reportShowEvents(isShowBook, rb, book, books);
			setCanceledOnTouchOutside(true);
			// The night-mode lookups are wrapped, so a failure here only prints a stack trace and
			// the rest of the setup still runs; dialog_top_mask is touched only for the image
			// layout.
			try {
				ReadSettingInfo rsi = ReadDataManager.getInstance().getReadSettingInfo();
				if (rsi!=null&&rsi.isNight()) {
					findViewById(R.id.dialog_mask).setVisibility(View.VISIBLE);
					if (!isShowBook){
						findViewById(R.id.dialog_top_mask).setVisibility(View.VISIBLE);
					}
					View ivCloseDialog = findViewById(R.id.iv_close_dialog);
					ivCloseDialog.setAlpha(0.5f);
				} else {
					findViewById(R.id.dialog_mask).setVisibility(View.GONE);
					if (!isShowBook){
						findViewById(R.id.dialog_top_mask).setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			ImageView closeButton = findViewById(R.id.iv_close_dialog);
			HashMap<String, String> params = new HashMap<>();
			params.put("recomId", ""+book.getRecomId());
			params.put("id", ""+book.getId());
			if(isShowBook){
				BookStoreTSViewGroup BookStoreTSViewGroup = findViewById(R.id.bs_group);
				BookStoreTSViewGroup.setListener(this);
				BookStoreTSViewGroup.showBooks(books, rb.getStyle());

				// Shrinks the root to 344 dp when there are fewer than three items or the first
				// item has style 1; for example, two books give the shorter popup.
				if (books != null && (books.size() < 3 || book.getStyle() == 1)) {
					View rootView = findViewById(R.id.root_view);
					if (rootView != null) {
						ViewGroup.LayoutParams params1 = rootView.getLayoutParams();
						params1.height = Util.Size.dp2px(344);
						rootView.setLayoutParams(params1);
					}
				}
				// The layout's default title stays when the bean has no show name.
				if(!TextUtils.isEmpty(rb.getShowName())) {
					TextView tv_name = findViewById(R.id.tv_dialog_name);
					tv_name.setText(rb.getShowName());
				}
			}else{
				// The image layout hides its list and title areas, so only iv_active is shown.
				View mainView = findViewById(R.id.ll_main);
				mainView.setVisibility(View.GONE);
				View titleView = findViewById(R.id.rl_title);
				titleView.setVisibility(View.GONE);
				YYImageView mainImage = findViewById(R.id.iv_active);
				HashMap<String, String> params1 = new HashMap<>();
				params1.put("id",""+recommend.getId());
				params1.put("style","1");
				params1.put("contentId",""+book.getId());
				params1.put("bookId",""+book.getBookId());
				// The image gets the 49-1-6 key and the same params map that the show event below
				// logs, with style fixed at 1.
				mainImage.setBiData("49-1-6",0,"49",params1);
				BiStoreEngine.getInstance().logEvent("49-1-6","show",
						BiStoreEngine.getInstance().buildParamsWithArgs(0,"49",params1));
				ImageLoader.loadImage(mainImage, book.getIconUrl());
				// Tapping the image dismisses the dialog and passes the caller's blockType on as
				// the style argument of onBookSelected.
				mainImage.setOnClickListener((v, trackParam) -> onBookItemClick(l, book, blockType, v, trackParam));
			}
			// The close button logs one 49-1-2 click that covers the whole popup, then dismisses.
			closeButton.setOnClickListener(v -> onRootClick(isShowBook, rb, book, books, v));
		}
	}

	/**
	 * Logs a click for one item under the given key. The bookId entry is left out for 49-1-3, but
	 * the book id is still passed as the first argument to buildParamsWithArgs.
	 */
	private void reportBookClick(int id,String flag,int style,BookShelfRecommend.PopupBlockBean.PopupItem book){
		if (TextUtils.isEmpty(flag)){
			return;
		}
		HashMap<String, String> params1 = new HashMap<>();
		params1.put("id", ""+id);
		params1.put("style", style+"");
		params1.put("contentId", ""+book.getId());
		if (!flag.equals("49-1-3"))
			params1.put("bookId", ""+book.getBookId());
		BiStoreEngine.getInstance().logEvent(flag,"click",
				BiStoreEngine.getInstance().buildParamsWithArgs(book.getBookId(),"49",params1));
	}

    private void reportRecommendClick(boolean isShowBook, BookShelfRecommend.PopupBlockBean ls, BookShelfRecommend.PopupBlockBean.PopupItem book, List<BookShelfRecommend.PopupBlockBean.PopupItem> books) {
		// Fills activeId, bookIds and contentId by style. Style 1 uses the item id as activeId,
		// style 2 uses the first item's book id, and style 3 joins every item with commas; for
		// example, three items with book ids 5, 6 and 7 give bookIds "5,6,7".
		int style = resolveStyle(isShowBook, books);
		HashMap<String, String> params1 = new HashMap<>();
		params1.put("id", ""+ls.getId());
		params1.put("style", style + "");
		String contentIds = "";
		if (style == 1) {
			params1.put("activeId", "" + book.getId());
			params1.put("bookIds", "");
			contentIds = "" + book.getId();
		} else if (style == 2) {
			params1.put("activeId", "0");
			params1.put("bookIds", "" + book.getBookId());
			contentIds = "" + book.getId();
		} else if (style == 3) {
			// resolveStyle returns 3 only when there are at least three items, so this check holds
			// whenever style is 3.
			if (books != null && books.size() >= 3) {
				params1.put("activeId", "0");
				params1.put("bookIds", joinBookIds(books));
				contentIds = joinContentIds(books);
			}
		}
		params1.put("contentId", "" + contentIds);
		BiStoreEngine.getInstance().logEvent("49-1-2", "click",
				BiStoreEngine.getInstance().buildParamsWithArgs(0, "49", params1));
	}

    /**
     * Joins every item's book id with commas, so ids 11, 22 and 33 give "11,22,33". The first pass
     * replaces the builder, and an empty list yields an empty string.
     */
    private String joinBookIds(List<BookShelfRecommend.PopupBlockBean.PopupItem> books) {
		StringBuilder temp = new StringBuilder();
		for (int m = 0; m < books.size(); m++) {
			if (m == 0) {
				temp = new StringBuilder("" + books.get(m).getBookId());
			} else {
				temp.append(",");
				temp.append(books.get(m).getBookId());
			}
		}
		return temp.toString();
	}

    /**
     * Works like joinBookIds but over the item ids, which are the values the contentId fields
     * carry.
     */
    private String joinContentIds(List<BookShelfRecommend.PopupBlockBean.PopupItem> books) {
		StringBuilder temp = new StringBuilder();
		for (int n = 0; n < books.size(); n++) {
			if (n == 0) {
				temp = new StringBuilder("" + books.get(n).getId());
			} else {
				temp.append(",");
				temp.append(books.get(n).getId());
			}
		}
		return temp.toString();
	}

	/**
	 * Maps the popup to a reporting style: 1 for the image layout, 2 for a grid, and 3 for a grid
	 * of at least three items whose first item has style 2. For example, four items whose first
	 * has style 2 give 3, and two items give 2. books must be non-null when isShowBook is true.
	 */
	private int resolveStyle(boolean isShowBook, List<BookShelfRecommend.PopupBlockBean.PopupItem> books) {
		if (isShowBook) {
			if (books.size() >= 3 && books.get(0).getStyle() == 2) {
				return 3;
			}
			return 2;
		}
		return 1;
	}

	/**
	 * Builds a trace string from 49-1-1 as the source key, the calling event key as the current
	 * key, and the item id.
	 */
	private String getTrackParam(BookShelfRecommend.PopupBlockBean.PopupItem book, String currKey) {
		String key = "49-1-1";
		HashMap<String, String> params = new HashMap<>();
		params.put("id", "" + book.getId());
		return BiStoreEngine.getInstance().buildTraceWithArgs(key, currKey, "" + book.getId(), params);
	}

	/**
	 * Activities that are gone or finishing are rejected, so no dialog is built for them.
	 */
	private static boolean isActivityInvalid(Activity activity) {
		return activity == null || activity.isFinishing() || activity.isDestroyed();
	}

	/**
	 * Dismisses before notifying, so DialogManager is told the dialog is gone before the listener
	 * acts.
	 */
	private void onBookItemClick(RecommendClickListener l, BookShelfRecommend.PopupBlockBean.PopupItem book, int blockType, View v, String trackParam) {
		dismiss();
		if (l != null)
			l.onBookSelected(book, blockType, trackParam);
	}

	private void onRootClick(boolean isShowBook, BookShelfRecommend.PopupBlockBean rb, BookShelfRecommend.PopupBlockBean.PopupItem book, List books, View v) {
		reportRecommendClick(isShowBook, rb, book, books);
		dismiss();
	}

	/**
	 * Sends one 49-1-3 show event per reported item and then one 49-1-1 summary show event. Styles
	 * 2 and 3 also record each book id as shown in the 7001 exposure bucket.
	 */
	private void reportShowEvents(boolean isShowBook, BookShelfRecommend.PopupBlockBean ls, BookShelfRecommend.PopupBlockBean.PopupItem book, List<BookShelfRecommend.PopupBlockBean.PopupItem> books) {
		int style = resolveStyle(isShowBook, books);
		HashMap<String, String> params = new HashMap<>();
		params.put("id", ""+ls.getId());
		params.put("style", style + "");
		StringBuilder contentIds = new StringBuilder();
		switch (style) {
		case 1:
			contentIds = new StringBuilder("" + book.getId());
			params.put("contentId", "" + book.getId());
			// Style 1 has no book, so bookId is empty and 0 is passed as the book id.
			params.put("bookId", "");
			BiStoreEngine.getInstance().logEvent("49-1-3","show",
					BiStoreEngine.getInstance().buildParamsWithArgs(0,"49",params));
			break;
		case 2:
			contentIds = new StringBuilder("" + book.getId());
			params.put("contentId", "" + book.getId());
			params.put("bookId", ""+ book.getBookId());
			BiStoreEngine.getInstance().logEvent("49-1-3","show",
					BiStoreEngine.getInstance().buildParamsWithArgs(book.getBookId(),"49",params));
			ExposureStats.instance.getBucket("7001").recordShow(String.valueOf(book.getBookId()));
			break;
		case 3:
			// Only the first three items are reported. The shared params map is overwritten on
			// each pass, so each event carries only its own ids.
			for (int i = 0; i < 3; ++i) {
				BookShelfRecommend.PopupBlockBean.PopupItem b = books.get(i);
				// Builds "a,b,c" from the three item ids, with no comma after the last one.
				if (i == 2) {
					contentIds.append(b.getId());
				} else {
					contentIds.append(b.getId()).append(",");
				}
				params.put("contentId", "" + b.getId());
				params.put("bookId", ""+ b.getBookId());
				BiStoreEngine.getInstance().logEvent("49-1-3","show",
						BiStoreEngine.getInstance().buildParamsWithArgs(b.getBookId(),"49",params));
				ExposureStats.instance.getBucket("7001").recordShow(String.valueOf(b.getBookId()));
			}
			// The summary bookId covers all items, not just the three logged above; for example,
			// four items give four book ids while contentId keeps three.
			params.put("bookId", joinBookIds(books));
			break;
		}
		// Replaces the per-item contentId with the combined string before the summary event, which
		// is keyed by the first item's book id.
		params.put("contentId", "" + contentIds.toString());
		BiStoreEngine.getInstance().logEvent("49-1-1","show",
				BiStoreEngine.getInstance().buildParamsWithArgs(book.getBookId(),"49",params));
	}

	public static BlockingDialog show(Activity activity, BookShelfRecommend.PopupBlockBean rb,
									  int blockType, RecommendClickListener listener) {
		// Returns null both for a gone activity and when DialogManager declines, so callers must
		// handle null.
		if (isActivityInvalid(activity)) {
			return null;
		}
		BlockingDialog dialog = new BlockingDialog(activity, rb, blockType, listener);
		if (DialogManager.getInstance().tryShowDialog(dialog, activity)) {
			dialog.setCancelable(true);
			dialog.show();
			return dialog;
		}
		return null;
	}

	@Override
	public void onBookClick(BookShelfRecommend.PopupBlockBean.PopupItem book, int style) {
		// Needs a built dialog (recommend set) and a book. It reports through onBookRead with
		// style 0 and dismisses only when the item's jump URL contains the in-app reading route
		// checked below.
		if (listener != null && book != null && recommend!=null) {
			String param = getTrackParam(book,"49-1-3");
			listener.onBookRead(book, 0, param);
			String jumpUrl = book.getJumpUrl();
			reportBookClick(recommend.getId(),"49-1-3",style,book);
			if (!TextUtils.isEmpty(jumpUrl) && jumpUrl.contains("evveza://bookStore/bookRead")){
				dismiss();
			}
		}
	}

	@Override
	public void onBookExpose(BookShelfRecommend.PopupBlockBean.PopupItem book, int style) {
		// Unlike onBookClick, this does not null-check book and never dismisses; it forwards to
		// onBookAdd and logs under 49-1-4.
		if (listener != null && recommend!=null) {
			String param = getTrackParam(book,"49-1-4");
			listener.onBookAdd(book, 0, param);
			reportBookClick(recommend.getId(),"49-1-4",style,book);
		}
	}

	@Override
	public void onBookButtonClick(BookShelfRecommend.PopupBlockBean.PopupItem book, int style) {
		if (listener != null && recommend!=null) {
			String param = getTrackParam(book, "49-1-5");
			listener.onBookCancel(book, 0, param);
			reportBookClick(recommend.getId(),"49-1-5",style,book);
			ExposureStats.instance.getBucket("7001").recordClick(String.valueOf(book.getBookId()));
		}
		// Dismisses even when no listener or recommend is set.
		dismiss();
	}

	@Override
	public void dismiss() {
		// DialogManager is told after every dismissal path, including a cancel from an outside
		// tap, because Dialog.cancel goes through dismiss.
		super.dismiss();
		DialogManager.getInstance().onDialogDismissed(this);
	}

	/**
	 * Returns the grid layout for type-1 items and the single-image layout otherwise. The
	 * constructor looks up dialog_mask and iv_close_dialog in either layout.
	 */
	protected int getLayoutRes(boolean isShowBook) {
		if (isShowBook){
			return R.layout.recommend_book_new_dlg;
		}else{
			return R.layout.recommend_book_dlg;
		}
	}
	
	/**
	 * Callers get blockType as the style from the image click and 0 from the grid callbacks. param
	 * is the trace from getTrackParam, or the image view's track param.
	 */
	public interface RecommendClickListener {

        void onBookSelected(BookShelfRecommend.PopupBlockBean.PopupItem book, int style, String param);

        void onBookAdd(BookShelfRecommend.PopupBlockBean.PopupItem book, int style, String param);

        void onBookCancel(BookShelfRecommend.PopupBlockBean.PopupItem book, int style, String param);

        void onBookRead(BookShelfRecommend.PopupBlockBean.PopupItem book, int style, String param);
	}
}
