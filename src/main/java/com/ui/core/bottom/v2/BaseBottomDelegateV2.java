/*
 * Builds a bottom tab bar and the pages behind it. onCreate asks the subclass for an ordered map
 * of tab data to page fragments and splits it into two parallel lists. onViewCreated inflates one
 * tab view per entry and loads all pages with the initial one shown. A click only reports the tab
 * index to tabClickListener; recoloring happens only through selectTab and page swapping only
 * through switchTo. Tab views, tabItems and itemDelegates are matched purely by index, so all
 * three must keep the same length and order.
 */
package com.ui.core.bottom.v2;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ui.core.BottomTabItem;
import com.ui.core.R;
import com.ui.core.bottom.BottomItemDelegate;
import com.ui.core.delegate.CoreDelegate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 封装项目底部基础条
 */
@SuppressWarnings("ALL")
public abstract class BaseBottomDelegateV2 extends CoreDelegate implements View.OnClickListener {

    // 底部Fragment容器和Tab容器
    private LinearLayoutCompat tabBar;
    /**
     * Called on every tab click with no null check, so it has to be assigned before the first
     * click.
     */
    public BottomTabListener tabClickListener;
    private ArrayList<BottomTabItem> tabItems = new ArrayList<>();
    private ArrayList<BottomItemDelegate> itemDelegates = new ArrayList<>();
    /**
     * The insertion order of this map defines the tab order; index i in tabItems, in itemDelegates
     * and among the tab bar children all refer to the same entry.
     */
    private LinkedHashMap<BottomTabItem, BottomItemDelegate> itemMap = new LinkedHashMap<>();
    /**
     * Index of the page currently shown; switchTo hides the page at this index before replacing
     * it.
     */
    private int currentPosition = 0;
    private int initialPosition = 0;

    private int selectedColor = Color.RED;
    /**
     * Holds a color resource id, not a color value; it is passed to setBackgroundResource and is
     * replaced with transparent in onCreate.
     */
    private int backgroundColor = android.R.color.white;

    /**
     * 获取当前Tab选中文字颜色
     */
    public final int getSelectedColor() {
        return selectedColor;
    }

    /**
     * 获取Tab容器
     */
    public final LinearLayoutCompat getTabBar() {
        return tabBar;
    }

    /**
     * 获取所有Tab的数据集合
     */
    public final ArrayList<BottomTabItem> getTabItems() {
        return tabItems;
    }

    /**
     * 初始化底部导航条的所有条目构建器
     */
    public abstract LinkedHashMap<BottomTabItem, BottomItemDelegate> createItems(BottomItemBuilder builder);

    /**
     * 设置默认打开的Fragment或者Tab
     */
    public abstract int provideInitialPosition();

    /**
     * Tab选中时的颜色（高亮色），返回0时使用默认颜色
     */
    @ColorInt
    public abstract int provideSelectedColor();

    @Override
    public Object getLayoutId() {
        return R.layout.delegate_bottom;
    }

    @Override
    public final void initViews(View rootView) {
        tabBar = rootView.findViewById(R.id.bottom_bar);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be a valid index into the items created below, because it both highlights a tab and
        // picks the page that is shown.
        initialPosition = provideInitialPosition();
        currentPosition = initialPosition;
        // A return value of 0 keeps the default red; otherwise provideSelectedColor is called a
        // second time to read the value.
        if (provideSelectedColor() != 0) selectedColor = provideSelectedColor();
        backgroundColor = android.R.color.transparent;
        final LinkedHashMap<BottomTabItem, BottomItemDelegate> items = createItems(new BottomItemBuilder());
        itemMap.putAll(items);
        // LinkedHashMap iterates in insertion order, so list index i matches the i-th entry that
        // createItems put in.
        for (Map.Entry<BottomTabItem, BottomItemDelegate> item : itemMap.entrySet()) {
            final BottomTabItem key = item.getKey();
            final BottomItemDelegate value = item.getValue();
            tabItems.add(key);
            itemDelegates.add(value);
        }
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState, View rootView) {
        ((ViewGroup) tabBar.getParent()).setBackgroundResource(backgroundColor);
        final int size = itemMap.size();
        for (int i = 0; i < size; i++) {
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            // Passing tabBar as the root attaches the inflated tab as its last child, so
            // getChildAt(i) finds the tab just added as long as tabBar started empty.
            inflater.inflate(R.layout.bottom_item_icon_text_layout_v2, tabBar);
            final RelativeLayout itemRoot = (RelativeLayout) tabBar.getChildAt(i);
            // 点击监听
            itemRoot.setTag(i);
            itemRoot.setOnClickListener(this);
            // The layout's first child is the icon and its second the title; these casts rely on
            // that order.
            final AppCompatImageView itemIcon = (AppCompatImageView) itemRoot.getChildAt(0);
            final AppCompatTextView itemTitle = (AppCompatTextView) itemRoot.getChildAt(1);
            final BottomTabItem item = tabItems.get(i);
            this.tintIcon(itemIcon, getResources().getColor(R.color.tab_unselect_color), item.getNormalIcon());
            itemTitle.setText(item.getTitle());
            // Only the initial tab is retinted with the selected color and selected icon; the
            // others keep the unselected tint and the layout's text color.
            if (i == initialPosition) {
                itemTitle.setTextColor(selectedColor);
                this.tintIcon(itemIcon, this.selectedColor, item.getSelectedIcon());
            }
        }
        final ISupportFragment[] delegates = itemDelegates.toArray(new ISupportFragment[size]);
        // All pages are added to the container at once, with the page at initialPosition shown and
        // the rest hidden.
        loadMultipleRootFragment(R.id.bottom_bar_delegate_container, initialPosition, delegates);
    }

