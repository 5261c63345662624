/*
 * Holds one channel's display data: an id, a name, an icon drawable, an optional bitmap, and
 * selected and active flags that callers set and read. Each shorter constructor delegates to the
 * three-argument one, passing -1 and null for whatever it omits.
 */
package com.media.PobedaTV;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ChannelItem
{
 private boolean selected;
 private String name;
 private Drawable icon;
 private Bitmap bitmap;
 /**
  * Stays -1 when no id is given; the no-argument and icon-only constructors pass -1 explicitly.
  */
 private int id = -1;
 private boolean active;
 public ChannelItem()
 {
	 this(-1, null, null);
 }
 public ChannelItem(int id, Drawable icon)
 {
	 this(id, null, icon);
 }
 public ChannelItem(int id, String name)
 {
	 this(id, name, null);
 }
 public ChannelItem(int id, String name, Drawable icon)
 {
	 this.name = name;
	 this.icon = icon;
	 this.id = id;
 }
 public ChannelItem(Drawable icon)
 {
	 this(-1, null, icon);
 }
 public Drawable getIcon()
 {
	 return icon;
 }
 public void setId(int id)
 {
	 this.id = id;
 }
 public void setBitmap(Bitmap b)
 {
	 bitmap = b;
 }
 public void setIcon(Drawable icon)
 {
	 this.icon = icon;
 }
 public void setName(String name)
 {
	 this.name = name;
 }
 public void setActive(boolean a)
 {
	 this.active = a;
 }
 public int getId()
 {
	 return id;
 }
 public void setSelected(boolean s)
 {
	 selected = s;
 }
 public boolean isSelected()
 {
	 return selected;
 }
 public Bitmap getBitmap()
 {
	 return bitmap;
 }
 public String getName()
 {
	 return name;
 }
 /**
  * @return the active
  */
 public boolean isActive()
 {
	 return active;
 }
}
