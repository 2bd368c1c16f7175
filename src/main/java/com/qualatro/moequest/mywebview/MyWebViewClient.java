/*
 * Injects a script after every page load that sets a click handler on each img element.
 */
package com.qualatro.moequest.mywebview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Once a page has loaded, has each image of it call the page's "imagelistener" interface with its
 * URL when tapped.
 */
public class MyWebViewClient extends WebViewClient
{

    @Override
    public void onPageFinished(WebView view, String url)
    {

        super.onPageFinished(view, url);
        view.getSettings().setJavaScriptEnabled(true);
        // The handler calls window.imagelistener, so the WebView must have an object added under
        // that name, such as MJavascriptInterface; images added to the page after load get no
        // handler.
        view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){"
                + "window.imagelistener.openImage(this.src);}}})()");
    }
}