    /**
     * 重置所有Tab为“未选中”状态
     */
    public final void resetTabColors(){
        // Loops over the tab views and indexes tabItems with the same cursor, so it relies on one
        // tab view per item.
        final int tabSize = tabBar.getChildCount();
        for (int cursor = 0; cursor < tabSize; cursor++) {
            final BottomTabItem item = tabItems.get(cursor);
            final RelativeLayout itemRoot = (RelativeLayout) tabBar.getChildAt(cursor);
            final AppCompatImageView itemIcon = (AppCompatImageView) itemRoot.getChildAt(0);
            final AppCompatTextView itemTitle = (AppCompatTextView) itemRoot.getChildAt(1);
            @ColorInt int iconColor = getResources().getColor(R.color.tab_unselect_color);
            this.tintIcon(itemIcon, iconColor, item.getNormalIcon());
            // Titles get the same unselected color as the icons.
            itemTitle.setTextColor(iconColor);
        }
    }

    /**
     * Tab的点击事件
     */
    @Override
    public void onClick(View view) {
        // The tag is the Integer set in onViewCreated, so this cast needs a view that carries it.
        final int position = (int) view.getTag();
        this.tabClickListener.onTabClick(view, position);
    }

    /**
     * 选中Tab
     * @param view Tab容器
     * @param position Tab的position从0开始
     */
    public final void selectTab(View view, int position){
        // view should be the tab root at position, such as the view passed to onTabClick; the icon
        // comes from tabItems at position while the tint goes to view.
        final BottomTabItem item = tabItems.get(position);
        // Resetting first turns the previously selected tab gray before this one is highlighted.
        resetTabColors();
        final RelativeLayout itemRoot = (RelativeLayout) view;
        final AppCompatImageView itemIcon = (AppCompatImageView) itemRoot.getChildAt(0);
        final AppCompatTextView itemTitle = (AppCompatTextView) itemRoot.getChildAt(1);
        this.tintIcon(itemIcon, this.selectedColor, item.getSelectedIcon());
        itemTitle.setTextColor(this.selectedColor);
    }

    /**
     * 切换Fragment容器
     */
    public final void switchTo(int position) {
        // Shows the page at position and hides the current one, then records position. For
        // example, switching from 0 to 2 hides page 0 and shows page 2.
        showHideFragment(itemDelegates.get(position), itemDelegates.get(currentPosition));
        currentPosition = position;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 刷新Tab文字
        for (int position = 0; position < tabItems.size(); position++) {
            final BottomTabItem item = tabItems.get(position);
            final RelativeLayout itemRoot = (RelativeLayout) tabBar.getChildAt(position);
            final AppCompatTextView itemTitle = (AppCompatTextView) itemRoot.getChildAt(1);
            itemTitle.setText(item.getTitle());
        }
    }

    /**
     * 标记图标颜色
     */
    public final void tintIcon(AppCompatImageView imageView, int color, int icon){
        final Drawable drawable = ContextCompat.getDrawable(getHostContext(), icon);
        // A missing drawable leaves the image view unchanged.
        if(drawable != null) {
            // mutate gives the wrapped drawable its own state, so tinting this tab's icon does not
            // change other uses of the same drawable resource.
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(wrappedDrawable, color);
            imageView.setImageDrawable(wrappedDrawable);
        }
    }
}
