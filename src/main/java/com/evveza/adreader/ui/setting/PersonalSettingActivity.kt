/*
 * Builds the personal settings screen: a fixed list of setting rows, plus a logout button that is
 * shown or hidden by the account-bound state. init reads the launch extras, wires the logout
 * button and calls loadData, which fills mDataList and creates mAdapter before the RecyclerView
 * gets it. A row click goes from the adapter through ItemClickListener to onItemClick, which
 * switches on the row's type code to open a web page or another activity. Red dots for the privacy
 * and update rows come from SettingsStore values, which the click handlers overwrite so the dot
 * stays cleared on later loads. EventBus HashEvent messages keyed by instance hash let a screen
 * opened from here close this page, and then the page that opened it.
 */
package com.evveza.adreader.ui.setting

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evveza.adreader.R
import com.evveza.adreader.activity.EvveZaApplication
import com.evveza.adreader.bean.app.SettingItemBean
import com.evveza.adreader.bistore.BiStoreEngine
import com.evveza.adreader.bistore.SettingsStore
import com.evveza.adreader.logic.update.AppUpdateChecker
import com.evveza.adreader.service.event.HashEvent
import com.evveza.adreader.ui.base.YYBaseActivity
import com.evveza.adreader.ui.teenager.TeenagerActivity
import com.evveza.adreader.ui.user.account.AccountManagerActivity
import com.evveza.adreader.util.AppConstants
import com.evveza.adreader.util.AppHelper
import com.evveza.adreader.util.DensityUtil
import com.evveza.adreader.util.config.AppConfigManager
import com.evveza.adreader.view.ToastUtil
import com.evveza.common.ClickUtil
import com.evveza.common.YYHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * These two constants are joined with a suffix into the event keys logged here: suffix 1 for the
 * page show and row clicks, suffix 2 for the logout button show and click.
 */
private const val ZONE_KEY_PERSONAL = "71-1"
private const val ORDER_KEY_PERSONAL = "1"

/**
 * 个人中心-设置
 */
class PersonalSettingActivity : YYBaseActivity() {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: SettingAdapter
    /**
     * mAdapter and mDataList are only assigned in loadData, so any access before init runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDataList: MutableList<SettingItemBean>
    private lateinit var mTvLogout: TextView

    // 账号管理链接
    private var mCancelUrl: String? = null
    /**
     * Read from the intent, so it may be null; the account row does nothing unless both this and
     * mCancelUrl are non-empty.
     */
    private var mBindPhoneUrl: String? = null
    // 关于我们
    private var mAboutUrl: String? = null
    /**
     * Set to this instance's hashCode in init and passed to TeenagerActivity; a HashEvent carrying
     * this value closes the page.
     */
    private var mActivityHash = 0
    /**
     * Hash of the opening page; 0 means none, and then onAdolescent forwards no event.
     */
    private var mPreHash = 0

    companion object {
        @JvmStatic
        fun start(activity: Activity, cancelUrl: String, bindPhoneUrl: String, aboutUrl: String, preHash: Int) {
            // The three URLs are non-null here, but init reads them back as nullable strings, so
            // each use checks for null or empty.
            activity.startActivity(Intent(activity, PersonalSettingActivity::class.java).apply {
                // 账号管理链接
                putExtra("cancelUrl", cancelUrl)
                // 绑定手机链接
                putExtra("bindPhoneUrl", bindPhoneUrl)
                putExtra("aboutUrl", aboutUrl)
                putExtra("prehash", preHash)
            })
        }
    }

    override fun getContentResId(): Int {
        return R.layout.activity_personal_setting
    }

    override fun getTitleName(): String {
        return "设置"
    }

