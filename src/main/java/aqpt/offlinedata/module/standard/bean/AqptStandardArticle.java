package aqpt.offlinedata.module.standard.bean;

import com.sqlcrypt.database.Cursor;

/**
 * 技术标准的章节或条文（AQPT_STANDARD_ARTICLE）。章节行由 (Cursor, int) 构造，带所属标准的 id
 * 和章节号；条文只有内容，由 (String) 构造。
 */
public class AqptStandardArticle {
	private int standardId;
	private int chapter;
	private String content;

	public AqptStandardArticle(Cursor cursor, int standardId) {
		this.standardId = standardId;
		this.chapter = cursor.getInt(cursor.getColumnIndex("CHAPTER"));
		this.content = cursor.getString(cursor.getColumnIndex("CONTENT"));
	}

	/**
	 * Leaves chapter and standardId at 0, so getChapter() on an article built here returns 0.
	 */
	public AqptStandardArticle(String content) {
		this.content = content;
	}

	public int getChapter() {
		return chapter;
	}

	public String getContent() {
		return content;
	}
}
