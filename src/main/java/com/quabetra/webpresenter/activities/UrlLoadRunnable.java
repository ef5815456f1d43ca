package com.quabetra.webpresenter.activities;

class UrlLoadRunnable implements Runnable {
    final String title;
    final String url;

    final WebPresenterActivity activity;

    UrlLoadRunnable(WebPresenterActivity activity, String title, String url) {
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    @Override
    public void run() {
        // Records the visit; UpdateHistoryRunnable takes the url first, then the title.
        new UpdateHistoryRunnable(activity, url, title).run();
    }
}
