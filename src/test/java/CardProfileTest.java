/*
 * Checks the fields CardProfile sets for a figure card, a rule card and an unknown figure, after
 * starting the shared emulator.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class CardProfileTest {

	@Before
	public void startPhone() throws Exception {
		Phone.start();
	}

	@Test
	public void figureCardWrapsItsDescriptionToTwoHundredPixels() {
		CardProfile card = new CardProfile(4, true);
		assertNotNull(card.title);
		assertEquals(80, card.level);
		assertTrue(card.tokens.length > 1);
		String joined = "";
		// Each token must fit in 200 pixels of the game font, and together the tokens must equal
		// description, so wrapping loses no characters.
		for (int i = 0; i < card.tokens.length; i++) {
			assertTrue(GameCanvas.font.stringWidth(card.tokens[i]) <= 200);
			joined += card.tokens[i];
		}
		assertEquals(card.description, joined);
	}

	@Test
	public void ruleCardHasTitleAndRank() {
		CardProfile card = new CardProfile(0, false);
		assertNotNull(card.title);
		assertEquals(11, card.rank);
		assertNull(card.tokens);
	}

	@Test
	public void unknownFigureHasNoTextAndNoLines() {
		// Figure 12 yields no title and a token array that is empty rather than null.
		CardProfile card = new CardProfile(12, true);
		assertNull(card.title);
		assertEquals(0, card.tokens.length);
	}
}
