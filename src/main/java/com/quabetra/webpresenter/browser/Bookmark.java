package com.quabetra.webpresenter.browser;

/**
 * A url with its title and an order number; history rows use it as a plain url/title pair.
 */
public class Bookmark {
    private String url;
    private String title;
    private int order;

    public Bookmark(String url, String title) {
        this(url, title, 0);
    }

    public Bookmark(String url, String title, int order) {
        this.url = url;
        this.title = title;
        this.order = order;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getOrder() {
        return order;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
