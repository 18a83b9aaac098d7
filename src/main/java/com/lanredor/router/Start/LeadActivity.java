/*
 * Shows a three-page swipe guide with a row of three dot indicators under it. initContent builds
 * the pager from three guide fragments through LeadPagerAdapter, sets the inflated layout as the
 * screen content and registers the activity as its own page listener. Each page selection then
 * calls updateDots, which marks the dot at that index as selected and the other two as unselected.
 * On destroy the activity takes itself out of the shared ActivityManager list.
 */
package com.lanredor.router.Start;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanredor.router.R;
import com.lanredor.router.View.Fragment.LeadFragment1;
import com.lanredor.router.View.Fragment.LeadFragment2;
import com.lanredor.router.View.Fragment.LeadFragment3;
import com.lanredor.router.common.adapter.LeadPagerAdapter;
import com.example.administrator.data_sdk.util.ImageUtil;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;

import java.util.ArrayList;

/**
 * 引导视图
 *
 */
public class LeadActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**指向view的引用*/
    private ViewPager viewPager = null;
    /**适配器*/
    private LeadPagerAdapter pagerAdapter = null;
    /**存储fragment的arrayList*/
    private ArrayList<Fragment> fragments = null;
    /**root view*/
    private View rootView = null;
    /**底部三个点*/
    private ImageView dot1;
    private ImageView dot2;
    private ImageView dot3 = null;

    /**
     * Overrides BaseActivity's content hook. The page listener is attached only after
     * setCurrentItem(0), so the first dot state comes from the direct updateDots(0) call and not
     * from onPageSelected.
     */
    @Override
    public void initContent() {
        //隐藏顶部
        setTopLayout(0);
        //子view
        rootView = LayoutInflater.from(context).inflate(R.layout.view_lead,null);
        //viewpager
        viewPager = (ViewPager)rootView.findViewById(R.id.lead_pager_1);
        //底部圆点
        dot1 = (ImageView)rootView.findViewById(R.id.point1);
        dot2 = (ImageView)rootView.findViewById(R.id.point2);
        dot3 = (ImageView)rootView.findViewById(R.id.point3);
        //fragment
        fragments = new ArrayList<Fragment>();
        // List order is page order, and updateDots covers only indices 0 to 2, so a fourth page
        // would also need a fourth dot and a fourth case.
        fragments.add(new LeadFragment1());
        fragments.add(new LeadFragment2());
        fragments.add(new LeadFragment3());
        //适配器
        pagerAdapter = new LeadPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        setContent(rootView);
        viewPager.setCurrentItem(0);
        updateDots(0);
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 更新小点点
     * @param index 当前页
     */
    private void updateDots(int index){
        // Indices other than 0, 1 and 2 match no case and leave the dots as they were. Example:
        // index 1 gives dot2 point_sel, and dot1 and dot3 point_unsel.
        switch (index){
            case 0:
                dot1.setImageDrawable(getDotDrawable(R.mipmap.point_sel));
                dot2.setImageDrawable(getDotDrawable(R.mipmap.point_unsel));
                dot3.setImageDrawable(getDotDrawable(R.mipmap.point_unsel));
                break;
            case 1:
                dot1.setImageDrawable(getDotDrawable(R.mipmap.point_unsel));
                dot2.setImageDrawable(getDotDrawable(R.mipmap.point_sel));
                dot3.setImageDrawable(getDotDrawable(R.mipmap.point_unsel));
                break;
            case 2:
                dot1.setImageDrawable(getDotDrawable(R.mipmap.point_unsel));
                dot2.setImageDrawable(getDotDrawable(R.mipmap.point_unsel));
                dot3.setImageDrawable(getDotDrawable(R.mipmap.point_sel));
                break;
        }

    }

    /**
     * 获取res
     */
    private Drawable getDotDrawable(int resId){
        return ImageUtil.getDrawable(context,resId);
    }

    @Override
    public void onPageSelected(int position) {
        // This is the only page callback that does work, so both swipes and later setCurrentItem
        // calls move the highlighted dot.
        updateDots(position);
    }

    /**
     * Required by OnPageChangeListener; scroll offsets and scroll states are not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
    }
}
