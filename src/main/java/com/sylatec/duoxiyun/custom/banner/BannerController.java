/*
 * Runs an endlessly looping image carousel on a ViewPager with a row of indicator dots. setData
 * must be called before anything shows. It rebuilds one dot per item, installs a
 * BannerPagerAdapter and a BannerPageListener, resets to page 0 and restarts the timer. On each
 * tick the timer thread runs AutoScrollTask, which messages AutoScrollHandler to advance the page.
 * The handler and the listener both reduce the page number modulo count and call selectIndicator.
 * The adapter reads data, count, context, the click listener and imageOptions straight from these
 * package-private fields.
 */
package com.sylatec.duoxiyun.custom.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylatec.duoxiyun.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xutils.image.ImageOptions;

public class BannerController {
    ViewPager viewPager;
    private int currentIndex = 0;
    Context context;
    private LinearLayout indicatorContainer;
    private ArrayList<View> indicatorViews = new ArrayList<View>();
    List<?> data;
    /**
     * Creates a new single-thread scheduler only when none exists or the last one was shut down,
     * because a shut-down executor cannot be reused. The first tick comes after 1 second, then one
     * every 6 seconds.
     */
    public void startAutoScroll(){
        if(this.scheduler == null || this.scheduler.isShutdown()){
            this.scheduler = Executors.newSingleThreadScheduledExecutor();
            this.scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 1, 6, TimeUnit.SECONDS);
        }
    }
    public void setCurrentIndex(int index){
        this.currentIndex = index;
    }

    @SuppressLint("HandlerLeak")
    Handler handler;
    View.OnClickListener onItemClickListener;

    private ScheduledExecutorService scheduler;
    public void setOnItemClickListener(View.OnClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Gives the dot at position the selected background and all other dots the unselected one, and
     * records position as the current index. A position outside the dot range unselects every dot
     * and leaves the index unchanged.
     */
    final void selectIndicator(int position){
        for (int i = 0; i < this.indicatorViews.size(); i++) {
            if (position == i) {
                setCurrentIndex(position);
                this.indicatorViews.get(i).setBackgroundResource(R.drawable.solid_nor);
            }else{
                this.indicatorViews.get(i).setBackgroundResource(R.drawable.solid_unring);
            }
        }
    }
    /**
     * Number of items in data, cached by setData. Zero means no data yet, and the handler and the
     * listener then skip the modulo.
     */
    int count = 0;
    public BannerController(ViewPager viewPager, LinearLayout indicatorContainer, Context context) {
        this.handler = new AutoScrollHandler(this);
        this.viewPager = viewPager;
        this.context = context;
        this.indicatorContainer = indicatorContainer;
    }
    /**
     * Rounds dp to the nearest pixel: at density 2.0, 7 dp gives 14.0 + 0.5 = 14.5, truncated to
     * 14.
     */
    private int dipToPx(Context context, float dipValue){
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dipValue * scale + 0.5F);
    }
    /**
     * A null list is ignored and the current banner stays. The timer is stopped first so that no
     * tick advances the pager while its adapter and dots are being replaced.
     */
    public void setData(List<?> data){
        if(data != null){
            this.stopAutoScroll();
            this.data = data;
            if(this.indicatorContainer.getChildCount()>0){
                this.indicatorContainer.removeAllViews();
            }
            this.indicatorViews.clear();
            this.count = data.size();
            int dip_seven = dipToPx(this.context, 7F);
            for(int i = 0; i < count; i++){
                View view = new View(this.context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dip_seven, dip_seven);
                lp.leftMargin = dipToPx(this.context, 5F);
                view.setLayoutParams(lp);
                this.indicatorContainer.addView(view);
                this.indicatorViews.add(view);
            }
            PagerAdapter adapter = new BannerPagerAdapter(this);
            this.viewPager.setAdapter(adapter);
            this.viewPager.setOnPageChangeListener(new BannerPageListener(this));
            this.selectIndicator(0);
            this.viewPager.setCurrentItem(0);
            this.startAutoScroll();
        }
    }
    /**
     * Shared by every page the adapter loads from a URL: the image is centre-cropped, and the
     * launcher icon shows while loading and on failure.
     */
    ImageOptions imageOptions = new ImageOptions.Builder()
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setLoadingDrawableId(R.drawable.ic_launcher)
            .setFailureDrawableId(R.drawable.ic_launcher).build();
    /**
     * shutdownNow also interrupts a tick in progress. Afterwards isShutdown is true, so the next
     * startAutoScroll builds a fresh scheduler.
     */
    public void stopAutoScroll(){
        if(this.scheduler != null){
            this.scheduler.shutdownNow();
        }
    }
    public int getCurrentIndex() {
        return currentIndex;
    }
}
