/*
 * Uses the same page model as CustomPagerAdapter but inflates pager_item_popup and loads each
 * MyAppImage's URL into the page image as it stands, with no host prefix. The view returned by
 * instantiateItem is the page key, which is compared and removed by identity.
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
import com.zalleRex.pojo.app_image.MyAppImage;

import java.util.List;

public class CustomPagerDashboardPopupAdapter extends PagerAdapter {

    LayoutInflater mLayoutInflater;
    Context mContext;
    List<MyAppImage> mResources;

    public CustomPagerDashboardPopupAdapter(Context context, List<MyAppImage> resources) {
        mContext = context;
        mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResources = resources;
    }

    @Override
    public int getCount() {
        return mResources.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // pager_item_popup must have a LinearLayout root, because both this check and destroyItem
        // cast the key to LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item_popup, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        // Error and placeholder both show the banner mipmap, so a failed load still leaves an
        // image on the page.
        Glide.with(mContext).load(mResources.get(position).getUrl()).error(R.mipmap.banner).placeholder(R.mipmap.banner).into(imageView);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
