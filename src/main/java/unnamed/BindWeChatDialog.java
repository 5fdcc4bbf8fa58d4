/*
 * Turns the login dialog into a bind-only dialog. After the base class binds its views, the phone,
 * code and login controls are hidden and the register button is shown and wired to onClick.
 * onClick starts the WX login with a WxBindCallback that holds this dialog.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;

public class BindWeChatDialog extends LoginDialogFragment 
implements View.OnClickListener
{
	public static final int DEFAULT_ID = 0;

	@Override
	public void bindViews(View mView)
	{
		super.bindViews(mView);

		// Hides the phone, code and login controls so only the bind action remains.
		mCodeLayout.setVisibility(View.GONE);
		mPhoneLayout.setVisibility(View.GONE);
		mLogin.setVisibility(View.GONE);
		mTips.setText("绑定微信");
		// The phoneRegisterButton view is reused as the bind button and is looked up in the root
		// view passed in.
		View bindButton = mView.findViewById(R.id.phoneRegisterButton);
		bindButton.setVisibility(View.VISIBLE);
		bindButton.setOnClickListener(this);
	}



	@Override
	public void onClick(View view)
	{
		int id=view.getId();

		switch (id)
		{
			// Only this id starts the WX login; clicks on other ids do nothing.
			case R.id.phoneRegisterButton:
				WXEntryActivity.login(this.getContext(), new WxBindCallback(BindWeChatDialog.this));
				break;

		}
	}

}
