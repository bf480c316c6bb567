/*
 * Binds the lesson maps to list rows, showing each lesson's number, size and download state, with
 * a checkbox for lessons not yet downloaded. Every checkbox click is written into the row's map
 * and also appended to mSelectList. ActivityDownMp3new reads that list in checkSelected and
 * empties it with clearList when a run ends.
 */
package com.galsario.downloadactivity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galsario.ly365.R;
import com.galsario.utils.uConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class downMp3_Adapter1 extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Map<String, Object>> mData = null;
	/**
	 * Keeps one entry per click, in order, so the same lesson can appear several times.
	 */
	private ArrayList<selectItem> mSelectList;

	public downMp3_Adapter1(Context context, List<Map<String, Object>> Data) {
		this.mInflater = LayoutInflater.from(context);
		this.mData = Data;
		mSelectList = new ArrayList<selectItem>(50);
	}

	public void clearList() {
		this.mSelectList.clear();
	}

	public List<Map<String, Object>> getmData() {
		return mData;
	}

	/**
	 * Does not refresh the list; the caller must call notifyDataSetChanged afterwards.
	 */
	public void setmData(List<Map<String, Object>> mData) {
		this.mData = mData;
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
		// Rows have no stable id, so the position is used.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder1 holder;
		// Recycled rows keep their views in a ViewHolder1 tag, so the lookups happen only when a
		// row is first inflated.
		if (convertView == null) {
			holder = new ViewHolder1();
			convertView = mInflater.inflate(R.layout.download_listitem, null);
			holder.BookID = (TextView) convertView.findViewById(R.id.BookID);
			holder.tv_size = (TextView) convertView.findViewById(R.id.tv_size);
			holder.tv_downstate = (TextView) convertView.findViewById(R.id.tv_downstate);

			holder.chbSelect = (CheckBox) convertView.findViewById(R.id.chbSelect);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder1) convertView.getTag();
		}

		holder.tv_size.setText((String) mData.get(position).get("mp3Size"));

		// The map must hold an Integer under bookID, otherwise unboxing fails.
		final int bookid = (Integer) mData.get(position).get("bookID");
		holder.BookID.setText("Lesson " + bookid);

		// The listener is replaced on each bind because rows are recycled. A click logs the lesson
		// bound last, and keeps the tick in the row's data for the next bind.
		holder.chbSelect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mData.get(position).put("selectState", ((CheckBox) v).isChecked() ? uConstants.SELECTSTATE_SELECT : uConstants.SELECTSTATE_NONE);
				selectItem item = new selectItem();
				item.setId(bookid);
				item.setPosition(position);
				item.setSelected(((CheckBox) v).isChecked());
				mSelectList.add(item);
			}
		});

		// 1 hides the checkbox, 0 and -1 show it with a blue or red label; other values keep the
		// previous label text.
		int downstate = (Integer) mData.get(position).get("mp3Downstate");
		if (1 == downstate) {
			holder.tv_downstate.setText("已下载");
			holder.tv_downstate.setTextColor(Color.GREEN);
			holder.chbSelect.setVisibility(View.INVISIBLE);
		} else {
			if (0 == downstate) {
				holder.tv_downstate.setText("未下载");
				holder.tv_downstate.setTextColor(Color.parseColor("#1E90FF"));
			} else if (-1 == downstate) {
				holder.tv_downstate.setText("下载失败");
				holder.tv_downstate.setTextColor(Color.RED);
			}
			holder.chbSelect.setVisibility(View.VISIBLE);
			// The tick is restored from the map, because a recycled checkbox still shows the last
			// row it displayed.
			int selectFlag = (Integer) mData.get(position).get("selectState");
			if (uConstants.SELECTSTATE_NONE == selectFlag)
				holder.chbSelect.setChecked(false);
			else
				holder.chbSelect.setChecked(true);
		}

		return convertView;
	}

	public ArrayList<selectItem> getmSelectList() {
		// Returns the live list itself, not a copy.
		mSelectList.trimToSize();
		return mSelectList;
	}

	public void setmSelectList(ArrayList<selectItem> mSelectList) {
		this.mSelectList = mSelectList;
	}

	public final class ViewHolder1 {
		public TextView BookID;
		public CheckBox chbSelect;
		public TextView tv_size;
		public TextView tv_downstate;
	}

}
