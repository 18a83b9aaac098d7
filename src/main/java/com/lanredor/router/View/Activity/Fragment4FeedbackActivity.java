/*
 * Feedback form screen where the user types a message and a contact; the top-right submit text
 * sends both, with the current router MAC, through RouterContraller.SetFeekBack, and the result
 * comes back in onResponse.
 */
package com.lanredor.router.View.Activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.Moudle.Router;
import com.lanredor.router.R;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.callback.RequestCallback;
import com.lanredor.router.common.util.ToastUtil;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.RouterSetFeekBack;

public class Fragment4FeedbackActivity extends BaseActivity implements RequestCallback {

	private View rootView=null;
	private EditText feed_back_content_edit,feed_back_contact_edit;
	private LinearLayout feed_back_content_layout=null;
	
	@Override
	public void initContent() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.user_interface_page, null);
		
		feed_back_content_edit=(EditText)rootView.findViewById(R.id.feed_back_content_edit);
		feed_back_contact_edit=(EditText)rootView.findViewById(R.id.feed_back_contact_edit);
		feed_back_content_layout=(LinearLayout)rootView.findViewById(R.id.feed_back_content_layout);
		
		setTopBackground(2131427330);
		setTitle(this.getResources().getString(R.string.feed_back));
		setTopTitleColor(2131427345);
		setTopTextColor(2131427345);
		setRightTextColor(2131427345);
		setRightText(this.getResources().getString(R.string.submit));	
		setContent(rootView);
		
		DisplayUtil.adjustLayout(feed_back_content_layout, BaseActivity.screenWidth, BaseActivity.screenHeight);

	}
	/**
	 * Content is checked before contact, so with both fields empty only the feedback prompt
	 * appears; the text is compared untrimmed, so whitespace-only input is sent.
	 */
	@Override
	public void setRightTextClick(View v) {
		super.setRightTextClick(v);
		if ("".equals(feed_back_content_edit.getText().toString())) {
			ToastUtil.show(context,R.string.please_input_feedback_information);
		}else if ("".equals(feed_back_contact_edit.getText().toString())) {
			ToastUtil.show(context,R.string.please_input_contact);
		}else{
			new RouterContraller().SetFeekBack(Router.getInstance().getMac(),feed_back_contact_edit.getText().toString(),feed_back_content_edit.getText().toString(), this);
		}
	}
	/**
	 * Any failure is shown by error code alone, whatever request it came from.
	 */
	@Override
	public void onError(int requestCode, int errorCode) {
		ErrorHandler.showError(context,errorCode);
		
	}
	/**
	 * Only request code 74 is handled: result 0 reports success and any other result reports
	 * failure.
	 */
	@Override
	public void onResponse(int requestCode, Object Response) {
		if (requestCode==74) {
			RouterSetFeekBack feedbackRsp=(RouterSetFeekBack)Response;
			if (feedbackRsp.getResult()==0) {
				ToastUtil.show(context,R.string.feedback_Success);
			} else {
				ToastUtil.show(context,R.string.feedback_failure);
			}
		}
		
	}
}
