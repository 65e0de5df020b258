import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the game once in MicroEmulator without a window, and records what the game draws.
final class Phone {

	static Object shown;
	static GameCanvas canvas;

	static synchronized GameCanvas start() throws InterruptedException {
		if (canvas == null) {
			Headless.main(new String[] {"--device", "phone/device.xml", "--rms", "memory",
					"--appclassloader", "system", "GameMIDlet"});
			MIDlet midlet = MIDletBridge.getCurrentMIDlet();
			Display display = Display.getDisplay(midlet);
			for (int i = 0; i < 100 && display.getCurrent() == null; i++) {
				Thread.sleep(50);
			}
			shown = display.getCurrent();
			canvas = (GameCanvas) shown;
			// A hidden canvas is not repainted, so the frame thread leaves the tests' state alone.
			display.setCurrent(new Form(""));
			Thread.sleep(300);
		}
		return canvas;
	}

	// A Graphics that keeps each call as text instead of drawing it.
	static final class Recorder extends Graphics {
		final Vector calls = new Vector();

		static String name(Image img) {
			return img == GameCanvas.cardImage ? "card" : img == GameCanvas.backImage ? "back" : "cursor";
		}

		public void setClip(int x, int y, int w, int h) {
			calls.addElement("clip " + x + " " + y + " " + w + " " + h);
		}

		public void drawImage(Image img, int x, int y, int anchor) {
			calls.addElement(name(img) + " " + x + " " + y);
		}

		public void drawRegion(Image img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
			calls.addElement("mirrored " + name(img) + " " + x + " " + y + " " + transform);
		}

		public void drawRGB(int[] rgb, int offset, int scan, int x, int y, int w, int h, boolean alpha) {
			calls.addElement("rgb " + x + " " + y + " " + w + " " + h + " " + Integer.toHexString(rgb[0])
					+ " " + Integer.toHexString(rgb[rgb.length - 1]));
		}

		int count(String prefix) {
			int n = 0;
			for (int i = 0; i < calls.size(); i++) {
				if (((String) calls.elementAt(i)).startsWith(prefix)) {
					n++;
				}
			}
			return n;
		}
	}
}
