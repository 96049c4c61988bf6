/*
 * Carries a control type with chapter, book, chapter-count and progress values, filled by one of
 * four constructors. Any int that the chosen constructor does not take stays 0.
 */
package com.evveza.sea.ad.info;

public class BookDeleteEvent {
	private String controlType;
	private int chapterId;
	private int bookId;
	private int progress;
	private int chapterCount;

	/**
	 * Book id, progress and chapter count start at 0 here. Only book id and chapter count can be
	 * set later.
	 */
	public BookDeleteEvent(String controlType, int chapterId) {
		this.controlType = controlType;
		this.chapterId = chapterId;
	}

	public int getBookId() {
		return bookId;
	}

	public int getChapterCount() {
		return chapterCount;
	}

	public int getChapterId() {
		return chapterId;
	}

	public String getControlType() {
		return controlType;
	}

	/**
	 * Progress has no setter, so only the five-argument constructor can make it non-zero.
	 */
	public int getProgress() {
		return progress;
	}

	public void setBookId(int bookId) {
		this.bookId = bookId;
	}

	public void setChapterCount(int chapterCount) {
		this.chapterCount = chapterCount;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public void setControlType(String controlType) {
		this.controlType = controlType;
	}

	public BookDeleteEvent(String controlType, int chapterId, int bookId) {
		this.controlType = controlType;
		this.chapterId = chapterId;
		this.bookId = bookId;
	}
	public BookDeleteEvent(String controlType, int chapterId, int bookId,int chapterCount) {
		this.controlType = controlType;
		this.chapterId = chapterId;
		this.bookId = bookId;
		this.chapterCount = chapterCount;
	}
	public BookDeleteEvent(String controlType, int chapterId, int bookId,int chapterCount,int progress) {
		this.controlType = controlType;
		this.chapterId = chapterId;
		this.bookId = bookId;
		this.chapterCount = chapterCount;
		this.progress = progress;
	}
}
