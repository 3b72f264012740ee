/*
 * Feeds a ViewPager with one banner page per Slider, loading each background image with Glide and
 * showing the banner mipmap while it loads or if it fails. instantiateItem inflates each page on
 * demand and adds it to the container, and destroyItem removes it. The inflated view itself is
 * returned as the page key.
 */
package com.zalleRex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zalleRex.R;
import com.zalleRex.pojo.dashboard_shopping.Slider;
import com.zalleRex.utils.ApplicationConstant;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    List<Slider> bannerURLList;

    public CustomPagerAdapter(Context context, List<Slider> bannerURLList) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bannerURLList = bannerURLList;
    }

    @Override
    public int getCount() {
        return bannerURLList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Because the key is the page view, the root of pager_item must be a LinearLayout, or this
        // cast and the one in destroyItem throw ClassCastException.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        // The Slider path is appended to a fixed host prefix and passed through
        // ApplicationConstant.serverUrl before Glide loads it.
        Glide.with(mContext).load(ApplicationConstant.serverUrl("http://app-host.example" + bannerURLList.get(position).getBackgroundImage())).placeholder(R.mipmap.banner).error(R.mipmap.banner).into(imageView);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