    override fun init() {

        mActivityHash = hashCode()
        // A missing extra or null intent gives 0, which turns off forwarding in onAdolescent.
        mPreHash = intent?.getIntExtra("prehash", 0) ?: 0

        // 账号管理链接
        mCancelUrl = intent?.getStringExtra("cancelUrl")

        // 绑定手机链接
        mBindPhoneUrl = intent?.getStringExtra("bindPhoneUrl")

        // 关于
        mAboutUrl = intent?.getStringExtra("aboutUrl")

        mTvLogout = findViewById(R.id.tv_setting_logout)
        // The click is logged first, then ensureLoginPresenter runs before loginPresenter is used;
        // the outcome comes back through logoutResult.
        mTvLogout.setOnClickListener(View.OnClickListener {
            BiStoreEngine.getInstance().logEvent(
                "$ZONE_KEY_PERSONAL-$ORDER_KEY_PERSONAL-2",
                "click", LinkedHashMap<String, Any>()
            )
            ensureLoginPresenter()
            loginPresenter.logout()
        })

        mRecyclerView = findViewById(R.id.setting_recyclerview)
        val layoutManager = LinearLayoutManager(activity);
        mRecyclerView.layoutManager = layoutManager

        // loadData creates mAdapter, so it has to run before the adapter is assigned on the next
        // line.
        loadData()
        mRecyclerView.adapter = mAdapter


        val lineHeadLine = findViewById<View>(R.id.v_head_line)
        // Sets the header divider to a fixed height of 1dp.
        lineHeadLine.layoutParams.height = DensityUtil.dp2px(1f)
        lineHeadLine.setBackgroundColor(resources.getColor(R.color.color_F2F2F2))

        BiStoreEngine.getInstance().logEvent("$ZONE_KEY_PERSONAL-$ORDER_KEY_PERSONAL-1", "show", LinkedHashMap<String, Any>())

    }

    private fun loadData() {
        // A fresh list is built on each call; its order is the display order, and the numbers 1 to
        // 12 match the branches of onItemClick.
        mDataList = ArrayList()
        // 账号管理
        mDataList.add(SettingItemBean("账号管理", false, 1))
        mDataList.add(SettingItemBean("福利兑换", true, 2))

        // 隐私政策红点
        val isPrivacyShowRed = !AppConfigManager.getInstance().privacyDotKey.isNullOrEmpty() && AppConfigManager.getInstance().privacyDotKey != SettingsStore.getPersonAboutRedDot()

        mDataList.add(SettingItemBean("隐私政策", false, 3, "", isPrivacyShowRed))
        mDataList.add(SettingItemBean("个人信息收集清单", false, 4))
        mDataList.add(SettingItemBean("第三方信息共享清单", false, 5))
        mDataList.add(SettingItemBean("用户协议", false, 6))
        mDataList.add(SettingItemBean("儿童个人信息保护规则", false, 7))
        mDataList.add(SettingItemBean("了解与管理个性化推荐", false, 8))
        mDataList.add(SettingItemBean("隐私设置", true, 9))
        // This state text is a fixed string and is not read from the teenager-mode state.
        mDataList.add(SettingItemBean("青少年模式", false, 10, "未开启"))

        // 版本升级，设置红点，tips
        val canShowDot = (AppConstants.UPDATE_RED_DOT_SHOW == SettingsStore.getJsNeedShowRedDot())
        mDataList.add(SettingItemBean("版本更新", false, 11, "", canShowDot))
        mDataList.add(SettingItemBean("关于我们", false, 12))

        // The anonymous listener forwards the bean's type and its adapter position to the
        // activity's private onItemClick.
        mAdapter = SettingAdapter(mDataList,object : ItemClickListener{
            override fun onItemClick(type: Int, position: Int) {
                this@PersonalSettingActivity.onItemClick(type,position)
            }

        })
    }


