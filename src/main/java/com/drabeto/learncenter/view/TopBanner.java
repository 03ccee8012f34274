/*
 * Holds its own item list and layout id behind one PagerAdapter set in the constructor. Both
 * setters call notifyDataSetChanged, and getItemPosition answers POSITION_NONE. As a result every
 * existing page is dropped and rebuilt through instantiateItem, so pages made before the callback
 * or the data arrived are rebound with the latest of both.
 */
package com.drabeto.learncenter.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager with one page per item: each page is inflated from the item layout and handed to the
 * BindViewCallBack with its position and item. Data and callback may be set in either order.
 */
public class TopBanner extends ViewPager {

    public interface BindViewCallBack<T> {
        void bindView(View rootView, int position, T item);
    }

    /**
     * Items are stored untyped; the callback's T must match the element type of the list given to
     * setResData, or bindView fails with a ClassCastException.
     */
    private final List<Object> items = new ArrayList<>();
    private int itemLayoutId;
    private BindViewCallBack bindViewCallBack;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // No pages until a layout id is set, so instantiateItem never inflates id 0.
            return itemLayoutId == 0 ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(getContext()).inflate(itemLayoutId, container, false);
            if (bindViewCallBack != null) {
                bindViewCallBack.bindView(page, position, items.get(position));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    public TopBanner(Context context) {
        this(context, null);
    }

    public TopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public <T> void setResData(List<T> data, int itemLayoutId) {
        // Replaces rather than appends; a null list leaves the pager empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        this.itemLayoutId = itemLayoutId;
        adapter.notifyDataSetChanged();
    }

    public void setBindViewCallBack(BindViewCallBack<?> bindViewCallBack) {
        this.bindViewCallBack = bindViewCallBack;
        adapter.notifyDataSetChanged();
    }
}
