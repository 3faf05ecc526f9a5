import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.LineBorder;

/**
 * An undecorated 290 by 100 dialog that shows the saving animation while a timer and a worker
 * thread run.
 */
public class InfoDialog2 extends JDialog {
	private JPanel blackPanel = null;
	
	private JButton whiteButton = null;
	private JButton addButton = null;
	private JButton blackButton = null;
	private String answer = "Yes";
	/**
	 * {@code tickDelay} is the delay of the animation <code>Timer</code>.
	 */
	int tickDelay = 50;
	int tickCount = 0;
	/**
	 * {@code animationTimer} drives the progress timer listener.
	 */
	Timer animationTimer;
	
	/**
	 * Static, so one flag is shared by every InfoDialog2.
	 */
	static boolean finished = false;
	DPro mainFrame = null;

	/**
	 * Constructs an undecorated {@code InfoDialog2} with the saving animation, starts its timer and worker
	 * thread, then shows it.
	 *
	 * @param owner Frame
	 * @param b modality
	 */
	public InfoDialog2(DPro owner, boolean b) {
		super(owner, "hi", b);
		// Reset for each dialog, so the flag tells of this dialog's save only.
		finished = false;
		mainFrame = owner;
		setSize(new Dimension(290, 100));
		blackPanel = new JPanel();
		JPanel parentPanel = new JPanel();
		parentPanel.setBackground(Color.black);
		parentPanel.setLayout(new FlowLayout());
		blackPanel.setLayout(null);
		blackPanel.setBackground(Color.WHITE);
		this.setResizable(false);
		getContentPane().add(blackPanel);
		JLabel saveLabel = new JLabel(AppConfig.savingAnimationIcon);
		saveLabel.setBounds(0, 0, 290, 100);
		saveLabel.setBorder(new LineBorder(Color.BLACK));
		blackPanel.add(saveLabel);
		// A window close request is ignored.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setUndecorated(true);
		setLocationRelativeTo(owner);
		ProgressTimerListener printListener = new ProgressTimerListener(this);
		// A Swing Timer, so the listener runs on the event dispatch thread every 50 ms.
		animationTimer = new Timer(tickDelay, printListener);
		animationTimer.start();
		
		InitThread initThread = new InitThread(this);
		// Daemon, so the worker never keeps the JVM alive on exit.
		initThread.setDaemon(true);
		initThread.start();
		// Shown last, so a modal dialog blocks only once its timer and worker run.
		this.setVisible(true);

	}
	
	/**
	 * Constructs an undecorated {@code InfoDialog2} with the saving animation, using the second timer
	 * listener, starts its worker thread, then shows it.
	 *
	 * @param owner Frame
	 * @param b modality
	 * @param generalDummy selects this constructor only
	 */
	public InfoDialog2(DPro owner, boolean b, boolean generalDummy ) {
		super(owner, "hi", b);
		// Reset for each dialog, so the flag tells of this dialog's save only.
		finished = false;
		mainFrame = owner;
		setSize(new Dimension(290, 100));
		blackPanel = new JPanel();
		JPanel parentPanel = new JPanel();
		parentPanel.setBackground(Color.black);
		parentPanel.setLayout(new FlowLayout());
		blackPanel.setLayout(null);
		blackPanel.setBackground(Color.WHITE);
		this.setResizable(false);
		getContentPane().add(blackPanel);
		JLabel saveLabel = new JLabel(AppConfig.savingAnimationIcon);
		saveLabel.setBounds(0, 0, 290, 100);
		saveLabel.setBorder(new LineBorder(Color.BLACK));
		blackPanel.add(saveLabel);
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setUndecorated(true);
		setLocationRelativeTo(owner);
		ProgressTimerListener2 printListener2 = new ProgressTimerListener2(this);
		animationTimer = new Timer(tickDelay, printListener2);
		animationTimer.start();
		
		InitThread initThread = new InitThread(this);
		initThread.setDaemon(true);
		initThread.start();
		this.setVisible(true);
		
		

	}
	
	

}
