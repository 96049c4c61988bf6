/*
 * Shows the user's messages in a list that loads more pages as the user scrolls, with each page
 * fetched by a form POST and appended as it arrives. init builds the adapter and its load-more
 * hooks. It adds a header asking the user to turn on notifications if they are off, and starts the
 * first load when the network is up. Scrolling near the end and tapping the tips view both lead to
 * loadMessages. The page counter and the loading flag are shared by these entry points and by the
 * response callbacks, which update views through YYHandler.runOnUi. Tapping an item or its detail
 * button opens the item's jump link.
 */
package com.evveza.adreader.ui.message;

import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.gallatec.multi.DataStore;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.main.bookstore.page.assemble.AssembleLoadMoreView;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.MessageConf;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageListActivity extends YYBaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private MessageAdapter messageAdapter;
    /**
     * Next page number to request. It starts at 1 and advances only after a page with at least one
     * message is appended, so a failed or empty response leaves the same page to be requested
     * again.
     */
    private int page = 1;
    /**
     * Keeps requests from overlapping. It is set just before the POST and cleared in both the
     * failure path and the success path.
     */
    boolean loading = false;
    /**
     * Non-null only when notifications were off during init. onResume uses this to tell whether a
     * header was ever added.
     */
    private View notificationView;
    /**
     * Stands in for the list when there is no network, when the first load fails, or when there
     * are no messages. Its click retries the load, except after an empty result, where the
     * listener is removed.
     */
    private View tipsView;
    private ImageView loadingImage;
    TextView tipsTextView;
    /**
     * Read from the app config at the end of init. It stays null if the config or its URL block is
     * missing, and the top-right button then only logs its event.
     */
    private String helpUrl;

    @Override
    public String getTitleName() {
        return "我的消息";
    }

    @Override
    protected int getRightImageResId() {
        return R.drawable.verctor_message_service;
    }

    @Override
    protected void onTopRightClick() {
        // The click is logged even when there is no help URL to open.
        BiStoreEngine.getInstance().logEvent("70-1-2", "click", new HashMap<>());
        if (!TextUtils.isEmpty(helpUrl)) {
            AppHelper.openWebPage(getActivity(), helpUrl, "帮助与反馈", "noRefresh", "", "70-1-2");
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void init() {
        recyclerView = findViewById(R.id.recycle_view);
        tipsView = findViewById(R.id.tips_v);
        loadingImage = findViewById(R.id.loading_img);
        loadingImage.setVisibility(View.GONE);
        tipsTextView = tipsView.findViewById(R.id.loading_tv);
        messageAdapter = new MessageAdapter();

        AssembleLoadMoreView loadMoreView = new AssembleLoadMoreView();
        messageAdapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        // Load-more fires once the list is scrolled to within two items of its end. Because
        // loading is also allowed on a page that does not fill the screen, a short first page can
        // fire it straight away.
        messageAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onAdapterDataChanged);
        messageAdapter.getLoadMoreModule().setAutoLoadMore(true);
        messageAdapter.getLoadMoreModule().setPreLoadNumber(2);
        messageAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);

        recyclerView.setAdapter(messageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        messageAdapter.setOnItemClickListener(this::onItemClick);
        messageAdapter.addChildClickViewIds(R.id.tv_msg_detail);
        messageAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // The header is added only if notifications are off when the screen is created. onResume
        // drops it once they are on.
        if (!AppHelper.isNotificationEnabled(getActivity())) {
            //检查是否开启推送给定弹窗
            notificationView = View.inflate(this, R.layout.holder_message_notification, null);
            notificationView.setOnClickListener(this);
            notificationView.findViewById(R.id.bt_notify_open).setOnClickListener(this);
            notificationView.findViewById(R.id.image_notify_cancel).setOnClickListener(this);
            messageAdapter.addHeaderView(notificationView);
            BiStoreEngine.getInstance().logEvent("70-1-3", "show", new HashMap<>());
        }
        setRightImageHidden(false);

        // Starting from an empty list makes the isEmpty checks in the callbacks treat the first
        // page as the first data.
        ArrayList<MessageList.MessageItem> list = new ArrayList<>();
        messageAdapter.setList(list);

        tipsView.setVisibility(View.GONE);
        // Without a connection no request is sent. The tips view shows the no-network image, and
        // tapping it retries.
        if (!Util.Network.isConnected()) {
            tipsTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                    ResourcesCompat.getDrawable(getResources(), R.drawable.error_no_network, null), null, null);
            tipsView.setVisibility(View.VISIBLE);
            showToast("加载失败");
        } else {
            loadMessages();
        }
        // The animation stays hidden until onTipsClick shows it, and both callbacks hide it again.
        ImageLoader.loadGif(this, R.drawable.page_loading, loadingImage);

        tipsView.setOnClickListener(this::onTipsClick);
        BiStoreEngine.getInstance().logEvent("70-1-1", "show", new HashMap<>());

        AppBasicInfo info = AppConfigManager.getInstance().getAppConfig();
        if (info != null && info.urLs != null) {
            helpUrl = info.urLs.feedbackUrl;
        }
    }

    private void onAdapterDataChanged() {
        // The position is getData().size() plus one when hasHeaderLayout() is true. For example, 20 items with it
        // true gives 21. The reload that follows is dropped if a request is still running.
        messageAdapter.notifyItemChanged(messageAdapter.getData().size() + (messageAdapter.hasHeaderLayout() ? 1 : 0));
        loadMessages();
    }

    /**
     * Item and child clicks both go to openMessage, which ignores positions outside the loaded
     * data.
     */
    private void onItemClick(BaseQuickAdapter ad, View view, int pos) {
        openMessage(pos);
    }

    private void onItemChildClick(BaseQuickAdapter ad, View view, int pos) {
        openMessage(pos);
    }

    /**
     * Retry path that swaps the tips view for the loading animation. If a request is already
     * running, loadMessages returns at once, and the animation stays until that request finishes.
     */
    private void onTipsClick(View view) {
        tipsView.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        loadMessages();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The whole banner and its button do the same thing. The push-consent flag is stored
        // before the system notification settings open, whatever the user then picks there.
        if (id == R.id.bt_notify_open || id == R.id.cl_notification_container) {
            //打开通知
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_agree_push", Boolean.TRUE);
            BiStoreEngine.getInstance().logEvent("70-1-4", "click", new HashMap<>());
            AppHelper.openSystemSettings(getActivity(), Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        } else if (id == R.id.image_notify_cancel) {
            //关闭通知开启提示
            BiStoreEngine.getInstance().logEvent("70-1-5", "click", new HashMap<>());
            // The dismissal lasts only for this screen. The next init adds the header again if
            // notifications are still off.
            messageAdapter.removeHeaderView(notificationView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the user comes back from system settings with notifications on, the header is
        // dropped. hasHeaderLayout stops a second removal when the cancel button already took it
        // away.
        if (notificationView != null && AppHelper.isNotificationEnabled(getActivity())) {
            if (messageAdapter.hasHeaderLayout()) {
                messageAdapter.removeHeaderView(notificationView);
            }
        }
    }

    /**
     * Binds each message to a row. Implementing LoadMoreModule is what lets the activity reach the
     * load-more module through getLoadMoreModule.
     */
    static class MessageAdapter extends BaseQuickAdapter<MessageList.MessageItem, BaseViewHolder>
            implements LoadMoreModule {
        public MessageAdapter() {
            super(R.layout.holder_message_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, MessageList.MessageItem item) {
            // A show event is logged every time a row is bound, so a row that scrolls back into
            // view is logged again.
            BiStoreEngine.getInstance().logEvent("70-1-6", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "70-1-1", new HashMap<String, String>() {{
                put("userId", SettingsStore.getUserId());
                put("msgId", item.messageId + "");
            }}));
            holder.setText(R.id.tv_msg_name, item.getTypeDesc());
            holder.setText(R.id.tv_msg_time, item.getCreateTime());
            holder.setText(R.id.tv_msg_title, item.getTitle());
            holder.setText(R.id.tv_msg_content, item.getContent());
            ImageView image = holder.findView(R.id.image_msg_banner);
            // findView returns null when the row layout lacks the view, so both image lookups are
            // null-checked.
            if (image != null) {
                if (!TextUtils.isEmpty(item.imageUrl)) {
                    image.setVisibility(View.VISIBLE);
                    ImageLoader.loadRoundedImage(image, item.imageUrl, 4);
                } else image.setVisibility(View.GONE);
            }
            // The detail button is hidden for messages without a jump URL. A row click on such a
            // message only logs, because openMessage opens nothing without a URL.
            if (TextUtils.isEmpty(item.jumpUrl)) {
                holder.setGone(R.id.tv_msg_detail, true);
            } else {
                holder.setGone(R.id.tv_msg_detail, false);
            }

            ImageView imageType = holder.findView(R.id.image_msg_icon);
            if (imageType != null) {
                // Type values other than 1, 2 and 3 set no icon here, and the view keeps whatever
                // image it already holds.
                if (item.type == 1) {
                    imageType.setImageResource(R.mipmap.icon_message_system);
                } else if (item.type == 2) {
                    imageType.setImageResource(R.mipmap.icon_message_book);
                } else if (item.type == 3) {
                    imageType.setImageResource(R.mipmap.icon_message_event);
                }
            }


        }

        // Supplies the load-more module reached through getLoadMoreModule()
        @Override
        public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
            return LoadMoreModule.super.addLoadMoreModule(adapter);
        }


    }

    public void openMessage(int position) {
        // With no network it only shows a toast. Otherwise it logs a click and opens the item's
        // jump URL if it has one.
        if (!Util.Network.isConnected()) {
            showToast("网络异常，请检查网络");
            return;
        }
        if (position >= 0 && position < messageAdapter.getData().size()) {
            MessageList.MessageItem item = messageAdapter.getData().get(position);
            BiStoreEngine.getInstance().logEvent("70-1-7", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "70-1-1", new HashMap<String, String>() {{
                put("userId", SettingsStore.getUserId());
                put("msgId", item.messageId + "");
            }}));
            if (!TextUtils.isEmpty(item.getJumpUrl())) {
                AppHelper.openJumpUrl(this, item.getJumpUrl(), "", "70-1-7");
            }
        }
    }

    public void loadMessages() {
        // Returning here while a request runs keeps repeated load-more or retry triggers from
        // asking for the same page twice.
        if (loading) return;
        final HashMap<String, String> parameters = new HashMap<>();
        parameters.put("page", String.valueOf(page));
        // The page number goes both into the URL built by ActionUrl and into the form body.
        final String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 109, parameters);
        loading = true;
        ApiEngine.postFormASyncWithTag("", url, parameters, new ApiListener() {
            @Override
            public void onFailure(int status, String msg) {
                YYHandler.getInstance().runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the tips view appears only if nothing is loaded yet.
                        // Otherwise the list stays, and the footer switches to its
                        // load-more-failed state.
                        if (messageAdapter.getData().isEmpty()) {
                            tipsView.setVisibility(View.VISIBLE);
                            tipsTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                                    ResourcesCompat.getDrawable(getResources(), R.drawable.error_no_network, null), null, null);
                        }
                        loading = false;
                        messageAdapter.getLoadMoreModule().loadMoreFail();
                        loadingImage.setVisibility(View.GONE);
                        showToast("加载失败");
                    }
                });
            }

            @Override
            public void onResponse(ApiResponse response) {
                // A null parse result goes to the no-data branch of handleMessages.
                MessageList messageList = AppHelper.fromJson(response.getData(), MessageList.class);
                // The id list is logged only for the first page. This check runs before
                // handleMessages advances page on the UI thread.
                if (messageList != null && page == 1) {
                    BiStoreEngine.getInstance().logEvent("70-1-8", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "70-1-1", new HashMap<String, String>() {{
                        put("ids", messageList.messageIds);
                        put("userId", SettingsStore.getUserId());
                    }}));
                }
                YYHandler.getInstance().runOnUi(() -> handleMessages(messageList));
            }

            private void handleMessages(MessageList messageList) {
                if (messageList != null && messageList.getMessages() != null && !messageList.getMessages().isEmpty()) {
                    //有数据
                    messageAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    messageAdapter.addData(messageList.getMessages());
                    if (page == 1) {
                        // The id of the first entry on page 1 is stored as the last message id,
                        // once each time the screen loads from the start.
                        DataStore.get(MessageConf.class).setLastMsgId(messageList.getMessages().get(0).messageId);
                    }
                    // page only ever advances here, so the next request asks for the following
                    // page.
                    page++;
                    messageAdapter.getLoadMoreModule().loadMoreComplete();
                    // A page shorter than 20 is taken as the last one. For example, 35 messages
                    // arrive as 20 and then 15, and the 15 triggers loadMoreEnd().
                    if (messageList.getMessages().size() < 20) {
                        messageAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    //无数据
                    if (messageAdapter.getData().isEmpty()) {
                        tipsTextView.setText("暂无消息");
                        tipsTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                                ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_message_empty, null), null, null);
                        tipsView.setVisibility(View.VISIBLE);
                        tipsView.setOnClickListener(null);
                        messageAdapter.getLoadMoreModule().loadMoreComplete();
                    } else {
                        messageAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
                // Cleared only after the views are updated, so a new load cannot start partway
                // through handling this response.
                loading = false;
                loadingImage.setVisibility(View.GONE);
            }

        }, false);
    }

}
