/*
 * Adapter that renders a list of chat input entries as cells. getView inflates a new cell or
 * reuses one. Depending on the entry type, it shows the entry's name, icon and click handler or
 * blanks all three. Item ids are simply positions.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.sdk.talk.db.orm.util.Log;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.app.TeachApplication;

import java.util.ArrayList;
import java.util.List;

public class ChatInputAdapter extends BaseAdapter
{
  static int TYPE_EMPTY = 2;
  static int TYPE_ITEM = 1;
  private List items = new ArrayList();

  /**
   * Keeps the caller's list itself in place of the empty default. Later changes to that list show
   * once the adapter is told the data changed.
   */
  public ChatInputAdapter(List list)
  {
    this.items = list;
  }

  public int getCount()
  {
    return this.items.size();
  }

  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    // Every element must be a ChatInputAdapter$ChatInputItem, or this cast throws.
    ChatInputAdapter$ChatInputItem item = (ChatInputAdapter$ChatInputItem)this.items.get(position);
    Log.v("chat_input", "position  " + position + "  size   " + this.items.size());
    // A recycled cell is reused as it is. The branch below overwrites the name, icon and listener,
    // so nothing from the cell's previous entry remains.
    if (convertView == null)
      convertView = ((LayoutInflater)TeachApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.chat_input_item, null);
    View itemLayout = convertView.findViewById(R.id.chat_publisher_item_view);
    ImageView iconView = (ImageView)convertView.findViewById(R.id.chat_input_item_image_view);
    TextView nameView = (TextView)convertView.findViewById(R.id.chat_input_item_name);
    if (item.type == TYPE_ITEM)
    {
      nameView.setText(item.name);
      iconView.setImageResource(item.icon);
      itemLayout.setOnClickListener(item.clickListener);
    }
    else
    {
      // The listener is cleared as well, so a reused cell does not fire the previous entry's
      // click.
      nameView.setText("");
      iconView.setImageBitmap(null);
      itemLayout.setOnClickListener(null);
    }
    return convertView;
  }
}
