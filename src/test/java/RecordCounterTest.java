/*
 * Checks that RecordCounter keeps its count in a record store found again by the same name.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class RecordCounterTest {

	@Before
	public void startPhone() throws Exception {
		Phone.start();
	}

	@Test
	public void savedCountIsLoadedByANewCounterAndReportsTheThreshold() {
		RecordCounter counter = new RecordCounter("plays", (byte) 2, (byte) 0, null);
		// With 2 as the second argument, only the second increment reports true.
		assertFalse(counter.incrementAndSave());
		assertTrue(counter.incrementAndSave());
		RecordCounter again = new RecordCounter("plays", (byte) 2, (byte) 0, null);
		again.load();
		assertEquals(2, again.count);
		assertTrue(again.reachedThreshold());
	}

	@Test
	public void missingStoreLoadsZero() {
		RecordCounter counter = new RecordCounter("never saved", (byte) 1, (byte) 0, null);
		counter.count = 5;
		// Loading a name never saved resets count to 0, overwriting the preset 5.
		counter.load();
		assertEquals(0, counter.count);
	}
}
