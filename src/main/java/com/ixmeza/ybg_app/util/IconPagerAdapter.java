package com.ixmeza.ybg_app.util;

/**
 * Asks for a page count and an icon resource id for each page index.
 */
public interface IconPagerAdapter
{

	int getIconResId(int index);

	int getCount();
}
