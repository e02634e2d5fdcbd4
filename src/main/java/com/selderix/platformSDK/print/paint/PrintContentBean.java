package com.selderix.platformSDK.print.paint;

/**
 * One item of a PaintView page: text by default, a QR code of the content when printType is 1.
 */
public class PrintContentBean {

	/**
	 * May be null; PaintView lays it out as empty text.
	 */
	private String content;
	/** Font index: 0 small, 1 normal, 2 big. */
	private int fontSize;
	/** 0 left, 1 centre, 2 right; 3 and 4 are the left and centre parts of a row. */
	private int align;
	/**
	 * PaintView fakes bold by stroking the regular font.
	 */
	private boolean bold;
	private String fontName;
	private int printType;
	private int offset;
	private int height;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * PaintView draws any value other than 0 or 2 at the normal size.
	 */
	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getAlign() {
		return align;
	}

	public void setAlign(int align) {
		this.align = align;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public String getFontName() {
		return fontName;
	}

	public int getPrintType() {
		return printType;
	}

	public int getOffset() {
		return offset;
	}

	public int getHeight() {
		return height;
	}
}
