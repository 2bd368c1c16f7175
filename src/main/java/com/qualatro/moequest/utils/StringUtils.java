/*
 * Pulls image URLs out of HTML with one regular expression.
 */
package com.qualatro.moequest.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for the HTML bodies of the reports.
 */
public class StringUtils
{

    /**
     * Group 1 is the quoted src, so <IMG class="a" src='x.png'> gives x.png; an unquoted src is
     * not matched.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"]",
            Pattern.CASE_INSENSITIVE);

    /**
     * The src of each img tag of the HTML, in order.
     */
    public static String[] returnImageUrlsFromHtml(String html)
    {

        List<String> urls = new ArrayList<>();
        // A null html gives an empty array, not null.
        if (html != null)
        {
            Matcher matcher = IMG_SRC.matcher(html);
            while (matcher.find())
            {
                urls.add(matcher.group(1));
            }
        }
        return urls.toArray(new String[urls.size()]);
    }
}
