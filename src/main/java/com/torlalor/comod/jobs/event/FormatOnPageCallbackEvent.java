/*
 * Page-level format event. It carries the page number and count, paper size, three meta positions,
 * Colstu, StateMultiDocu and a two-dimensional PageInfo table. Every field except Return is final.
 * The format adapter traces only the page number, count and start position.
 */
package com.torlalor.comod.jobs.event;

import java.util.EventObject;

public class FormatOnPageCallbackEvent extends EventObject {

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
	 * The field holds the caller's array itself, because the constructor assigns it without
	 * copying. The reference cannot change, but its elements can be changed by either side.
	 */
	public final String[][] PageInfo;
	/**
	 * Argument order differs from field order: paperWidth and paperHeight come before
	 * prevPageMetaPos and nextPageMetaPos, and pageInfo comes last. All are ints apart from
	 * pageInfo, so a swapped pair still compiles.
	 */
	public FormatOnPageCallbackEvent(
			Object source, int userData,
			int actPageNr, int pageCount, int startPageMetaPos,
			int paperWidth, int paperHeight, int prevPageMetaPos,
			int nextPageMetaPos, int colstu, int stateMultiDocu,
			String[][] pageInfo) {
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
		this.PageInfo = pageInfo;
		this.Return = true;
	}
	
	/**
	 * Lists every scalar field but leaves out PageInfo and Return. The previous and next meta
	 * positions appear as PrevPos and NextPos.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("FormatOnPageCallbackEvent[");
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
