package com.meltavex.teach.teacher.fragment.chat;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.teach.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel that the plus button opens under the chat input: cells (take a photo, pick a photo)
 * laid out in pages of a ViewPager, a grid per page, with one dot per page in the switch-point
 * row. A cell only forwards its tap to the fragment's InputEvent.
 */
public class ChatPublisherComponent {
    /** Cells in one page: two rows of four. */
    static final int ITEMS_PER_PAGE = 8;

    private final Context context;
    private final ChatContentFragment$InputEvent inputEvent;
    private final List items = new ArrayList();
    private final List pages = new ArrayList();
    private LinearLayout switchPoints;

    public ChatPublisherComponent(Context context, ChatContentFragment$InputEvent inputEvent) {
        this.context = context;
        this.inputEvent = inputEvent;
        items.add(new ChatInputAdapter$ChatInputItem(R.drawable.chat_publisher_camera,
                context.getString(R.string.chat_publisher_camera), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatPublisherComponent.this.inputEvent.takePhoto();
                    }
                }));
        items.add(new ChatInputAdapter$ChatInputItem(R.drawable.chat_publisher_album,
                context.getString(R.string.chat_publisher_album), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatPublisherComponent.this.inputEvent.pickPhoto();
                    }
                }));
    }

    /**
     * Fills the pager and the switch points that root (the chat screen) holds. The last page is
     * padded with empty cells so every page keeps the same grid.
     */
    public void attachTo(View root) {
        ViewPager pager = (ViewPager) root.findViewById(R.id.chat_publisher_viewpagger);
        switchPoints = (LinearLayout) root.findViewById(R.id.chat_publisher_switch_point_layout);
        LayoutInflater inflater = LayoutInflater.from(context);

        pages.clear();
        for (int first = 0; first < items.size(); first += ITEMS_PER_PAGE) {
            List pageItems = new ArrayList(items.subList(first, Math.min(first + ITEMS_PER_PAGE, items.size())));
            while (pageItems.size() < ITEMS_PER_PAGE) {
                pageItems.add(new ChatInputAdapter$ChatInputItem());
            }
            View page = inflater.inflate(R.layout.chat_publisher_item_viewpager, null);
            GridView grid = (GridView) page.findViewById(R.id.chat_publisher_item_gridview);
            grid.setAdapter(new ChatInputAdapter(pageItems));
            pages.add(page);
        }

        switchPoints.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            switchPoints.addView(new ImageView(context));
        }
        // A single page needs no dots.
        switchPoints.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        selectPoint(0);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = (View) pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    private void selectPoint(int position) {
        for (int i = 0; i < switchPoints.getChildCount(); i++) {
            ((ImageView) switchPoints.getChildAt(i)).setImageResource(
                    i == position ? R.drawable.common_check_circle_orange : R.drawable.common_uncheck_circle);
        }
    }
}
