package app.ad.download.callback;

/**
 * What happens to an API ad after its load: show, click, close, reward, landing page, deep link,
 * app and market launch, mini program, download and install. Each source reports the steps its
 * ads go through, so every callback is optional.
 */
public interface AdActionListener {

    default void onAdLoad() {
    }

    default void onAdReady() {
    }

    default void onAdShow() {
    }

    default void onAdExpose() {
    }

    default void onAdExposed() {
    }

    default void onAdStart() {
    }

    default void onAdClick() {
    }

    default void onAdComplete() {
    }

    default void onAdEnd() {
    }

    default void onAdSkip() {
    }

    default void onAdDismiss() {
    }

    default void onAdError() {
    }

    default void onAdRenderFail() {
    }

    default void onAdTimeout() {
    }

    default void onAdReward() {
    }

    default void onRewardVerify() {
    }

    default void onShow() {
    }

    default void onClick() {
    }

    default void onClose() {
    }

    default void onInteractionStart() {
    }

    default void onInteractionEnd() {
    }

    default void onLandingPageOpen() {
    }

    default void onLandingPageClose() {
    }

    default void onOpenLandingPage() {
    }

    default void onOpenLandingPageFail() {
    }

    default void onOpenWeb() {
    }

    default void onOpenWebPage() {
    }

    default void onDeepLinkStart() {
    }

    default void onDeepLinkClick() {
    }

    default void onDeepLinkSuccess() {
    }

    default void onDeepLinkFail() {
    }

    default void onDeepLinkEnd() {
    }

    default void onDeepLinkNotInstalled() {
    }

    default void onSuccessByDp() {
    }

    default void onAppOpen() {
    }

    default void onAppNotInstalled() {
    }

    default void onAppInstallByScheme() {
    }

    default void onAppUninstallByScheme() {
    }

    default void onInvokeAppSuccessByScheme() {
    }

    default void onInvokeAppFailByScheme() {
    }

    default void onOpenAppBySchemeUrl() {
    }

    default void onOpenAppBySchemeUrlSuccess() {
    }

    default void onOpenAppBySchemeUrlFail() {
    }

    default void onStartAppByPackageName() {
    }

    default void onStartAppByPackageNameSuccess() {
    }

    default void onStartAppByPackageNameFail() {
    }

    default void onOpenMarket() {
    }

    default void onOpenMarketSuccess() {
    }

    default void onOpenMarketFail() {
    }

    default void onMarketOpen() {
    }

    default void onOpenMiniProgram() {
    }

    default void onMiniProgramOpen() {
    }

    default void onDownloadStart() {
    }

    default void onDownloadFinish() {
    }

    default void onInstallStart() {
    }

    default void onInstallFinish() {
    }
}
