/*
 * Collects Business_Item1 lessons in order and hands them out either as the item list itself or as
 * one map per lesson for list adapters. itemcount is a separate counter: only addItem and
 * setItemcount change it, and setItemlist leaves it as it was.
 */
package com.galsario.InterviewEnglish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Business_Feed1 {

	// 单元数
	private int itemcount = 0;
	// 单元列表
    private ArrayList<Business_Item1> itemlist  = new ArrayList<Business_Item1>(400);
 
	/**
	 * Returns the count after adding, so the first item added gives 1.
	 */
	public int addItem(Business_Item1 item) {
		itemlist.add(item);
		itemcount ++;
		return itemcount;
	}
    
	public Business_Item1 getItem(int location){
		return itemlist.get(location);
	}
    
	
	//返回所有的单元
	public List<Business_Item1> getAllItems(){
		// Trims spare capacity, then returns the live list rather than a copy.
		itemlist.trimToSize();
		return itemlist;
	}
	
	//返回所有的单元，供列表显示
	//bookID,title,titleCN,mp3Size,mp3Downstate,mp3Name,selectState
	public List<Map<String, Object>> getAllItemsForListView(){
		// Builds a new map per lesson; "title" holds the English title, the key Business_Adapter1
		// reads for its English column.
		Map<String, Object> item=null;  
		ArrayList<Map<String, Object>> data= new ArrayList<Map<String, Object>>(400); 
		int size = itemlist.size();
		for(int i=0; i<size; i++){
			item = new HashMap<String, Object>();
			item.put("bookID",itemlist.get(i).getBookID());
			item.put("title", itemlist.get(i).getTitleEN());
			item.put("titleCN", itemlist.get(i).getTitleCN());
			item.put("mp3Size", itemlist.get(i).getMp3Size());
			item.put("mp3Downstate", itemlist.get(i).getMp3Downstate());
			item.put("mp3Name", itemlist.get(i).getMp3Name());
			item.put("selectState", itemlist.get(i).getSelectState());
			data.add(item);
		}
		//去掉多余空间
		data.trimToSize();
		return data;
	}
	
	
	int getItemCount() {
		return itemcount;
	}

	public int getItemcount() {
		return itemcount;
	}

	public void setItemcount(int itemcount) {
		this.itemcount = itemcount;
	}

	public ArrayList<Business_Item1> getItemlist() {
		return itemlist;
	}

	public void setItemlist(ArrayList<Business_Item1> itemlist) {
		this.itemlist = itemlist;
	}
	

}
