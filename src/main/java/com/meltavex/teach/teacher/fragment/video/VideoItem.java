/*
 * Holds one video row read from the media store: its id, file path, size, duration and date taken,
 * filled through setters. It is Serializable so a selected item can travel between screens as an
 * Intent extra.
 */
package com.meltavex.teach.teacher.fragment.video;

import java.io.Serializable;

public class VideoItem
  implements Serializable
{
  private long dateTaken;
  private String dataPath;
  private int id;
  private long playtime;
  private long size;
  
  public void setDateTaken(long dateTaken)
  {
    this.dateTaken = dateTaken;
  }
  
  public void setDataPath(String dataPath)
  {
    this.dataPath = dataPath;
  }
  
  /**
   * Two items are equal when id, data path and size all match. Playtime and date taken are not
   * compared.
   */
  @Override
  public boolean equals(Object other)
  {
    boolean bool;
    if (!(other instanceof VideoItem))
    {
      bool = false;
    }
    else
    {
      VideoItem item = (VideoItem)other;
      if ((getId() == item.getId()) && (getDataPath().equals(item.getDataPath())) && (getSize() == item.getSize())) {
        bool = true;
      } else {
        bool = false;
      }
    }
    return bool;
  }
  
  public String getDataPath()
  {
    return dataPath;
  }
  
  public int getId()
  {
    return id;
  }
  
  public long getSize()
  {
    return size;
  }
  
  public void setId(int id)
  {
    this.id = id;
  }
  
  public void setPlaytime(long playtime)
  {
    this.playtime = playtime;
  }
  
  public void setSize(long size)
  {
    this.size = size;
  }
  
  @Override
  public String toString()
  {
    // Builds the text logged on selection, in the form VideoItem{size=…, playtime=…, id=…,
    // dateTaken=…, dataPath='…'}.
    StringBuilder builder = new StringBuilder("VideoItem{size=").append(size).append(", playtime=");
    builder.append(playtime);
    builder.append(", id=");
    builder.append(id);
    builder.append(", dateTaken=");
    builder.append(dateTaken);
    builder.append(", dataPath='");
    builder.append(dataPath);
    builder.append('\'');
    builder.append('}');
    return builder.toString();
  }
}
