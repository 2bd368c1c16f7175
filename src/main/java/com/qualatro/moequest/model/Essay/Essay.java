/*
 * Carries a report's fields as public members with getters and setters beside them. LetterAdapter
 * reads the public fields directly, so a field and its getter always give the same value.
 */
package com.qualatro.moequest.model.Essay;

/**
 * One row of a list or one report: id, title, content (HTML text or an image URL), time, and
 * whether the signed-in user has collected it (0 not collected).
 */
public class Essay
{

    public String essayId;

    public String essayTitle;

    /**
     * LetterAdapter calls equals on this, so it must not be null; an empty string hides the row's
     * content line.
     */
    public String essayContent;

    /**
     * LetterAdapter shows only its first 11 characters and needs at least that many.
     */
    public String essayTime;

    public int collectStatus;

    public String getEssayId()
    {
        return essayId;
    }

    public void setEssayId(String essayId)
    {
        this.essayId = essayId;
    }

    public String getEssayTitle()
    {
        return essayTitle;
    }

    public void setEssayTitle(String essayTitle)
    {
        this.essayTitle = essayTitle;
    }

    public String getEssayContent()
    {
        return essayContent;
    }

    public void setEssayContent(String essayContent)
    {
        this.essayContent = essayContent;
    }

    public String getEssayTime()
    {
        return essayTime;
    }

    public void setEssayTime(String essayTime)
    {
        this.essayTime = essayTime;
    }

    public int getCollectStatus()
    {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus)
    {
        this.collectStatus = collectStatus;
    }
}
