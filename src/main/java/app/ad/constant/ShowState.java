package app.ad.constant;

public interface ShowState {

    /**
     * Numbered in the order described: not requested, loading, ready, already shown.
     */
    int SHOW_NONE = 0; // 当前未开始请求
    int SHOW_LOADING = 1; // 当前广告正在加载中
    int SHOW_READY = 2; // 当前广告已经准备好
    int SHOW_DONE = 3; // 当前广告已经显示过了

}
