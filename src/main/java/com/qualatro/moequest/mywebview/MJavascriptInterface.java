package com.qualatro.moequest.mywebview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * The page's "imagelistener": opens an image tapped in the page, with the page's other image URLs
 * handed on beside it.
 */
public class MJavascriptInterface
{

    private Context context;

    private String[] imageUrls;

    public MJavascriptInterface(Context context, String[] imageUrls)
    {

        this.context = context;
        this.imageUrls = imageUrls;
    }

    /**
     * The annotation lets page JavaScript call this method; img is the tapped image's src.
     */
    @JavascriptInterface
    public void openImage(String img)
    {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(img), "image/*");
        intent.putExtra("imageUrls", imageUrls);
        // NEW_TASK is needed when the context is not an activity, since starting an activity from
        // such a context otherwise throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
