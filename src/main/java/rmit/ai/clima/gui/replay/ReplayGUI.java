/*
 * A Swing control window for a replay, with First, Previous, Next and Last buttons, a step label,
 * a read-only field showing the replay file path, and a spinner with a Goto Step button. Each
 * button only forwards to the matching step method on the ReplayController given through
 * setController. For that reason startGUI, which builds the components, and setController must
 * both run before any button is pressed, and ReplayController does both in startReplayGUI. Closing
 * the window or choosing File > Exit asks for confirmation, then hides and disposes of this frame
 * only.
 */
package rmit.ai.clima.gui.replay;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class ReplayGUI
{
	private JFrame replayFrame;
	private JMenuBar mbTop;
	private JMenu mFile;
	private JMenuItem miExit;
	private JPanel pButtons;
	private JButton btnFirst;
	private JButton btnPrevious;
	private JLabel lblStepNo;
	private JButton btnNext;
	private JButton btnLast;
	private JPanel pInfo;
	private JLabel lblGameName;
	private JLabel lblReplayFile;
	private JTextField txtReplayFile;
	private JPanel pCustomStep;
	private JButton btnSkip;
	private JSpinner spinStepNo;

	/**
	 * Null until setController is called; button handlers dereference it.
	 */
	private ReplayController controller;

	private void btnFirstActionPerformed(ActionEvent e)
	{
		controller.stepFirst();
	}

	private void btnLastActionPerformed(ActionEvent e)
	{
		controller.stepLast();
	}

	private void btnNextActionPerformed(ActionEvent e)
	{
		controller.stepNext();
	}

	private void btnPreviousActionPerformed(ActionEvent e)
	{
		controller.stepPrevious();
	}

	private void btnSkipActionPerformed(ActionEvent e)
	{
		controller.stepSpin();
	}

	/**
	 * The dialog is parented to the control frame, so it appears over it and blocks it until
	 * dismissed.
	 */
	public void createAlert(String alertTitle, String alertMessage)
	{
  	  	JOptionPane.showMessageDialog(replayFrame, alertMessage, alertTitle, JOptionPane.INFORMATION_MESSAGE);
	}

	public void createError(String errorTitle, String errorMessage)
	{
		JOptionPane.showMessageDialog(replayFrame, errorMessage, errorTitle, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Disposes only this frame and does not call the controller's exit, so the game session window
	 * stays open.
	 */
	private void exit()
	{
		int exit = JOptionPane.showConfirmDialog(replayFrame, "Exit?", "Are you sure you want to exit?", JOptionPane.YES_NO_OPTION);
		if(exit == JOptionPane.YES_OPTION)
		{
			replayFrame.setVisible(false);
			replayFrame.dispose();
		}
	}

	/**
	 * The spinner's SpinnerNumberModel holds Integer values, so this cast holds.
	 */
	public int getSpinNo()
	{
		Integer value = (Integer)spinStepNo.getValue();
		return value.intValue();
	}

	/**
	 * Each call creates fresh components and replaces the earlier ones; only startGUI calls it.
	 */
	private void initComponents()
	{
		replayFrame = new JFrame();
		mbTop = new JMenuBar();
		mFile = new JMenu();
		miExit = new JMenuItem();
		pButtons = new JPanel();
		btnFirst = new JButton();
		btnPrevious = new JButton();
		lblStepNo = new JLabel();
		btnNext = new JButton();
		btnLast = new JButton();
		pInfo = new JPanel();
		lblGameName = new JLabel();
		lblReplayFile = new JLabel();
		txtReplayFile = new JTextField();
		pCustomStep = new JPanel();
		btnSkip = new JButton();
		spinStepNo = new JSpinner();

		replayFrame.setTitle("Replay Controller");
		Container replayFrameContentPane = replayFrame.getContentPane();
		replayFrameContentPane.setLayout(new BorderLayout());
		// Keeps the control window above the game window it drives.
		replayFrame.setAlwaysOnTop(true);
		// Leaves closing to the window listener below, so the confirmation in exit() decides
		// whether the frame goes away.
		replayFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		replayFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{exit();}
		});


		mFile.setText("File");
		mFile.setMnemonic('F');

		miExit.setText("Exit");
		miExit.setMnemonic('X');
		miExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{miExitActionPerformed(e);}
		});
		mFile.add(miExit);

		mbTop.add(mFile);

		replayFrame.setJMenuBar(mbTop);

		pButtons.setLayout(new FlowLayout());

		btnFirst.setText("First");
		btnFirst.setMnemonic('R');
		btnFirst.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{btnFirstActionPerformed(e);}
		});
		pButtons.add(btnFirst);

		btnPrevious.setText("Previous");
		btnPrevious.setMnemonic('P');
		btnPrevious.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{btnPreviousActionPerformed(e);}
		});
		pButtons.add(btnPrevious);

		lblStepNo.setText("Step x of y");
		pButtons.add(lblStepNo);

		btnNext.setText("Next");
		btnNext.setMnemonic('N');
		btnNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{btnNextActionPerformed(e);}
		});
		pButtons.add(btnNext);

		btnLast.setText("Last");
		btnLast.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{btnLastActionPerformed(e);}
		});
		pButtons.add(btnLast);

		replayFrameContentPane.add(pButtons, BorderLayout.SOUTH);

		pInfo.setLayout(new BoxLayout(pInfo, BoxLayout.Y_AXIS));

		lblGameName.setText("<GameName>");
		pInfo.add(lblGameName);

		lblReplayFile.setText("Replay File :");
		pInfo.add(lblReplayFile);

		txtReplayFile.setEditable(false);
		txtReplayFile.setColumns(48);
		pInfo.add(txtReplayFile);

		replayFrameContentPane.add(pInfo, BorderLayout.NORTH);

		pCustomStep.setLayout(new FlowLayout());

		btnSkip.setText("Goto Step");
		btnSkip.setMnemonic('G');

		btnSkip.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{btnSkipActionPerformed(e);}
		});
		pCustomStep.add(btnSkip);

		// Placeholder range of 0..1 until setSpinnerMax installs 0..maxStep.
		spinStepNo.setModel(new SpinnerNumberModel(0, 0, 1, 1));
		pCustomStep.add(spinStepNo);

		replayFrameContentPane.add(pCustomStep, BorderLayout.CENTER);

		replayFrame.pack();
		// A frame created with no owner has none, so this centres it on the screen.
		replayFrame.setLocationRelativeTo(replayFrame.getOwner());
	}

	private void miExitActionPerformed(ActionEvent e)
	{
		exit();
	}

	public void setController(ReplayController controller)
	{
		this.controller = controller;
	}

	public void setGameName(String gameName)
	{
		lblGameName.setText(gameName);
	}

	public void setReplayFile(String path)
	{
		txtReplayFile.setText(path);
	}

	/**
	 * Replacing the model resets the value to 0. For example, maxStep 5 allows 0..5. A negative
	 * maxStep would make the SpinnerNumberModel constructor throw IllegalArgumentException, which
	 * Replay's count rules out because it is at least 0.
	 */
	public void setSpinnerMax(int maxStep)
	{
		int minStep = 0;
		int initStep = 0;
		int stepValue = 1;
		spinStepNo.setModel(new SpinnerNumberModel(initStep, minStep, maxStep, stepValue));
	}

	/**
	 * For example, (3, 10) shows "Step 3 of 10".
	 */
	public void setStepNo(int currentStep, int maxStep)
	{
		lblStepNo.setText("Step " + currentStep + " of " + maxStep);
	}

	/**
	 * Must run before setGameName, setReplayFile, setSpinnerMax or setStepNo, which all use
	 * components made here.
	 */
	public void startGUI()
	{
		initComponents();
		replayFrame.setVisible(true);
	}
}
