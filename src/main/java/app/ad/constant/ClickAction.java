/*
 * Action codes: 0 means no interaction, and actual actions are numbered 10 to 14. The annotation
 * has source retention only.
 */
package app.ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于标识点击后的行为
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ClickAction {

    int ACTION_NONE = 0;// 无交互
    int ACTION_CLICK = 10;// 普通点击
    int ACTION_SKIP = 11;// 跳过
    int ACTION_CLOSE = 12;// 关闭
    int ACTION_REFRESH = 13;// 重新加载
    int ACTION_DOWNLOAD = 14;// 下载

}
