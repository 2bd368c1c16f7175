/*
 * Holds one message row as four strings, filled by ContactActivity from a messages response, one
 * setter per JSON field.
 */
package com.qualatro.moequest.model.user;

/**
 * One message of the messages list: who sent it, their avatar URL, the text and its time.
 */
public class User
{

    private String username;

    /**
     * URL of the sender's avatar, taken from the headimage field.
     */
    private String headimage;

    private String message;

    /**
     * Kept as the server sends it; nothing here parses it.
     */
    private String time;

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getHeadimage()
    {
        return headimage;
    }

    public void setHeadimage(String headimage)
    {
        this.headimage = headimage;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getTime()
    {
        return time;
    }

    public void setTime(String time)
    {
        this.time = time;
    }
}
