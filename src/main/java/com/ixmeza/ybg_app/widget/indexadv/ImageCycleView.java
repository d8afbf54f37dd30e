/*
 * Runs an advert banner: a ViewPager of adverts over a row of page dots, moved on by a
 * self-reposting task on a Handler. setImageResources installs the list, builds one dot per
 * advert, sets a fresh ImageCycleAdapter and starts the cycle. The adapter creates one ImageView
 * per page and leaves image loading and clicks to ImageCycleViewListener. The page-change listener
 * keeps the dots in step with swipes and automatic moves alike, and touch dispatch pauses the
 * cycle while a finger is down.
 */
package com.ixmeza.ybg_app.widget.indexadv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixmeza.ybg_app.model.index.pojo.AdvertVO;

import java.util.ArrayList;

/**
 * The home page banner: pages through the adverts in a ViewPager with a row of dots, moves on every
 * few seconds while cycling, and hands image loading and taps to its listener.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Three seconds between automatic page moves.
     */
    private static final long CYCLE_DELAY_MILLIS = 3000;

    private ViewPager advPager;
    private LinearLayout dotGroup;
    private ArrayList<AdvertVO> adverts = new ArrayList<AdvertVO>();
    private ImageCycleViewListener imageCycleViewListener;
    /**
     * Created on the constructing thread, so the cycle runs on that thread's looper.
     */
    private final Handler handler = new Handler();

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            if (adverts.size() > 1) {
                // Wraps to the first advert after the last. Example: with 4 adverts, page 3 moves
                // to (3 + 1) % 4 = 0. With one advert or none, the task only reposts itself.
                advPager.setCurrentItem((advPager.getCurrentItem() + 1) % adverts.size(), true);
            }
            handler.postDelayed(this, CYCLE_DELAY_MILLIS);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        advPager = new ViewPager(context);
        // The pager is added first so the dots, added later, are drawn over it.
        addView(advPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotGroup = new LinearLayout(context);
        dotGroup.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotParams.bottomMargin = dip(8);
        addView(dotGroup, dotParams);
        advPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /** Shows the adverts from the first one and starts cycling. */
    public void setImageResources(ArrayList<AdvertVO> infoList, ImageCycleViewListener listener) {
        // The list is held by reference, and the adapter reads it for its count and its pages.
        adverts = infoList != null ? infoList : new ArrayList<AdvertVO>();
        imageCycleViewListener = listener;
        dotGroup.removeAllViews();
        for (int i = 0; i < adverts.size(); i++) {
            View dot = new View(getContext());
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            // Each dot's own ShapeDrawable background is recoloured later by selectDot, which
            // casts it back.
            dot.setBackgroundDrawable(circle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip(6), dip(6));
            lp.leftMargin = dip(3);
            lp.rightMargin = dip(3);
            dotGroup.addView(dot, lp);
        }
        // A new adapter brings the pager back to the first page.
        advPager.setAdapter(new ImageCycleAdapter());
        // The dots are set for page 0 here rather than left to the page-change listener.
        selectDot(0);
        startImageCycle();
    }

    /** Starts (or restarts) moving to the next advert every few seconds. */
    public void startImageCycle() {
        // Removing any pending run first means repeated calls never leave two tasks posted.
        handler.removeCallbacks(cycleTask);
        handler.postDelayed(cycleTask, CYCLE_DELAY_MILLIS);
    }

    /** Stops the cycling. */
    public void pushImageCycle() {
        handler.removeCallbacks(cycleTask);
    }

    /** The banner holds still while a finger is on it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // dispatchTouchEvent sees each event before the ViewPager child handles it, so the pause
        // and resume happen even while the pager consumes the swipe.
        if (action == MotionEvent.ACTION_DOWN) {
            pushImageCycle();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startImageCycle();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void selectDot(int position) {
        for (int i = 0; i < dotGroup.getChildCount(); i++) {
            ShapeDrawable circle = (ShapeDrawable) dotGroup.getChildAt(i).getBackground();
            // White marks the current page, and the other dots share one fixed colour.
            circle.getPaint().setColor(i == position ? Color.WHITE : 0x88888888);
            circle.invalidateSelf();
        }
    }

    private int dip(int value) {
        // Rounds to the nearest pixel. Example: 3dp at density 1.5 is 4.5, plus 0.5 gives 5
        // pixels.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ImageCycleAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adverts.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their ImageView itself, which instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final AdvertVO advert = adverts.get(position);
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageCycleViewListener != null) {
                        // advert and position are captured per page, so a tap reports the advert
                        // the page was made for.
                        imageCycleViewListener.onImageClick(advert, position, imageView);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Without a listener the page stays an empty ImageView.
            if (imageCycleViewListener != null) {
                imageCycleViewListener.displayImage(advert.getImageUrl(), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets the pager drop pages it no longer keeps near the current one.
            container.removeView((View) object);
        }
    }

    public interface ImageCycleViewListener {
        /** A tap on the advert at position, shown in imageView. */
        void onImageClick(AdvertVO info, int position, View imageView);

        /** Loads imageURL into imageView. */
        void displayImage(String imageURL, ImageView imageView);
    }
}
