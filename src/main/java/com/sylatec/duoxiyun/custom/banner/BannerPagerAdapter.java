/*
 * Supplies the banner's pages. getCount reports a huge page count so swiping never reaches an end.
 * Each page is a new full-size ImageView built from the item at position modulo count, and pages
 * are added to and removed from the pager as it asks, so no view is reused.
 */
package com.sylatec.duoxiyun.custom.banner;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import org.xutils.x;

class BannerPagerAdapter extends PagerAdapter {
    final BannerController banner;
    BannerPagerAdapter(BannerController banner) {
        this.banner = banner;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(View container, int position, Object obj) {
        ((ViewPager) container).removeView((View) obj);
    }
    @Override
    public Object instantiateItem(View container, int position) {
        final ImageView view = new ImageView(this.banner.context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        if (this.banner.onItemClickListener != null) {
            view.setOnClickListener(this.banner.onItemClickListener);
        }
        if (this.banner.count > 0) {
            // Items may be drawable resource ids (Integer) or URL strings; for example, page 10
            // with 4 items shows item 2. Any other item type leaves the page blank.
            if (this.banner.data.get(position % this.banner.count) instanceof Integer) {
                view.setImageResource((Integer)this.banner.data.get(position % this.banner.count));
            }else if (this.banner.data.get(position % this.banner.count) instanceof String) {
                String imgUrl = (String) this.banner.data.get(position % this.banner.count);
                // Both http(s) and file URLs are loaded through x.image() with the banner's shared
                // options. Any other string shows no image.
                if (URLUtil.isNetworkUrl(imgUrl)) {
                    x.image().bind(view, imgUrl,
                            this.banner.imageOptions);
                }else if(URLUtil.isFileUrl(imgUrl)){
                    x.image().bind(view, imgUrl,
                            this.banner.imageOptions);
                }
            }
        }
        ((ViewPager) container).addView(view);
        return view;
    }
}
