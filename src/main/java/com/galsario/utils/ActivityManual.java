/*
 * Displays the manual text: the asset named by uConstants.MANUAL is opened through ResourceAccess,
 * and FileUtilsNew converts it for the TextView. Nothing is set when the stream is null.
 */
package com.galsario.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.galsario.ly365.R;

import java.io.InputStream;

public class ActivityManual extends Activity {
	private TextView tvManual;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manual);
		tvManual=(TextView)findViewById(R.id.manual);
		setTitle("操作说明");
		InputStream is=new ResourceAccess(ActivityManual.this).getInputStreamFomAssets(uConstants.MANUAL);
		if(is!=null)
		  tvManual.setText(FileUtilsNew.convertStreamToText(is));
	}
}
