/*
 * Drives one screen for four flows chosen by the integer "data" extra: registering, or resetting a
 * password, by mobile number or by email. Types 52 and 53 pick mobile or email from the typed
 * account. initContent reads the type, finds the views and sets the title and input rules, and the
 * TextWatcher callbacks rerun updateButtons around each edit. Click checks the fields and starts a
 * RouterContraller request with this activity as callback; onResponse or onError later hides the
 * loading overlay and reacts to the result code. A successful code send starts a Timer whose
 * CountdownTask posts to RegisterHandler once a second, so the get-code button counts down on the
 * UI thread.
 */
package com.lanredor.router.View.Activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanredor.router.R;
import com.lanredor.router.Contraller.RouterContraller;
import com.lanredor.router.common.ErrorHandler;
import com.lanredor.router.common.util.Logger;
import com.lanredor.router.common.util.ToastUtil;
import com.lanredor.router.common.callback.RequestCallback;
import com.example.administrator.data_sdk.CommonIntent;
import com.example.administrator.data_sdk.util.ActivityUtils;
import com.example.administrator.ui_sdk.ActivityManager;
import com.example.administrator.ui_sdk.DisplayUtil;
import com.example.administrator.ui_sdk.MyBaseActivity.BaseActivity;
import com.ixlalor.router.bean.FindPwdByEmailRsp;
import com.ixlalor.router.bean.FindPwdByMobileRsp;
import com.ixlalor.router.bean.RegisterByEmailRsp;
import com.ixlalor.router.bean.RegisterByMobileRsp;
import com.ixlalor.router.bean.SendEmailCodeRsp;
import com.ixlalor.router.bean.SendMobileCodeRsp;

import java.util.Timer;
import java.util.TimerTask;
import android.os.Message;
import java.lang.ref.WeakReference;

/**
 * Registers itself as click listener and text watcher and passes itself to every request, so taps,
 * edits and network replies all land in the methods below.
 */
public class Register extends BaseActivity implements TextWatcher,RequestCallback {
     private View rootView = null;
     private TextView submitButton = null;
     private RelativeLayout backLayout = null;
     private EditText accountEdit = null;
     private EditText areaCodeEdit = null;
	 private EditText passwordEdit = null;
	 private EditText confirmPasswordEdit = null;
	 private View    loadingView  = null;
	 private RelativeLayout areaCodeLayout = null;
	 
	 // 1/2: mobile register/find password, 47/48: email register/find password, 52/53: mobile or email find password/register
	 private int registerType          = 0;
	 /**
	  * Its text is replaced by the seconds left during a countdown and put back by RegisterHandler
	  * when the count ends.
	  */
	 TextView getCodeButton;
	 
	 /**
	  * setBackground needs API 16, hence the annotation. With an empty account, both buttons get
	  * setEnabled(false) and the second drawable. Otherwise get-code is enabled, and submit is
	  * enabled once either password field has text. Both branches below test that same password
	  * condition, so the area code is checked on click rather than here.
	  */
	 @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	  private void updateButtons()
	  {
		     if(!accountEdit.getText().toString().equals(""))
		     {
		     		getCodeButton.setClickable(true);
		            getCodeButton.setEnabled(true);
		     		getCodeButton.setBackground(getResources().getDrawable(2130837589));
		     		
		     		if(areaCodeLayout.getVisibility()==View.VISIBLE&&!areaCodeEdit.getText().toString().equals(""))
		     		{
		     			if(!passwordEdit.getText().toString().equals("")||!confirmPasswordEdit.getText().toString().equals(""))
			     		{
			     			submitButton.setEnabled(true);
			     			submitButton.setClickable(true);
			     			submitButton.setBackground(getResources().getDrawable(2130837589));
			     		}
		     		}else if(!passwordEdit.getText().toString().equals("")||!confirmPasswordEdit.getText().toString().equals(""))
		     		{
		     			submitButton.setEnabled(true);
		     			submitButton.setClickable(true);
		     			submitButton.setBackground(getResources().getDrawable(2130837589));
		     		}
		     		
		     		
		     }else
		     {
		            getCodeButton.setClickable(false);
		            getCodeButton.setEnabled(false);
			     	getCodeButton.setBackground(getResources().getDrawable(2130837582));
			     	submitButton.setEnabled(false);
			     	submitButton.setClickable(false);
			     	submitButton.setBackground(getResources().getDrawable(2130837582));
		     }
	  }
	  
