/*
 * Checks how RenderBuffer.blit splits a rectangle into drawRGB calls and when it refills its
 * colour buffer.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class RenderBufferTest {

	@Before
	public void startPhone() throws Exception {
		Phone.start();
	}

	@Test
	public void smallRectangleIsOneDrawRGB() {
		Phone.Recorder g = new Phone.Recorder();
		RenderBuffer.blit(g, 0xFF112233, 5, 6, 100, 50);
		assertEquals(1, g.calls.size());
		assertEquals("rgb 5 6 100 50 ff112233 ff112233", g.calls.elementAt(0));
	}

	@Test
	public void fullScreenIsFourStrips() {
		Phone.Recorder g = new Phone.Recorder();
		// A 240 by 320 fill comes out as four strips of 80 rows.
		RenderBuffer.blit(g, 0xFF445566, 0, 0, 240, 320);
		assertEquals(4, g.calls.size());
		for (int t = 0; t < 4; t++) {
			assertEquals("rgb 0 " + t * 80 + " 240 80 ff445566 ff445566", g.calls.elementAt(t));
		}
	}

	@Test
	public void bufferIsRefilledOnlyWhenTheColourChanges() {
		Phone.Recorder g = new Phone.Recorder();
		RenderBuffer.blit(g, 0xFF000001, 0, 0, 10, 10);
		// Setting bufferColor by hand makes the next blit skip its refill, so the second call
		// still carries the first colour; a new colour then refills the buffer.
		GameCanvas.bufferColor = 0xFF000002;
		RenderBuffer.blit(g, 0xFF000002, 0, 0, 10, 10);
		RenderBuffer.blit(g, 0xFF000003, 0, 0, 10, 10);
		assertEquals("rgb 0 0 10 10 ff000001 ff000001", g.calls.elementAt(1));
		assertEquals("rgb 0 0 10 10 ff000003 ff000003", g.calls.elementAt(2));
	}
}
