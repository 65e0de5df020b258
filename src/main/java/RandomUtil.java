/*
 * Unboxes an Integer stored in a Vector; other element types throw ClassCastException.
 */
import java.util.Vector;

public final class RandomUtil {

	// 取出Vector中指定位置的整数
	public static int intAt(Vector v, int index) {
		return ((Integer) v.elementAt(index)).intValue();
	}
}
