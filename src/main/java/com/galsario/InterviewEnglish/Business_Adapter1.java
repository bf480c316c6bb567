/*
 * Binds a list of lesson maps to swyy1_listitem rows, showing the Chinese title, English title and
 * lesson number. Rows are reused: the first inflation stores a ViewHolder1 in the view's tag, and
 * later calls only rebind text.
 */
package com.galsario.InterviewEnglish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsario.ly365.R;

import java.util.List;
import java.util.Map;

public class Business_Adapter1 extends BaseAdapter {

	public List<Map<String, Object>>  mData = null; 

	private LayoutInflater mInflater;

	/**
	 * The list is kept, not copied, so changes to it show after the list view is refreshed.
	 */
	public Business_Adapter1(Context context ,List<Map<String, Object>> Data ){
		mInflater = LayoutInflater.from(context);
		mData = Data; 
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder = null;  
        if(convertView == null){  
            holder = new ViewHolder1();  
            // Runs only when no row can be reused; the holder keeps the three lookups from
            // repeating on each bind.
            convertView = mInflater.inflate(R.layout.swyy1_listitem, null);
			holder.BookID = (TextView) convertView.findViewById(R.id.BookID);
			holder.CN_title = (TextView) convertView.findViewById(R.id.CN_title);
			holder.EN_title = (TextView) convertView.findViewById(R.id.EN_title);
			
            convertView.setTag(holder);      
        }else{  
            holder = (ViewHolder1)convertView.getTag();  
        }     
		//绑定数据
		holder.CN_title.setText((String) mData.get(position).get("titleCN"));
		holder.EN_title.setText((String) mData.get(position).get("title"));
		holder.BookID.setText("Lesson " + mData.get(position).get("bookID").toString());
        return convertView;  
	}
	

		
	public final class ViewHolder1{
			
		public TextView CN_title;

		public TextView EN_title;
		
		public TextView BookID;
						
	}
	
}
