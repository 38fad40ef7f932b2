package rmit.ai.clima.gui.test;

import static rmit.ai.clima.gui.GuiTestSupport.runDemo;

import org.junit.Test;

/**
 * The demo driver whose three agents run on threads of their own.
 */
public class TestSyncTest {

	@Test
	public void threeAgentThreadsMoveAndMessagesFlow() throws Exception {
		// Same check as the single-threaded demo, with threaded agents.
		runDemo(() -> TestSync.main(new String[0]));
	}
}
