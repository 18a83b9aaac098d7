/*
 * Shows the second lead page by inflating a static layout; it has no listeners or state beyond the
 * root view.
 */
package com.lanredor.router.View.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanredor.router.R;

public class LeadFragment2 extends Fragment {

    private View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lead_2,null);
        return rootView;
    }
}
