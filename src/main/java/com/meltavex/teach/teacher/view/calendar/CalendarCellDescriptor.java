/*
 * Holds the two looks of one calendar cell: text, text color and image for the selected state and
 * for the unselected state. CalendarCellView reads these fields each time it redraws. DayCellView
 * fills the color fields with values it resolves through getResources().getColor.
 */
package com.meltavex.teach.teacher.view.calendar;

import com.meltavex.teach.teacher.R;

public class CalendarCellDescriptor
{

    private String selectedText = "";
    private String text = "";

    /**
     * The default is the resource id itself. DayCellView overwrites both color fields.
     */
    private int selectedTextColor = R.color.common_bg_black;
    private int textColor = R.color.common_bg_black;

    /**
     * Passed unchanged to ImageView.setImageResource by CalendarCellView when no image has been
     * set.
     */
    private int selectedImage = 0;
    private int image = 0;

    public String getSelectedText()
    {
        return selectedText;
    }

    public String getText()
    {
        return text;
    }

    public int getSelectedTextColor()
    {
        return selectedTextColor;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public int getSelectedImage()
    {
        return selectedImage;
    }

    public int getImage()
    {
        return image;
    }

    public void setSelectedTextColor(int selectedTextColor)
    {
        this.selectedTextColor = selectedTextColor;
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public void setSelectedImage(int selectedImage)
    {
        this.selectedImage = selectedImage;
    }

    public void setImage(int image)
    {
        this.image = image;
    }

    public void setSelectedText(String selectedText)
    {
        this.selectedText = selectedText;
    }

    public void setText(String text)
    {
        this.text = text;
    }

}
