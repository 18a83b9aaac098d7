/*
 * Shows the third lead page. Its single settings text view opens the SelectServer screen from the
 * hosting activity.
 */
package com.lanredor.router.View.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanredor.router.R;
import com.lanredor.router.View.Activity.SelectServer;
import com.example.administrator.data_sdk.CommonIntent;

public class LeadFragment3 extends Fragment implements
        View.OnClickListener {

    private View rootView = null;
    private TextView selectServerButton = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lead_3,null);
        // 初始化控件
        selectServerButton = (TextView) rootView.findViewById(R.id.fragment_lead_3_textview_setting);
        selectServerButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The view id is not checked, because the settings text view is the only view registered
        // with this listener.
        CommonIntent.IntentActivity(getActivity(), SelectServer.class);
    }

}