	  /**
	   * Seconds left in the code countdown; reset to 60 on each successful send and decremented by
	   * RegisterHandler.
	   */
	  int countdownSeconds   = 60;
	  /**
	   * Set on each successful code send. RegisterHandler drops ticks while it is null and cancels
	   * it when the count ends or the screen is finishing.
	   */
	  Timer countdownTimer   = null;
	  /**
	   * Built by the field initializer, so it binds to the looper of the thread constructing the
	   * activity, the UI thread; CountdownTask posts here so views are touched only on that
	   * thread.
	   */
	  Handler handler        = new RegisterHandler(this);
	 
	@Override
	public void Click(View v) {
		switch(v.getId())
		{
		 case R.id.registerBackLayout:
			 ActivityUtils.goBack(this);
			 break;
		 case R.id.getCodeTextView:
			 // Email reset (48) checks the address format before asking for an email code; a bad
			 // address only shows a toast.
			 if(registerType==48)
			 {
				if(!ErrorHandler.isValidEmail(accountEdit.getText().toString()))
				{
					ToastUtil.show(context, 2131165239);
					return;
				}
				
				loadingView.setVisibility(View.VISIBLE);
				new RouterContraller().SendEmailCode(accountEdit.getText().toString(), this);
			 }
			 
			 // Types 52 and 53 route by account type: 0 sends a mobile code and 1 an email code.
			 // Any other value shows a toast and sends nothing, so the overlay stays hidden.
			 if(registerType==52||registerType==53)
			 {
				 Logger.log(1,ErrorHandler.getAccountType(accountEdit.getText().toString())+"---");
				 if(ErrorHandler.getAccountType(accountEdit.getText().toString())==0)
				 {
					new RouterContraller().SendMobileCode(accountEdit.getText().toString(), this);
					loadingView.setVisibility(View.VISIBLE);  
				 }else if(ErrorHandler.getAccountType(accountEdit.getText().toString())==1)
				 {
					new RouterContraller().SendEmailCode(accountEdit.getText().toString(), this);
					loadingView.setVisibility(View.VISIBLE); 
				 }else
				 {
					 ToastUtil.show(context, 2131165455);
				 }
			 }
			 
			 // Mobile types send the code with no format check here.
			 if(registerType==2||registerType==1)
			 {
				 loadingView.setVisibility(View.VISIBLE);
				 new RouterContraller().SendMobileCode(accountEdit.getText().toString(), this);
			 }

			 break;
		 case R.id.actionButton:
			 // The area code is required only while its row is visible, which for type 53 means
			 // the account reads as a mobile number.
			 if(areaCodeEdit.getText().toString().length()==0&&areaCodeLayout.getVisibility()==View.VISIBLE)
			 {
				ToastUtil.show(context, 2131165230);
				return;
			 }
			
			 // Both fields must be 6 to 15 bytes in the platform default charset, so a character
			 // encoded as several bytes counts several times. For example, "abc12" is 5 bytes and
			 // fails, while "abcdef" passes.
			 if(passwordEdit.getText().toString().getBytes().length<6||passwordEdit.getText().toString().getBytes().length>15
				||confirmPasswordEdit.getText().toString().getBytes().length<6||confirmPasswordEdit.getText().toString().getBytes().length>15)
			 {
				 ToastUtil.show(context, 2131165463);
				 return;
			 }
			 
			 // Checked after the length test, so the length toast wins when both fail.
			 if(!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString()))
			 {
				 ToastUtil.show(context, 2131165340);
				 return;
			 }
			 
			 // At most one of the blocks below matches registerType; each starts a request whose
			 // reply reaches onResponse under its own type code.
			 if(registerType==2)
			 {
				 new RouterContraller().FindPwdByMobile(accountEdit.getText().toString(),areaCodeEdit.getText().toString(),passwordEdit.getText().toString(),this);
			 }
			 
			 if(registerType==1)
			 {
				 new RouterContraller().RegisterByMobile(accountEdit.getText().toString(),areaCodeEdit.getText().toString(),passwordEdit.getText().toString(),this);
			 }
			 
			 if(registerType==47)
			 {
					if(!ErrorHandler.isValidEmail(accountEdit.getText().toString()))
					{
						ToastUtil.show(context, 2131165239);
						return;
					}
				 new RouterContraller().RegisterByEmail(accountEdit.getText().toString(),passwordEdit.getText().toString(),this);
			 }
			 
			 if(registerType==48)
			 {
					if(!ErrorHandler.isValidEmail(accountEdit.getText().toString()))
					{
						ToastUtil.show(context, 2131165239);
						return;
					}
				 // FindPwdByEmail gets the area code field as its second argument, like the mobile
				 // calls, while RegisterByEmail takes only account and password.
				 new RouterContraller().FindPwdByEmail(accountEdit.getText().toString(),areaCodeEdit.getText().toString(),passwordEdit.getText().toString(),this);
			 }
			 
			 if(registerType==52)
			 {
				 // getAccountType is evaluated afresh for each test; type 2 returns with a toast
				 // before the overlay is shown.
				 if(ErrorHandler.getAccountType(accountEdit.getText().toString())==0)
				 {
				     new RouterContraller().FindPwdByMobile(accountEdit.getText().toString(),areaCodeEdit.getText().toString(),passwordEdit.getText().toString(),this);
				 }
				 
				 if(ErrorHandler.getAccountType(accountEdit.getText().toString())==1)
				 {
					 new RouterContraller().FindPwdByEmail(accountEdit.getText().toString(),areaCodeEdit.getText().toString(),passwordEdit.getText().toString(),this);
				 }
				 
				 if(ErrorHandler.getAccountType(accountEdit.getText().toString())==2)
				 {
					 ToastUtil.show(context, 2131165455);
					 return;
				 }
			 }
			 
			 if(registerType==53)
			 {
				 if(ErrorHandler.getAccountType(accountEdit.getText().toString())==0)
				 {
				     new RouterContraller().RegisterByMobile(accountEdit.getText().toString(),areaCodeEdit.getText().toString(),passwordEdit.getText().toString(),this);
				 }
				 
				 if(ErrorHandler.getAccountType(accountEdit.getText().toString())==1)
				 {
					 new RouterContraller().RegisterByEmail(accountEdit.getText().toString(),passwordEdit.getText().toString(),this);
				 }

				 if(ErrorHandler.getAccountType(accountEdit.getText().toString())==2)
				 {
					 ToastUtil.show(context, 2131165455);
					 return;
				 }
			 }
			 
			 
			
			 // Shown only after a request has been started, and hidden again by onResponse or
			 // onError. Every path that returned above leaves it hidden.
			 loadingView.setVisibility(View.VISIBLE);
			 break;
		}
	}

	@Override
	public void onError(int type, int error) {
		loadingView.setVisibility(View.GONE);
		ErrorHandler.showError(context, error);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onResponse(int type, Object responseObj) {
		// Every reply first hides the overlay and re-enables get-code; the code-send success cases
		// below disable it again for the countdown.
		loadingView.setVisibility(View.GONE);
		getCodeButton.setClickable(true);
        getCodeButton.setEnabled(true);
        getCodeButton.setBackground(getResources().getDrawable(2130837589));
		// send mobile code
		if(type==3)
		{
			switch(((SendMobileCodeRsp) responseObj).getResult())
			{
			 case 0:
				    // Trace: the count is set to 60, the first tick comes after 1000 ms and then
				    // every 1000 ms. Tick one shows "59s", and tick sixty reaches 0 and restores
				    // the text, about a minute after the reply.
				    countdownSeconds = 60;
	                countdownTimer = new Timer();
	                countdownTimer.schedule(new CountdownTask(this), 1000, 1000);
	                getCodeButton.setClickable(false);
		            getCodeButton.setEnabled(false);
			     	getCodeButton.setBackground(getResources().getDrawable(2130837582));
				
				break;
			case 1:
				ToastUtil.show(context, 2131165308);
				break;
			case 2:
				ToastUtil.show(context, 2131165244);
				break;
			case 3:
				ToastUtil.show(context, 2131165310);
				break;
			case 4:
				ToastUtil.show(context, 2131165338);
				break;
			case 5:
				ToastUtil.show(context, 2131165353);
				break;
			}
		}
		
		// register by mobile
		if(type==1)
		{
			switch(((RegisterByMobileRsp) responseObj).getResult())
			{
			case 0:
				// Success opens Login with extra 1 and removes this screen from ActivityManager;
				// the email path below passes 47 instead.
				ToastUtil.show(context, 2131165330);
				CommonIntent.IntentActivity(context, Login.class, 1);
				ActivityManager.getInstance().removeActivity(Register.this);
				break;
			case 1:
				ToastUtil.show(context, 2131165308);
				break;
			case 2:
				ToastUtil.show(context, 2131165244);
				break;
			case 3:
				ToastUtil.show(context, 2131165341);
				break;
			case 4:
				ToastUtil.show(context, 2131165229);
				break;
			case 5:
				ToastUtil.show(context, 2131165307);
				break;
			case 6:
				ToastUtil.show(context, 2131165320);
				break;
			case 7:
				ToastUtil.show(context, 2131165353);
				break;
			}
		}

		// find password by mobile
		if(type==2)
		{
			switch(((FindPwdByMobileRsp) responseObj).getResult())
			{
			case 0:
				// Reset success only removes this screen; no other screen is opened here.
				ToastUtil.show(context, 2131165289);
				ActivityManager.getInstance().removeActivity(Register.this);
				break;
			case 1:
				ToastUtil.show(context, 2131165308);
				break;
			case 2:
				ToastUtil.show(context, 2131165244);
				break;
			case 3:
				ToastUtil.show(context, 2131165395);
				break;
			case 4:
				ToastUtil.show(context, 2131165229);
				break;
			case 5:
				ToastUtil.show(context, 2131165307);
				break;
			case 6:
				ToastUtil.show(context, 2131165320);
				break;
			case 7:
				ToastUtil.show(context, 2131165353);
				break;
			}
		}
		
		// send email code
		if(type==51)
		{
			switch(((SendEmailCodeRsp) responseObj).getResult())
			{
			case 0:
				// Same countdown start as after a mobile code.
				countdownSeconds = 60;
	            countdownTimer = new Timer();
	            countdownTimer.schedule(new CountdownTask(this), 1000, 1000);
	            getCodeButton.setClickable(false);
		        getCodeButton.setEnabled(false);
			    getCodeButton.setBackground(getResources().getDrawable(2130837582));
				break;
			case 1:
				ToastUtil.show(context, 2131165304);
				break;
			case 2:
				ToastUtil.show(context, 2131165243);
				break;
			case 3:
				ToastUtil.show(context, 2131165310);
				break;
			case 4:
				ToastUtil.show(context, 2131165338);
				break;
			case 5:
				ToastUtil.show(context, 2131165353);
				break;
			}
		}
		
		// register by email
		if(type==47)
		{
			switch(((RegisterByEmailRsp) responseObj).getResult())
			{
			case 0:
				ToastUtil.show(context, 2131165330);
				CommonIntent.IntentActivity(context, Login.class, 47);
				ActivityManager.getInstance().removeActivity(Register.this);
				break;
			case 1:
				ToastUtil.show(context, 2131165304);
				break;
			case 2:
				ToastUtil.show(context, 2131165243);
				break;
			case 3:
				ToastUtil.show(context, 2131165339);
				break;
			case 4:
				ToastUtil.show(context, 2131165229);
				break;
			case 5:
				ToastUtil.show(context, 2131165307);
				break;
			case 6:
				ToastUtil.show(context, 2131165320);
				break;
			case 7:
				ToastUtil.show(context, 2131165353);
				break;
			}
		}
		
		// find password by email
		if(type==48)
		{
			switch(((FindPwdByEmailRsp) responseObj).getResult())
			{
			case 0:
				ToastUtil.show(context, 2131165289);
				ActivityManager.getInstance().removeActivity(Register.this);
				break;
			case 1:
				ToastUtil.show(context, 2131165304);
				break;
			case 2:
				ToastUtil.show(context, 2131165243);
				break;
			case 3:
				ToastUtil.show(context, 2131165394);
				break;
			case 4:
				ToastUtil.show(context, 2131165229);
				break;
			case 5:
				ToastUtil.show(context, 2131165307);
				break;
			case 6:
				ToastUtil.show(context, 2131165320);
				break;
			case 7:
				ToastUtil.show(context, 2131165353);
				break;
			}
		}
		
		
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		if(registerType==53)
		{
			if(ErrorHandler.getAccountType(accountEdit.getText().toString())==0)
			{
				areaCodeLayout.setVisibility(View.VISIBLE); 
			}else
			{
				areaCodeLayout.setVisibility(View.GONE);
			}
		}
		updateButtons();
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	    updateButtons();
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	}
	
	@Override
	public void initContent() {
		// The launching intent must carry extras; Bundle.getInt returns 0 for a missing "data"
		// key, which matches no case in the switch below.
		registerType = getIntent().getExtras().getInt("data");
		rootView = LayoutInflater.from(context).inflate(2130968661, null);
		accountEdit = (EditText) rootView.findViewById(R.id.accountEdit);
		areaCodeEdit = (EditText) rootView.findViewById(R.id.areaCodeEdit);
		getCodeButton = (TextView) rootView.findViewById(R.id.getCodeTextView);
		passwordEdit = (EditText) rootView.findViewById(R.id.passwordEdit);
		confirmPasswordEdit = (EditText) rootView.findViewById(R.id.confirmPasswordEdit);
		submitButton = (TextView) rootView.findViewById(R.id.actionButton);
		backLayout = (RelativeLayout) rootView.findViewById(R.id.registerBackLayout);
		loadingView   = rootView.findViewById(R.id.loadingLayout);
		areaCodeLayout = (RelativeLayout) rootView.findViewById(R.id.areaCodeLayout);
		String title = null;
		
		// Sets the title and submit label per type. Types 1 and 2 get a number keypad, type 47
		// limits keys to a fixed character set, and types 47 and 53 start with the area code row
		// hidden.
		switch(registerType)
		{
	        case 1:
	        	title = getResources().getString(2131165474);
	        	 setTitle(title);
	        	 submitButton.setText(getResources().getString(2131165474));
	        	 accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
	        	 accountEdit.setMaxEms(11);
	        	break;
	        case 2:
	        	title = getResources().getString(2131165454);
	        	 setTitle(title);
	        	 submitButton.setText(getResources().getString(2131165454));
	        	 accountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
	        	 accountEdit.setMaxEms(11);
	        	break;
	        case 47:
	        	title = getResources().getString(2131165279);
	        	setTitle(title);
	        	accountEdit.setHint(getResources().getString(2131165458));

	        	accountEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ`~!@#$^&amp;*()-=_+[]{};:\\&apos;\\&quot;\\\\|/?.,&lt;>/%\u00a0"));
	        	areaCodeLayout.setVisibility(View.GONE);
	        	submitButton.setText(getResources().getString(2131165474));
	        	break;
	        case 48:
	        	title = getResources().getString(2131165454);
	        	setTitle(title);
	        	accountEdit.setHint(getResources().getString(2131165458));
	        	submitButton.setText(getResources().getString(2131165454));
	        	break;
	        case 52:
	        	title = getResources().getString(2131165454);
	        	accountEdit.setHint(getResources().getString(2131165462));
	        	setTitle(title);
	            submitButton.setText(getResources().getString(2131165454));
                break;
	        case 53:
	        	title = getResources().getString(2131165474);
	        	accountEdit.setHint(getResources().getString(2131165462));
	        	setTitle(title);
	        	areaCodeLayout.setVisibility(View.GONE);
	   	        submitButton.setText(getResources().getString(2131165474));
	            break;
		}
		setTopBackground(2131427330);
		setTopTitleColor(2131427454);
		setTopTextColor(2131427454);
		setRightTextVisible(false);
		// Starts hidden; only Click shows it.
		loadingView.setVisibility(View.GONE);
		
		DisplayUtil.adjustLayout(backLayout,screenWidth,screenHeight);
        setContent(rootView);
        // Sets the buttons from the fields' starting text before any listener is attached.
        updateButtons();
        
        submitButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        accountEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        areaCodeEdit.addTextChangedListener(this);
        confirmPasswordEdit.addTextChangedListener(this);
        backLayout.setOnClickListener(this);
        // Setting a listener makes the overlay clickable, so while it is shown it takes taps meant
        // for the views beneath. Click has no case for its id, so those taps do nothing.
        loadingView.setOnClickListener(this);
        

	}
	
	 

	/**
	 * Runs on countdownTimer's thread once a second and hands each tick to the handler.
	 */
	static class CountdownTask extends TimerTask {
		/**
		 * Weak, so the timer thread holds no strong reference to the activity.
		 */
		private final WeakReference<Register> screen;

		CountdownTask(Register screen) {
			this.screen = new WeakReference<Register>(screen);
		}

		@Override
		public void run() {
			Register register = screen.get();
			if (register == null) {
				// Once the activity has been collected, cancel stops every later run of this task.
				cancel();
				return;
			}
			// Only posts message 0; the counter and view work happen in RegisterHandler on the UI
			// thread.
			register.handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Counts countdownSeconds down on the get-code button. At 0 it stops the timer, gives the
	 * button back its text and lets updateButtons set its state from the account field.
	 */
	static class RegisterHandler extends Handler {
		private final WeakReference<Register> screen;
		/** The button's own text, kept while the seconds show. */
		private CharSequence buttonText = null;

		RegisterHandler(Register screen) {
			this.screen = new WeakReference<Register>(screen);
		}

		@Override
		public void handleMessage(Message msg) {
			Register register = screen.get();
			// A tick that arrives with no timer set is dropped.
			if (register == null || register.countdownTimer == null) {
				return;
			}
			// A finishing screen stops the timer without touching its views.
			if (register.isFinishing()) {
				register.countdownTimer.cancel();
				return;
			}
			// Saved on the first tick only, so every later countdown restores that same text.
			if (buttonText == null) {
				buttonText = register.getCodeButton.getText();
			}
			// For example, 60 becomes 59 and the button shows "59s"; the lines below run only when
			// the count reaches 0.
			register.countdownSeconds--;
			if (register.countdownSeconds > 0) {
				register.getCodeButton.setText(register.countdownSeconds + "s");
				return;
			}
			register.countdownTimer.cancel();
			register.getCodeButton.setText(buttonText);
			// Lets the account field decide whether get-code is enabled again, rather than
			// enabling it unconditionally.
			register.updateButtons();
		}
	}
}
