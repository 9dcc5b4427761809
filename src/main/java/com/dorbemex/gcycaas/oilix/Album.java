/*
 * Keeps an application-wide album of bitmaps in six parallel lists, where index i in every list
 * describes the same picture. add appends to all six and delete removes slot i from all six, so
 * the lists stay the same length. Getters return null or "error" for an out-of-range index instead
 * of throwing. setResult fills results in order using a cursor that wraps to the start, and
 * counterReset or clear rewinds it.
 */
package com.dorbemex.gcycaas.oilix;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class Album extends Application
{
    private ArrayList<Bitmap> image = new ArrayList<>();
    private ArrayList<String> location = new ArrayList<>();
    private ArrayList<String> note = new ArrayList<>();
    private ArrayList<String> time = new ArrayList<>();
    private ArrayList<String> result = new ArrayList<>();
    private ArrayList<Boolean> online = new ArrayList<>();

    /**
     * Next slot that setResult writes to; it advances by one per call and wraps to 0 once it
     * reaches the result count.
     */
    private int setResultCounter = 0;

    public int count() { return image.size(); }

    public Bitmap getImage(int i)
    {
        if (i >= 0 && i < image.size())
            return image.get(i);
        return null;
    }

    public String getTime(int i)
    {
        if (i >= 0 && i < time.size())
            return time.get(i);
        return "error";
    }

    public String getLocation(int i)
    {
        if (i >= 0 && i < location.size())
            return location.get(i);
        return "error";
    }

    public String getResult(int i)
    {
        if (i >= 0 && i < result.size())
            return result.get(i);
        return "error";
    }

    public String getNote(int i)
    {
        if (i >= 0 && i < note.size())
            return note.get(i);
        return "error";
    }

    public void setNote(int i, String n)
    {
        if (i >= 0 && i < image.size())
            note.set(i, n);
    }

    public void setLocation(int i, String n)
    {
        if (i >= 0 && i < image.size())
            location.set(i, n);
    }

    /**
     * Results are matched by call order, not by index: with three entries, four calls write slots
     * 0, 1, 2, then 0 again. A null result is stored as "error".
     */
    public void setResult(String r)
    {
        if (setResultCounter >= result.size())
            setResultCounter = 0;
        if(r != null)
            result.set(setResultCounter, r);
        else
            result.set(setResultCounter, "error");
        setResultCounter++;
    }

    public void counterReset()
    {
        setResultCounter = 0;
    }

    public void add(Bitmap m, String loc, String t)
    {
        image.add(m);
        location.add(loc);
        note.add("");
        time.add(t);
        result.add("local result not available");
        online.add(false);

    }

    public void delete(int i)
    {
        if(i >= 0 && i < image.size())
        {
            image.remove(i);
            location.remove(i);
            note.remove(i);
            time.remove(i);
            result.remove(i);
            online.remove(i);
        }
    }

    public void clear()
    {
        image.removeAll(image);
        location.removeAll(location);
        note.removeAll(note);
        time.removeAll(time);
        result.removeAll(result);
        online.removeAll(online);
        counterReset();
    }
}
