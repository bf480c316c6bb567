/*
 * Shows modal tip dialogs with a fixed title, icon and confirm button. The message comes either as
 * text or as a string resource id that ResourceAccess resolves.
 */
package com.galsario.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.galsario.ly365.R;

public class MessageBox{
	
	private Context context;
	
	public MessageBox(Context context) {
		super();
		this.context = context;
	}

	public void showMessageTip(String info) {
		
		new AlertDialog.Builder(context)
		.setTitle("提示信息")
		.setMessage(info)
		.setIcon(R.drawable.question24)
		.setPositiveButton("确定", null)
		.show();

	}
	
	/**
	 * Resolves the id to text and shows it through the String overload.
	 */
	public void showMessageTip(int stringid) {
		
		showMessageTip(new ResourceAccess(context).getStringFromid(stringid));

	}
	
}