    private fun onItemClick(type: Int, position: Int) {
        // Fast repeat clicks are dropped before anything is logged or opened.
        if (!ClickUtil.isFastDoubleClick()) {
            if (activity == null) return
            // 设置项点击统计
            val extMap = HashMap<String,String>()
            extMap["type"] = type.toString()
            // Every accepted click is logged with its type code, including clicks whose branch
            // later returns without opening anything.
            BiStoreEngine.getInstance().logEvent("$ZONE_KEY_PERSONAL-$ORDER_KEY_PERSONAL-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", extMap))

            when (type) {
                1 -> {
                    // 账号管理
                    val cancel = mCancelUrl
                    val bindPhone = mBindPhoneUrl
                    // If either URL is missing, the click has already been logged but nothing
                    // opens.
                    if (cancel.isNullOrEmpty() || bindPhone.isNullOrEmpty()) return
                    // 通过type区分是否点击的是account
                    AccountManagerActivity.start(activity, cancel, bindPhone)
                }
                2 ->  {
                    AppHelper.openFullScreenWebViewFromContext(activity, "https://hw-h5.reader.example/" + "welfareExchange?",
                        "福利兑换", "", "71-1-1")
                }
                3 -> {
                    // The position is passed on so the red dot can be cleared on that exact row.
                    onPrivacyItemClick(position)
                }
                4 -> {
                    // 个人信息收集清单
                    AppHelper.openFullScreenWebViewFromContext(activity, "https://hw-h5.reader.example/" + "personalInfo?",
                        "个人信息收集清单", "", "71-1-1")
                }
                5 -> {
                    // 第三方共享信息
                    AppHelper.openFullScreenWebViewFromContext(activity, "https://hw-h5.reader.example/" + "sdk?",
                        "第三方信息共享清单", "", "71-1-1")
                }
                6 -> {
                    AppHelper.openFullScreenWebViewFromContext(activity, "https://hw-h5.reader.example/" + "appProtocol.html?protocolType=2",
                        "用户协议", "", "71-1-1")
                }
                7 -> {
                    AppHelper.openFullScreenWebViewFromContext(activity, "https://hw-h5.reader.example/" + "childRules?",
                        "儿童个人信息保护规则", "", "71-1-1")
                }
                8 -> {
                    // 了解与管理个性化推荐
                    AppHelper.openFullScreenWebViewFromContext(activity, "https://hw-h5.reader.example/" + "recExplain?",
                        "了解与管理个性化推荐", "", "71-1-1")
                }
                9 -> {
                    val intent = Intent(activity, PrivacyManagerActivity::class.java)
                    activity.startActivity(intent)
                }
                10 -> {
                    // 青少年模式
                    TeenagerActivity.start(activity, mActivityHash)
                }
                11 -> {
                    // The position lets the update callback clear that row's dot.
                    checkAppUpdate(position)

                }
                12 -> {
                    openAboutPage(position)
                }
            }
        }
    }


    /**
     * 关于
     */
    private fun openAboutPage(position: Int) {
        val aboutPageUrl = mAboutUrl
        if (!aboutPageUrl.isNullOrEmpty()) {
            // With a null or empty URL the click has no visible effect.
            AppHelper.openFullScreenWebViewFromContext(activity, aboutPageUrl, "关于我们", "", "2-1-10")
        }
    }

    /**
     * 点击隐私政策
     * 处理红点
     */
    private fun onPrivacyItemClick(position: Int) {
        // The bounds check guards against a stale position; the dot is cleared in memory and only
        // that row is redrawn.
        if (position < mDataList.size) {
            if (mDataList[position].isShowRedDot) {
                mDataList[position].isShowRedDot = false
                mAdapter.notifyItemChanged(position)
            }
        }

        var privacyTip = AppConfigManager.getInstance().privacyDotKey
        // Storing the current key makes the comparison in loadData match, so the dot stays hidden
        // until the config key changes; an empty key or an equal stored key skips the write.
        if (!TextUtils.isEmpty(privacyTip) && privacyTip != SettingsStore.getPersonAboutRedDot()) {
            SettingsStore.setPersonAboutRedDot(privacyTip)
        }

        AppHelper.openFullScreenWebViewFromContext(activity, "https://hw-h5.reader.example/" + "appProtocol.html?protocolType=1",
            "隐私政策", "", "71-1-1")
    }


    /**
     * 检测版本更新
     */
    private fun checkAppUpdate(position: Int) {
        // The checker is created and started on the UI thread, and the listener is attached after
        // checkUpdate is called.
        YYHandler.getInstance().runOnUi {
            val checker = AppUpdateChecker()
            checker.checkUpdate(activity, true)
            checker.setCheckListener(object : AppUpdateChecker.AppUpdateListener {
                override fun onUpdateChecked() {
                    // The hide flag is saved even if the activity is gone; only the in-memory row
                    // update depends on activity being non-null.
                    SettingsStore.setJsNeedShowRedDot(AppConstants.UPDATE_RED_DOT_HIDE)
                    if (activity != null) {
                        YYHandler.getInstance().runOnUi {
                            if (position < mDataList.size) {
                                if (mDataList[position].isShowRedDot) {
                                    mDataList[position].isShowRedDot = false
                                    mAdapter.notifyItemChanged(position)
                                }
                            }
                        }
                    }
                }

                // A failed check leaves both the stored flag and the row's dot unchanged.
                override fun onUpdateCheckFailed() {
                }
            })
        }

    }


    interface ItemClickListener {
        fun onItemClick(type: Int, position: Int)
    }

    /**
     * Child views are looked up once per holder, and onBindViewHolder reuses them.
     */
    class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView
        var stateView: TextView
        var lineView: View
        var spaceView: View
        var redDotView: View

        init {
            nameView = view.findViewById(R.id.tv_item_name)
            stateView = view.findViewById(R.id.tv_item_state)
            lineView = view.findViewById(R.id.view_item_line)
            spaceView = view.findViewById(R.id.view_item_space)
            redDotView = view.findViewById(R.id.view_red_dot)
        }
    }

    class SettingAdapter(
        private val mItems: List<SettingItemBean>,
        clickListener: ItemClickListener
    ) : RecyclerView.Adapter<SettingViewHolder>() {
        /**
         * Kept as a nullable var although the constructor always supplies a listener; clicks go
         * through a safe call.
         */
        private var mClickListener: ItemClickListener? = clickListener

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SettingViewHolder {
            return SettingViewHolder(View.inflate(parent.context, R.layout.item_personal_setting, null))
        }

        override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
            val bean = mItems[position]
            holder.nameView.text = bean.name

            // 状态文案
            if (bean.state.isNullOrEmpty()) {
                holder.stateView.visibility = View.GONE
            } else {
                holder.stateView.visibility = View.VISIBLE
                holder.stateView.text = bean.state
            }

            // A row with the space flag shows the spacer instead of a divider; other rows draw a
            // divider except the last one, so with 12 items position 11 has none.
            if (bean.isShowSpace) {
                holder.spaceView.visibility = View.VISIBLE
                holder.lineView.visibility = View.GONE
            } else {
                holder.spaceView.visibility = View.GONE
                holder.lineView.visibility = if (position == (mItems.size - 1)) View.GONE else View.VISIBLE
            }

            // 是否显示红点
            holder.redDotView.visibility = if (bean.isShowRedDot) View.VISIBLE else View.GONE

            holder.itemView.setOnClickListener(View.OnClickListener {
                // bean and position are captured at bind time; the list is never reordered after
                // loadData, so they stay valid.
                mClickListener?.onItemClick(bean.type, position)
            })
        }

        override fun getItemCount(): Int {
            return mItems.size
        }
    }


    /**
     * The result is handled on the UI thread: on success the button is hidden and the page closes,
     * and on failure a toast shows msg only if it is non-empty.
     */
    override fun logoutResult(isSuccess: Boolean, code: Int, msg: String?) {
        super.logoutResult(isSuccess, code, msg)
        YYHandler.getInstance().runOnUi {
            if (isSuccess) {
                // 退出登录
                mTvLogout.setVisibility(View.GONE)
                finish()
            } else {
                if (!msg.isNullOrEmpty()) {
                    ToastUtil.showToast(EvveZaApplication.getContext(), msg, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    /**
     * An event with this page's hash comes from a page opened here; it is re-posted with the
     * opener's hash so that page can close as well, and then this page finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdolescent(event: HashEvent) {
        if (event.hash == mActivityHash) {
            // 通知打开本页的页面
            if (mPreHash != 0) {
                EventBus.getDefault().post(HashEvent(mPreHash))
            }
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // The bind state is checked again on every resume, so the logout button and its show event
        // follow changes made on pages opened from here.
        val bindAccount = SettingsStore.isBindAccount()
        if (bindAccount) {
            mTvLogout.setVisibility(View.VISIBLE)
            BiStoreEngine.getInstance().logEvent("$ZONE_KEY_PERSONAL-$ORDER_KEY_PERSONAL-2", "show", LinkedHashMap<String, Any>())
        } else {
            mTvLogout.setVisibility(View.GONE)
        }
    }




}
