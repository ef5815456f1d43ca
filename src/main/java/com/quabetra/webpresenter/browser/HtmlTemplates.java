package com.quabetra.webpresenter.browser;

/**
 * Html shared by the pages the app writes (bookmark/tab-set exports and history).
 */
public class HtmlTemplates {
    // Head, style and body up to an open container div; the writer adds the boxes and closes it.
    public static final String HEADER = "<!DOCTYPE html><html><head>"
            + "<meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>"
            + "body{margin:0;padding:0;background:#f2f2f2;font-family:sans-serif;}"
            + ".container{padding:8px;}"
            + ".box{position:relative;margin:6px 0;padding:8px 10px;min-height:40px;background:#ffffff;"
            + "border-radius:2px;box-shadow:0 1px 2px rgba(0,0,0,0.3);overflow:hidden;}"
            // The empty link is stretched over the whole box, so a tap anywhere opens it
            + ".box a{position:absolute;top:0;left:0;right:0;bottom:0;z-index:1;}"
            + ".stuff{float:left;margin-right:10px;}"
            + ".stuff p{margin:10px 0 0 0;}"
            + ".black{margin:2px 0;color:#000000;font-size:16px;white-space:nowrap;overflow:hidden;text-overflow:ellipsis;}"
            + ".font{margin:2px 0;color:#777777;font-size:12px;white-space:nowrap;overflow:hidden;text-overflow:ellipsis;}"
            + "</style></head><body><div class=\"container\">";
}
