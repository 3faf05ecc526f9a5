/*
 * Runs the account setup flow as a single Swing panel object with three pages: a welcome page that
 * offers to create or import an account, a summary page shown after an import, and a form for the
 * taxpayer's name, filing status and income bracket. Each show method builds a fresh panel, adds
 * it to the shared content panel and records the page in DPro.accountState. actionPerformed moves
 * between the pages. Create installs an empty account document in AccountStore, import turns an
 * older data file into that document, and Save validates the form, copies it into the shared
 * accountData table and writes the file through saveAccount. The mouse, focus and key handlers
 * swap button icons and limit how much text the name fields accept.
 */
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressWarnings({"rawtypes"})
class DProAccountSetup extends JPanel implements ActionListener,
		MouseListener, ItemListener, FocusListener, KeyListener {

	// Receives the import and save failures that the handlers catch, so the user sees only a short
	// dialog while the detail goes to the log.
	static Logger logger = Logger.getLogger(DProAccountSetup.class.getName());
	// Each of these three page panels is replaced by a new one every time its show method runs, so
	// any other code holding an older panel refers to a page no longer shown.
	public static JPanel welcomePanel;
	public static JPanel importPanel;
	public static JPanel setupPanel;
	public JRadioButton createNewRadio;
	public JRadioButton importRadio;
	public JButton nextButton;
	public JButton importNextButton;
	public JButton saveButton;
	private JButton backButton;
	private JPanel contentPanel;
	private JComboBox filingStatusCombo;
	private JComboBox totalIncomeCombo;

	private JLabel titleLabel, instructionLabel;
	

	private JLabel firstNameLabel, miLabel, lastNameLabel, suffixLabel;

	public JTextField firstNameField;

	private JTextField middleInitialField;

	private JTextField lastNameField;

	private JTextField suffixField;

	private JLabel filingInstructionLabel;

	private JLabel totalIncomeLabel;

	private JLabel filingStatusLabel;

	private JLabel requiredInfoLabel;
	JLabel welcomeTitleLabel;

	JLabel importTitleLabel;

	// The one shared instance, created lazily by getInstance. The back-button handler reaches the
	// form through it rather than through this.
	public static DProAccountSetup instance;

	// Static, so it applies to every use of the class. When true, the setup page leaves
	// accountState alone, adds an input verifier, shows no Back button, and Save writes into the
	// current file with no file dialog.
	public static boolean editMode = false;

	// String values keyed "fName", "mName", "lName", "suffix", "filingstatus", "tbi" and "name".
	// They are loaded when the setup page is built, written by saveFormToData and compared by
	// hasUnsavedChanges, so neither of those two may run before showSetupPage.
	public static Hashtable accountData;

	public JButton welcomeHelpButton;

	public JButton accountHelpButton;

	public JButton importHelpButton;

	// Replaced by the list read from the system database each time the setup page is built. The
	// empty initial vector only matters before that.
	Vector filingStatuses = new Vector();

	// Holds the income options for the current filing status. The combo box is first built over
	// whatever this holds, then given a model over the list taken from bracketMap.
	Vector totalIncomeOptions = new Vector();

	// Maps each filing-status text to its vector of income options. It is filled in showSetupPage
	// and read by itemStateChanged, which therefore depends on the setup page having been built.
	LinkedHashMap bracketMap;

	// Sets the shared static flag through an instance method. The change is seen by every reader
	// of editMode.
	public final void setEditMode(boolean val) {
		editMode = val;
	}

	// Lazy singleton. Only the first call's contentPanel is kept, and later calls return the same
	// object whatever panel they pass.
	public static final DProAccountSetup getInstance(JPanel contentPanel) {
		instance = (instance != null) ? instance : new DProAccountSetup(
				contentPanel);
		return instance;
	}

	// Builds no components. Every button, field and panel comes into being in one of the show
	// methods, so the handlers below must not run before those.
	private DProAccountSetup(JPanel contentPanel) {
		this.contentPanel = contentPanel;
	}

	// Hover feedback: each button swaps to its highlighted icon and hand cursor, and the radio
	// buttons get only the hand cursor. The checks are independent ifs matched by identity against
	// the event source.
	public final void mouseEntered(MouseEvent e) {
		if (e.getSource() == nextButton) {
			nextButton.setIcon(AppConfig.nextOverIcon);
			nextButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource() == importNextButton) {
			importNextButton.setIcon(AppConfig.nextOverIcon);
			importNextButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		if (e.getSource() == welcomeHelpButton) {
			welcomeHelpButton.setIcon(AppConfig.helpOverIcon);
			welcomeHelpButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		if (e.getSource() == accountHelpButton) {
			accountHelpButton.setIcon(AppConfig.helpOverIcon);
			accountHelpButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));

		}

		if (e.getSource() == importHelpButton) {
			importHelpButton.setIcon(AppConfig.helpOverIcon);
			importHelpButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));

		}

		if (e.getSource() == saveButton) {
			saveButton.setIcon(AppConfig.saveFileOverIcon);
			saveButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
		}

		if (e.getSource() == backButton) {
			backButton.setIcon(AppConfig.backOverIcon);
			backButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource() == createNewRadio) {
			createNewRadio.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		if (e.getSource() == importRadio) {
			importRadio.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		// Any text field this panel listens to gets the text-entry cursor on hover, matched by
		// type rather than by identity.
		if (e.getSource() instanceof JTextField) {
			((JTextField) e.getSource()).setCursor(Cursor
					.getPredefinedCursor(Cursor.TEXT_CURSOR));
		}	
	}
	// Undoes mouseEntered for the same sources, putting back the idle icon and the default cursor.
	public final void mouseExited(MouseEvent e) {
		if (e.getSource() == nextButton) {
			nextButton.setIcon(AppConfig.nextIdleIcon);
			nextButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		if (e.getSource() == importNextButton) {
			importNextButton.setIcon(AppConfig.nextIdleIcon);
			importNextButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		if (e.getSource() == welcomeHelpButton) {
			welcomeHelpButton.setIcon(AppConfig.helpIdleIcon);
			welcomeHelpButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		if (e.getSource() == accountHelpButton) {
			accountHelpButton.setIcon(AppConfig.helpIdleIcon);
			accountHelpButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		if (e.getSource() == importHelpButton) {
			importHelpButton.setIcon(AppConfig.helpIdleIcon);
			importHelpButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		if (e.getSource() == saveButton) {
			saveButton.setIcon(AppConfig.saveFileIdleIcon);
			saveButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		if (e.getSource() == backButton) {
			backButton.setIcon(AppConfig.backIdleIcon);
			backButton.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		if (e.getSource() == createNewRadio) {
			createNewRadio.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		if (e.getSource() == importRadio) {
			importRadio.setCursor(Cursor
					.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

		if(e.getSource() instanceof JTextField) {
			((JTextField)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	// Left empty. The pressed icon set in mousePressed stays until mouseExited or focusLost puts
	// back the idle one.
	public final void mouseReleased(MouseEvent e) {

	}

	// Shows the pressed icon. Both Next buttons share the same icon, so one cast handles either
	// source.
	public final void mousePressed(MouseEvent e) {
		if (e.getSource() == nextButton || e.getSource() == importNextButton) {
			((JButton) e.getSource()).setIcon(AppConfig.nextDownIcon);
		}

		if (e.getSource() == welcomeHelpButton) {
			welcomeHelpButton.setIcon(AppConfig.helpDownIcon);
		}

		if (e.getSource() == accountHelpButton) {

			accountHelpButton.setIcon(AppConfig.helpDownIcon);
		}

		if (e.getSource() == importHelpButton) {
			importHelpButton.setIcon(AppConfig.helpDownIcon);
		}

		if (e.getSource() == saveButton) {
			saveButton.setIcon(AppConfig.saveFileDownIcon);
		}

		if (e.getSource() == backButton) {
			backButton.setIcon(AppConfig.backDownIcon);
		}

	}

	// Left empty, because button and radio clicks reach actionPerformed through the ActionListener
	// instead.
	public final void mouseClicked(MouseEvent e) {
	}

	// Builds the welcome page with "create new account" selected by default, then gives Next the
	// keyboard focus.
	public final void showWelcomePage() {

		// disableMainMenus dereferences DPro.instance, so it is called only when the main frame
		// exists.
		if (DPro.instance != null) {
			DPro.instance.setTitle("Northwind DeductionPro");
			disableMainMenus();

		}

		// Page 1 is the welcome page. The back handler and the import error paths set this same
		// value when they return here.
		DPro.accountState = 1;

		welcomePanel = new JPanel();
		welcomePanel.setBackground(AppConfig.backgroundCream);
		// The page sits 86 pixels down inside the content panel and takes the main area's full
		// width and one pixel more than its height.
		welcomePanel.setBounds(0, 86, WindowLayout.mainBounds.width,
				WindowLayout.mainBounds.height + 1);
		// With no layout manager, every component below is placed by its setBounds call alone.
		welcomePanel.setLayout(null);
		welcomePanel.setBorder(null);

		welcomeTitleLabel = new JLabel(
				"<html><body>Welcome to DeductionPro 2006</body></html>");
		welcomeTitleLabel.setBounds(26, 10, 300, 25);
		welcomePanel.add(welcomeTitleLabel);
		welcomeTitleLabel.setFont(AppConfig.titleFont);

		welcomeHelpButton = new JButton(AppConfig.helpIdleIcon);
		welcomeHelpButton.setBounds(626, 18,
				AppConfig.helpIdleIcon.getIconWidth(),
				AppConfig.helpIdleIcon.getIconHeight());
		welcomeHelpButton.setOpaque(false);
		welcomeHelpButton.setBorder(null);
		welcomeHelpButton.setContentAreaFilled(false);
		welcomeHelpButton.addActionListener(this);
		welcomeHelpButton.addFocusListener(this);
		welcomePanel.add(welcomeHelpButton);
		welcomeHelpButton.addMouseListener(this);

		JLabel directionLabel = new JLabel(
				"<html><body>How would you like to start?</body></html>");
		directionLabel.setBounds(26, 47, 300, 25);
		welcomePanel.add(directionLabel);
		directionLabel.setFont(new Font("Arial", Font.PLAIN, 12));

		createNewRadio = new JRadioButton(
				"<html><body>Create new account.</body></html>");
		createNewRadio.setBounds(34, 87, 300, 25);
		createNewRadio.setBackground(AppConfig.backgroundCream);
		// Pre-selecting create means Next always finds one radio selected. On Mac this radio is
		// the only one that can ever be selected.
		createNewRadio.setSelected(true);
		createNewRadio.addActionListener(this);
		createNewRadio.addMouseListener(this);
		welcomePanel.add(createNewRadio);
		createNewRadio.setFont(new Font("Arial", Font.PLAIN, 12));

		importRadio = new JRadioButton(AppConfig.importTitleHtml);
		importRadio.setBounds(34, 117, 230, 25);
		importRadio.setBackground(AppConfig.backgroundCream);
		importRadio.addActionListener(this);
		importRadio.addMouseListener(this);
		importRadio.setFont(new Font("Arial", Font.PLAIN, 12));

		learnMoreLabel = new JLabel("<html><body>Learn more.</body></html>");
		learnMoreLabel.setBounds(270, 117, 300, 25);
		learnMoreLabel.setBackground(AppConfig.backgroundCream);
		learnMoreLabel.setFont(new Font("Arial", Font.PLAIN, 12));
		learnMoreLabel.addMouseListener(new ImportLinkListener(this));
		// lastIndexOf("mac") == -1 means the OS name has no "mac" in it. On Mac the import radio
		// and its link are not added to the page or to the button group. importRadio is still
		// built, so later isSelected calls on it work and return false.
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1) {
			welcomePanel.add(importRadio);
			welcomePanel.add(learnMoreLabel);
		}

		ButtonGroup importOrCreateBtns = new ButtonGroup();
		importOrCreateBtns.add(createNewRadio);
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1) {
			importOrCreateBtns.add(importRadio);
		}
		nextButton = new JButton(AppConfig.nextIdleIcon);
		nextButton.setBounds(626, 300, AppConfig.nextIdleIcon.getIconWidth(),
				AppConfig.nextIdleIcon.getIconHeight());
		nextButton.setOpaque(false);
		nextButton.setBorder(null);
		nextButton.setContentAreaFilled(false);
		nextButton.addActionListener(this);
		nextButton.addMouseListener(this);
		nextButton.addFocusListener(this);
		welcomePanel.add(nextButton);

		welcomePanel.setVisible(true);
		welcomePanel.setBorder(null);
		contentPanel.add(welcomePanel);
		// Taking focus fires focusGained, which shows the highlighted Next icon right away.
		nextButton.requestFocusInWindow();
		contentPanel.repaint();
	}

	public JLabel learnMoreLabel;

	private static FileChannel lockChannel = null;

	private static FileLock fileLock = null;

	// Shows what was brought in by an import, reading the document that the import path has just
	// put into AccountStore.document.
	public final void showImportPage() {
		if (DPro.instance != null) {
			disableMainMenus();
		}
		// Page 2 is the import summary. The Next handler checks for this value to learn whether
		// this page was built.
		DPro.accountState = 2;
		String importDataMessage = "";
		try {
			String charities = "and charities";
			// An import always starts a new account, so edit mode is cleared before the setup page
			// is reached from here.
			editMode = false;
			importPanel = new JPanel();
			importPanel.setBackground(AppConfig.backgroundCream);
			importPanel.setBounds(0, 86,
					WindowLayout.mainBounds.width,
					WindowLayout.mainBounds.height + 1);
			importPanel.setLayout(null);
			importPanel.setBorder(null);

			importHelpButton = new JButton(AppConfig.helpIdleIcon);
			importHelpButton.setBounds(626, 18,
					AppConfig.helpIdleIcon.getIconWidth(),
					AppConfig.helpIdleIcon.getIconHeight());
			importPanel.add(importHelpButton);
			importHelpButton.addMouseListener(this);
			importHelpButton.addActionListener(this);
			importHelpButton.addFocusListener(this);
			importHelpButton.setOpaque(false);
			importHelpButton.setBorder(null);
			importHelpButton.setContentAreaFilled(false);

			importTitleLabel = new JLabel(
					"<html><body>Your Imported Data</body></html>");
			importTitleLabel.setBounds(25, 10, 300, 25);
			importPanel.add(importTitleLabel);
			importTitleLabel.setFont(AppConfig.titleFont);

			// The inner query picks the first Year element whose yr attribute matches the literal.
			// Because the outer path starts with //, it matches Event elements anywhere in that
			// node's document.
			NodeList oldNonCashNode = XPathAPI.selectNodeList(
					XPathAPI.selectNodeList(
							AccountStore.document.getDocumentElement(),
							"Year[@yr='2006']").item(0), "//Event");
			// Any Event found widens the message to say that deduction entries were imported along
			// with the charities.
			if (oldNonCashNode.getLength() > 0) {
				charities = ", charities and 2006 deduction entries";
			}
			importDataMessage = new StringBuffer()
					.append("<HTML><BODY><font size='3'>We\u2019ve imported your account information ").append(
							charities).append(
							" into this year\u2019s file.  Please review your imported data as you go through the program to ensure that it is accurate.</font></BODY></HTML>")
					.toString();

			JLabel importMessageLabel = new JLabel(importDataMessage);
			importMessageLabel.setBounds(25, 49, 600, 55);
			importPanel.add(importMessageLabel);
			importMessageLabel.setFont(new Font("Arial", Font.PLAIN, 12));

			importNextButton = new JButton(AppConfig.nextIdleIcon);
			importNextButton.setBounds(626, 300, AppConfig.nextIdleIcon
					.getIconWidth(), AppConfig.nextIdleIcon.getIconHeight());
			importNextButton.setOpaque(false);
			importNextButton.setBorder(null);
			importNextButton.setContentAreaFilled(false);
			importNextButton.addActionListener(this);
			importNextButton.addMouseListener(this);
			importNextButton.addFocusListener(this);
			importPanel.add(importNextButton);

			importPanel.setBorder(null);
			contentPanel.add(importPanel);
			// Puts focus on this page's Next button, which shows its highlighted icon through
			// focusGained.
			importNextButton.requestFocusInWindow();
			contentPanel.repaint();
		} catch (Exception e) {
			// Any failure here, such as a document with no 2006 Year element, logs a line, shows
			// a message and returns to the welcome page. The import panel is not added.
			logger.info("Exception while importing");
			// Falls back to the welcome page's state so that the caller's check for state 2 does
			// not hide the welcome page.
			DPro.accountState = 1;
			if (welcomePanel != null) {
				welcomePanel.setVisible(true);
			}
			new TitledMessageDialog(DPro.instance, true, "Error Message",
					"<html><body><center>The selected file could not be imported.</center></body></html>",
					1);
		}

	}

	// Builds the account form and fills each control from the values AccountStore holds for the
	// account.
	public final void showSetupPage() {

		try {
			if (DPro.instance != null) {
				disableMainMenus();
			}

			// In edit mode the page is opened over a working file, so the state that tracks the
			// setup flow is left as it was.
			if (!editMode) {
				DPro.accountState = 3;
			}

			// Every key read below ("fName", "mName", "lName", "suffix", "filingstatus", "tbi")
			// must be present. A missing key throws, and the catch tells of it and leaves the page
			// partly built.
			accountData = AccountStore.getInstance().getAccountValues();

			setupPanel = new JPanel();
			setupPanel.setBackground(AppConfig.backgroundCream);
			setupPanel.setBounds(0, 86,
					WindowLayout.mainBounds.width,
					WindowLayout.mainBounds.height + 1);
			setupPanel.setLayout(null);
			setupPanel.setBorder(null);

			accountHelpButton = new JButton(AppConfig.helpIdleIcon);
			accountHelpButton.setBounds(626, 18,
					AppConfig.helpIdleIcon.getIconWidth(),
					AppConfig.helpIdleIcon.getIconHeight());
			accountHelpButton.setOpaque(false);
			accountHelpButton.setBorder(null);
			accountHelpButton.setContentAreaFilled(false);
			setupPanel.add(accountHelpButton);
			accountHelpButton.addActionListener(this);
			accountHelpButton.addMouseListener(this);
			accountHelpButton.addFocusListener(this);

			titleLabel = new JLabel("<html><body>Account Setup</body></html>");
			titleLabel.setBounds(26, 11, 300, 25);
			setupPanel.add(titleLabel);
			titleLabel.setFont(AppConfig.titleFont);

			instructionLabel = new JLabel(
					"<html><body>Enter the name of the primary taxpayer.</body></html>");
			instructionLabel.setBounds(26, 50, 600, 25);
			setupPanel.add(instructionLabel);
			instructionLabel.setFont(new Font("Arial", Font.PLAIN, 12));

			firstNameLabel = new JLabel(
					"<html><body>First Name <font color='red'>*</font></body></html>");
			firstNameLabel.setBounds(26, 79, 120, 25);
			setupPanel.add(firstNameLabel);
			firstNameLabel.setFont(new Font("Arial", Font.PLAIN, 12));

			miLabel = new JLabel("<html><body>MI</body></html>");
			miLabel.setBounds(185, 79, 40, 25);
			setupPanel.add(miLabel);
			miLabel.setFont(new Font("Arial", Font.PLAIN, 12));

			lastNameLabel = new JLabel(
					"<html><body>Last Name</body></html>");
			lastNameLabel.setBounds(212, 79, 120, 25);
			setupPanel.add(lastNameLabel);
			lastNameLabel.setFont(new Font("Arial", Font.PLAIN, 12));

			suffixLabel = new JLabel("<html><body>Suffix</body></html>");
			suffixLabel.setBounds(360, 79, 120, 25);
			setupPanel.add(suffixLabel);
			suffixLabel.setFont(new Font("Arial", Font.PLAIN, 12));

			firstNameField = new JTextField("");
			firstNameField.setBounds(26, 105, 140, 20);
			firstNameField.setName("FirstName");
			firstNameField.setMargin(new Insets(1, 3, 1, 1));
			setupPanel.add(firstNameField);
			// The verifier is attached only when an existing account is being edited, not while
			// one is first set up.
			if (editMode) {
				firstNameField
						.setInputVerifier(new DonationFieldVerifier("AccountSetup"));
			}
			// First and last names are stored escaped by saveFormToData and are unescaped here, so
			// the user sees the text they typed. The middle initial and suffix are stored and
			// shown as they are.
			if (!accountData.get("fName").toString().trim().equals("")) {
				firstNameField.setText(DProUtility.unescapeXml(accountData
						.get("fName").toString().trim()));
			} else {
				firstNameField.setText("");
			}
			firstNameField.addFocusListener(this);
			firstNameField.addKeyListener(this);
			firstNameField.addMouseListener(this);

			middleInitialField = new JTextField("");
			middleInitialField.setBounds(180, 105, 20, 20);
			if (!accountData.get("mName").toString().equals("")) {
				middleInitialField.setText(accountData
						.get("mName").toString());
			} else {
				middleInitialField.setText("");
			}
			middleInitialField.setMargin(new Insets(1, 3, 1, 1));
			setupPanel.add(middleInitialField);
			middleInitialField.addKeyListener(this);
			middleInitialField.addMouseListener(this);
			middleInitialField.addFocusListener(this);

			lastNameField = new JTextField("");
			lastNameField.setBounds(210, 105, 140, 20);
			lastNameField.setMargin(new Insets(1, 3, 1, 1));
			if (!accountData.get("lName").toString().equals("")) {
				lastNameField.setText(DProUtility.unescapeXml(accountData
						.get("lName").toString()));
			} else {
				lastNameField.setText("");
			}
			setupPanel.add(lastNameField);
			lastNameField.addKeyListener(this);
			lastNameField.addMouseListener(this);
			lastNameField.addFocusListener(this);

			suffixField = new JTextField("");
			suffixField.setBounds(360, 105, 47, 20);
			suffixField.setMargin(new Insets(1, 3, 1, 1));
			if (!accountData.get("suffix").toString().equals("")) {
				suffixField.setText(accountData.get("suffix").toString());
			} else {
				suffixField.setText("");
			}
			setupPanel.add(suffixField);
			suffixField.addKeyListener(this);
			suffixField.addMouseListener(this);
			suffixField.addFocusListener(this);

			
			filingInstructionLabel = new JLabel(
					"<HTML><BODY>Enter filing status and estimated total income, so that DeductionPro can estimate your tax savings while you work.</BODY></HTML>");
			filingInstructionLabel.setBounds(26, 135, 690, 25);
			setupPanel.add(filingInstructionLabel);
			filingInstructionLabel.setFont(new Font("Arial", Font.PLAIN, 12));

			filingStatusLabel = new JLabel(
					"<HTML><BODY>Filing Status <font color='red'>*</font></BODY></HTML>");
			filingStatusLabel.setBounds(26, 160, 150, 25);
			setupPanel.add(filingStatusLabel);
			filingStatusLabel.setFont(new Font("Arial", Font.PLAIN, 12));

			totalIncomeLabel = new JLabel(
					"<HTML><BODY>Estimated Total Income for [TY] <font color='red'>*</font></BODY></HTML>");
			totalIncomeLabel.setBounds(250, 160, 240, 25);
			setupPanel.add(totalIncomeLabel);
			totalIncomeLabel.setFont(new Font("Arial", Font.PLAIN, 12));

			// The filing statuses come from the system database. The combo box gets a
			// DefaultComboBoxModel over the same vector, and that model selects the first entry.
			filingStatuses = AccountStore.getFilingStatuses(DPro.systemDb.fifthDoc);
			filingStatusCombo = new JComboBox(filingStatuses);
			filingStatusCombo.setModel(new DefaultComboBoxModel(filingStatuses));
			filingStatusCombo.setBounds(26, 186, 200, 20);
			filingStatusCombo.setBackground(Color.white);

			// For a combo box that is not editable, setSelectedItem only takes a value found in
			// the list. A stored status missing from the list leaves the first entry selected.
			if (!accountData.get("filingstatus").toString().equals("")) {
				filingStatusCombo.setSelectedItem(accountData
						.get("filingstatus").toString());
			} else {
				filingStatusCombo.setSelectedIndex(0);
			}
			
			filingStatusCombo.setName("FilingStatus");
			// Listeners are added only after the initial selection, so filling the form does not
			// fire itemStateChanged.
			filingStatusCombo.addItemListener(this);
			filingStatusCombo.addFocusListener(this);
			setupPanel.add(filingStatusCombo);

			totalIncomeCombo = new JComboBox(totalIncomeOptions);
			totalIncomeCombo.setBounds(250, 186, 200, 20);
			totalIncomeCombo.setBackground(Color.white);
			// The income list depends on the filing status, so it is looked up after the status
			// selection is settled. The selected text must be a key in bracketMap.
			bracketMap = AccountStore.getBracketMap();

			totalIncomeOptions = (Vector) bracketMap.get(filingStatusCombo
					.getSelectedItem().toString());
			
			totalIncomeCombo.setModel(new DefaultComboBoxModel(
					totalIncomeOptions));

			// The stored tbi is the combo index minus one. For example, a stored "2" selects index
			// 3, and the "0" in a new account's template selects index 1. saveFormToData applies
			// the reverse step.
			int tbi = Integer.parseInt(accountData.get("tbi").toString()) + 1;

			// When the status is still the "Please Select" placeholder, the income choice falls
			// back to index 0 whatever tbi holds.
			if (!filingStatusCombo.getSelectedItem().equals("Please Select")) {
				totalIncomeCombo.setSelectedIndex(tbi);
			} else {
				totalIncomeCombo.setSelectedIndex(0);
			}

			totalIncomeCombo.setName("TotalIncome");
			setupPanel.add(totalIncomeCombo);
			totalIncomeCombo.addItemListener(this);
			totalIncomeCombo.addFocusListener(this);

			requiredInfoLabel = new JLabel(
					"<HTML><BODY><font color='red'>*</font>Required information.</BODY></HTML>");
			requiredInfoLabel.setBounds(26, 216, 200, 25);
			setupPanel.add(requiredInfoLabel);
			requiredInfoLabel.setFont(new Font("Arial", Font.PLAIN, 12));

			// Back is offered only in a new setup that started from "create" on a non-Mac system.
			// Editing, importing and Mac get only the Save button.
			if (!editMode) {
				if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1
						&& !importRadio.isSelected()) {

					backButton = new JButton(AppConfig.backIdleIcon);
					backButton.setBounds(26, 300, AppConfig.backIdleIcon
							.getIconWidth(), AppConfig.backIdleIcon
							.getIconHeight());
					backButton.setOpaque(false);
					backButton.setBorder(null);
					backButton.setContentAreaFilled(false);
					backButton.addActionListener(this);
					setupPanel.add(backButton);
					backButton.addMouseListener(this);
					backButton.addFocusListener(this);
				}
			}

			saveButton = new JButton(AppConfig.saveFileIdleIcon);
			saveButton.setBounds(530, 300, AppConfig.saveFileIdleIcon
					.getIconWidth(), AppConfig.saveFileIdleIcon
					.getIconHeight());
			saveButton.setOpaque(false);
			saveButton.setBorder(null);
			saveButton.setContentAreaFilled(false);
			saveButton.addActionListener(this);
			setupPanel.add(saveButton);
			saveButton.addMouseListener(this);
			saveButton.addFocusListener(this);
			setupPanel.setBorder(null);
			contentPanel.add(setupPanel);
			// Focus starts in the first name field, and focusGained selects its text if there is
			// any.
			firstNameField.requestFocusInWindow();
			contentPanel.repaint();
			filingStatusCombo.repaint();
			setupPanel.validate();
			repaint();
		} catch (Exception e) {
			logger.info("Exception while showing the setup page: " + e);
			new TitledMessageDialog(DPro.instance, true, "Error Message",
					"<html><body><center>The account information could not be read.</center></body></html>", 1);
		}
	}

	// Limits lengths to 20 characters for first and last names, 1 for the middle initial and 6 for
	// the suffix. At the limit the field beeps and turns non-editable, so the key's character is
	// not inserted, and the white background keeps it from looking disabled. Editing is turned
	// back on when the whole text is selected, so the key replaces it, or on Backspace or Delete
	// when the selection end is past 0.
	public final void keyPressed(KeyEvent e) {
		if (e.getSource() == firstNameField) {
			if (firstNameField.getText().length() >= 20) {
				Toolkit.getDefaultToolkit().beep();
				firstNameField.setEditable(false);
				firstNameField.setBackground(Color.white);
				if (firstNameField.getSelectionEnd() != 0) {
					if (firstNameField.getText().equals(
							firstNameField.getSelectedText())) {
						firstNameField.setEditable(true);
					} else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE
							|| e.getKeyCode() == KeyEvent.VK_DELETE) {
						firstNameField.setEditable(true);
					}
				}
			}
		}
		// Same rule as the first name, with the same 20-character limit.
		if (e.getSource() == lastNameField) {
			if (lastNameField.getText().length() >= 20) {
				Toolkit.getDefaultToolkit().beep();
				lastNameField.setEditable(false);
				lastNameField.setBackground(Color.white);
				if (lastNameField.getSelectionEnd() != 0) {
					if (lastNameField.getText().equals(
							lastNameField.getSelectedText())) {
						lastNameField.setEditable(true);
					} else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE
							|| e.getKeyCode() == KeyEvent.VK_DELETE) {
						lastNameField.setEditable(true);
					}
				}
			}
		}
		// A limit of 1 means a second key beep-locks the field. Since focusGained selects all
		// text, tabbing back in and typing replaces the initial.
		if (e.getSource() == middleInitialField) {
			if (middleInitialField.getText().length() >= 1) {
				Toolkit.getDefaultToolkit().beep();
				middleInitialField.setEditable(false);
				middleInitialField.setBackground(Color.white);
				if (middleInitialField.getSelectionEnd() != 0) {
					if (middleInitialField.getText().equals(
							middleInitialField.getSelectedText())) {
						middleInitialField.setEditable(true);
					} else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE
							|| e.getKeyCode() == KeyEvent.VK_DELETE) {
						middleInitialField.setEditable(true);
					}
				}
			}
		}
		// Same rule with a 6-character limit for the suffix.
		if (e.getSource() == suffixField) {
			if (suffixField.getText().length() >= 6) {
				Toolkit.getDefaultToolkit().beep();
				suffixField.setEditable(false);
				suffixField.setBackground(Color.white);
				if (suffixField.getSelectionEnd() != 0) {
					if (suffixField.getText()
							.equals(suffixField.getSelectedText())) {
						suffixField.setEditable(true);
					} else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE
							|| e.getKeyCode() == KeyEvent.VK_DELETE) {
						suffixField.setEditable(true);
					}
				}
			}
		}
	}

	public final void keyReleased(KeyEvent e) {
	}

	// Drops the characters < > : * | ? " / \ from all four name fields. These are the characters
	// Windows does not allow in file names, and the combined name becomes the default file name in
	// saveAccount.
	public final void keyTyped(KeyEvent e) {

		if (e.getSource() == firstNameField) {
			char c = e.getKeyChar();
			if (c == '<' || c == '>' || c == ':' || c == '*' || c == '|'
					|| c == '?' || c == '"' || c == '/' || c == '\\') {
				e.consume();
			}
		}

		if (e.getSource() == lastNameField) {
			char c = e.getKeyChar();
			if (c == '<' || c == '>' || c == ':' || c == '*' || c == '|'
					|| c == '?' || c == '"' || c == '/' || c == '\\') {
				e.consume();
			}
		}

		if (e.getSource() == middleInitialField) {
			char c = e.getKeyChar();
			if (c == '<' || c == '>' || c == ':' || c == '*' || c == '|'
					|| c == '?' || c == '"' || c == '/' || c == '\\') {
				e.consume();
			}
		}

		if (e.getSource() == suffixField) {
			char c = e.getKeyChar();
			if (c == '<' || c == '>' || c == ':' || c == '*' || c == '|'
					|| c == '?' || c == '"' || c == '/' || c == '\\') {
				e.consume();
			}
		}

	}

	// Rebuilds the income list whenever the filing status changes. A new DefaultComboBoxModel
	// selects its first option, so any earlier income choice is lost. A change of selection sends
	// both a deselect and a select event, so the model is rebuilt twice.
	public final void itemStateChanged(ItemEvent e) {
		if (e.getSource() == filingStatusCombo) {
			totalIncomeOptions = (Vector) bracketMap
					.get(filingStatusCombo.getSelectedItem().toString());
			totalIncomeCombo.setModel(new DefaultComboBoxModel(
					totalIncomeOptions));
		}
	}

	// Clears the sub-categories of imported art/collectibles and stock/bond entries.
	private void resetNonCashSubCategories(Document doc) {
		// Works on every NonCash element. buildContributionList returns one entry per element, and
		// index i pairs that entry with nlAttached.item(i). Each entry maps a month key to a map
		// whose keys are vectors of event attribute vectors. For each event whose evtCat is one of
		// the two categories handled, the first matching Entry under a Contribution/Event with the
		// same ZX has its subCategory and subSubCategory blanked. Any exception ends the pass
		// silently, and the import continues.
		NodeList nlAttached = doc.getElementsByTagName("NonCash");
		try {

			Vector nonCashDates = DProUtility.buildContributionList(nlAttached);

			if (nonCashDates != null) {
				for (int i = 0; i < nonCashDates.size(); i++) {
					LinkedHashMap monthlists = (LinkedHashMap) nonCashDates
							.get(i);
					if (monthlists != null) {
						Set monthEntries = monthlists.keySet();
						for (String key : (Set<String>) monthEntries) {
							LinkedHashMap eventsMap = (LinkedHashMap) monthlists
									.get(key);
							Set eventsIterator = eventsMap.keySet();
							Iterator monthIterator = eventsIterator.iterator();
							while (monthIterator.hasNext()) {
								Vector transactionToRemove = new Vector();
								transactionToRemove.add(key);
								Vector alreadyAddedList = (Vector) monthIterator
										.next();
								Vector items = (Vector) eventsMap
										.get(alreadyAddedList);
								String pZX = "";
								for (int eventIteator = 0; eventIteator < alreadyAddedList
										.size(); eventIteator++) {
									Vector alreadyAdded = (Vector) alreadyAddedList
											.elementAt(eventIteator);
									String category = DProUtility.findAttributeValue("evtCat",
											alreadyAdded);
									if (category.equals("Art/Collectibles")) {
										String ZX = DProUtility.findAttributeValue("ZX",
												alreadyAdded);
										NodeList nl = XPathAPI
												.selectNodeList(
														nlAttached
																.item(i),
														"Contribution/Event[@ZX='"
																+ ZX
																+ "']/Entry[@category='Art/Collectibles']");
										if (nl.getLength() > 0) {
											Element NonCashElement = (Element) nl
													.item(0);
											NonCashElement.setAttribute(
													"subCategory", "");
											NonCashElement.setAttribute(
													"subSubCategory", "");

										}
									}
									if (category
											.equals("Stock/Bonds/MutualFunds")) {
										String ZX = DProUtility.findAttributeValue("ZX",
												alreadyAdded);
										NodeList nl = XPathAPI
												.selectNodeList(
														nlAttached
																.item(i),
														"Contribution/Event[@ZX='"
																+ ZX
																+ "']/Entry[@category='Stock/Bonds/MutualFunds']");
										if (nl.getLength() > 0) {
											Element NonCashElement = (Element) nl
													.item(0);
											NonCashElement.setAttribute(
													"subCategory", "");
											NonCashElement.setAttribute(
													"subSubCategory", "");

										}
									}

								}
							}
						}

					}
				}

			}
		} catch (Exception e) {
		}

	}

	// Sends each button or radio action to its handler. The checks are separate ifs matched by
	// identity, so one event runs at most the branch for its own source.
	public final void actionPerformed(ActionEvent e) {
		if (e.getSource() == nextButton) {
			// Create: the hidden welcome page is replaced by a form over a blank account. The
			// template gives empty names and status and a tbi of "0". If it fails to parse, the
			// exception is ignored and AccountStore keeps the document it had before.
			if (createNewRadio.isSelected()) {
				welcomePanel.setVisible(false);

				setEditMode(false);
				try {
					Document doc = DProUtility.parseXmlDocument(

					"<UsrAcc name=\"\" verNo=\"\" fName=\"\" mName=\"\" lName=\"\" tbi=\"0\" suffix=\"\" filingstatus=\"\" ssn=\"\" som=\"X\" valUpdID=\"2006.0\" ZX=\"0\"><Advisor Charities=\" \" Other=\" \" ZX=\"1\"/><Organizations ZX=\"2\"/><Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"/><NonCash ZX=\"6\"/><OPE ZX=\"7\"/><OtherD ZX=\"8\"/></Year><Year yr=\"2007\" ZX=\"9\"><Cash ZX=\"10\"/><NonCash ZX=\"11\"/><OPE ZX=\"12\"/><OtherD ZX=\"13\"/></Year></UsrAcc>");

					AccountStore.getInstance().document = doc;

				} catch (Exception exp) {
				}

				showSetupPage();
				
			} else if (importRadio.isSelected()) {
				FileDialog openDialog = null;
				JFileChooser importDlg = null;
				int returnVal = 0;
				File importFile = null;
				boolean selectAnotherFile = false;
				if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
					WritableFileFilter filter = new WritableFileFilter();
					filter.extension = new StringBuffer().append(".d").append(
							"2005".substring(2))
							.toString();
					openDialog = new FileDialog(
							DPro.instance, "Open",
							FileDialog.LOAD);
					openDialog.setDirectory(DProUtility.getDataFilePath("2005", "2006"));
					openDialog.setFilenameFilter(filter);
					openDialog.setModal(true);
					openDialog.show();

				} else {
					DProFileFilter filter = new DProFileFilter();
					filter.extension = new StringBuffer().append(".d").append(
							"2005".substring(2))
							.toString();
					importDlg = new JFileChooser(DProUtility.getDataFilePath("2005", "2006"));
					importDlg.setAcceptAllFileFilterUsed(false);
					importDlg.getCurrentDirectory();
					importDlg.setFileFilter(filter);
					returnVal = importDlg.showOpenDialog(DPro.instance);

				}

				// Goes on only if a file was chosen: the FileDialog returned a name, or the
				// chooser returned APPROVE_OPTION.
				if ((openDialog != null && openDialog.getFile() != null)
						|| (importDlg != null && returnVal == JFileChooser.APPROVE_OPTION)) {
					try {
						if (importDlg != null) {
							importFile = importDlg.getSelectedFile();
						}
						if (openDialog != null) {
							String separator = System
									.getProperty("file.separator");
							importFile = new File(
									new StringBuffer().append(
											openDialog.getDirectory()).append(
											"").append(separator).append("")
											.append(openDialog.getFile())
											.toString());

						}
						// Keeps asking until the chosen path exists. Cancelling breaks out with
						// selectAnotherFile false, so the welcome page becomes visible again.
						while (!importFile.exists()) {
							new TitledMessageDialog(
									DPro.instance, true, "Confirmation",
									"File does not exist.",
									1);

							if (System.getProperty("os.name")
									.toLowerCase().lastIndexOf("mac") == -1
									&& importDlg != null) {
								returnVal = importDlg.showOpenDialog(this);
								importFile = importDlg.getSelectedFile();
							} else if (System.getProperty("os.name")
									.toLowerCase().lastIndexOf("mac") != -1
									&& openDialog != null) {
								WritableFileFilter filter = new WritableFileFilter();
								filter.extension = new StringBuffer().append(
										".d").append(
										"2006".substring(2)).toString();
								openDialog.setDirectory(DProUtility.getDataFilePath(
										"2006", ""));
								openDialog.setFilenameFilter(filter);
								openDialog.setModal(true);
								openDialog.show();
								if (openDialog.getFile() != null) {
									importFile = new File(openDialog.getDirectory()
											+ System.getProperty("file.separator")
											+ openDialog.getFile());
								}

							}

							if ((openDialog != null && openDialog.getFile() == null)
									|| (importDlg != null && returnVal == JFileChooser.CANCEL_OPTION)) {
								selectAnotherFile = false;
								break;
							} else {
								selectAnotherFile = true;
							}
						}

						if (selectAnotherFile) {
							welcomePanel.setVisible(false);
						} else {

							welcomePanel.setVisible(true);
						}

						// && binds tighter than ||, so the test reads (chooser used and its filter
						// accepts the file) or FileDialog used. A file chosen on Mac is not
						// checked against the filter again.
						if (importDlg != null
								&& importDlg.accept(importFile)
								|| openDialog != null) {
							// Order matters here. transformDocument fills AccountStore.document,
							// the two passes then edit it in place, and showImportPage reads the
							// result.
							AccountStore
									.transformDocument(importFile.getPath());
							ExpensesAndMileage.addMissingAmounts(AccountStore.document);
							resetNonCashSubCategories(AccountStore.document);

							showImportPage();
							// showImportPage leaves state 2 only when it built its page, and it
							// resets the state to 1 on failure, so the welcome page is hidden only
							// on success.
							if (DPro.accountState == 2) {
								welcomePanel.setVisible(false);
							}
						}
					} catch (Exception exp) {
						logger.error("Exception while importing", exp);
						welcomePanel.setVisible(true);
						new TitledMessageDialog(DPro.instance, true, "Error Message",
								"<html><body><center>The selected file could not be imported.</center></body></html>",
								1);
					}
				}
			}
		}

		// Import summary to form: both earlier pages are hidden, and the form is filled from the
		// imported account values.
		if (e.getSource() == importNextButton) {
			importPanel.setVisible(false);
			welcomePanel.setVisible(false);
			showSetupPage();
		}

		// Save runs in order: validate, copy the form into accountData, then write. A cancelled or
		// failed write leaves the flow where it was. Success sets state 0, clears edit mode and
		// builds the main tabs and totals.
		if (e.getSource() == saveButton) {
			if (validateInput()) {
				saveFormToData();
			} else {
				return;
			}
			boolean saved = saveAccount();
			if (saved) {
				setupPanel.setVisible(false);
				DPro.instance.initTabs();
				DPro.instance.mainPanel
						.repaint();
				DPro.accountState = 0;
				editMode = false;

				DPro.instance.refreshSummary();
				DPro.instance.totalTable = DProTotalTable
						.getInstance(DPro.instance);

				DPro.totalsPanel
						.setVisible(true);

				DPro.instance.mainPanel
						.repaint();
			}
		}

		if (e.getSource() == welcomeHelpButton) {
			
			// writeHelpFile returns a local path that is turned into a file URL. On Mac, spaces
			// are encoded as %20 before the browser gets it.
			String filepath = "file://" + DProUtility.writeHelpFile("which_start_option.htm");

			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
				filepath = filepath.replaceAll(" ", "%20");
			}
			BrowserLauncher.openUrl(filepath);
		}
		if (e.getSource() == importHelpButton) {
			String filepath = "file://" + DProUtility.writeHelpFile("importing_data.htm");
						
			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
				filepath = filepath.replaceAll(" ", "%20");
			}
			BrowserLauncher.openUrl(filepath);
		}
		if (e.getSource() == accountHelpButton) {
			// Outside Mac, the form's help page depends on how setup began: import help for a
			// first-time import, account-creation help when editing or creating. On Mac import is
			// never offered, so it always opens account-creation help.
			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1) {
				if (!editMode && importRadio.isSelected()) {
					BrowserLauncher
							.openUrl("file://" + DProUtility.writeHelpFile("importing_data.htm"));
				} else if (editMode || createNewRadio.isSelected()) {
					BrowserLauncher
							.openUrl("file://" + DProUtility.writeHelpFile("creating_a_new_account.htm"));
				}
			} else if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
				String filepath = "file://" + DProUtility.writeHelpFile("creating_a_new_account.htm");
				filepath = filepath.replaceAll(" ", "%20");
				BrowserLauncher.openUrl(filepath);
			}
		}

		if (e.getSource() == backButton) {
			ConfirmDialog2 confirmWindow = null;
			// Asks first only when the form holds changes. No dialog counts the same as a YES
			// answer, matched without regard to case.
			if (DPro.instance != null && instance != null && instance.hasUnsavedChanges()) {
				confirmWindow = new ConfirmDialog2(
						DPro.instance, true, "Confirmation",
						"<html><body>Incomplete transaction will be lost.<br> Do you want to continue?</body></html>",
						2);
			}
			
			if (confirmWindow == null
					|| confirmWindow.getAnswer().toUpperCase().equals("YES")) {
				// Outside Mac the user goes back to the welcome page with create reselected. On
				// Mac there is no welcome choice, so the form is cleared in place instead.
				if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1) {
					instance.setupPanel.setVisible(false);
					instance.welcomePanel.setVisible(true);
					instance.createNewRadio.setSelected(true);
					DPro.accountState = 1;
				} else {
					instance.clearFields();
				}
			}
		}
	}

	// Puts back idle icons, then trims pasted or overlong text. A first or last name of 20 or more
	// characters is cut to 19, for example 20 to 19, and made editable again to release the lock
	// set in keyPressed. A suffix of 6 or more is cut to 5, and a 1-character initial is left as
	// it is.
	public final void focusLost(FocusEvent e) {
		if (e.getSource() == nextButton) {
			nextButton.setIcon(AppConfig.nextIdleIcon);
		}
		if (e.getSource() == importNextButton) {
			importNextButton.setIcon(AppConfig.nextIdleIcon);
		}

		if (e.getSource() == welcomeHelpButton) {
			welcomeHelpButton.setIcon(AppConfig.helpIdleIcon);
		}

		if (e.getSource() == accountHelpButton) {

			accountHelpButton.setIcon(AppConfig.helpIdleIcon);
		}

		if (e.getSource() == importHelpButton) {
			importHelpButton.setIcon(AppConfig.helpIdleIcon);
		}

		if (e.getSource() == saveButton) {
			saveButton.setIcon(AppConfig.saveFileIdleIcon);
		}

		if (e.getSource() == backButton) {
			backButton.setIcon(AppConfig.backIdleIcon);
		}

		if (e.getSource() == firstNameField) {
			if (firstNameField.getText().length() >= 20) {
				Toolkit.getDefaultToolkit().beep();

				firstNameField.setText(firstNameField.getText().substring(0, 19));
				firstNameField.setEditable(true);
			}
		}
		if (e.getSource() == lastNameField) {
			if (lastNameField.getText().length() >= 20) {
				Toolkit.getDefaultToolkit().beep();

				lastNameField.setText(lastNameField.getText().substring(0, 19));
				lastNameField.setEditable(true);
			}
		}
		if (e.getSource() == middleInitialField) {
			if (middleInitialField.getText().length() >= 1) {
				Toolkit.getDefaultToolkit().beep();

				middleInitialField.setText(middleInitialField.getText().substring(0, 1));
			}
		}
		if (e.getSource() == suffixField) {
			if (suffixField.getText().length() >= 6) {
				Toolkit.getDefaultToolkit().beep();

				suffixField.setText(suffixField.getText().substring(0, 5));
			}
		}
	}

	// Selecting any existing text on entry means the first key replaces it. That also meets the
	// whole-text-selected test in keyPressed, so a field locked at its limit accepts input again.
	public final void focusGained(FocusEvent e) {
		if(e.getSource() instanceof JTextField) {
			JTextField txtField = (JTextField) e.getSource();
			if(!txtField.getText().equals("")){
				txtField.selectAll();
			}
		}
		if (e.getSource() == nextButton) {
			nextButton.setIcon(AppConfig.nextOverIcon);
		}
		if (e.getSource() == importNextButton) {
			importNextButton.setIcon(AppConfig.nextOverIcon);
		}

		if (e.getSource() == welcomeHelpButton) {
			welcomeHelpButton.setIcon(AppConfig.helpOverIcon);
		}

		if (e.getSource() == accountHelpButton) {

			accountHelpButton.setIcon(AppConfig.helpOverIcon);
		}

		if (e.getSource() == importHelpButton) {
			importHelpButton.setIcon(AppConfig.helpOverIcon);
		}

		if (e.getSource() == saveButton) {
			saveButton.setIcon(AppConfig.saveFileOverIcon);
		}

		if (e.getSource() == backButton) {
			backButton.setIcon(AppConfig.backOverIcon);
		}
	}

	// Checks first name, filing status and income in that order. The first failure shows its
	// dialog, focuses that control and returns false, and the later checks do not run. The last
	// two compare against the exact placeholder texts of the lists.
	public final boolean validateInput() {
		// First Name
		if (!DateUtility.isNotEmpty(firstNameField.getText().trim())) {
			new TitledMessageDialog(DPro.instance, true,
					"Error Message", "<html><body><center>First Name cannot be left blank.</center></body></html>",
					1);
			firstNameField.requestFocus();
			return false;
		}
		//Filing Status
		if (filingStatusCombo.getSelectedItem().toString().equals("Please Select")) {
			new TitledMessageDialog(DPro.instance, true,
				"Error Message", "<html><body><center>Please select a valid Filing Status.</center></body></html>",
				1);
			filingStatusCombo.requestFocus();
			return false;
		}
		//Estimated Total Income
		if (totalIncomeCombo.getSelectedItem().toString().equals("(Requires a filing status)")) {
			new TitledMessageDialog(DPro.instance, true,
				"Error Message", "<html><body><center>Please select a valid Estimated Total Income.</center></body></html>",
				1);
			totalIncomeCombo.requestFocus();
			return false;
		}

		return true;
	}

	public final void saveFormToData() {
		try {
			// First and last names are XML-escaped on store, and showSetupPage unescapes them. The
			// middle initial and suffix are stored trimmed but not escaped.
			accountData.put("fName",	DProUtility.escapeXml(firstNameField.getText().trim()));
			accountData.put("mName", middleInitialField.getText().trim());
			accountData.put("lName", DProUtility.escapeXml(lastNameField.getText().trim()));

			// The display name uses the unescaped parts joined by single spaces, and only its two
			// ends are trimmed. First "X", a blank middle and last "Y" give "X  Y" with two
			// spaces. This value becomes the default file name.
			StringBuffer name = new StringBuffer().append(firstNameField.getText().trim())
					.append(" ").append(middleInitialField.getText().trim())
					.append(" ").append(lastNameField.getText().trim());
				
			accountData.put("name", name.toString().trim());

			accountData.put("suffix", suffixField.getText().trim());

			accountData.put("filingstatus", filingStatusCombo.getSelectedItem().toString());

			// Stores the index minus one. Index 3 stores "2", and the placeholder at index 0
			// stores "-1". An exception anywhere in this method is swallowed and can leave the
			// table partly updated.
			int i = totalIncomeCombo.getSelectedIndex();
			String selectedValue = String.valueOf(i - 1);

			accountData.put("tbi", selectedValue);
		} catch (Exception e) {
		}

	}

	// Returns false when the user cancels the file choice or the write throws, and true otherwise.
	// A new account gets a file chosen through a dialog, while in edit mode the current file is
	// written at once.
	public final boolean saveAccount() {
		try {
			if (!editMode) {
				File importFile = null;
				JFileChooser importDlg = null;
				int returnVal = 0;
				FileDialog saveDialog = null;
				DProFileFilter filter = null;
				// Mac uses an AWT save dialog and other systems a JFileChooser. Both start in the
				// data folder for the year, and the extension is built from the year literal as in
				// the import path.
				if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
					WritableFileFilter filterWritable = new WritableFileFilter();
					filterWritable.extension = new StringBuffer().append(".d")
							.append("2006".substring(2)).toString();
					saveDialog = new FileDialog(DPro.instance, "Save", FileDialog.SAVE);
					saveDialog.setDirectory(DProUtility.getDataFilePath(
									"2006", ""));
					saveDialog.setFilenameFilter(filterWritable);

				} else {
					filter = new DProFileFilter();
					filter.extension = new StringBuffer().append(".d").append(
							"2006".substring(2))
							.toString();
					importDlg = new JFileChooser(DProUtility.getDataFilePath(
							"2006", ""));
				}
				// If the data folder is missing it is created, and the dialog is pointed at the
				// new folder.
				File newDirectory = new File(DProUtility.getDataFilePath(
						"2006", ""));
				if (!newDirectory.exists()) {
					if (newDirectory.mkdir()) {
						if (System.getProperty("os.name").toLowerCase()
								.lastIndexOf("mac") != -1) {
							saveDialog.setDirectory(newDirectory.getPath());
						} else {
							importDlg = new JFileChooser(newDirectory.getPath());
						}
					}
				}

				// The suggested file name is the account's display name plus the extension, so it
				// relies on saveFormToData having stored "name".
				if ( System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1	&& saveDialog != null) {
					saveDialog.setFile(new StringBuffer().append(
							accountData.get("name"))
							.append(".d").append(
									"2006".substring(2))
							.toString());
					saveDialog.show();
				} else if (System.getProperty("os.name").toLowerCase()
						.lastIndexOf("mac") == -1
						&& importDlg != null) {
					importDlg.setAcceptAllFileFilterUsed(false);
					importDlg.setFileFilter(filter);
					importDlg.setSelectedFile(new File(new StringBuffer()
							.append(accountData.get("name"))
							.append(".d").append(
									"2006".substring(2))
							.toString()));
					returnVal = importDlg.showSaveDialog(DPro.instance);
				}
				if ((saveDialog != null && saveDialog.getFile() != null)
						|| (importDlg != null && returnVal == JFileChooser.APPROVE_OPTION)) {
					if (System.getProperty("os.name").toLowerCase()
							.lastIndexOf("mac") == -1) {
						welcomePanel.setVisible(false);
					}
					if (System.getProperty("os.name").toLowerCase()
							.lastIndexOf("mac") != -1
							&& saveDialog != null) {
						String separator = System
								.getProperty("file.separator");
						importFile = new File(new StringBuffer().append(
								saveDialog.getDirectory()).append("").append(
								separator).append("").append(
								saveDialog.getFile()).toString());
					} else if (System.getProperty("os.name").toLowerCase()
							.lastIndexOf("mac") == -1
							&& importDlg != null) {
						importFile = importDlg.getSelectedFile();
					}
					String[] args = new String[1];

					filePath = importFile.getPath();

					// Adds the extension only when the path contains no dot at all.
					if (filePath.lastIndexOf(".") == -1) {
						filePath = new StringBuffer().append(filePath).append(
								".d").append(
								"2006".substring(2))
								.toString();
					}

					if (System.getProperty("os.name").toLowerCase()
							.lastIndexOf("mac") == -1
							&& importDlg != null) {
						// Outside Mac, while the chosen file exists the user is asked to
						// overwrite. YES breaks and keeps the path, and NO reopens the chooser,
						// whose cancel ends the loop.
						while ((new File(filePath).exists())
								&& (returnVal != JFileChooser.CANCEL_OPTION)) {
							ConfirmDialog2 confirmDlg = new ConfirmDialog2(
									DPro.instance,
									true,
									"Confirmation",
									"<html><body><center>File already exists.  Do you wish to overwrite?</center></body></html>",
									1);
							if (confirmDlg.getAnswer().toUpperCase().equals(
									"NO")) {
								if (importDlg != null) {
									returnVal = importDlg
											.showSaveDialog(this);
									importFile = importDlg.getSelectedFile();
									filePath = importFile.getPath();
								} else {
									
									importDlg.setVisible(false);
								}

							} else {
								break;
							}
							if (returnVal == JFileChooser.CANCEL_OPTION) {
								break;
							}
						}
					}
					// Writes only if the user did not cancel. AccountStore saves the account,
					// UDM.instance is cleared before UDM.getInstance is called with the new path,
					// and the chosen path becomes the current document's path and is added to the
					// recent-file list.
					if ((saveDialog != null && saveDialog.getFile() != null)
							|| (importDlg != null && returnVal != JFileChooser.CANCEL_OPTION)) {
						args[0] = filePath;

						AccountStore.getInstance().saveAccount();
						UDM.instance = null;
						DPro.commandArgs = args;
						DPro.currentDocument = UDM
								.getInstance(args);
						DPro.currentDocument.filePath = filePath;

						DPro.currentDocument
								.updateRecentFiles();
						// Entries from an imported file are rewritten once the new document is in
						// place.
						if (importRadio.isSelected()) {
							ExpensesAndMileage.rewriteAllEntries();
						}

						if (DPro.instance != null) {

							DPro.instance
									.refreshRecentFiles();
						}

						// With a main frame, InfoDialog2 is opened non-modal. Without one, the
						// document is saved directly.
						if (DPro.instance != null) {
							new InfoDialog2(DPro.instance, false);
						} else {
							
							DPro.currentDocument.save();
						}

						// The frame title starts with the file name and gets the same extension
						// rule as the path.
						String fileName = importFile.getName();
						if (fileName.lastIndexOf(".") == -1) {
							fileName = new StringBuffer().append(fileName)
									.append(".d").append(
											"2006"
													.substring(2)).toString();
						}
						((JFrame) DPro.instance)
								.setTitle(new StringBuffer().append(fileName)
										.append("  -   ")
										.append(
												"Northwind DeductionPro")
										.toString());
						
						
					}
				}
				// On cancel the form stays on screen and false is returned, so the Save handler
				// leaves the state unchanged.
				if ((saveDialog != null && saveDialog.getFile() == null)
						|| (importDlg != null && returnVal == JFileChooser.CANCEL_OPTION)) {
					setupPanel.setVisible(true);
					return false;
				}

			} else if (editMode) {
				AccountStore.getInstance().saveAccount();

				DPro.currentDocument.document = AccountStore
						.getInstance().document;

			}
			// Menus that the show methods disabled are enabled again once the account is written.
			// This is skipped if the write threw.
			if (DPro.instance != null) {
				enableMainMenus();
			}

		} catch (Exception e) {
			logger.error("Exception while saving account", e);
			new TitledMessageDialog(DPro.instance, true, "Error Message",
					"<html><body><center>The account could not be saved.</center></body></html>",
					1);
			return false;
		}
		// This returns true on every path except a cancelled dialog or an exception caught above.
		return true;
	}

	// The path last chosen in saveAccount, extension included, shared as a static value.
	public static String filePath = null;

	// Turns off the menus that need a finished account while setup pages are shown. It requires
	// DPro.instance to be non-null, which each caller checks.
	public final void disableMainMenus() {
		DPro.instance.reportsMenu.setEnabled(false);
		DPro.instance.quickValueCheckItem
				.setEnabled(false);
		DPro.instance.printableValueSheetItem
				.setEnabled(false);
		DPro.instance.taxTipsItem.setEnabled(false);
		DPro.instance.sendFeedbackItem
				.setEnabled(false);
		DPro.instance.modifyAccountItem
		        .setEnabled(false);

	}

	// Reverses disableMainMenus over the same six menu items. saveAccount calls it only when the
	// main frame exists.
	public final void enableMainMenus() {
		DPro.instance.reportsMenu.setEnabled(true);
		DPro.instance.quickValueCheckItem
				.setEnabled(true);
		DPro.instance.printableValueSheetItem
				.setEnabled(true);

		DPro.instance.taxTipsItem.setEnabled(true);
		DPro.instance.sendFeedbackItem.setEnabled(true);
		DPro.instance.modifyAccountItem
				.setEnabled(true);
	}

	// Resetting the filing status first fires itemStateChanged, which installs a fresh income list
	// before index 0 of that list is selected.
	public final void clearFields() {
		firstNameField.setText("");
		middleInitialField.setText("");
		lastNameField.setText("");
		suffixField.setText("");
		filingStatusCombo.setSelectedIndex(0);
		totalIncomeCombo.setSelectedIndex(0);
	}

	// Compares the form with accountData using the same encodings that saveFormToData applies. The
	// two placeholders, "Please Select" and an income index of 0 (stored as "-1"), do not count as
	// changes.
	public final boolean hasUnsavedChanges() {
		boolean hasChanges = false;
		
		// Converted the same way as on store, so index 3 gives "2" and matches a stored tbi of
		// "2".
		int tbi = totalIncomeCombo.getSelectedIndex();
		String selectedValue = String.valueOf(tbi - 1);

		if (!accountData.get("filingstatus").toString().equals(
				filingStatusCombo.getSelectedItem().toString())
				&& !filingStatusCombo.getSelectedItem().toString().equals(
						"Please Select")) {
			hasChanges = true;
		}
		
		if (!accountData.get("tbi").toString().equals(selectedValue)
				&& !String.valueOf(selectedValue).equals("-1")) {
			hasChanges = true;
		}
		
		// Each name field is compared trimmed against the stored value, with first and last name
		// escaped as on store. Any difference in any of the four fields marks the form as changed.
		if  (!accountData.get("fName").toString().equals(DProUtility.escapeXml(firstNameField.getText().trim())) 
		  || !accountData.get("mName").toString().equals(middleInitialField.getText().trim()) 
		  || !accountData.get("lName").toString().equals(DProUtility.escapeXml(lastNameField.getText().trim()))
		  || !accountData.get("suffix").toString().equals(suffixField.getText().trim())
		  ) {
			hasChanges = true;
		}
		
		return hasChanges;
	}

}
