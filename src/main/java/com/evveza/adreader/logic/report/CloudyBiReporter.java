package com.evveza.adreader.logic.report;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

/**
 * Sends a book's pending cloud-shelf progress, as stored by SettingsStore, and drops the stored
 * report once the server has taken it.
 */
public class CloudyBiReporter {

    public static void reportCloudyBook(CloudyBookReportBean report) {
        if (report == null) {
            return;
        }
        CloudyBookShelfApi.instance().updateCloudyShelf(EvveZaApplication.getContext(), report, report.getBookId(),
                report.getChapterIndex(), report.getDisplayOffset(), report.getUpdateTime(), report.getSource(), new ApiListener() {
                    @Override
                    public void onFailure(int errCode, String message) {
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() == 0) {
                            SettingsStore.removeCloudyBookReport(report.getBookId());
                        }
                    }
                });
    }
}
