package com.qualatra.sdk.mapapi.map;

/**
 * 符号信息类
 * 
 */
public class Symbol {
	public Color mColor; // 符号的填充颜色
	public int status; // 符号的绘制状态，分为填充、非填充和透明三个状态(仅在绘制面时有效)
	public int linewidth; // 符号的线宽，当绘制线时表示线宽，当绘制面时表示边框线宽
	public Color arrowColor; // 箭头的填充颜色
	public boolean showArrow; // 线是否绘制箭头（仅在绘制线时有效）
	public Color strokeColor; // 线边界颜色（仅在绘制线时有效）
	public int strokeWidth; // 线边界线宽（仅在绘制线时有效）

	
	
    /**
     * 构造Symbol类的ARGB颜色 
     * 
     */
	public static class Color {

		public int red;
		public int green;
		public int blue;
		public int alpha;

		/** 
		 * 构造函数
		 *
		 */
		public Color() {
			// All zero, including alpha, so the colour is fully transparent.
			this.red = 0;
			this.green = 0;
			this.blue = 0;
			this.alpha = 0;
		}

		/** 
		 * 构造颜色对象
		 * 
		 * @param color ARGB整形颜色值
		 */
		public Color(int color) {
			// The unsigned shift keeps alpha in 0..255. For example, 0x80FF0000 gives alpha 128,
			// not -128.
			this.alpha = (color & 0xFF000000) >>> 24;
			this.red = (color & 0x00FF0000) >> 16;
			this.green = (color & 0x0000FF00) >> 8;
			this.blue = (color & 0x000000FF);
		}

		/**
		 * 构造函数
		 * 
		 * @param a
		 *            透明度
		 * @param r
		 *            颜色R
		 * @param g
		 *            颜色G
		 * @param b
		 *            颜色B
		 */
		public Color(int a, int r, int g, int b) {

			this.alpha = a;
			this.red = r;
			this.green = g;
			this.blue = b;
		}

		/**
		 * 返回ARGB颜色值（int）
		 */
		public int toInt() {
			// Components are packed by shifting. For example, Color(0x80FF0000).toInt() returns
			// 0x80FF0000 again.
			return android.graphics.Color.argb(this.alpha, this.red, this.green,
					this.blue);
		}
	}
	
	/**
	 * 构造Symbol类的Stroke
	 * 
	 */
	public static class Stroke {
		public Color color;
		public int strokeWidth;
		
		/**
		 * 构造函数
		 * 
		 * @param width 边界线宽
		 * @param color 边界颜色
		 */
		public Stroke(int width, Color color) {
			this.color = color;
			this.strokeWidth = width;

		}

	}

    /**
     * 设置填充点的符号
     * 
     * @param color
     * 		   符号的填充颜色
     */
	public void setPointSymbol(Color color) {
		// Each setter overwrites only the fields it names. The others keep their earlier values.
		mColor = color;
	}

    /**
     * 设置绘制线的符号
     * 
     * @param color
     * 		   符号的填充颜色
     * @param linewidth
     * 		   符号的线宽
     */	
	public void setLineSymbol(Color color, int linewidth) {
		mColor = color;
		this.linewidth = linewidth;
	}

    /**
     * 设置绘制面的符号
     * 
     * @param color
     * 		   符号的填充颜色
     * @param status
     * 		   符号的绘制状态 
     * @param linewidth
     * 		   符号标注的线宽
     */
	public void setSurface(Color color, int status, int linewidth) {
		mColor = color;
		this.status = status;
		this.linewidth = linewidth;
	}
	
    /**
     * 设置绘制面的符号
     * 
     * @param color
     *            符号的填充颜色
     * @param status
     * 		   符号的绘制状态 
     * @param linewidth
     * 		   符号标注的线宽
     * @param stroke
     * 		   面边界信息
     */
	public void setSurface(Color color, int status, int linewidth, Stroke stroke) {
		mColor = color;
		this.status = status;
		this.linewidth = linewidth;
		// stroke must be non-null. Its Color is shared by reference, not copied.
		strokeColor = stroke.color;
		this.strokeWidth = stroke.strokeWidth;

	}
    /**
     * 设置绘制线时的箭头
     * 
     * @param arrowColor
     * 		   箭头的填充颜色
     * @param showArrow
     * 		   线是否绘制箭头
     */
	public void setLineArrow(Color arrowColor, boolean showArrow) {
		this.arrowColor = arrowColor;
		this.showArrow = showArrow;
	}
}
