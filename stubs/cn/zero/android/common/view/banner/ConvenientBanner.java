// Stand-in for the cn.zero common library's banner (not served): a pager of full-size images.
package cn.zero.android.common.view.banner;

import android.content.Context;
import android.support.v4.view.*;
import android.util.AttributeSet;
import android.view.*;
import android.widget.ImageView;

public class ConvenientBanner extends ViewPager {

  public ConvenientBanner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setPages(final int... imageResIds) {
    setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return imageResIds.length;
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(imageResIds[position]);
        container.addView(imageView);
        return imageView;
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }
    });
  }
}
