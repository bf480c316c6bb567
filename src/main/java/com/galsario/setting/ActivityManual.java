/*
 * Shows the help screen by reading the asset named by uConstants.MANUAL through ResourceAccess and
 * setting the converted text on the layout's TextView. When the stream is null, the view keeps
 * whatever text the layout gives it.
 */
package com.galsario.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.galsario.ly365.R;
import com.galsario.utils.FileUtilsNew;
import com.galsario.utils.ResourceAccess;
import com.galsario.utils.uConstants;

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
