/*
 * Lets the member change the account password. The three fields share this class as their
 * TextWatcher, so afterTextChanged enables and restyles the submit button only while all three
 * hold text. Click checks length and equality, then sends ChangeMemberPwd with the new and old
 * password. onResponse or onError hides loading and re-enables submit, and result 0 finishes the
 * screen.
 */
package com.lanredor.router.View.Activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.R;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.ChangeMemberPwdRsp;

public class Fragment4SetPassword extends BaseActivity implements TextWatcher, RequestCallback {
    private View rootView = null;
    private EditText oldPassword;
    private EditText newPassword;
    private EditText confirmPassword;
    private RelativeLayout backButton = null;
    private TextView submitButton = null;
    private View loadingView = null;

    @Override
    public void initContent() {
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment4_set_password,  null);
        setTopBackground(2131427330);
        setTitle(getResources().getString(R.string.modify_password));
        setRightTextVisible(false);
        setTopTitleColor(R.color.caldroid_white);
        setTopTextColor(R.color.caldroid_white);
        oldPassword = (EditText) rootView.findViewById(R.id.old_password);
        newPassword = (EditText) rootView.findViewById(R.id.new_password);
        confirmPassword = (EditText) rootView.findViewById(R.id.confirm_password);
        submitButton = (TextView) rootView.findViewById(R.id.submit);
        loadingView = rootView.findViewById(R.id.password_loading);
        backButton = (RelativeLayout) rootView.findViewById(R.id.back);
        setContent(rootView);
        // Both listeners are this activity; Click tells back and submit apart by view id.
        submitButton.setOnClickListener(this);
        loadingView.setVisibility(View.GONE);
        // All three fields report to afterTextChanged, which re-checks every field on each edit.
        oldPassword.addTextChangedListener(this);
        newPassword.addTextChangedListener(this);
        confirmPassword.addTextChangedListener(this);
        backButton.setOnClickListener(this);
        DisplayUtil.adjustLayout(loadingView,screenWidth,screenHeight);
        DisplayUtil.adjustLayout(backButton,screenWidth,screenHeight);
    }

    @Override
    public void Click(View v) {
        switch (v.getId()) {
            case R.id.back:
                ActivityUtils.goBack(this);
                break;
            case R.id.submit:
                // getBytes().length > 0 holds exactly when the text is non-empty, so any empty
                // field falls to the else toast.
                if (oldPassword.getText().toString().getBytes().length > 0 && newPassword.getText().toString().getBytes().length > 0 && confirmPassword.getText().toString().getBytes().length > 0) {
                    // Length must be 6 to 15 characters inclusive: 5 fails, 6 and 15 pass, 16
                    // fails; the new password gets the same range check next.
                    if (confirmPassword.getText().toString().length() < 6 || confirmPassword.getText().toString().length() > 15) {
                        ToastUtil.show(context, R.string.password_incorrect_format);
                        return;
                    }
                    if (newPassword.getText().toString().length() < 6 || newPassword.getText().toString().length() > 15) {
                        ToastUtil.show(context, R.string.password_incorrect_format);
                        return;
                    }
                    // Equality is checked after both ranges, so a format problem is reported
                    // before a mismatch.
                    if (!confirmPassword.getText().toString().equals(newPassword.getText().toString())) {
                        ToastUtil.show(context, R.string.error_two_password);
                        return;
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    // Disabled while the request runs so submit cannot be sent twice; onResponse
                    // and onError enable it again.
                    submitButton.setEnabled(false);
                    submitButton.setClickable(false);
                    // Argument order is new password first, then old.
                    new RouterContraller().ChangeMemberPwd(newPassword.getText().toString(), oldPassword.getText().toString(), this);
                } else {
                    ToastUtil.show(context, R.string.old_password_null);
                }
        }
    }

    @Override
    public void onError(int requestCode, int errorCode) {
        loadingView.setVisibility(View.GONE);
        // Re-enabled on every outcome so the user can retry.
        submitButton.setEnabled(true);
        submitButton.setClickable(true);
        ErrorHandler.showError(context, errorCode);
    }

    @Override
    public void onResponse(int requestCode, Object result) {
        loadingView.setVisibility(View.GONE);
        submitButton.setEnabled(true);
        submitButton.setClickable(true);
        // Result 0 finishes the screen; 1 and 2 toast and leave the fields as typed; any other
        // value only hides loading.
        switch (((ChangeMemberPwdRsp) result).getResult()) {
            case 0:
                ToastUtil.show(context, R.string.change_password_success);
                ActivityManager.getInstance().finishActivity(this);
                break;
            case 1:
                ToastUtil.show(context, R.string.old_password_error);
                break;
            case 2:
                ToastUtil.show(context, R.string.router_is_forced);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void afterTextChanged(Editable s) {
        // Checks character count only; e.g. one character in each field enables the button, and
        // the 6-to-15 rule waits for Click.
        if (oldPassword.getText().toString().length() > 0 && newPassword.getText().toString().length() > 0 && confirmPassword.getText().toString().length() > 0) {
            submitButton.setEnabled(true);
            submitButton.setClickable(true);
            // setBackground needs API 16, which the TargetApi annotation on this method covers.
            submitButton.setBackground(getResources().getDrawable(R.drawable.sub_log));
        } else {
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
            submitButton.setBackground(getResources().getDrawable(R.drawable.sub_log_disable));
        }
    }

    /**
     * Only afterTextChanged is used; the other TextWatcher hooks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
