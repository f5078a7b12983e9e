/*
 * Recycles page views for a ViewPager. destroyItem moves each page from the active list into a
 * recycled pool, and instantiateItem reuses the first pooled item before it asks the subclass to
 * create a new one. Every item, new or reused, gets its position stamped and is passed to bindItem
 * before it is added to the container, so bindItem must fully reset any state left from a previous
 * page. getItemPosition returns POSITION_NONE, which asks the pager to rebuild the page, when the
 * adapter is empty, the item's position is past the end, or isItemValid returns true.
 */
package com.lb.library.pager;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * 可以复用item的pageAdapter
 */
public abstract class PagerAdapterBase extends androidx.viewpager.widget.PagerAdapter {
    /**
     * Items taken out of the container, waiting for reuse; instantiateItem takes them from the
     * front.
     */
    private final List<PagerItem> recycled;
    /**
     * Items currently in the container; each item is in exactly one of the two lists at a time.
     */
    private final List<PagerItem> active;

    public PagerAdapterBase() {
        this.recycled = new LinkedList<PagerItem>();
        this.active = new LinkedList<PagerItem>();
    }

    public static class PagerItem {
        private int position;
        public View view;

        public PagerItem(View view) {
            this.view = view;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * 返回该item是否可以重复使用
     */
    public abstract boolean isItemValid(PagerItem pagerItem);

    /**
     * 创建一个item
     */
    public abstract PagerItem createItem(ViewGroup container, int position);

    /**
     * 状态更新
     */
    public abstract void bindItem(PagerItem item);


    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public int getItemPosition(Object object) {
        if (getCount() == 0) {
            return POSITION_NONE;
        }
        PagerItem pagerItem = (PagerItem) object;
        // For example, with getCount() now 3, an item stamped with position 4 is reported as gone,
        // whatever isItemValid says.
        if (pagerItem.getPosition() >= getCount() || isItemValid(pagerItem)) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PagerItem newPagerItem;
        if (recycled.isEmpty()) {
            newPagerItem = createItem(container, position);
        } else {
            // The reused item keeps its old view, and bindItem below must refresh it for the new
            // position.
            newPagerItem = recycled.remove(0);
        }
        // Set before bindItem so that bindItem can read the new value through getPosition().
        newPagerItem.position = position;
        bindItem(newPagerItem);
        container.addView(newPagerItem.view);
        active.add(newPagerItem);
        return newPagerItem;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PagerItem pagerItem = (PagerItem) object;
        container.removeView(pagerItem.view);
        active.remove(pagerItem);
        recycled.add(pagerItem);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity, so each PagerItem must own a distinct view.
        return view == ((PagerItem) object).view;
    }

}
