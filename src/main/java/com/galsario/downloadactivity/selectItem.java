package com.galsario.downloadactivity;

/**
 * One check box click on the download list: the lesson's bookID, its row and the new state.
 */
public class selectItem {
	private int id;
	private int position;
	private boolean selected;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
