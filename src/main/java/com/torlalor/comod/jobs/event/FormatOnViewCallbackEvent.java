/*
 * View-level format event. It has the same page fields as the page event (page number, count,
 * paper size, three meta positions, Colstu and StateMultiDocu) but no PageInfo table. Every field
 * except Return is final.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class FormatOnViewCallbackEvent extends EventObject {

	public final int UserData;
	public boolean Return;
	public final int ActPageNr;
	public final int PageCount;
	public final int StartPageMetaPos;
	public final int PrevPageMetaPos;
	public final int NextPageMetaPos;
	public final int PaperWidth;
	public final int PaperHeight;
	public final int Colstu;
	public final int StateMultiDocu;
	/**
	 * Argument order matches the page event without its final pageInfo: startPageMetaPos,
	 * paperWidth, paperHeight, prevPageMetaPos, nextPageMetaPos, colstu, stateMultiDocu. For
	 * example, passing 595 and 842 into the width and height slots sets PaperWidth 595 and
	 * PaperHeight 842.
	 */
	public FormatOnViewCallbackEvent(Object source, int userData, int actPageNr,
			int pageCount, int startPageMetaPos, int paperWidth,
			int paperHeight, int prevPageMetaPos, int nextPageMetaPos,
			int colstu, int stateMultiDocu) {
		super(source);
		this.UserData = userData;
		this.ActPageNr = actPageNr;
		this.PageCount = pageCount;
		this.PaperWidth = paperWidth;
		this.PaperHeight = paperHeight;
		this.StartPageMetaPos = startPageMetaPos;
		this.PrevPageMetaPos = prevPageMetaPos;
		this.NextPageMetaPos = nextPageMetaPos;
		this.Colstu = colstu;
		this.StateMultiDocu = stateMultiDocu;
		this.Return = true;
	}
	
	/**
	 * Renders the same labels as the page event's toString, including PrevPos and NextPos for the
	 * neighbouring meta positions. Return is omitted.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("FormatOnViewCallbackEvent[");
		buffer.append("Source=").append(getSource());
		buffer.append(", UserData=").append(this.UserData);
		buffer.append(", ActPageNr=").append(this.ActPageNr);
		buffer.append(", PageCount=").append(this.PageCount);
		buffer.append(", StartPageMetaPos=").append(this.StartPageMetaPos);
		buffer.append(", PaperWidth=").append(this.PaperWidth);
		buffer.append(", PaperHeight=").append(this.PaperHeight);
		buffer.append(", PrevPos=").append(this.PrevPageMetaPos);
		buffer.append(", NextPos=").append(this.NextPageMetaPos);
		buffer.append(", Colstu=").append(this.Colstu);
		buffer.append(", StateMultiDocu=").append(this.StateMultiDocu);
		
		buffer.append("]");
		return buffer.toString();
	}
}
