/*
 * Keeps every message ever added, and shows in a text area only those whose agent number is in the
 * allowed agent list and whose category is not in the excluded list. New messages are stored and
 * shown on the Swing event thread. Changing either filter swaps in the new list and redraws the
 * whole area from the stored record. The same two tests decide which lines saveFilteredMessages
 * writes, while saveMessages writes every stored message as "category: text". The filter lists are
 * read and swapped under one lock, and the record list is guarded by its own monitor.
 */
package rmit.ai.clima.gui.message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import rmit.ai.clima.gui.util.Debug;

public class MessageRecord
{

	private JTextArea messageTextArea;

	private ArrayList<Message> completeRecord = new ArrayList<Message>();
	/**
	 * Categories listed here are hidden; an empty list hides none.
	 */
	private ArrayList<String> messageFilters = new ArrayList<String>();
	private ArrayList<String> allCategories = new ArrayList<String>();
	/**
	 * Agent numbers listed here are shown. It starts empty, so nothing appears in the text area
	 * until filterbyAgent supplies numbers, although messages are still stored and saved.
	 */
	private ArrayList<Integer> currentAgentFilter = new ArrayList<Integer>();

	/**
	 * Guards both filter list references, so a redraw or a filter test sees one consistent pair.
	 */
	private final Object lock = new Object();

	public MessageRecord(JTextArea messageTextAreaA, Debug debugger)
	{
		this.messageTextArea = messageTextAreaA;
	}

	public void addCategory(String category)
	{
		synchronized(allCategories)
		{
			allCategories.add(category);
		}
	}

	public void addMessage(final Message incomingMessage)
	{
		// Runs on the event thread, after the filter changes passed in before it, so the text area
		// is changed there alone and a redraw never splits the add from its display. A caller on
		// another thread waits for it, so messages do not pile up ahead of the user's input.
		Runnable addAndDisplay = new Runnable()
		{
			public void run()
			{
				synchronized(completeRecord)
				{
					completeRecord.add(incomingMessage);
				}

				synchronized(lock)
				{
					// Both tests are made under a single hold of the lock. For example, with
					// excluded ["Debug"] and agents [1, 2], a message (2, "Info") is shown, while
					// (3, "Info") or (1, "Debug") is stored but not shown.
					if(!messageFilters.contains(incomingMessage.getCategory()) && currentAgentFilter.contains(incomingMessage.getAgentNo()))
					{
						displayMessage(incomingMessage);
					}
				}
			}
		};

		if(SwingUtilities.isEventDispatchThread())
		{
			addAndDisplay.run();
		}
		else
		{
			try
			{
				SwingUtilities.invokeAndWait(addAndDisplay);
			}
			catch (InterruptedException e)
			{
				// Restores the interrupt flag so the caller can see it. The task stays queued, so
				// the message may still be added later by the event thread.
				Thread.currentThread().interrupt();
			}
			catch (InvocationTargetException e)
			{
				e.printStackTrace();
			}
		}
	}

	public void clearTextArea()
	{
		synchronized(messageTextArea)
		{
			messageTextArea.setText("");
		}
	}

	public void filterbyAgent(final ArrayList<Integer> agentNos)
	{
		// Filter changes run on the event thread in the order they are made, one redraw at a time.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				synchronized(lock)
				{
					// The caller's list is kept by reference, so from here on the record takes it
					// over as the filter.
					currentAgentFilter = agentNos;
				}

				applyFilters();
			}
		});
	}

	public void filterbyCategory(final ArrayList<String> filtersA)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				synchronized(lock)
				{
					messageFilters = filtersA;
				}

				applyFilters();
			}
		});
	}

	/**
	 * Empties the stored messages and categories but leaves the text area and the filters as they
	 * are. The old lines stay on screen until the next filter change redraws the area.
	 */
	public void nukeRecord()
	{
		synchronized(completeRecord)
		{
			completeRecord.clear();
		}

		synchronized(allCategories)
		{
			allCategories.clear();
		}
	}

	public void saveFilteredMessages(File messageLogFile)
	{
		String filePath = messageLogFile.getPath();
		// "log" becomes "log.txt", while "log.txt" is left unchanged.
		if(!filePath.endsWith(".txt"))
		{
			filePath += ".txt";
		}

		try
		{
			PrintStream txtOutput = new PrintStream(new FileOutputStream(filePath));

			// Holding the record monitor during the write blocks addMessage from storing new
			// messages until the file is written.
			synchronized(completeRecord)
			{
				for(int i = 0; i < completeRecord.size(); i++)
				{
					Message current = completeRecord.get(i);
					if(applyFilter(current))
					{
						String strOut = current.getCategory() + ": " + current.getMessage();
						txtOutput.println(strOut);
					}
				}
			}

			txtOutput.close();
		}

		catch (FileNotFoundException e)
		{
	        e.printStackTrace();
		}
	}

	/**
	 * Writes every stored message in the order it was added, whatever the filters say.
	 */
	public void saveMessages(File messageLogFile)
	{
		String filePath = messageLogFile.getPath();
		if(!filePath.endsWith(".txt"))
		{
			filePath += ".txt";
		}

		try
		{
			PrintStream txtOutput = new PrintStream(new FileOutputStream(filePath));

			synchronized(completeRecord)
			{
				for(int i = 0; i < completeRecord.size(); i++)
				{
					Message out = completeRecord.get(i);
					String strOut = out.getCategory() + ": " + out.getMessage();
					txtOutput.println(strOut);
				}
			}

			txtOutput.close();
		}

		catch (FileNotFoundException e)
		{
	        e.printStackTrace();
		}
	}

	public void setMessageTextArea(JTextArea messageTextArea)
	{
		this.messageTextArea = messageTextArea;
	}

	private boolean applyAgentFilter(Message currentMessage)
	{
		synchronized(lock)
		{
			if(currentAgentFilter.contains(currentMessage.getAgentNo())) return true;
			return false;
		}
	}

	private boolean applyCategoryFilter(Message currentMessage)
	{
		synchronized(lock)
		{
			if(!messageFilters.contains(currentMessage.getCategory())) return true;
			return false;
		}
	}

	/**
	 * A message passes only if its agent is listed and its category is not excluded.
	 */
	private boolean applyFilter(Message incomingMessage)
	{
		boolean agentFilter = applyAgentFilter(incomingMessage);
		boolean catFilter = applyCategoryFilter(incomingMessage);
		if(agentFilter && catFilter) return true;
		return false;
	}

	/**
	 * Clears the area, then appends every stored message that passes both filters, so the cost
	 * grows with the size of the whole record.
	 */
	private void applyFilters()
	{
		clearTextArea();

		synchronized(completeRecord)
		{
			for(int i = 0; i < completeRecord.size(); i++)
			{
				Message currentMessage = completeRecord.get(i);
				boolean agentFilter = applyAgentFilter(currentMessage);
				boolean catFilter = applyCategoryFilter(currentMessage);

				if(agentFilter && catFilter)
				{
					displayMessage(currentMessage);
				}
			}
		}
	}

	private void displayMessage(Message messageToDisplay)
	{
		synchronized(messageTextArea)
		{
			messageTextArea.append(messageToDisplay.getCategory() + ": " + messageToDisplay.getMessage() + "\n");
			// Moves the caret to the end so the area scrolls to the newest line.
			messageTextArea.setCaretPosition(messageTextArea.getDocument().getLength());
		}
	}
}
