package unnamed;

import java.util.ArrayList;

/**
 * One phone contact as ContactReader reads it: page count holds the contact id, title the display
 * name, author the lookup key and chapters its ContactNumber list.
 */
public class BookInfo {

	private int pageCount;
	private String title;
	private String author;
	private ArrayList chapters;

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public ArrayList getChapters() {
		return chapters;
	}

	public void setChapters(ArrayList chapters) {
		this.chapters = chapters;
	}
}
