/*
 * Splits text into lines at each break character, or before the first character whose addition
 * overflows the pixel width.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextWrapper {

	// 按宽度和换行符把文本切成多行，换行符本身不显示；null文本没有行
	public static String[] wrapText(String text, int width, Font font, char breakChar) {
		Vector lines = new Vector();
		if (text != null) {
			int start = 0;
			for (int i = 0; i < text.length(); i++) {
				if (text.charAt(i) == breakChar) {
					lines.addElement(text.substring(start, i));
					start = i + 1;
				} else if (i > start && font.substringWidth(text, start, i + 1 - start) > width) {
					lines.addElement(text.substring(start, i));
					start = i;
				}
			}
			if (start < text.length()) {
				lines.addElement(text.substring(start));
			}
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
