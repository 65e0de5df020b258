/*
 * Drives the one shared GameCanvas started by Phone, and checks the deal, each drawing method and
 * key handling; drawing goes through a Recorder that logs calls as text. players and keyStates are
 * static and the canvas lives across tests, so setUp puts the bottom player back on card 17 with
 * nothing marked and the turn and key states cleared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class GameTest {

	GameCanvas canvas;
	CardHandPanel me;

	@Before
	public void setUp() throws Exception {
		canvas = Phone.start();
		me = GameCanvas.players[0];
		me.selectedIndex = 17;
		me.markedSlots.removeAllElements();
		canvas.actionState = 0;
		canvas.playPending = false;
		GameCanvas.clearKeyStates();
	}

	/**
	 * Converts a game action to this device's key code, so keyPressed maps it back to the same
	 * action.
	 */
	void press(int action) {
		canvas.keyPressed(canvas.getKeyCode(action));
	}

	@Test
	public void midletShowsGameCanvasWithThreeSeats() {
		assertTrue(Phone.shown instanceof GameCanvas);
		assertEquals(3, GameCanvas.players.length);
		for (int seat = 0; seat < 3; seat++) {
			assertEquals(seat, GameCanvas.players[seat].playerIndex);
		}
	}

	@Test
	public void dealGivesSeventeenDistinctCardsToEachPlayer() {
		Vector seen = new Vector();
		for (int seat = 0; seat < 3; seat++) {
			CardHandPanel p = GameCanvas.players[seat];
			assertEquals(17, p.hand.size());
			assertEquals(17, p.handSuits.size());
			for (int t = 0; t < 17; t++) {
				int value = RandomUtil.intAt(p.hand, t);
				int suit = RandomUtil.intAt(p.handSuits, t);
				assertTrue(value >= 3 && value <= 15 && suit >= 0 && suit <= 3 || value >= 16 && value <= 17 && suit == 4);
				// value * 5 + suit is unique per card because suit is below 5; for example, value
				// 15 with suit 2 gives 77.
				Integer card = new Integer(value * 5 + suit);
				assertFalse(seen.contains(card));
				seen.addElement(card);
			}
		}
	}

	@Test
	public void framesClearTheTableDealCardByCardThenShowTheHand() {
		Phone.Recorder g;
		int cards = -1;
		int frames = 0;
		do {
			g = new Phone.Recorder();
			canvas.paint(g);
			// Each frame's fourth call must be the last 80-row strip of the table background.
			assertEquals("rgb 0 240 240 80 ff006633 ff006633", g.calls.elementAt(3));
			if (canvas.actionState == 0) {
				// While dealing, each frame shows exactly one card more than the frame before.
				assertTrue(cards < 0 || g.count("card") == cards + 1);
				cards = g.count("card");
			}
			frames++;
		} while (canvas.actionState == 0 && frames < 20);
		assertTrue(frames > 1);
		assertEquals(17, g.count("card"));
		assertEquals(1, g.count("cursor"));
		assertEquals(17, g.count("back"));
		assertEquals(17, g.count("mirrored"));
	}

	@Test
	public void dealFrameDrawsCountPlusOneCardsThenTheWholeStacks() {
		Phone.Recorder g = new Phone.Recorder();
		// With a count of 2, the bottom stack shows three faces and each side stack shows three
		// backs; the mirrored backs use transform 2, Sprite.TRANS_MIRROR.
		me.drawStackUpTo(g, 2);
		assertEquals(3, g.count("card"));
		assertTrue(g.calls.contains("clip 47 279 26 36"));
		assertEquals(3, g.count("back"));
		assertTrue(g.calls.contains("back 48 206"));
		assertEquals(3, g.count("mirrored"));
		assertTrue(g.calls.contains("mirrored back 172 206 2"));

		g = new Phone.Recorder();
		// At 17 no face is drawn, and both side stacks are full.
		me.drawStackUpTo(g, 17);
		assertEquals(0, g.count("card"));
		assertEquals(17, g.count("back"));
		assertTrue(g.calls.contains("back 6 248"));
		assertEquals(17, g.count("mirrored"));
		assertTrue(g.calls.contains("mirrored back 214 248 2"));
	}

	@Test
	public void handCutsEachCardFromTheAtlasAndRaisesMarkedOnes() {
		me.markedSlots.addElement(new Integer(3));
		Phone.Recorder g = new Phone.Recorder();
		me.drawHand(g);
		assertEquals(17, g.count("card"));
		for (int t = 0; t < 17; t++) {
			int value = RandomUtil.intAt(me.hand, t);
			// Jokers 16 and 17 take columns 0 and 1; other values start at column 0 for 3.
			int column = value >= 16 ? value - 16 : value - 3;
			int x = 19 + t * 10;
			int y = t == 3 ? 273 : 279;
			assertTrue(g.calls.contains("clip " + x + " " + y + " 26 36"));
			// The atlas is drawn shifted by column * 26 and suit * 36 so the clip shows one cell.
			// For example, value 15 with suit 2 at t 0 gives card -293 207, and marked slot 3 sits
			// 6 pixels higher.
			assertTrue(g.calls.contains("card " + (x - column * 26) + " " + (y - RandomUtil.intAt(me.handSuits, t) * 36)));
		}
	}

	@Test
	public void cursorSitsOverTheSelectedCardAndHidesOutOfRange() {
		Phone.Recorder g = new Phone.Recorder();
		me.drawCursor(g);
		me.markedSlots.addElement(new Integer(16));
		me.drawCursor(g);
		String plain = (String) g.calls.elementAt(1);
		assertTrue(plain.equals("cursor 180 266") || plain.equals("cursor 180 265"));
		// Marking slot 16, the card under selectedIndex 17, lifts the cursor 6 pixels; entries 1
		// and 3 are the two cursor draws.
		assertEquals("cursor 180 " + (Integer.parseInt(plain.substring(11)) - 6), g.calls.elementAt(3));

		g = new Phone.Recorder();
		// Selections 0 and 18 fall outside the 17-card hand and draw nothing.
		me.selectedIndex = 0;
		me.drawCursor(g);
		me.selectedIndex = 18;
		me.drawCursor(g);
		assertEquals(0, g.calls.size());
	}

	@Test
	public void arrowsMoveWithinTheHandAndUpDownMarkTheSelectedCard() {
		// RIGHT at the last card and LEFT at the first leave selectedIndex unchanged.
		press(Canvas.RIGHT);
		assertEquals(17, me.selectedIndex);
		press(Canvas.LEFT);
		assertEquals(16, me.selectedIndex);
		assertEquals(1, GameCanvas.keyStates[Canvas.LEFT]);
		// The second UP finds slot 15 already marked and adds nothing.
		press(Canvas.UP);
		press(Canvas.UP);
		assertEquals(1, me.markedSlots.size());
		assertEquals(15, RandomUtil.intAt(me.markedSlots, 0));
		press(Canvas.DOWN);
		assertTrue(me.markedSlots.isEmpty());
		me.selectedIndex = 1;
		press(Canvas.LEFT);
		assertEquals(1, me.selectedIndex);
	}

	@Test
	public void fireIsConsumedBeforeTheTurnAndPlaysDuringIt() {
		// Before the turn, drawHand clears the FIRE state without playing or moving the selection.
		// With actionState 1 it sets playPending and advances selectedIndex to 18.
		press(Canvas.FIRE);
		me.drawHand(new Phone.Recorder());
		assertEquals(0, GameCanvas.keyStates[Canvas.FIRE]);
		assertFalse(canvas.playPending);
		assertEquals(17, me.selectedIndex);

		canvas.actionState = 1;
		press(Canvas.FIRE);
		me.drawHand(new Phone.Recorder());
		assertTrue(canvas.playPending);
		assertEquals(18, me.selectedIndex);
	}
}
