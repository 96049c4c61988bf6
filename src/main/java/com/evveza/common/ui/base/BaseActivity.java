package com.evveza.common.ui.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base activity of the common library's screens (YLBaseActivity). It stays apart from the app's
 * BaseActivity, which registers itself with EventBus on every create: YLBaseActivity registers
 * only when useEvent asks for it.
 */
public class BaseActivity extends FragmentActivity {
}
