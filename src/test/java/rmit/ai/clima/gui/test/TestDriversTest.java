/*
 * Runs the demo driver test.main with no arguments through GuiTestSupport.runDemo.
 */
package rmit.ai.clima.gui.test;

import static rmit.ai.clima.gui.GuiTestSupport.runDemo;

import org.junit.Test;

/**
 * The single-threaded demo driver.
 */
public class TestDriversTest {

	@Test
	public void threeAgentsMoveAndMessagesFlow() throws Exception {
		runDemo(() -> test.main(new String[0]));
	}
}
