/*
 * Shows the app version and the connection mode on the about screen, with a detail panel that
 * fades in and out while the mode icon animates. The expanded flag flips only in onAnimationEnd,
 * which fires for the icon animation, so the tap handlers see the old state until it finishes, and
 * collapsing also hides the panel and restores the hint there. onResume sets the mode icon and
 * text from AppConfig.connectMode each time the screen returns. onTouch times presses on the logo
 * to open a test screen.
 */
package com.lanredor.router.View.Activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.R;
import com.lanredor.router.common.config.AppConfig;
import com.lanredor.router.common.util.Logger;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Fragment4AboutMe extends BaseActivity implements View.OnTouchListener, Animation.AnimationListener {
    private View rootView = null;

    private TextView versionText = null;
    private ImageView logoImage =null;


    private RelativeLayout optionsButton = null;
    private ImageView modeIcon =null;

    private TextView detailHint = null;
    private RelativeLayout headerLayout = null;
    private RelativeLayout detailPanel = null;
    private TextView modeText = null;
    private RelativeLayout footerLayout = null;



    /**
     * Becomes true when an expand animation ends and false when a collapse animation ends. While
     * an animation runs it still holds the old state, so another tap starts the same direction
     * again.
     */
    private boolean expanded = false;
    /**
     * Time of the last ACTION_DOWN on the logo in milliseconds, reset to 0 after ACTION_UP.
     */
    private long pressStartTime = 0;

    @Override
    public void initContent() {

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_about_me, null);

        setTopLayout(0);



        versionText  = (TextView) rootView.findViewById(R.id.gateway_version);
        logoImage  = (ImageView) rootView.findViewById(R.id.about_me_logo);

        optionsButton  = (RelativeLayout) rootView.findViewById(R.id.setting_option_back);
        modeIcon = (ImageView) rootView.findViewById(R.id.imv_about_more);

        headerLayout = (RelativeLayout) rootView.findViewById(R.id.setting_title_layout);
        detailHint = (TextView) rootView.findViewById(R.id.setting_advance_hint);
        detailPanel = (RelativeLayout) rootView.findViewById(R.id.content_advance);
        modeText = (TextView) rootView.findViewById(R.id.setting_scene_mode_text);
        footerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_gateway_models);

        // Starts collapsed, transparent and gone, to match expanded being false.
        detailPanel.setAlpha(0f);
        detailPanel.setVisibility(View.GONE);
        versionText.setText(ActivityUtils.getVersionName(context));

        optionsButton.setOnClickListener(this);
        detailPanel.setOnClickListener(this);
        logoImage.setOnTouchListener(this);
        logoImage.setLongClickable(true);
        modeIcon.setOnClickListener(this);

        // Without a navigation bar, the footer is resized to full screen width and one main row
        // height, with all margins zero.
        if (!ActivityUtils.hasNavigationBar()) {
            DisplayUtil.setSizeAndMargins(footerLayout,screenWidth,(int)getResources().getDimension(R.dimen.list_main_item_h),0,0,0,0);
        }

        setContent(rootView);

    }

    @Override
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.setting_option_back:
                ActivityManager.getInstance().finishActivity(this);
                headerLayout.setBackgroundResource(0);
                break;

            case R.id.content_advance:

                // Tapping the panel only collapses it; nothing happens while it is not expanded.
                if(expanded){
                    Animation hidden = AnimationUtils.loadAnimation(context, R.anim.content_expand_out);
                    modeIcon.startAnimation(hidden);
                    // Only the icon animation has the listener, so onAnimationEnd runs once per
                    // toggle; the alpha animation ends without a callback.
                    hidden.setAnimationListener(this);
                    Animation alphaHidden = AnimationUtils.loadAnimation(context, R.anim.content_alpha_out);
                    detailPanel.startAnimation(alphaHidden);
                }
                break;



            case R.id.imv_about_more:
                if (!expanded) {
                    detailPanel.setVisibility(View.VISIBLE);
                    // The panel must be visible before its alpha animation starts, or nothing
                    // would show; it rests at 0.7 opacity while expanded.
                    detailPanel.setAlpha(0.7f);
                    Animation expand = AnimationUtils.loadAnimation(context, R.anim.content_expand_in);
                    modeIcon.startAnimation(expand);
                    expand.setAnimationListener(this);
                    Animation alpha = AnimationUtils.loadAnimation(context, R.anim.content_alpha_in);
                    detailPanel.startAnimation(alpha);
                    detailHint.setVisibility(View.GONE);
                } else {
                    Animation hidden = AnimationUtils.loadAnimation(context, R.anim.content_expand_out);
                    modeIcon.startAnimation(hidden);
                    hidden.setAnimationListener(this);
                    Animation alphaHidden = AnimationUtils.loadAnimation(context, R.anim.content_alpha_out);
                    detailPanel.startAnimation(alphaHidden);
                }

                break;

            default:
                break;

        }


    }



    @Override
    protected void onResume() {
        super.onResume();


        // Values other than 0, 1 and 2 leave the icon and text as they were. Mode 2 sets only the
        // icon and keeps the previous text.
        if(AppConfig.connectMode==0){
            modeIcon.setImageDrawable(getResources().getDrawable(R.drawable.router));
            modeText.setText(getResources().getString(R.string.setting_internet_mode));
        }
        if(AppConfig.connectMode==1){
            modeIcon.setImageDrawable(getResources().getDrawable(R.drawable.router_local));
            modeText.setText(getResources().getString(R.string.setting_local_mode));
        }

        if(AppConfig.connectMode==2){
            modeIcon.setImageDrawable(getResources().getDrawable(R.drawable.bm_icon));

        }


    }





    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Expand end sets the flag. Collapse end clears it and also resets the panel to
        // transparent and gone and brings the hint back, undoing the expand steps in Click.
        if (!expanded) {
            expanded = true;
        } else {
            expanded = false;
            detailPanel.setAlpha(0f);
            detailHint.setVisibility(View.VISIBLE);
            detailPanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        Logger.log(1,"onTouch");
        switch(view.getId()){
            case R.id.about_me_logo:
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Logger.log(1,"ActionDown");
                        pressStartTime = System.currentTimeMillis();

                        break;
                    case MotionEvent.ACTION_UP:
                        Logger.log(1,"ActionUP");
                        // Holding the logo for at least five seconds opens the test screen
                        if(System.currentTimeMillis()-pressStartTime>=5000){
                            CommonIntent.IntentActivity(context, Fragment4AboutmeTestActivity.class);

                        }
                        pressStartTime=0;
                        break;
                    default:

                        break;
                }
                break;

            default:

                break;

        }
        // Returning true consumes every event, so the logo's own touch handling does not run.
        // Consuming ACTION_DOWN is also what lets the matching ACTION_UP arrive here.
        return true;
    }
}
