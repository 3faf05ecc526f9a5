/*
 * Runs the program's main window: it starts the program, holds the shared frame, and moves its
 * central panel between an account setup view and a four-tab working view. main takes a file lock
 * so that a second copy shows a message and exits, loads any account path given on the command
 * line, then builds the frame through getInstance; the constructor loads system settings, shows a
 * splash and chooses the setup view or the tab view. Shared state is kept in static fields that
 * other classes read: the current document, accountState, the current tab index, and the panels
 * that componentResized resizes. The file handlers (new, modify, open, open recent, save, save as,
 * close) check accountState and DProAccountSetup.editMode to decide which prompts to show, then
 * move mainPanel between the two views. Mouse and change listeners keep the tab icon labels in
 * step with the selected tab, and validate the deductions tab before the user leaves it.
 */
import com.apple.mrj.MRJApplicationUtils;
import com.apple.mrj.MRJQuitHandler;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ColorUIResource;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

//This is the main class for DeductionPro
public class DPro extends JFrame implements FocusListener,ActionListener,ChangeListener,MouseListener,ComponentListener,MRJQuitHandler{


	/**
	 * Strip shown under the header while no tabs are up. initTabs removes it from mainPanel, and
	 * newAccount and modifyAccount add it back for the setup view.
	 */
	public  JPanel toolbarPanel;

	//Main menu details
	public JMenuItem sendFeedbackItem;

	/**
	 * Built by initMenus and installed as the frame's menu bar. The items that need an open
	 * account start disabled there.
	 */
	public JMenuBar menuBar;	
	public JMenu fileMenu,editMenu,helpMenu;

	//Report Details
	public JMenu reportsMenu,toolsMenu;

	//Report items
	public  JMenuItem scheduleAItem,deductionSummaryItem,itemizedItem,donationsItem;

	//Tools items
	public  JMenuItem quickValueCheckItem,printableValueSheetItem,taxTipsItem,calculatorItem;

	//Update Item
	public JMenuItem updateItem;

	//Helpcenter Items
	public  JMenuItem helpCenterItem,technicalSupportItem,howToUseItem,taxHelpItem,aboutItem;

	//Edit menu items
	public JMenuItem cutItem,copyItem,pasteItem;

	//File menu items
	public JMenuItem newAccountItem;
	public JMenuItem openItem,saveItem,saveAsItem;
	/**
	 * Emptied and refilled by refreshRecentFiles from the document's recent paths, and disabled
	 * when that list is empty.
	 */
	public JMenu recentFilesMenu;
	public  JMenuItem exitItem;

	/**
	 * Starts disabled in initMenus. The constructor enables it when an account exists at start.
	 */
	public JMenuItem modifyAccountItem;


	//FileMenu Actions
	private  AbstractAction newAccountAction,modifyAccountAction,openAction,saveAction,saveAsAction,exitAction;

	  //Edit, Reports, Tools and Help Menu Actions
	  private  AbstractAction cutAction, copyAction, pasteAction ,scheduleAAction,summaryAction,
	  itemizedAction,donationsAction,quickValueAction,printableAction,taxTipsAction,calculatorAction,updateAction, feedbackAction,helpCenterAction,
	  supportAction,howToAction,registerAction,taxHelpAction,aboutAction;

	  /**
	   * Built by initTabs. Tabs 1 to 3 hold empty placeholder panels until stateChanged installs
	   * the real page when that tab is selected.
	   */
	  public JTabbedPane tabbedPane;

	  private Toolkit toolkit;
	  /**
	   * Frame size chosen in initLayout from the screen size, then adjusted for the platform
	   * before setSize.
	   */
	  private Dimension windowSize;	
		/**
		 * Count consecutive resize events with the frame wider than 900 pixels, or 900 pixels and
		 * narrower. Each range resets the other range's count.
		 */
		private int largeWidthCount,smallWidthCount;

	  //Panels
	  public static JPanel mainPanel;
	  /**
	   * Top 57-pixel band made by buildHeaderPanel. Each call replaces this field, and initTabs
	   * repaints the band after the tabs go in.
	   */
	  private JPanel headerPanel;
	  /**
	   * tabIconPanel holds the image labels that act as tab buttons. actionPanel is the bottom
	   * strip, with feedbackPanel in its left third.
	   */
	  public JPanel tabIconPanel,actionPanel,feedbackPanel;

	  /**
	   * Static so that other classes can reach them. detailPanel fills the right part of the
	   * action strip and is emptied on each tab switch. totalsPanel is created hidden, shown by
	   * initTabs, and hidden again when the view returns to setup.
	   */
	  public static JPanel detailPanel,totalsPanel;

	  //DPro reference
	  public static DPro instance;

	  /**
	   * Computes the main and status bounds that the panels are sized from. componentResized sets
	   * its frameSize and calls computeBounds again.
	   */
	  private WindowLayout windowLayout;
	  /**
	   * Sole child of the content pane. mainPanel sits on it at absolute bounds, which lets
	   * componentResized shift mainPanel sideways.
	   */
	  private JDesktopPane desktopPane;

	  private Container contentPane;

	  /**
	   * Totals table inside the totals panel. It is fetched again through
	   * DProTotalTable.getInstance after a file is opened.
	   */
	  public DProTotalTable totalTable;

	  /**
	   * Account document being edited. openAccount and openRecentFile clear UDM.instance before
	   * calling getInstance, so that the new path is read instead of the old document being
	   * returned.
	   */
	  public static UDM currentDocument;


	  //System Properties Document
	 public static SystemDB systemDb;
	  
	  //Error Logger
	 public static DProError errorLogger;


	  /**
	   * Held in static fields so the lock on instance.txt stays referenced for the life of the
	   * process. tryInstanceLock fills them.
	   */
	  private static FileChannel lockChannel=null;
	  /**
	   * Set to true only when tryInstanceLock gets a valid lock. It stays false if the lock
	   * attempt throws.
	   */
	  private static boolean instanceLocked = false;
	  private static FileLock instanceLock=null;

	  /**
	   * One-element array whose first entry is the open account's path. main and openAccount
	   * assign a new array, openRecentFile overwrites its first entry, and the constructor and
	   * initTabs read it.
	   */
	  public static String[] commandArgs;

	  /**
	   * The logger is named after UDM, so messages from this class are logged under that category.
	   */
	  static Logger logger = Logger.getLogger(UDM.class.getName());

	/**
	 * Shared icon objects. mouseEntered and mouseExited recognise the summary button by which of
	 * these two icons it currently shows.
	 */
	public static Icon summaryIcon = new ImageIcon(AppConfig.detailsIdlePath);
	public static Icon summaryHoverIcon = new ImageIcon(AppConfig.detailsOverPath);

	  private JLabel botArrowLabel;

			private JLabel totalDeductionsLabel,taxSavingsLabel;
	

	  //Tab Icons
	  public JLabel homeLabel,enterLabel,toolsLabel,reviewLabel,feedbackIconLabel;
	  //Tab Labels
	  public JLabel feedbackLabel;


		/**
		 * One dialog shared by refreshSummary and the summary button's click. It is created in
		 * initLayout.
		 */
		public static SummaryDetailsDialog summaryDialog;


	public static String lastPath;

	/**
	 * Opens the summary dialog. Its name, summaryDetails, is what actionPerformed matches on.
	 */
	private JButton summaryButton;

		/**
		 * Setup state read by the file handlers. This class sets it to 0 after a successful open
		 * or save, once tabs are built, and to 1 when newAccount returns to the first setup
		 * screen. States 2 and 3 each get their own prompts in new, open and close. Together with
		 * DProAccountSetup.editMode, state 0 marks a modification in progress.
		 */
		public static int accountState;

	/**
	 * Index of the last tab accepted by stateChanged. It is compared with the new selection to
	 * detect a real switch, and several handlers reset it to 0 before saving or tearing down the
	 * tabs.
	 */
	public static int currentTabIndex = 0;

		/**
		 * Deductions page, assigned in stateChanged when tab 1 is selected. checkCurrentTab asks
		 * it whether its input is valid.
		 */
		public static ProfileTabsPanel profileTabs=null;


  // /////////////////////////////////////////////////////////////////////////////////////////////////
  // **************************************CONSTRUCTOR******************************************
  // /////////////////////////////////////////////////////////////////////////////////////////////////

	   public static final DPro getInstance(){
      // Creates the frame on the first call. The field is assigned only after the constructor
      // returns, so code running inside the constructor sees instance as null.
      if (instance == null)
         instance = new DPro();
      return instance;
   }


  /**
   * The order of steps matters here. initSystems runs first because the terms check reads
   * systemDb, and initLayout must run before the menus are enabled or the tabs are built, because
   * it creates them. With no account the setup view is shown and the menus stay disabled. With an
   * account, the menus are enabled, the tabs are built, and the recent-file list and the window
   * title are refreshed.
   */
  public DPro() {

      initSystems();

      // The terms-of-use check runs on Mac only. If the stored system document shows no
      // acceptance, acceptLicense asks the user and ends the process on refusal.
      if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {

		      //Check for the doc. 
				boolean flag = DProUtility.checkTermsOfUse(systemDb.sixthDoc);

			
				if (flag == false) {

					//Accept the license agreement.
					boolean result = acceptLicense();

					if (result == false) {
						System.exit(0);
					}
					
				}//if..Close
      }


      SplashScreen splash;
		 splash = new SplashScreen(AppConfig.splashPath);
      // The splash runs on its own thread while the frame is built, and is disposed at the end of
      // the constructor.
      Thread splashThread = new Thread(splash);
      splashThread.start();      


			//Set wait cursor
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		//Account to be null when the application just starts
		boolean hasAccount = false;

		//If there is a commandline argument, then Account Exists is true.
		if (commandArgs != null) {
			// A non-empty first argument counts as an account. With no arguments at all, the
			// account store is asked whether a stored account exists.
			if (!commandArgs[0].equals(""))
				hasAccount = true;
		} else if (AccountStore.getInstance().checkExisting2())
			hasAccount = true;


		//Set Default Cursor
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      // No account: the layout is built, but the menus stay disabled and no tabs are created.
      if (hasAccount == false) {
					//Set wait cursor
					this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            initLayout();

         // The setup panel is placed on mainPanel. editMode false marks the setup as creating an
         // account rather than modifying one.
         DProAccountSetup setupPanel = DProAccountSetup.getInstance(mainPanel);
         DProAccountSetup.editMode = false;

				//Windows shows the welcome page, Mac goes straight to the setup page.
				if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1) {

							//Set Default Cursor
							this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
         			setupPanel.showWelcomePage();
						}
						else {
								try {

								// Blank account document with empty name fields and two Year
								// sections, each holding empty Cash, NonCash, OPE and OtherD
								// elements. The setup page works on it through AccountStore.
								Document d = DProUtility.parseXmlDocument("<UsrAcc name=\"\" verNo=\"\" fName=\"\" mName=\"\" lName=\"\" tbi=\"0\" suffix=\"\" filingstatus=\"\" ssn=\"\" som=\"X\" valUpdID=\"2006.0\" ZX=\"0\"><Advisor Charities=\" \" Other=\" \" ZX=\"1\"/><Organizations ZX=\"2\"/><Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"/><NonCash ZX=\"6\"/><OPE ZX=\"7\"/><OtherD ZX=\"8\"/></Year><Year yr=\"2007\" ZX=\"9\"><Cash ZX=\"10\"/><NonCash ZX=\"11\"/><OPE ZX=\"12\"/><OtherD ZX=\"13\"/></Year></UsrAcc>");
								
								AccountStore.getInstance().document = d;

							//Set Default Cursor
							this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
								setupPanel.showSetupPage();
								// Lays out the page just added to mainPanel, so it shows without
								// waiting for a resize.
								setupPanel.validate();
								}
							catch (Exception e) {
								// Failures are only logged, so the window can stay up without a
								// setup page.
								logger.error("Error in DPro Constructor()" + e);
							}
						}
      }

		else {
					//Set wait cursor
					this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

					// The menus disabled by initMenus are turned on here because an account
					// exists.
					initLayout();

					//Enable menus
					reportsMenu.setEnabled(true);
					quickValueCheckItem.setEnabled(true);
					printableValueSheetItem.setEnabled(true);
					taxTipsItem.setEnabled(true);
					sendFeedbackItem.setEnabled(true);
					modifyAccountItem.setEnabled(true);
					recentFilesMenu.setEnabled(true);

			 		// Builds the tab view and loads the current document through UDM.getInstance
			 		// with commandArgs.
			 		initTabs();
							//Set Default Cursor
							this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	
					// Adds the opened file to the recent list before the menu is rebuilt from it.
					// refreshRecentFiles also saves the document.
					currentDocument.updateRecentFiles();
					refreshRecentFiles();
					
					
				 // The title is the file name from the first command-line path, followed by the
				 // application name.
				 this.setTitle(new File(commandArgs[0]).getName()+ "  -   " + "Acme Tax DeductionPro");

		}

		// The splash closes only after the chosen view has been built.
		splash.dispose();


}//Constructor Close


//Method to accept the license.
private boolean acceptLicense() {

	// Modal license dialog. A Yes answer is written to the system document for checkTermsOfUse to
	// find on later starts; any other answer ends the process. The method therefore returns true
	// whenever it returns at all.
	PickerPanelOwner licenseDialogObj = new PickerPanelOwner(this,true,"License Agreement", "");
	System.err.println("After opening dialog.");

	if (licenseDialogObj.getAnswer().equals("Yes")) {
			DProUtility.updateTermsOfUse(systemDb.sixthDoc, "yes");
	}
	else
		System.exit(0);

	return true;
}


// /////////////////////////////////////////////////////////////////////////////////////////////////
// *****************************MAIN***********************************************
// /////////////////////////////////////////////////////////////////////////////////////////////////

final public static void main(String args[]) {
   // Only the process that gets the instance lock builds the window; a second start shows a
   // message and exits. The update checks run last because systemDb is set by the constructor's
   // initSystems.
   boolean ok = false;

	try{
  	 ok = tryInstanceLock();
   }
	catch(Exception ex){
		logger.error(ex);
	}
   if(ok) {
		try {
			//Set the system look and feel
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			
			//Override the default JTree look globally.
			UIManager.put("Tree.hash", new ColorUIResource(Color.white));
			// Tree icons are set in the UIManager defaults, so trees created later pick up these
			// image files. Tree.hash sets the colour of the connecting lines.
			UIManager.put("Tree.leafIcon", new ImageIcon("======open.gif"));
			UIManager.put("Tree.openIcon", new ImageIcon("======open.gif"));
			UIManager.put("Tree.closedIcon", new ImageIcon("======open.gif"));
			UIManager.put("Tree.expandedIcon", new ImageIcon("======open.gif"));
			UIManager.put("Tree.collapsedIcon", new ImageIcon("====open.gif"));

		}
		catch(Exception exc) {
			exc.printStackTrace();
		}
		 
			  // A command-line path becomes the current document. UDM.instance is cleared,
			  // commandArgs gets a one-element array that the constructor and initTabs read, and
			  // the document is saved with filePath set to that path. A file that can't be read as
			  // an account is left untouched: a message tells so, and the start goes on as with no
			  // path.
			  if (args.length > 0) {
					 logger.info("--- got the parameter -- " + args[0]);

					try {
				        String[] cArg = new String[1];
				        cArg[0] = args[0];
				        UDM.instance = null;
						commandArgs = cArg;
						// getInstance reads the given path because the previous instance was
						// cleared just above.
						currentDocument = UDM.getInstance(cArg);
						// A null DOM means the file did not parse as an account. Throwing sends
						// control to the catch, which resets the fields set above so the start
						// goes on as with no path.
						if (currentDocument.document == null)
							throw new IllegalArgumentException(args[0] + " is not an account file");
						currentDocument.filePath = args[0];
						currentDocument.save();
					}
					catch (Exception e) {
						logger.error("The account file could not be opened: " + e);
						UDM.instance = null;
						currentDocument = null;
						commandArgs = null;
						new TitledMessageDialog(null, true, "Error Message",
								"<html><body><center>The selected file could not be opened.</center></body></html>", 1);
					}
			  }
				// Builds the frame. If commandArgs is still null, the constructor falls back to
				// the account store's check.
				getInstance();


   }
		else {
				// The look and feel is set even on this path, so the error dialog matches the
				// platform. On Mac the logo path becomes a file URL to an image under the working
				// directory's Images folder.
				try {
						//Set the system look and feel
						UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

							if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")!= -1) {
									if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")!= -1) 
											AppConfig.logoRowHtml="file:///"+ DProUtility.getWorkingDirectory()+ "Images/"+ "HRB_logo_horiz.gif";
							}
				} catch(Exception exc) {
									exc.printStackTrace();
				}

    		// Frame that is never shown. It serves as the parent of the modal message and carries
    		// the application icon.
    		JFrame infoFrame=new JFrame();
				infoFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(AppConfig.iconPath));

				new TitledMessageDialog(infoFrame,true,"Error Message","<html><body>There is another instance of <br>DeductionPro running.</body></html>",1);

         System.exit(0);
			}



			//Check the status of the last update.
		 try {
				// Both checks read the system document. Failures are logged at info level and
				// start-up carries on.
				DProUtility.checkLaunchUpdate(systemDb.sixthDoc);
				DProUtility.checkUpdateStatus(systemDb.sixthDoc);

			}catch (Exception e) {
					logger.info("Update status has some problem "+e);
			}	//Close ..catch.



 }

	/**
	 * Loads the error logger and the system settings document from the paths in AppConfig. Any
	 * failure shows a message and exits, because later code such as the terms check depends on
	 * systemDb.
	 */
	public final void initSystems (){
      try {
				  errorLogger = DProError.getInstance(AppConfig.errorFilePath);
            systemDb = SystemDB.getInstance(AppConfig.detailFilePaths);

				logger.info("--- Application Path : "+DProUtility.getWorkingDirectory());
      } catch (Exception e) {
		
				e.printStackTrace();
				JOptionPane.showMessageDialog(this, "Unexpected error has occured");
         System.exit(0);
      }
	}



// /////////////////////////////////////////////////////////////////////////////////////////////////
// *****************************INITIALIZATION***********************************************
// /////////////////////////////////////////////////////////////////////////////////////////////////
   private void initLayout() {

		// The OS code from DProUtility selects platform offsets. Code 3 enlarges the frame below,
		// any other code shortens it by 20, and code 0 also moves the toolbar and tabs down by two
		// pixels.
		int os = DProUtility.getOsVersionCode();
		//Create Toolkit
		toolkit = Toolkit.getDefaultToolkit();

		//Get screen size
		windowSize=toolkit.getScreenSize();

      // Both limits are strict. A 1024 x 768 screen gets the 800 x 647 frame at x 114 (800 / 7
      // with integer division), while an 800 x 600 screen gets 800 x 600 at 0,0.
      if ((windowSize.width>1000) && (windowSize.height>700)) {
	  			 //On larger screens the window is 800 x 647
         windowSize=new Dimension(800,647);
         setLocation((int)windowSize.getWidth()/7,0);
      }
      else {
			 //On smaller screens the window is placed at 0,0.
         windowSize=new Dimension(800,600);
         setLocation(0,0);
      }


			//Set the width and height of window
			if (os == 3) {
				//Add height and width to align and adjust with respect to Tray and Menubar.
				windowSize.height = windowSize.height + 40;
				// Example on the larger screen: OS code 3 gives 815 x 687, and setSize then makes
				// it 821 x 687. Any other code gives 800 x 627 and then 806 x 627, which is the
				// 806 that componentResized centres against.
				windowSize.width = windowSize.width + 15;
			} else
					windowSize.height = windowSize.height - 20;

			setSize((int)windowSize.width+6,windowSize.height);
   	
		//Set Frame Title
		setTitle("Acme Tax DeductionPro");

		//Add component listener for resizing
		this.addComponentListener(this);

		//Add window listener
		this.addWindowListener(new WindowCloseListener(this));

		// Registers this frame with the Mac runtime, so its quit command calls handleQuit.
		MRJApplicationUtils.registerQuitHandler(this);

		// The frame's own close button does nothing, which leaves closing to the window listener
		// added above and to handleQuit.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		//Initialize windowLayout
		windowLayout=new WindowLayout(windowSize,this);

		// initMenus also fills the recent-files menu, and that refresh saves currentDocument if a
		// command-line path has already loaded one.
		initMenus();
		menuBar.setBorderPainted(false);

		//Create contentPane
		contentPane=this.getContentPane();
		// The desktop pane fills the content pane and holds mainPanel at absolute bounds, which is
		// what allows componentResized to move mainPanel sideways to centre it.
		desktopPane = new JDesktopPane();
		desktopPane.setBackground(new Color(0x7b797b));
		desktopPane.setBorder(null);
		contentPane.add(desktopPane);

		//Create mainPanel
		mainPanel=new JPanel();
		// Null layout: each child of mainPanel is placed by its own setBounds, so sizes change
		// through explicit calls such as those in componentResized.
		mainPanel.setLayout(null);
		mainPanel.setBackground(new Color(0Xadaaad));
		// The height is the frame's current height, set by setSize above.
		mainPanel.setBounds(0, 0,windowLayout.mainBounds.width, getHeight());
		mainPanel.setBorder(new LineBorder(new Color(98,98,98),2));


		toolbarPanel = new ImagePanel();
		// The toolbar sits just under the 57-pixel header on OS code 0, and two pixels higher
		// otherwise. initTabs uses the same offsets for the tab pane.
		if (DProUtility.getOsVersionCode() == 0) {
	 		toolbarPanel.setBounds(0, 57, windowLayout.mainBounds.width, 30);
		} else
	 		toolbarPanel.setBounds(0, 55, windowLayout.mainBounds.width, 30);
		// The adds from here on follow a fixed order that openAccount, openRecentFile and saveAs
		// repeat. Swing paints children added earlier on top, so the totals panel, which lies over
		// the header band, is added before the header.
		mainPanel.add(toolbarPanel);
		botArrowLabel=new JLabel(AppConfig.botArrowIcon);


		//Add Total Panel
		mainPanel.add(buildTotalsPanel());

		//Build the header panel
		mainPanel.add(buildHeaderPanel());

		//Add Action Panel
		mainPanel.add(buildActionPanel());

      // Created here because refreshSummary and actionPerformed use it; code that runs before
      // initLayout would find it null.
      summaryDialog = SummaryDetailsDialog.getInstance(this);

				
		//Show Main Panel
		mainPanel.setVisible(true);
		desktopPane.add(mainPanel);

		this.setIconImage(Toolkit.getDefaultToolkit().getImage(AppConfig.deductionProIconPath));

		//Show Window
		this.setVisible(true);
	}


	/**
	 * Called by the Mac runtime on quit. confirmClose exits the process itself on several paths,
	 * and its return value is not acted on here.
	 */
	public final void handleQuit () {
		if(confirmClose()) {

		}
	}


  /**
   * Opens the lock file instance.txt in the application folder read-write and tries to lock its
   * whole range without waiting. If another process holds the lock, tryLock returns null and the
   * isValid call throws, which the empty catch turns into a false result. An overlapping lock
   * within the same process throws as well and ends the same way.
   */
  public final static boolean tryInstanceLock() {
    try {
       //Get file for lock
       File file = new File(DProUtility.getApplicationPath()+ System.getProperty("file.separator")+"instance.txt");
       //Get channel for file
       lockChannel = new RandomAccessFile(file, "rw").getChannel();
       //Try to acquire exclusive lock on file
       instanceLock=lockChannel.tryLock(0L, Long.MAX_VALUE, false);
       //If exclusive lock was acquired
       if(instanceLock.isValid()) {
          instanceLocked=true;
       }
    }
	 //Unsuccessful to get exclusive access to file, returns false
    catch(Exception ex) { }

    return instanceLocked;
  }

	/**
	 * Builds the 57-pixel band across the main width. It is non-opaque, so mainPanel's background
	 * shows around what ImagePanel2 paints. Each call creates a new panel and replaces the field.
	 */
	public final JPanel buildHeaderPanel() {

		headerPanel = new ImagePanel2();
		headerPanel.setBounds(0,0,windowLayout.mainBounds.width,57);
		headerPanel.setLayout(null);
		headerPanel.setBorder(null);
		headerPanel.setOpaque(false);

		return headerPanel;
	}


	/**
	 * Swaps the setup view for the tab view: the toolbar goes, the tab pane and the icon strip go
	 * in, the document is loaded from commandArgs, and the action panel is refilled. Callers that
	 * emptied mainPanel must first add the totals, header and action panels, because this method
	 * uses actionPanel, totalsPanel and headerPanel.
	 */
	public final void initTabs() {

		//Removes the toolbar
		if (toolbarPanel!=null)
			mainPanel.remove(toolbarPanel);

		try {
			// ////////////////////////////////////////////////////
			// Initialize the tab bar
			// ////////////////////////////////////////////////////
			tabbedPane=new ImageTabbedPane(new ImageIcon(""),new ImageIcon(""));						 		
			tabbedPane.setBackground(new Color(0xc0c0c4));			
			// This frame validates tab switches in stateChanged and brings the icon strip into
			// line after clicks on the pane in mouseReleased.
			tabbedPane.addChangeListener(this);
			tabbedPane.addMouseListener(this);
			tabbedPane.setBorder(null);

	 		// Loads or returns the document for the path in commandArgs. openAccount and
	 		// openRecentFile clear UDM.instance beforehand so that a new path is read.
	 		currentDocument = UDM.getInstance(commandArgs);

			// Tab indexes 0 to 3 are fixed as home, enterdeductions, tools and reviewfinish.
			// stateChanged, mouseClicked and the icon strip all rely on this order, and tabs 1 to
			// 3 start as empty panels.
			tabbedPane.addTab("home",new ImageIcon(""),HomePanel.getInstance());

			tabbedPane.addTab("enterdeductions",new ImageIcon(""),new JPanel());
			tabbedPane.addTab("tools",new ImageIcon(""),new JPanel());
			tabbedPane.addTab("reviewfinish",new ImageIcon(""),new JPanel());

			if (DProUtility.getOsVersionCode() == 0) {
	 			tabbedPane.setBounds(0, 57, windowLayout.mainBounds.width, windowLayout.mainBounds.height);
			} else
	 			tabbedPane.setBounds(0, 55, windowLayout.mainBounds.width, windowLayout.mainBounds.height);
	 		tabbedPane.setBorder(null);

			// /////////////////////////////////////////////////////
			tabIconPanel=new JPanel();
			tabIconPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
			// The icon strip overlaps the tab pane's top edge. It is added before the pane, so it
			// paints over the pane's own tab row.
			tabIconPanel.setBounds(-1,57 , windowLayout.mainBounds.width+1, AppConfig.enterIIcon.getIconHeight());
			tabIconPanel.setBackground(new Color(0xb2cf75));

			homeLabel=new JLabel(AppConfig.homeAIcon);			
			enterLabel=new JLabel(AppConfig.enterIIcon);
			toolsLabel=new JLabel(AppConfig.toolsIIcon);
			reviewLabel=new JLabel(AppConfig.reviewIIcon);
			// Unlike the four tab labels, the feedback icon gets no mouse listener.
			feedbackIconLabel=new JLabel(AppConfig.feedbackGifIcon);

			homeLabel.addMouseListener(this);
			enterLabel.addMouseListener(this);
			toolsLabel.addMouseListener(this);
			reviewLabel.addMouseListener(this);

			
			tabIconPanel.add(homeLabel);
			tabIconPanel.add(enterLabel);
			tabIconPanel.add(toolsLabel);
			tabIconPanel.add(reviewLabel);
			tabIconPanel.add(feedbackIconLabel);

			mainPanel.add(tabIconPanel);

			// Setting currentTabIndex to 0 before selecting tab 0 makes stateChanged see no
			// switch, so no validation or page build runs for home.
			currentTabIndex = 0;
			tabbedPane.setSelectedIndex(0);
	 		mainPanel.setBorder(null);
			mainPanel.setBackground(new Color(67,66,77));
			mainPanel.add(tabbedPane);
		}catch(Exception e) {
					logger.error(e);
		}

		// The strip is refilled so that feedbackPanel, feedbackLabel and detailPanel become fresh
		// objects. The build methods replace the fields that pointed to the old ones.
		actionPanel.removeAll();

		if (actionPanel.getComponentCount() == 0) {
			actionPanel.add(buildFeedbackPanel());
			actionPanel.add(buildDetailPanel());
		}

	
			// The totals panel is created hidden and is shown here together with the tabs.
			totalsPanel.setVisible(true);
			headerPanel.repaint();
			mainPanel.repaint();

	}


	/**
	 * Placed from windowLayout.statusBounds. componentResized later moves its y to the frame
	 * height minus 110 or 112.
	 */
	public final JPanel buildActionPanel() {
		actionPanel=new BackgroundPanel();
		actionPanel.setBounds(0, windowLayout.statusBounds.y,windowLayout.statusBounds.width,windowLayout.statusBounds.height);
		actionPanel.setLayout(null);
		actionPanel.setBorder(null);
		
		actionPanel.add(buildFeedbackPanel());
		actionPanel.add(buildDetailPanel());

		return actionPanel;
	}


	/**
	 * Left third of the action strip after a 5-pixel margin: with a status width of 806 it is (806
	 * - 5) / 3 = 267 pixels wide. The label opens the feedback page through mouseClicked and is
	 * underlined on hover.
	 */
	public final JPanel buildFeedbackPanel() {
		feedbackPanel=new JPanel();
		feedbackPanel.setBounds(0,0,(windowLayout.statusBounds.width-5)/3,windowLayout.statusBounds.height);

		feedbackLabel=new JLabel(AppConfig.openGifIcon);
		feedbackLabel.setText("<html><body>&nbsp;<font family='Arial, Helvetica, sans-serif' size='11px' color='#526D21'><b>DeductionPro Feedback</b></font></body></html>");
		feedbackLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
		feedbackLabel.setVerticalTextPosition(SwingConstants.CENTER);
		feedbackLabel.addMouseListener(this);
		
		feedbackLabel.setBounds(5,25,200,20);
		feedbackPanel.add(feedbackLabel);
		feedbackPanel.setLayout(null);
		feedbackPanel.setBorder(null);
		feedbackPanel.setOpaque(false);

		return feedbackPanel;
	}


	/**
	 * Starts where the feedback panel ends. With a status width of 806 it starts at x 267 and is 2
	 * * 801 / 3 = 534 pixels wide. The tab handlers empty it on each switch.
	 */
	public final JPanel buildDetailPanel() {
		detailPanel=new JPanel();
		detailPanel.setBounds((windowLayout.statusBounds.width-5)/3,0,2*(windowLayout.statusBounds.width-5)/3,windowLayout.statusBounds.height);
		detailPanel.setLayout(null);
		detailPanel.setBorder(null);
		detailPanel.setOpaque(false);

		return detailPanel;
	}

	/**
	 * Fixed at x 555, y 13 over the header band, sized from the background image, with 5 extra
	 * pixels of height. Children go in before the background label, which is added last so that it
	 * paints underneath them. Each call replaces the panel and its labels.
	 */
	public final JPanel buildTotalsPanel() {

		totalsPanel=new JPanel();

      JLabel label = new JLabel(AppConfig.bottomPanelGifIcon);
      label.setOpaque(false);

		totalsPanel.setBounds(555,13,AppConfig.bottomPanelGifIcon.getIconWidth(), AppConfig.bottomPanelGifIcon.getIconHeight()+5);
		totalsPanel.setLayout(null);
		totalsPanel.setBorder(null);
		totalsPanel.setOpaque(false);

		label.setBounds(0,0,AppConfig.bottomPanelGifIcon.getIconWidth(), AppConfig.bottomPanelGifIcon.getIconHeight());

		totalDeductionsLabel=new JLabel("<html><body><font size='3' face='Arial, Arial, Helvetica' color='#FFFFFF'><b>Total Deductions:</b></font></body></html>");
		taxSavingsLabel=new JLabel("<html><body><font size='3' face='Arial, Arial, Helvetica' color='#FFFFFF' ><b>Est. Tax Savings:</b></font></body></html>");

		totalDeductionsLabel.setBounds(8,8,110,20);
		totalDeductionsLabel.addMouseListener(new TotalDeductionsHintMouseListener(this));

		taxSavingsLabel.setBounds(8,23,110,20);
		taxSavingsLabel.addMouseListener(new TaxSavingsLabelListener(this));

		// Shared totals table to the right of the labels. It is disabled, so it takes no user
		// input.
		totalTable=DProTotalTable.getInstance(this);
		totalTable.setBounds(110,12,70,30);
		totalTable.setBorder(null);
		totalTable.setVisible(true);
		totalsPanel.add(totalTable);
		totalTable.setEnabled(false);

		totalsPanel.add(totalDeductionsLabel);
		totalsPanel.add(taxSavingsLabel);

        JLabel detailsArrow= new JLabel(AppConfig.detailsArrowGifIcon);
				detailsArrow.setBounds(200,34,AppConfig.detailsArrowGifIcon.getIconWidth(),AppConfig.detailsArrowGifIcon.getIconHeight());
				totalsPanel.add(detailsArrow);

        // The button starts with summaryIcon. mouseEntered and mouseExited swap it with
        // summaryHoverIcon and compare against both icons to recognise the button.
        summaryButton = new JButton(summaryIcon);
				summaryButton.setBounds(184,40,summaryIcon.getIconWidth(),summaryIcon.getIconHeight());
				summaryButton.setBorder(null);
				summaryButton.setContentAreaFilled(false);
				summaryButton.setVisible(true);
				summaryButton.setName("summaryDetails");
				summaryButton.addActionListener(this);
         summaryButton.addMouseListener(this);
				summaryButton.addFocusListener(new DProButtonFocusListener(this));

				totalsPanel.add(summaryButton);
				// Added last, so this background image paints beneath the labels, table, arrow and
				// button.
				totalsPanel.add(label);

				// Stays hidden until initTabs shows it together with the tabs.
				totalsPanel.setVisible(false);


		return totalsPanel;
	}

//PART : 2: MAIN MENU

	/**
	 * Initialize the Menus
	 */
	public final void initMenus() {

		// Builds the five menus, each item made from an action object that is given this frame,
		// and installs the menu bar. The items that need an account are disabled at the end; the
		// constructor enables them when an account exists.
		menuBar=new JMenuBar();
		fileMenu=new JMenu("File");
		editMenu=new JMenu("Edit");
		reportsMenu = new JMenu("Reports");
		toolsMenu = new JMenu("Tools");
		helpMenu= new JMenu("Help");

		fileMenu.setName("fileMenu");
		editMenu.setName("editMenu");
		reportsMenu.setName("reportMenu");
		toolsMenu.setName("toolMenu");
		helpMenu.setName("helpMenu");
		fileMenu.setMnemonic('F');

//FILE MENU and Actions
		//New Account
		newAccountAction = new ProAction(this, "New Account");
		newAccountItem = fileMenu.add(newAccountAction);
      newAccountItem.setMnemonic('N');

		//Modify Account
		modifyAccountAction = new DProAction(this, "Modify Account");
		modifyAccountItem = fileMenu.add(modifyAccountAction);

		
		//Open File
		openAction = new ProCommandAction(this,"Open");		
		openItem = fileMenu.add(openAction);
		openItem.setMnemonic('O');

		//Save Changes
		saveAction = new ProAction2(this,"Save");
		saveItem = fileMenu.add(saveAction);
		saveItem.setMnemonic('S');

		//Save As
		saveAsAction = new InvokeAction(this, "Save As");
		saveAsItem = fileMenu.add(saveAsAction);
		saveAsItem.setMnemonic('A');

		// On Mac, no separators are added around Recent Files.
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")== -1) {
			fileMenu.addSeparator();
		}

//RECENT FILES MENU
		recentFilesMenu = new JMenu ("Recent Files");
		// recentFilesMenu must exist before this call, which empties and refills it. During the
		// first construction instance is still null, so the enable step inside is skipped and the
		// constructor sets it.
		refreshRecentFiles();
		fileMenu.add(recentFilesMenu);

		//Add an empty separator
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")== -1) {
			fileMenu.addSeparator();
		}


		//Exit
		exitAction = new ProAction3 (this,"Exit");
		exitItem = fileMenu.add(exitAction);
		exitItem.setMnemonic('X');


//EDIT MENU and actions
		editMenu.setMnemonic('E');

		cutAction=new CutAction(this,"Cut");
		cutItem = editMenu.add(cutAction);
		cutItem.setMnemonic('T');
			// OS code 0 binds Ctrl and any other code binds the Meta (command) key; copy and paste
			// follow the same rule.
			if (DProUtility.getOsVersionCode() == 0)
				cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
				else 
					cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.META_MASK));

		copyAction=new CopyAction(this,"Copy");
		copyItem = editMenu.add(copyAction);
		copyItem.setMnemonic('C');
			if (DProUtility.getOsVersionCode() == 0)
				copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
				else 
					copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.META_MASK));

		pasteAction=new PasteAction(this,"Paste");
		pasteItem = editMenu.add(pasteAction);
		pasteItem.setMnemonic('P');
			if (DProUtility.getOsVersionCode() == 0)
				pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
				else 
					pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.META_MASK));

		// Enabled here at build time. stateChanged then disables them on the home tab and enables
		// them on the other three.
		cutItem.setEnabled(true);
		copyItem.setEnabled(true);
		pasteItem.setEnabled(true);


//REPORTS MENU and Actions
    	summaryAction=new ReviewAction(this,"Deduction Summary");
		deductionSummaryItem = reportsMenu.add(summaryAction);
		deductionSummaryItem.setMnemonic('S');

		itemizedAction=new ReviewTabAction(this,"Itemized Deductions");
		itemizedItem = reportsMenu.add(itemizedAction);
		itemizedItem.setMnemonic('D');

		donationsAction=new GoToReportsAction(this,"Donations by Charity");
		donationsItem = reportsMenu.add(donationsAction);
      donationsItem.setMnemonic('C');

		scheduleAAction=new ReviewAndFinishAction(this,"IRS Schedule A");		
		scheduleAItem = reportsMenu.add(scheduleAAction);
      scheduleAItem.setMnemonic('I');

//TOOLS MENU and Actions
		quickValueAction=new OpenTaxTipsAction(this,"Quick Value Check");
		quickValueCheckItem = toolsMenu.add(quickValueAction);
      quickValueCheckItem.setMnemonic('Q');

		printableAction=new SwitchToReviewAction(this,"Printable Value Sheet");
		printableValueSheetItem = toolsMenu.add(printableAction);
		printableValueSheetItem.setMnemonic('P');

		taxTipsAction=new SelectTabAction(this,"Tax Tips");
		taxTipsItem = toolsMenu.add(taxTipsAction);
		taxTipsItem.setMnemonic('T');

		calculatorAction=new OpenCalculatorAction(this,"Calculator");
		calculatorItem = toolsMenu.add(calculatorAction);
		calculatorItem.setMnemonic('C');

		updateAction = new OpenWindowAction(this,"Update DeductionPro");
		updateItem = toolsMenu.add(updateAction);
		updateItem.setMnemonic('U');

		feedbackAction = new SurveyLinkAction(this, "Send Feedback");
		sendFeedbackItem = toolsMenu.add(feedbackAction);
		sendFeedbackItem.setMnemonic('F');

//HELP MENU and Actions
		helpCenterAction=new HelpCenterAction(this," Help Center");
		helpCenterItem = helpMenu.add(helpCenterAction);
      helpCenterItem.setMnemonic('H');

		supportAction =new HelpLinkAction(this, "Technical Support");
		technicalSupportItem = helpMenu.add(supportAction);
		technicalSupportItem.setMnemonic('S');

		howToAction=new HomeIntroAction(this, "How to Use DeductionPro");
		howToUseItem = helpMenu.add(howToAction);
		howToUseItem.setMnemonic('H');

		//Created but not added to the menu
		registerAction = new NoOpAction(this, "Register DeductionPro");
		
		taxHelpAction=new BlockGuideAction(this, "Tax Help");
		taxHelpItem = helpMenu.add(taxHelpAction);
		taxHelpItem.setMnemonic('T');

		aboutAction=new AboutAction(this,"About DeductionPro");
		aboutItem = helpMenu.add(aboutAction);
		aboutItem.setMnemonic('A');


		menuBar.add(fileMenu);
		menuBar.add(editMenu);
		menuBar.add(reportsMenu);
		menuBar.add(toolsMenu);
		menuBar.add(helpMenu);

//Initially: disable the menus that need an open account
		reportsMenu.setEnabled(false);
		
		quickValueCheckItem.setEnabled(false);
		printableValueSheetItem.setEnabled(false);
		taxTipsItem.setEnabled(false);
		sendFeedbackItem.setEnabled(false);
		modifyAccountItem.setEnabled(false);
		recentFilesMenu.setEnabled(false);

		this.setJMenuBar(menuBar);
	}


 /**
  * Returns false in every case, and its steps depend on accountState. State 1 does nothing. States
  * 2 and 3 go back to an earlier setup screen after a confirmation. State 0 offers to save,
  * removes the tab view and loads a blank account into the setup page.
  */
 public final boolean newAccount(){

 	try{

		ConfirmDialog2 c = null;
		instance.refreshSummary();
		int result = 0;


		// If in the Account Setup Wizard nothing is done
		if (accountState==1) {
		}

		else if (accountState==2) {
			// In state 2 the prompt is always built, so c is not null below. Yes hides the import
			// panel and returns to the first setup screen in state 1.
			c = new ConfirmDialog2(instance,true,"Confirmation","<html><body>Incomplete transaction will be lost.<br> Do you want to continue?</body></html>",2);
			if (c == null || c.getAnswer().toUpperCase().equals("YES")) {

				DProAccountSetup.importPanel.setVisible(false);

				if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")== -1)
					DProAccountSetup.welcomePanel.setVisible(true);
				else
					DProAccountSetup.instance.showSetupPage();
				accountState=1;
				actionPanel.removeAll();

				// Preselects the create-new choice on the welcome page.
				DProAccountSetup.instance.createNewRadio.setSelected(true);
			}
		}

		else if (accountState==3) {
			// Prompts only when the setup form has unsaved changes. With none, c stays null and
			// the reset runs without asking.
			if (DProAccountSetup.instance.hasUnsavedChanges())  {
				c = new ConfirmDialog2(instance, true, "Confirmation","<html><body>Incomplete transaction will be lost.<br> Do you want to continue?</body></html>",2);
			}

			if (c == null || c.getAnswer().toUpperCase().equals("YES")) {
				// Off Mac the wizard returns to the welcome screen in state 1. On Mac the setup
				// page stays and its fields are cleared, leaving accountState at 3.
				if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")== -1) {
					DProAccountSetup.setupPanel.setVisible(false);
					DProAccountSetup.welcomePanel.setVisible(true);
					DProAccountSetup.instance.createNewRadio.setSelected(true);
					accountState=1;
				}
				else
					DProAccountSetup.instance.clearFields();
			}
			// This line sits outside the answer test, so the action strip is emptied even after
			// No.
			actionPanel.removeAll();
		}


		else if (accountState==0) {
			//Account is being modified by the user.
			if (DProAccountSetup.editMode) {

				// While an account is being modified, unsaved changes bring the lose-changes
				// prompt, and no changes bring a save prompt. Either way, Yes saves and hides the
				// setup panel. No sets result to 1, which skips the reset below and leaves the
				// modification open.
				if (DProAccountSetup.instance.hasUnsavedChanges()) {
					c = new ConfirmDialog2(instance, true, "Confirmation","<html><body>Incomplete transaction will be lost.<br> Do you want to continue?</body></html>",2);
				}
				else {
					c = new ConfirmDialog2(instance, true, "Confirmation","<html><body>Do you want to save your changes now?</body></html>",2);
				}

				if (c.getAnswer().toUpperCase().equals("YES")) {
					currentDocument.save();
					 DProAccountSetup.setupPanel.setVisible(false);
				}
				else {
					result = 1;
				}
			}


			// Outside edit mode c is still null here, so the save prompt is shown. After a Yes in
			// edit mode the same answer passes the test again, and the document is saved a second
			// time.
			if (result == 0) {
					if (c==null && accountState!=1)
					{
						c = new ConfirmDialog2(instance, true, "Confirmation","<html><body>Do you want to save your changes now?</body></html>",2);
				}

				if ((c == null || c.getAnswer().toUpperCase().equals("YES")) && currentDocument != null) {
						checkCurrentTab();
						// The index goes back to 0 because the tabs are about to be removed and
						// initTabs starts on home.
						currentTabIndex = 0;

						currentDocument.save();
				}

//Clear Panels
			mainPanel.remove(tabbedPane);
			mainPanel.remove(tabIconPanel);

			actionPanel.removeAll();
				feedbackPanel.setVisible(false);

			// The toolbar returns in place of the tab strip for the setup view.
			if (toolbarPanel!=null)
				mainPanel.add(toolbarPanel);

  		  totalsPanel.setVisible(false);
			repaint();


//Reset the account store to an empty account
		Document d = DProUtility.parseXmlDocument("<UsrAcc name=\"\" verNo=\"\" fName=\"\" mName=\"\" lName=\"\" tbi=\"0\" suffix=\"\" filingstatus=\"\" ssn=\"\" som=\"X\" valUpdID=\"2006.0\" ZX=\"0\"><Advisor Charities=\" \" Other=\" \" ZX=\"1\"/><Organizations ZX=\"2\"/><Year yr=\"2006\" ZX=\"4\"><Cash ZX=\"5\"/><NonCash ZX=\"6\"/><OPE ZX=\"7\"/><OtherD ZX=\"8\"/></Year><Year yr=\"2007\" ZX=\"9\"><Cash ZX=\"10\"/><NonCash ZX=\"11\"/><OPE ZX=\"12\"/><OtherD ZX=\"13\"/></Year></UsrAcc>");
		// The account store now holds a blank account (the same template the constructor uses on
		// Mac), so the setup page starts empty.
		AccountStore.getInstance().document = d;

			// Welcome page off Mac and setup page on Mac, matching start-up.
			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")== -1)
				 DProAccountSetup.getInstance(mainPanel).showWelcomePage();
			else
				 DProAccountSetup.getInstance(mainPanel).showSetupPage();

			//Draw Setup Panel
			mainPanel.repaint();
			}//If result == 0

		}


		mainPanel.repaint();
		repaint();

	}catch(Exception e) {
			// Exceptions are logged without detail, and whatever steps already ran stay in effect.
			logger.error("Exception in NewAccount()");
	}

	return false;
}



//EVENT: Handles Modify Account Menu event
public final boolean modifyAccount(){

	// Leaves the tab view for the setup page in edit mode. The tabs, icon strip and action
	// contents are removed, the toolbar returns and the totals are hidden. The account store is
	// then given the current document's DOM. Returns false in every case.
	try{

			if (tabbedPane!=null) {
						checkCurrentTab();
						currentTabIndex = 0;
				
				mainPanel.remove(tabbedPane);
				

			}
			mainPanel.remove(tabIconPanel);

			actionPanel.removeAll();
			mainPanel.repaint();
			//Adding the backup toolbar in the mainpanel for use in Account Setup Wizard

			if (toolbarPanel!=null)
				mainPanel.add(toolbarPanel);

  		totalsPanel.setVisible(false);
			repaint();

		AccountStore.getInstance().document = null;
      // Reference assignment: the store and the document share one DOM object, so the setup form's
      // changes land in the open document.
      AccountStore.getInstance().document = currentDocument.document;
      DProAccountSetup dps = DProAccountSetup.getInstance(mainPanel);
      // With editMode true, saveCurrent, saveAs, newAccount and confirmClose treat state 0 as a
      // modification in progress.
      DProAccountSetup.editMode=true;
      dps.showSetupPage();
	}
	catch (Exception e) {
		logger.error("Exception in ModifyAcccount()");
	}

	repaint();
	return false;
}


//EVENT: Opening an account  
  public final boolean openAccount(){

		// Confirms leaving unsaved setup work and offers to save. It then shows a file dialog and
		// opens the chosen account, asking again while the chosen file does not exist. Returns
		// true when the user declines to continue or cancels the repeated dialog, and false after
		// a successful open, a cancel of the first dialog, or an exception.
		ConfirmDialog2 c = null;

		DProAccountSetup s = DProAccountSetup.getInstance(mainPanel);
		// Unsaved setup changes in state 3, or while modifying, bring the lose-changes prompt. No
		// ends the method before any file dialog.
		if ((accountState==3 || DProAccountSetup.editMode)&& (s.hasUnsavedChanges())) {

			c = new ConfirmDialog2(instance, true, "Confirmation","<html><body>Incomplete transaction will be lost.<br> Do you want to continue?</body></html>",2);

			if (!c.getAnswer().toUpperCase().equals("YES"))
				return true;
		}

		if (accountState==2) {
			c = new ConfirmDialog2(instance, true, "Confirmation","<html><body>Incomplete transaction will be lost.<br> Do you want to continue?</body></html>",2);

			if (!c.getAnswer().toUpperCase().equals("YES"))
				return true;
		}

		// With no earlier prompt and outside state 1, the save prompt appears. In state 1 c stays
		// null, which counts as Yes below.
		if (c==null && accountState!=1)
			{
				c = new ConfirmDialog2(instance, true, "Confirmation","<html><body>Do you want to save your changes now?</body></html>",2);
		}

		if (c == null || c.getAnswer().toUpperCase().equals("YES")) {
						checkCurrentTab();
						currentTabIndex = 0;

				// InfoDialog2 is created only in state 0 with a document open.
				if (currentDocument != null && accountState!=2 && accountState!=3 && accountState != 1)
					new InfoDialog2(instance, false);
		}

		FileDialog fd = null;
		JFileChooser chooser = null;
		File file = null;
		String directoryName = "";
		WritableFileFilter wf = null;
		DProFileFilter filter = null;
		int result =  0;

		//Mac uses the native file dialog, other systems a JFileChooser.
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
			// The extension is ".d" plus the last two characters of the year string, because
			// substring(2) drops the first two of its four.
			String type = "2006".substring(2);
			wf = new WritableFileFilter();
			wf.extension = ".d" + type;
			
			 // Mac uses the native load dialog, which blocks in show until the user picks a file
			 // or cancels. getFile stays null on cancel.
			 fd = new FileDialog(instance, "Open", FileDialog.LOAD);
			 fd.setDirectory(DProUtility.getDataFilePath("2006", ""));
			 fd.setFilenameFilter(wf);

			//Set it modal
			fd.setModal(true);

			//Show the dialog
			fd.show();
		}
		else {
			String type = "2006".substring(2);
			filter  = new DProFileFilter();
			filter.extension = ".d" + type;

			String defDir = DProUtility.getDataFilePath("2006", "");

			chooser = new JFileChooser(defDir);
			// Only files that pass DProFileFilter are listed, because the all-files choice is
			// removed.
			chooser.setAcceptAllFileFilterUsed(false);
			chooser.setFileFilter(filter);
			result = chooser.showOpenDialog(this);
		}


		// result 0 is JFileChooser.APPROVE_OPTION. On Mac, a non-null getFile means a file was
		// picked.
		if ((fd != null && fd.getFile() != null) || (chooser != null && result == 0)) {
			try {
				if (chooser != null)
					file = chooser.getSelectedFile();

				if (fd != null) {
					directoryName = fd.getDirectory();
					String fileSeparator = System.getProperty("file.separator");
					// The native dialog returns the folder and the name separately, so they are
					// joined with the platform separator.
					file = new File (directoryName+""+fileSeparator+""+fd.getFile());
				}

				String [] commArgs = new String[1];
				String fileChecker = file.getPath();

				// A path with no dot gets the default extension. The test looks at the whole path,
				// so a dot in a folder name also counts: data/mine gets the extension, while
				// my.data/mine does not.
				if (fileChecker.lastIndexOf(".") == -1) {
					fileChecker += ".d" +"2006".substring(2);
				}

				// Loops until an existing file is opened, which returns from inside, or the user
				// cancels the repeated dialog.
				do {
					if (new File (fileChecker).exists()) {
						this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

						commArgs[0] = fileChecker;

						// Clearing UDM.instance makes getInstance read this path. commandArgs gets
						// the new array because initTabs reads it later.
						UDM.instance = null ;
						commandArgs = commArgs;
						currentDocument = UDM.getInstance(commArgs);
						currentDocument.filePath = fileChecker;
						// The document is saved right after loading, then the recent list is
						// updated and the menu rebuilt. refreshRecentFiles saves once more.
						currentDocument.save();
						currentDocument.updateRecentFiles();

						//new file
						refreshRecentFiles();
						String title = file.getName();
						if (title.lastIndexOf(".") == -1)
							title += ".d" +"2006".substring(2);
						setTitle(title + "  -   " + "Acme Tax DeductionPro");

						// With tabs already up and no modification in progress, the view is reset
						// in place: home tab selected, home icon active, totals table fetched
						// again, and the action strip emptied except for the feedback label.
						if (accountState == 0 && !DProAccountSetup.editMode) {

							if (tabbedPane!=null) {
								tabbedPane.setSelectedIndex(0);

								homeLabel.setIcon(AppConfig.homeAIcon);
								enterLabel.setIcon(AppConfig.enterIIcon);
								toolsLabel.setIcon(AppConfig.toolsIIcon);
								reviewLabel.setIcon(AppConfig.reviewIIcon);
					
								this.getInstance().refreshSummary();

								totalTable=DProTotalTable.getInstance(this);

								if(detailPanel!=null && feedbackPanel!=null && feedbackLabel!=null) {
									detailPanel.removeAll();
									feedbackPanel.removeAll();
									feedbackPanel.add(feedbackLabel);
								}

								mainPanel.repaint();
								repaint();
							}
						} else {
							//Remove all. Load TotalPanel, HeaderPanel, ActionPanel
							mainPanel.removeAll();

							this.getInstance().refreshSummary();
							//Added back in because removeAll is called above
							this.getInstance().mainPanel.add(buildTotalsPanel());
							this.getInstance().mainPanel.add(buildHeaderPanel());
							this.getInstance().mainPanel.add(buildActionPanel());
	
							this.getInstance().initTabs();

							accountState = 0;
							mainPanel.repaint();
							repaint();
						}

						if (instance != null) {
							// The menus an account needs are turned on through the setup panel,
							// and editing ends in state 0.
							s.enableMainMenus();
							DProAccountSetup.editMode = false;

							accountState = 0;
						}

						this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						return false;
					}

					// Missing file: the message shows and the same kind of dialog opens again. A
					// chooser result of 1 (CANCEL_OPTION) or a null file from the Mac dialog ends
					// the loop.
					new TitledMessageDialog(instance,true,"Confirmation","File does not exist.",1);
					if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") == -1 && chooser != null) {
						result = chooser.showOpenDialog(this);
						file = chooser.getSelectedFile();
						fileChecker = file.getPath();
					}
					else if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1 && fd != null) {
						String type = "2006".substring(2);
						wf = new WritableFileFilter();
						wf.extension = ".d" + type;

						fd.setDirectory(DProUtility.getDataFilePath("2006", ""));
						fd.setFilenameFilter(wf);

						//Set it modal
						fd.setModal(true);

						//Show the dialog
						fd.show();
						if (fd.getFile() != null) {
							file = new File (fd.getDirectory()+""+System.getProperty("file.separator")+""+fd.getFile());
							fileChecker = file.getPath();
						}
					}
				} while ((fd == null || fd.getFile() != null) && (chooser == null || result != 1));

				// Reached when the repeated dialog was cancelled.
				return true;
			}
			catch (Exception e) {
				return false;
			}
		}

		return false;

	}


  /**
   * When the setup form is active (state 3, or state 0 while modifying), invalid input returns at
   * once, and an account that saves switches to the tab view in state 0. The closing check then
   * creates InfoDialog2 for the open document. This includes the case that just switched, because
   * state is 0 and editMode is false by then. Returns false in every case.
   */
  public final boolean saveCurrent(){

		DProAccountSetup s = DProAccountSetup.getInstance(mainPanel);
		if (accountState==3 || (accountState==0 && DProAccountSetup.editMode)) {

			if (s.validateInput()== true) {
	      	// Form values are copied into the data before saveAccount writes them. If saveAccount
	      	// fails, the setup page stays as it is.
	      	s.saveFormToData();
	      	if (s.saveAccount()== true)
	      	{
	      			DProAccountSetup.setupPanel.setVisible(false);
							initTabs();
						mainPanel.repaint();
							accountState = 0;
            DProAccountSetup.editMode=false;
	       }
		  } else
		  	return false;
	  }

		if (currentDocument != null) {
			if (accountState!=3 && !(accountState==0 && DProAccountSetup.editMode) ) {
					InfoDialog2 id = null;
					new InfoDialog2(instance, false);
			}
		}
   	return false;
  }

	/**
	 * Same steps as saveCurrent, except that the final InfoDialog2 gets a third argument of true.
	 * confirmClose calls this method when the user chooses to save on exit.
	 */
	public final boolean saveAndClose(boolean AIW) {

		DProAccountSetup s = DProAccountSetup.getInstance(mainPanel);

		if (accountState==3 || (accountState==0 && DProAccountSetup.editMode)) {
			if (s.validateInput()== true) {
	      	s.saveFormToData();
	      	if (s.saveAccount()== true) {
	      			DProAccountSetup.setupPanel.setVisible(false);
							initTabs();
	   		mainPanel.repaint();
						accountState = 0;
            DProAccountSetup.editMode=false;
	       }
		  }else
		  	return false;
	  }

		if (currentDocument != null) {
			if (accountState!=3 && !(accountState==0 && DProAccountSetup.editMode) ) {
					InfoDialog2 id = null;
					new InfoDialog2(instance, false, true);
			}
		}

   	return false;
	}


//EVENT: Handles Save As menu event
  public final boolean saveAs(){

	// In state 3 it only saves the setup form and returns, with no file dialog. While modifying it
	// saves the form first, then carries on. It then asks for a file name, adds the default
	// extension, confirms overwriting off Mac, points the document at the new path and rebuilds
	// the tab view. Invalid input while modifying returns true; the other paths return false.
	try {
	
		if (currentDocument != null) {
			}


		DProAccountSetup s = DProAccountSetup.getInstance(mainPanel);

		if (accountState == 3) {
			if (s.validateInput()== true) {
	      	s.saveFormToData();
	      	if (s.saveAccount()== true) {
	      			DProAccountSetup.setupPanel.setVisible(false);
					initTabs();
					mainPanel.repaint();
				 			accountState = 0;
					return false;
				}
			}
			return false;
		 }

		if (accountState==0 && DProAccountSetup.editMode) {
			if(s.validateInput()==true)
			{
				s.saveFormToData();
				// Saves through the account store rather than the setup panel, so the setup page
				// is not hidden here. The rebuild further down replaces mainPanel's contents.
				AccountStore.getInstance().saveAccount();
				s.enableMainMenus();
				DProAccountSetup.editMode=false;
			}
			else
				return true;
		}

		FileDialog fd = null;
		JFileChooser chooser = null;
		File file = null;
		WritableFileFilter wf = null;
		DProFileFilter filter = null;
		int result =  0;

		//Mac uses the native file dialog, other systems a JFileChooser.
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1) {
				String type = "2006".substring(2);
				wf = new WritableFileFilter();
				wf.extension = ".d" + type;
				
				 // Native save dialog on Mac; it is preset with the current file name further
				 // down.
				 fd = new FileDialog(instance, "Save", FileDialog.SAVE);
				 fd.setDirectory(DProUtility.getDataFilePath("2006", ""));
				 fd.setFilenameFilter(wf);

		} else {

				String type = "2006".substring(2);
				filter = new DProFileFilter();
				filter.extension = ".d" + type;

				String defDir = DProUtility.getDataFilePath("2006", "");

				chooser = new JFileChooser(defDir);
		}

				String directory=DProUtility.getDataFilePath("2006", "");
				File defaultDirectory=new File(directory);

				// If the default data folder does not exist, it is created with mkdir (one level
				// only) and the dialog is pointed there. If mkdir fails, the dialog keeps its
				// earlier folder.
				if(!defaultDirectory.exists()) {
					if(defaultDirectory.mkdir()) {
						if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")!= -1)
						 fd.setDirectory(defaultDirectory.getPath());
						else 
							chooser=new JFileChooser(defaultDirectory.getPath());
					}
				}

			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")!= -1 && fd != null) {
					File cf = new File(currentDocument.filePath);
					fd.setFile(cf.getName());
					 fd.show();
			} else if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")== -1 && chooser!=null) {
					chooser.setAcceptAllFileFilterUsed(false);
					chooser.setFileFilter(filter);
					// The chooser opens on the current document's full path, so accepting it
					// unchanged keeps the same name and folder.
					chooser.setSelectedFile(new File(currentDocument.filePath));
					result = chooser.showSaveDialog(this);
			}


		if ((fd != null && fd.getFile() != null) || (chooser != null && result == JFileChooser.APPROVE_OPTION)) {
			String fileSeparator=System.getProperty("file.separator");
			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")!= -1 && fd != null) {
					file = new File (fd.getDirectory()+""+fileSeparator+""+fd.getFile());
			} else if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")== -1 && chooser != null) {
					file = chooser.getSelectedFile();
			}

			String fileChecker = file.getPath();

			if (fileChecker.lastIndexOf(".") == -1) {
				fileChecker += ".d" +"2006".substring(2);
			}
			
			if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")== -1 && chooser != null) {
				//Ask again for a file name until the user agrees to overwrite or cancels
				do {
					// Leaves the loop when the file is new or when the answer to the overwrite
					// question is anything but No. No reopens the save dialog, and cancelling it
					// ends the loop.
					if (!new File(fileChecker).exists() || !new ConfirmDialog2(instance,true,"Confirmation","<html><body><center>File already exists.  Do you wish to overwrite?</center></body></html>",1).getAnswer().toUpperCase().equals("NO"))
						break;
					if (chooser != null) {
						result = chooser.showSaveDialog(this);
						file = chooser.getSelectedFile();
						fileChecker = file.getPath();
					} else
						chooser.setVisible(false);
				} while (result != JFileChooser.CANCEL_OPTION);
			}

			// A chooser cancel (result 1) skips the switch. On Mac, a picked file is enough, since
			// this method asks no overwrite question there.
			if ((fd != null && fd.getFile() != null) || (chooser != null && result != JFileChooser.CANCEL_OPTION)) {

				// The path is set on the current object before getInstance. Unlike openAccount,
				// UDM.instance is not cleared here.
				currentDocument.filePath = fileChecker;

				String [] commArgs = new String[1];
				commArgs[0] = fileChecker;

				currentDocument = UDM.getInstance (commArgs);
				String title = file.getName();
				if (title.lastIndexOf(".") == -1)
					title += ".d" +"2006".substring(2);
				this.setTitle(title  + "  -   " +"Acme Tax DeductionPro");

				// Updates the recent list and rebuilds the menu. refreshRecentFiles saves the
				// document too.
				currentDocument.updateRecentFiles();
				refreshRecentFiles();

				// mainPanel is rebuilt in the same order as after opening a file, and initTabs
				// comes last.
				mainPanel.removeAll();

				this.getInstance().refreshSummary();

				this.getInstance().mainPanel.add(buildTotalsPanel());
				this.getInstance().mainPanel.add(buildHeaderPanel());
				this.getInstance().mainPanel.add(buildActionPanel());

				this.getInstance().initTabs();

				accountState = 0;
							
				mainPanel.repaint();
				repaint();

				DProAccountSetup.editMode = false;
				return false;
			}
		}
	

		}catch(Exception exc) {
			logger.error("Exception in saveAs() " + exc);
			new TitledMessageDialog(instance,true,"Error Message","Unable to save the file.",1);
			return false;
		}

   	return false;
  }


//This function is used for refreshing the recently opened files
  public final boolean refreshRecentFiles(){
  	  // Validates the open tab, saves the current document, then rebuilds the Recent Files menu
  	  // from its recent-path list. Each item shows the file name and keeps the full path as both
  	  // its tooltip and its name, with a MenuItemActionListener given this frame. Returns false in
  	  // every case, and errors are only logged.
  	  try{

	 		//To save changes
						checkCurrentTab();
				    currentTabIndex = 0;

	    if (currentDocument!=null) {
	    	// Each refresh writes the document, so every caller that updates the recent list also
	    	// saves.
	    	currentDocument.save();
			}

			recentFilesMenu.removeAll();

			// Starts empty, so the menu is disabled when no document is loaded.
			Vector recentFilePaths = new Vector ();
			
			if (currentDocument != null) {
					recentFilePaths = currentDocument.getRecentFiles();
			}

			if (recentFilePaths.size() > 0) {

					for (int a = 0; a < recentFilePaths.size(); a++) {
						String path = recentFilePaths.elementAt(a).toString();
						// Text after the last separator: with separator / the path
						// /home/u/data/mine.dat gives mine.dat. A path without a separator gives
						// lastIndexOf -1, and adding 1 keeps the whole path.
						String fileName = path.substring(path.lastIndexOf(System.getProperty("file.separator"))+1);

						JMenuItem recentFileItem = new JMenuItem (fileName);
						recentFileItem.setToolTipText(path);
						recentFileItem.setName(path);
	
						recentFilesMenu.add(recentFileItem);
					recentFileItem.addActionListener(new MenuItemActionListener(this));

					}//FOR
				// During construction instance is still null, so the enable state is left to the
				// constructor.
				if (instance != null)
					instance.recentFilesMenu.setEnabled(true);
			} else{
					 if (instance != null)
							instance.recentFilesMenu.setEnabled(false);
			}


       }catch (Exception exp) {
            logger.error("Exception while opening recent files");
       }
      	return false;
  }



//It is called whenever a recently opened file is selected from menu item
	public final void openRecentFile(String path){

		// Opens an account picked from Recent Files after the same prompts as openAccount. result
		// starts at 1 and drops to 0 when the user declines to lose unsaved setup work.
		// commandArgs must already exist, because its first entry is overwritten here.
		try {

			ConfirmDialog2 c = null;
			int result = 1;

			DProAccountSetup s = DProAccountSetup.getInstance(mainPanel);

			if ((accountState==3 || DProAccountSetup.editMode)&&( s.hasUnsavedChanges())){

				c = new ConfirmDialog2(instance, true, "Confirmation","<html><body>Incomplete transaction will be lost.<br> Do you want to continue?</body></html>",2);

					if (c.getAnswer().toUpperCase().equals("YES"))
						result = 1;
					else
						result = 0;
			}

			// State 2 always prompts, and its answer replaces any earlier one.
			if (accountState == 2) {
				c = new ConfirmDialog2(instance, true, "Confirmation","<html><body>Incomplete transaction will be lost.<br> Do you want to continue?</body></html>",2);

      		if (!c.getAnswer().toUpperCase().equals("YES"))
						result = 0;
					else
						result = 1;
			}


			if (result != 0) {

				// With no earlier prompt and outside state 1, the user is asked whether to save.
				// In state 1, a null c counts as Yes.
				if (c==null && accountState!=1)
				{
					c = new ConfirmDialog2(instance, true, "Confirmation","<html><body>Do you want to save your changes now?</body></html>",2);
				}

				if ((c == null || c.getAnswer().toUpperCase().equals("YES")) && currentDocument != null) {
					currentDocument.save();
				}

				File filePathTester = new File (path);
				// The check comes after the save prompt, so a Yes saves the old document before a
				// missing file is reported.
				if (filePathTester.exists() == false) {
					new TitledMessageDialog(instance, true,"Confirmation","File does not exist.",1);
					return;
				}

				// Clearing UDM.instance makes getInstance read the new path. The existing
				// commandArgs array is reused and is later read by initTabs.
				UDM.instance = null;
				commandArgs[0] = path;
				currentDocument = UDM.getInstance(commandArgs);
				currentDocument.filePath = path;

				currentDocument.updateRecentFiles();
				refreshRecentFiles();

				String fileSeparator=System.getProperty("file.separator");
				String fileName = path.substring(path.lastIndexOf(fileSeparator)+1);
				setTitle(fileName + "  -   " + "Acme Tax DeductionPro");

				// With the tab view up, the page is reset in place as in openAccount. Otherwise
				// mainPanel is rebuilt and the menus are enabled.
				if (accountState == 0 && !DProAccountSetup.editMode) {

					if (tabbedPane!=null) {
						tabbedPane.setSelectedIndex(0);

						homeLabel.setIcon(AppConfig.homeAIcon);
						enterLabel.setIcon(AppConfig.enterIIcon);
						toolsLabel.setIcon(AppConfig.toolsIIcon);
						reviewLabel.setIcon(AppConfig.reviewIIcon);
	
						totalTable=DProTotalTable.getInstance(this);

						if(detailPanel!=null && feedbackPanel!=null && feedbackLabel!=null) {
							detailPanel.removeAll();
							feedbackPanel.removeAll();
							feedbackPanel.add(feedbackLabel);
						}

						mainPanel.repaint();
						accountState = 0;
						DProAccountSetup.editMode =false;
					
						this.getInstance().refreshSummary();
					}

				}
				else {

					mainPanel.removeAll();

					this.getInstance().refreshSummary();

					this.getInstance().mainPanel.add(buildTotalsPanel());
					this.getInstance().mainPanel.add(buildHeaderPanel());
					this.getInstance().mainPanel.add(buildActionPanel());
					this.getInstance().initTabs();

					s.enableMainMenus();
					accountState = 0;
					DProAccountSetup.editMode=false;
					
					mainPanel.repaint();
				}
			}

		} catch (Exception expOpenRecentFile) {
			logger.error("Exception while opening the selected recent file");

		}

			// Runs after the try, so it also runs when the user declined or an exception was
			// logged. The missing-file return skips it.
			currentDocument.updateRecentFiles();
		}


//EVENT: Handles Exit menu event
public final boolean confirmClose(){

	// Acts by accountState and returns true whenever it returns. State 0 without editing offers to
	// save: Yes hands over to saveAndClose(true) and returns, No exits at once. State 0 while
	// modifying confirms losing changes, then creates InfoDialog2 with a third argument of true.
	// State 1 exits, and states 2 and 3 exit after a Yes. Declining a prompt returns with the
	// window left open.
	DProAccountSetup s = DProAccountSetup.getInstance(mainPanel);

		switch(accountState){
		case 0:

			if (!DProAccountSetup.editMode) {
				// The tab check runs before the prompt, and the close goes ahead whatever it
				// returns.
				checkCurrentTab();

				ConfirmDialog2 exitDialog=new ConfirmDialog2(instance, true, "Confirmation","<html><body>Do you want to save your changes now?</body></html>", 2);

				if (exitDialog.getAnswer().toUpperCase().equals("YES")) {
					try {
						currentTabIndex = 0;
						saveAndClose(true);
						break;

					} catch (Exception e) {
						return true;
					}
				}
				System.exit(0);
				break;
			}

			ConfirmDialog2 c = new ConfirmDialog2(instance, true, "Confirmation","<html><body>Incomplete transaction will be lost.<br> Do you want to continue?</body></html>",2);

			if (!c.getAnswer().toUpperCase().equals("YES"))
				return true;

			new InfoDialog2(instance, false, true);
			break;


		case 1:
			System.exit(0);
			break;


		case 2:
			ConfirmDialog2 cnf = new ConfirmDialog2(instance, true, "Confirmation","<html><body>Incomplete transaction will be lost.<br> Do you want to continue?</body></html>",2);

			if (!cnf.getAnswer().toUpperCase().equals("YES"))
				return true;

			System.exit(0);
			break;

		case 3:

			 	ConfirmDialog2 con = new ConfirmDialog2(instance, true, "Confirmation","<html><body>Incomplete transaction will be lost.<br> Do you want to continue?</body></html>",2);

				if (!con.getAnswer().toUpperCase().equals("YES"))
					return true;

				System.exit(0);
				break;

		default:
			break;
		}
		return true;
	}

  /**
   * Focus events need no handling here; the listener interface requires the method.
   */
  public final void focusGained(FocusEvent e) {

	}

  public final void focusLost(FocusEvent e) {

	}

	/**
	* Method that handles action events from the evented objects
	* @param e Detailed parameter about the component that
	*          generated the event
	*/
	public final void actionPerformed(ActionEvent e) {
		// Within this class only the summary button adds this frame as an action listener. Its
		// click refreshes the dialog, and if the dialog is hidden, centres and shows it.
		Object src=e.getSource();
		if(src instanceof JButton){
			if(((JButton)src).getName().equals("summaryDetails")){
				summaryDialog.refresh(this);
				if(!summaryDialog.isVisible()) {
					summaryDialog.recenter();
					summaryDialog.setVisible(true);
				}
				mainPanel.repaint();
			}
		}
	}

//To refresh the summary dialog
	public final void refreshSummary() {
		// Does nothing while the dialog is hidden. When it is visible, it is refreshed from this
		// frame and repainted.
		if (!summaryDialog.isVisible()) {
			return;
		}

		if(summaryDialog.isVisible()){
			summaryDialog.refresh(this);
			summaryDialog.repaint();
			this.repaint();
		}
	}

	/**
	 * A click on a tab label gives that label its O icon, the one used on hover, since the pointer
	 * is still over it, and selects its tab, which runs stateChanged. A click on the feedback
	 * label writes the survey page to a local help file and opens it in the browser.
	 */
	public final void mouseClicked(MouseEvent e) {

		if (e.getComponent() == homeLabel) {
			homeLabel.setIcon(AppConfig.homeOIcon);
			enterLabel.setIcon(AppConfig.enterIIcon);
			toolsLabel.setIcon(AppConfig.toolsIIcon);
			reviewLabel.setIcon(AppConfig.reviewIIcon);
			tabbedPane.setSelectedIndex(0);
		}

		if (e.getComponent() == enterLabel) {
			homeLabel.setIcon(AppConfig.homeIIcon);
			enterLabel.setIcon(AppConfig.enterOIcon);
			toolsLabel.setIcon(AppConfig.toolsIIcon);
			reviewLabel.setIcon(AppConfig.reviewIIcon);
			tabbedPane.setSelectedIndex(1);
		}

		if (e.getComponent() == toolsLabel) {
			homeLabel.setIcon(AppConfig.homeIIcon);
			enterLabel.setIcon(AppConfig.enterIIcon);
			toolsLabel.setIcon(AppConfig.toolsOIcon);
			reviewLabel.setIcon(AppConfig.reviewIIcon);
			tabbedPane.setSelectedIndex(2);
		}

		if (e.getComponent() == reviewLabel) {
			homeLabel.setIcon(AppConfig.homeIIcon);
			enterLabel.setIcon(AppConfig.enterIIcon);
			toolsLabel.setIcon(AppConfig.toolsIIcon);
			reviewLabel.setIcon(AppConfig.reviewOIcon);
			tabbedPane.setSelectedIndex(3);
		}

	  if(e.getComponent()==feedbackLabel) {
					System.getProperty("os.name").toLowerCase();
					// The path returned by writeHelpFile becomes a file URL. On Mac, spaces are
					// replaced with %20 so the URL stays valid.
					String webLink = "file://"+DProUtility.writeHelpFile("http://www.survey.example/deductionpro2006/survey4.html");

				if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac")!= -1)
				webLink =webLink.replaceAll(" ", "%20");

				BrowserLauncher.openUrl(webLink); 
		}
	}


	/**
	 * Summary button: the frame's cursor becomes a hand and the icon switches to the hover image.
	 * Tab labels get a hand cursor, and they get their hover icon unless theirs is the selected
	 * tab, which keeps its selected icon. The feedback label underlines its text. tabbedPane is
	 * read only inside the label branches, which require the labels built by initTabs.
	 */
	public final void mouseEntered(MouseEvent e){
			Object src=e.getSource();
			JButton b;
			if(src instanceof JButton){
				b=(JButton)src;
				if(b.getIcon().equals(summaryIcon)){
					this.setCursor(new Cursor(Cursor.HAND_CURSOR));
					b.setIcon(summaryHoverIcon);
					return;
				}
			}

			if (e.getComponent() == homeLabel) {
				homeLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

				if (tabbedPane.getSelectedIndex() != 0)	
					homeLabel.setIcon(AppConfig.homeOIcon);
				else
					homeLabel.setIcon(AppConfig.homeAIcon);
			}

			if (e.getComponent() == enterLabel) {
				enterLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

				if (tabbedPane.getSelectedIndex() != 1)	
					enterLabel.setIcon(AppConfig.enterOIcon);
				else
					enterLabel.setIcon(AppConfig.enterAIcon);
			}

			if (e.getComponent() == toolsLabel) {
				toolsLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				if (tabbedPane.getSelectedIndex() != 2)	
					toolsLabel.setIcon(AppConfig.toolsOIcon);
				else
					toolsLabel.setIcon(AppConfig.toolsAIcon);
			}

			if (e.getComponent() == reviewLabel) {

				reviewLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				if (tabbedPane.getSelectedIndex() != 3)	
					reviewLabel.setIcon(AppConfig.reviewOIcon);
				else
					reviewLabel.setIcon(AppConfig.reviewAIcon);
			}

	
		   if(e.getComponent()==feedbackLabel) {
				feedbackLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));	
				feedbackLabel.setText("<html><body>&nbsp;<font family='Arial, Helvetica, sans-serif' size='11px' color='#526D21'><b><u>DeductionPro Feedback</u></b></font></body></html>");
			}


		}

  /**
   * Reverses mouseEntered: the summary button gets its normal icon and the default cursor back,
   * unselected tab labels return to their idle icons, and the feedback label loses its underline.
   */
  public final void mouseExited(MouseEvent e){

			Object src=e.getSource();
			JButton b;
			if(src instanceof JButton){
				b=(JButton)src;
				if(b.getIcon().equals(summaryHoverIcon)){
					this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					b.setIcon(summaryIcon);
					return;
				}
			}

			if (e.getComponent() == homeLabel) {
				homeLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				if (tabbedPane.getSelectedIndex() != 0)	
					homeLabel.setIcon(AppConfig.homeIIcon);
				else
					homeLabel.setIcon(AppConfig.homeAIcon);
						
			}

			if (e.getComponent() == enterLabel) {
				enterLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				if (tabbedPane.getSelectedIndex() != 1)	
					enterLabel.setIcon(AppConfig.enterIIcon);
				else
					enterLabel.setIcon(AppConfig.enterAIcon);
			}

			if (e.getComponent() == toolsLabel) {
				toolsLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				if (tabbedPane.getSelectedIndex() != 2)	
					toolsLabel.setIcon(AppConfig.toolsIIcon);
				else
					toolsLabel.setIcon(AppConfig.toolsAIcon);

			}
			if (e.getComponent() == reviewLabel) {
				reviewLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				if (tabbedPane.getSelectedIndex() != 3)	
					reviewLabel.setIcon(AppConfig.reviewIIcon);
				else
					reviewLabel.setIcon(AppConfig.reviewAIcon);
			}
		
			if(e.getComponent()==feedbackLabel) {
				feedbackLabel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				feedbackLabel.setText("<html><body>&nbsp;<font family='Arial, Helvetica, sans-serif' size='11px' color='#526D21'><b>DeductionPro Feedback</b></font></body></html>");
			}
		
		}

   /**
    * Sets all four icons from the tab pane's current selection, so a release on the pane's own tab
    * row or on any other listened component leaves the strip consistent. Returns early before
    * initTabs has built the pane, because the summary button and feedback label already send
    * events.
    */
   public final void mouseReleased(MouseEvent e) {
		if (tabbedPane == null)
			return;
		if (tabbedPane.getSelectedIndex() == 0) {
			homeLabel.setIcon(AppConfig.homeAIcon);
			enterLabel.setIcon(AppConfig.enterIIcon);
			toolsLabel.setIcon(AppConfig.toolsIIcon);
			reviewLabel.setIcon(AppConfig.reviewIIcon);
		}

		if (tabbedPane.getSelectedIndex() == 1) {
			homeLabel.setIcon(AppConfig.homeIIcon);
			enterLabel.setIcon(AppConfig.enterAIcon);
			toolsLabel.setIcon(AppConfig.toolsIIcon);
			reviewLabel.setIcon(AppConfig.reviewIIcon);
		}

		if (tabbedPane.getSelectedIndex() == 2) {
			homeLabel.setIcon(AppConfig.homeIIcon);
			enterLabel.setIcon(AppConfig.enterIIcon);
			toolsLabel.setIcon(AppConfig.toolsAIcon);
			reviewLabel.setIcon(AppConfig.reviewIIcon);
		}

		if (tabbedPane.getSelectedIndex() == 3) {
			homeLabel.setIcon(AppConfig.homeIIcon);
			enterLabel.setIcon(AppConfig.enterIIcon);
			toolsLabel.setIcon(AppConfig.toolsIIcon);
			reviewLabel.setIcon(AppConfig.reviewAIcon);
		}
   }

   public final void mousePressed(MouseEvent e) {
   }


	//Checks whether the current tab is valid
  public final boolean checkCurrentTab() {

			// Only the deductions tab (index 1) is validated, through profileTabs; any other index
			// counts as valid. stateChanged assigns profileTabs before it sets currentTabIndex to
			// 1.
			switch (currentTabIndex) {
			case 1: 
						boolean check = profileTabs.isCurrentTabValid();
						if (check == false)
							return false;
						break;
			default:
						break;
		}
		return true;

	}

	//When the user selects a different tab, the current tab is validated first.
	//If the input is not valid, the user is asked whether to continue.
 	public final void stateChanged(ChangeEvent e){

		// Runs on each selection change, including the nested one caused by restoring the old tab.
		// When the index differs from currentTabIndex, the old tab is validated first. On invalid
		// input the user can stay, in which case the old tab is reselected and the method returns,
		// or continue. The new tab's page is then installed, the icons and edit items updated, and
		// currentTabIndex recorded.
		int index = ((JTabbedPane)e.getSource()).getSelectedIndex();

		JPanel component = null;

		// Emptied on every event, which is why each path below adds feedbackLabel back.
		feedbackPanel.removeAll();
		boolean confirm = true;
		boolean result = true;

		if (index != currentTabIndex) {
					result = checkCurrentTab();
					if ( result == false) {
						ConfirmDialog2 confDialog = new ConfirmDialog2(this,true,"Confirmation","<html><body>Incomplete transaction will be lost.<br> Do you want to continue?</body></html>",2);
						
						if (confDialog.getAnswer().equalsIgnoreCase("NO")) {
							// Reselecting calls this method again with the old index, which only
							// empties feedbackPanel, so the label is put back straight after.
							tabbedPane.setSelectedComponent(tabbedPane.getComponentAt(currentTabIndex));

							if (currentTabIndex == 1) {
								enterLabel.setIcon(AppConfig.enterAIcon);
							}

							feedbackPanel.removeAll();
							feedbackPanel.add(feedbackLabel);
							feedbackPanel.repaint();
							tabbedPane.getSelectedComponent().repaint();
							tabbedPane.repaint();
							return;
						}
						else {
							// Only tab 1 can fail validation, so the component at the old index is
							// the ProfileTabsPanel.
							component	= (ProfileTabsPanel)tabbedPane.getComponentAt(currentTabIndex);

							// Inner tab 4 holds the ManageCharitiesPanel. Its last edited field
							// loses its input verifier, so focus can leave the field despite
							// invalid input.
							if (ProfileTabsPanel.sharedTabs.getSelectedIndex() == 4) {
								ProfileTabsPanel pt = (ProfileTabsPanel)tabbedPane.getComponentAt(currentTabIndex);
									ManageCharitiesPanel mc = (ManageCharitiesPanel) ProfileTabsPanel.sharedTabs.getComponentAt(4);
	
									if (ManageCharitiesPanel.lastEditedField != null) {
										ManageCharitiesPanel.lastEditedField.setInputVerifier(null);
										ManageCharitiesPanel.lastEditedField = null;
									}
							}

							// The inner tab index kept by ProfileTabsPanel is reset to 0.
							ProfileTabsPanel.selectedTab = 0;

						}
						
					}
					
					
					switch (index) {
							case 0:
								// Cut, copy and paste are disabled on home and enabled on the
								// other three tabs.
								cutItem.setEnabled(false);
								copyItem.setEnabled(false);
								pasteItem.setEnabled(false);

								// homeLabel can be null if a change fires before initTabs has
								// built the icon strip.
								if (homeLabel != null) {
									homeLabel.setIcon(AppConfig.homeAIcon);
									enterLabel.setIcon(AppConfig.enterIIcon);
									toolsLabel.setIcon(AppConfig.toolsIIcon);
									reviewLabel.setIcon(AppConfig.reviewIIcon);
								}

								detailPanel.removeAll();
								feedbackPanel.removeAll();
								feedbackPanel.add(feedbackLabel);

								break;

					case 1:
							homeLabel.setIcon(AppConfig.homeIIcon);
							enterLabel.setIcon(AppConfig.enterAIcon);
							toolsLabel.setIcon(AppConfig.toolsIIcon);
							reviewLabel.setIcon(AppConfig.reviewIIcon);

							detailPanel.removeAll();
							feedbackPanel.removeAll();
							feedbackPanel.add(feedbackLabel);

							//Construct the profile Tabs Panel
							profileTabs = ProfileTabsPanel.getInstance(this, tabbedPane, mainPanel);
							tabbedPane.setComponentAt(1, profileTabs);

							cutItem.setEnabled(true);
							copyItem.setEnabled(true);
							pasteItem.setEnabled(true);
							break;

						case 2: //Tools
							homeLabel.setIcon(AppConfig.homeIIcon);
							enterLabel.setIcon(AppConfig.enterIIcon);
							toolsLabel.setIcon(AppConfig.toolsAIcon);
							reviewLabel.setIcon(AppConfig.reviewIIcon);

							// The tools page replaces the placeholder at index 2 on each visit.
							tabbedPane.setComponentAt(2, TabNavigationPanel.getInstance(this, tabbedPane, mainPanel));
							cutItem.setEnabled(true);
							copyItem.setEnabled(true);
							pasteItem.setEnabled(true);

							detailPanel.removeAll();
							feedbackPanel.removeAll();
    					feedbackPanel.add(feedbackLabel);

							break;

						case 3: //Review and finish
							homeLabel.setIcon(AppConfig.homeIIcon);
							enterLabel.setIcon(AppConfig.enterIIcon);
							toolsLabel.setIcon(AppConfig.toolsIIcon);
							reviewLabel.setIcon(AppConfig.reviewAIcon);
							// The ReviewAndFinish page replaces the placeholder at index 3 on each
							// visit.
							tabbedPane.setComponentAt(3, ReviewAndFinish.getInstance(this, tabbedPane, mainPanel));
							cutItem.setEnabled(true);
							copyItem.setEnabled(true);
							pasteItem.setEnabled(true);

							detailPanel.removeAll();
							feedbackPanel.removeAll();
						  feedbackPanel.add(feedbackLabel);

							break;

						default:
							break;
					} //switch

					// Recorded last, so a refused switch, which returns early, keeps the old
					// index.
					currentTabIndex = index;

					this.repaint();
		}
		

	} //Method


	/**
	 * Handles the Window Resize event
	 */
 	public final void componentResized(ComponentEvent e){

		// Recomputes windowLayout from the new frame size. Each panel that exists then gets a new
		// height, or a new y for bottom-anchored buttons, while x and width stay. Panels not yet
		// built are null and skipped. Events that come while the window is still being built
		// (instance not yet set) are skipped too, since ValueCheck's statics would build a second
		// window.
		if (instance == null) return;
		// The frame width selects one of two nearly identical passes, one above 900 pixels and one
		// at 900 or below. Both centre mainPanel with half of leftOffset, and give each existing
		// panel a size derived from windowLayout.mainBounds.height or from the frame height minus
		// a fixed margin.
		int containerWidth = e.getComponent().getSize().width;
		int containerHeight = e.getComponent().getSize().height;
	windowLayout.frameSize = new Dimension(containerWidth, containerHeight);
	windowLayout.computeBounds(this);

	Rectangle r = this.getRootPane().getVisibleRect();
	int leftOffset = 0;
	r.height = r.height;

//Resize

	if (containerWidth > 900) {
		largeWidthCount++;
		smallWidthCount = 0;
		// Centres the 806-pixel-wide layout. A frame 1006 pixels wide gives leftOffset 200, which
		// puts mainPanel at x 100.
		leftOffset = this.getWidth() - 806;

		mainPanel.setBounds(leftOffset/2, (int)mainPanel.getBounds().getY(), (int)mainPanel.getBounds().getWidth(), containerHeight);

			if (tabbedPane!=null)
			tabbedPane.setBounds((int)tabbedPane.getBounds().getX(), (int)tabbedPane.getBounds().getY(), windowLayout.mainBounds.width, windowLayout.mainBounds.height);
 	

		if (DProUtility.getOsVersionCode() == 0) {
	 		// The action strip sits a fixed distance above the frame bottom. With a height of 627
	 		// on OS code 0, its y is 517.
	 		actionPanel.setBounds((int)actionPanel.getBounds().getX(),containerHeight - 110, (int)actionPanel.getBounds().getWidth(), windowLayout.statusBounds.height);
 		} else
 	 		actionPanel.setBounds((int)actionPanel.getBounds().getX(),containerHeight - 112, (int)actionPanel.getBounds().getWidth(), windowLayout.statusBounds.height);

		
		if (DProAccountSetup.welcomePanel!=null)
			DProAccountSetup.welcomePanel.setBounds((int)DProAccountSetup.welcomePanel.getBounds().getX(), (int)DProAccountSetup.welcomePanel.getBounds().getY(), (int)DProAccountSetup.welcomePanel.getBounds().getWidth(), windowLayout.mainBounds.height);

		if (DProAccountSetup.importPanel!=null)
			DProAccountSetup.importPanel.setBounds((int)DProAccountSetup.importPanel.getBounds().getX(), (int)DProAccountSetup.importPanel.getBounds().getY(), (int)DProAccountSetup.importPanel.getBounds().getWidth(), windowLayout.mainBounds.height);

		if (DProAccountSetup.setupPanel!=null)
			DProAccountSetup.setupPanel.setBounds((int)DProAccountSetup.setupPanel.getBounds().getX(), (int)DProAccountSetup.setupPanel.getBounds().getY(), (int)DProAccountSetup.setupPanel.getBounds().getWidth(), windowLayout.mainBounds.height);

	
		// Inner panes subtract fixed margins for the space above them. A mainBounds height of 500,
		// for example, gives the home scroll pane 385.
		if (HomePanel.mainScrollPane!=null)
		HomePanel.mainScrollPane.setBounds((int)HomePanel.mainScrollPane.getBounds().getX(), (int)HomePanel.mainScrollPane.getBounds().getY(), (int)HomePanel.mainScrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 115);

		if (PrintSheetPanel.scrollPane!=null)
			PrintSheetPanel.scrollPane.setBounds((int)PrintSheetPanel.scrollPane.getBounds().getX(), (int)PrintSheetPanel.scrollPane.getBounds().getY(), (int)PrintSheetPanel.scrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 167);
	
	if (TaxTipsPanel.treeScroll!=null)
			TaxTipsPanel.treeScroll.setBounds((int)TaxTipsPanel.treeScroll.getBounds().getX(), (int)TaxTipsPanel.treeScroll.getBounds().getY(), (int)TaxTipsPanel.treeScroll.getBounds().getWidth(), windowLayout.mainBounds.height - 144);

	if (ProfileTabsPanel.sharedTabs != null)
			ProfileTabsPanel.sharedTabs.setBounds((int)ProfileTabsPanel.sharedTabs.getBounds().getX(), (int)ProfileTabsPanel.sharedTabs.getBounds().getY(), (int)ProfileTabsPanel.sharedTabs.getBounds().getWidth(), windowLayout.mainBounds.height);

	// These list panes follow the frame height minus 333 rather than mainBounds.
	if (ManageCharitiesPanel.scrollPane!=null)
			ManageCharitiesPanel.scrollPane.setBounds((int)ManageCharitiesPanel.scrollPane.getBounds().getX(), (int)ManageCharitiesPanel.scrollPane.getBounds().getY(), (int)ManageCharitiesPanel.scrollPane.getBounds().getWidth(), containerHeight - 333);

	if (MedicalAndOtherPanel.scrollPane!=null)
			MedicalAndOtherPanel.scrollPane.setBounds((int)MedicalAndOtherPanel.scrollPane.getBounds().getX(), (int)MedicalAndOtherPanel.scrollPane.getBounds().getY(), (int)MedicalAndOtherPanel.scrollPane.getBounds().getWidth(), containerHeight - 333);


if (NonCashPanel.contentPanel != null) 
  	NonCashPanel.contentPanel.setBounds((int)NonCashPanel.contentPanel.getBounds().getX(), (int)NonCashPanel.contentPanel.getBounds().getY(), (int)NonCashPanel.contentPanel.getBounds().getWidth(), windowLayout.mainBounds.height - 60);

	// scrollPane's height is taken from NonCashPanel.contentPanel, which was resized just above,
	// so contentPanel has to exist whenever scrollPane does. The view is then scrolled to the
	// bottom.
	if (NonCashPanel.scrollPane != null) {
			NonCashPanel.scrollPane.setBounds((int)NonCashPanel.scrollPane.getBounds().getX(), (int)NonCashPanel.scrollPane.getBounds().getY(), (int)NonCashPanel.scrollPane.getBounds().getWidth(), NonCashPanel.contentPanel.getHeight() - 90);
			NonCashPanel.scrollPane.getVerticalScrollBar().setValue(NonCashPanel.scrollPane.getVerticalScrollBar().getMaximum());
	}

	if (NonCashPanel.mainPanel != null) 
			NonCashPanel.mainPanel.setBounds((int)NonCashPanel.mainPanel.getBounds().getX(), (int)windowLayout.mainBounds.height - 175, (int)NonCashPanel.mainPanel.getBounds().getWidth(), (int)NonCashPanel.mainPanel.getBounds().getHeight());

	// NonCashPanel's state selects one of three layouts: enabled, category 999, or the default one
	// with bulk and child panes. The narrow pass below repeats the same three layouts.
	if (NonCashPanel.enabled) {
			if (NonCashPanel.detailPanel!=null) {
		 		// The detail panel gets a fixed height of 172 at NonCashPanel.baseHeight. The
		 		// bottom panel moves to y 142, and resizeLayout finishes the layout.
		 		NonCashPanel.detailPanel.setBounds((int)NonCashPanel.detailPanel.getBounds().getX(), NonCashPanel.baseHeight, (int)NonCashPanel.detailPanel.getBounds().getWidth(), 172);
				NonCashPanel.contentPanel.repaint();
			}

			if (NonCashPanel.bottomPanel != null) {
					NonCashPanel.bottomPanel.setBounds((int)NonCashPanel.bottomPanel.getBounds().getX(), 142, (int)NonCashPanel.bottomPanel.getBounds().getWidth(), (int)NonCashPanel.bottomPanel.getBounds().getHeight());
				}

			if (NonCashPanel.scrollPane != null) {
				NonCashPanel.resizeLayout();
			}

			if (NonCashPanel.scrollPane != null) {
				NonCashPanel.scrollPane.getVerticalScrollBar().setValue(NonCashPanel.scrollPane.getVerticalScrollBar().getMaximum());
				JScrollBar vertical = NonCashPanel.scrollPane.getVerticalScrollBar();
				vertical.setValue(vertical.getMaximum());
				NonCashPanel.contentPanel.repaint();
		}
	} else if (NonCashPanel.category == 999) {
			 if (NonCashPanel.detailPanel!=null) {
					// Category 999: the detail height is 160. The bottom panel goes to mainBounds
					// height minus 175 when read-only, and to y 135 otherwise.
					NonCashPanel.detailPanel.setBounds((int)NonCashPanel.detailPanel.getBounds().getX(), (int)NonCashPanel.detailPanel.getBounds().getY(), (int)NonCashPanel.detailPanel.getBounds().getWidth(), 160);
				}

				if (NonCashPanel.readOnly) {
					if (NonCashPanel.bottomPanel != null) {
						NonCashPanel.bottomPanel.setBounds((int)NonCashPanel.bottomPanel.getBounds().getX(), (int)windowLayout.mainBounds.height - 175, (int)NonCashPanel.bottomPanel.getBounds().getWidth(), (int)NonCashPanel.bottomPanel.getBounds().getHeight());
					}
				} else 
					if (NonCashPanel.bottomPanel != null) {
						NonCashPanel.bottomPanel.setBounds((int)NonCashPanel.bottomPanel.getBounds().getX(), 135, (int)NonCashPanel.bottomPanel.getBounds().getWidth(), (int)NonCashPanel.bottomPanel.getBounds().getHeight());
					}
			}
	else {
			if (NonCashPanel.detailPanel!=null) {
						// Default layout: the detail panel fills mainBounds height minus 150, the
						// bulk and child panes minus 290, and the bottom scroll pane minus 315,
						// with the bottom panel at minus 180. A mainBounds height of 500 gives
						// 350, 210 and 185, with the bottom panel at y 320.
						NonCashPanel.detailPanel.setBounds((int)NonCashPanel.detailPanel.getBounds().getX(), (int)NonCashPanel.detailPanel.getBounds().getY(), (int)NonCashPanel.detailPanel.getBounds().getWidth(), windowLayout.mainBounds.height-150);
							NonCashPanel.contentPanel.repaint();
					}

			if (NonCashPanel.bulkPanel!=null)
					NonCashPanel.bulkPanel.setBounds((int)NonCashPanel.bulkPanel.getBounds().getX(),
						(int)NonCashPanel.bulkPanel.getBounds().getY(), (int)NonCashPanel.bulkPanel.getBounds().getWidth(), windowLayout.mainBounds.height-290);

			if (NonCashPanel.childScrollPane!=null) {
					NonCashPanel.childScrollPane.setBounds((int)NonCashPanel.childScrollPane.getBounds().getX(), (int)NonCashPanel.childScrollPane.getBounds().getY(), (int)NonCashPanel.childScrollPane.getBounds().getWidth(), windowLayout.mainBounds.height-290);
					NonCashPanel.childScrollPane.getVerticalScrollBar().setValue(NonCashPanel.childScrollPane.getVerticalScrollBar().getMaximum());
				}

			if (NonCashPanel.bottomScrollPane!=null) 
				NonCashPanel.bottomScrollPane.setBounds((int)NonCashPanel.bottomScrollPane.getBounds().getX(), (int)NonCashPanel.bottomScrollPane.getBounds().getY(), (int)NonCashPanel.bottomScrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 315);

			if (NonCashPanel.bottomPanel!=null) 
				NonCashPanel.bottomPanel.setBounds((int)NonCashPanel.bottomPanel.getBounds().getX(), (int)windowLayout.mainBounds.height - 180, (int)NonCashPanel.bottomPanel.getBounds().getWidth(), (int)NonCashPanel.bottomPanel.getBounds().getHeight());

	
			if (NonCashPanel.scrollPane != null) {
					NonCashPanel.scrollPane.getVerticalScrollBar().setValue(NonCashPanel.scrollPane.getVerticalScrollBar().getMaximum());
					JScrollBar vertical = NonCashPanel.scrollPane.getVerticalScrollBar();
					vertical.setValue(vertical.getMaximum());

					NonCashPanel.contentPanel.repaint();
			}
	}
	
	if (DonationPanel.donationListPanel != null) 
	    	DonationPanel.donationListPanel.setBounds((int)DonationPanel.donationListPanel.getBounds().getX(), (int)DonationPanel.donationListPanel.getBounds().getY(), (int)DonationPanel.donationListPanel.getBounds().getWidth(), containerHeight - 333);

	if (DonationPanel.rowScrollPane!=null)
			DonationPanel.rowScrollPane.setBounds((int)DonationPanel.rowScrollPane.getBounds().getX(), (int)DonationPanel.rowScrollPane.getBounds().getY(), (int)DonationPanel.rowScrollPane.getBounds().getWidth(), containerHeight - 333);

	if (ExpensesAndMileagePanel.scrollContainer != null) 
		ExpensesAndMileagePanel.scrollContainer.setBounds((int)ExpensesAndMileagePanel.scrollContainer.getBounds().getX(), (int)ExpensesAndMileagePanel.scrollContainer.getBounds().getY(), (int)ExpensesAndMileagePanel.scrollContainer.getBounds().getWidth(), containerHeight - 333);


	if (ExpensesAndMileagePanel.scrollPane != null) 
			ExpensesAndMileagePanel.scrollPane.setBounds((int)ExpensesAndMileagePanel.scrollPane.getBounds().getX(), (int)ExpensesAndMileagePanel.scrollPane.getBounds().getY(), (int)ExpensesAndMileagePanel.scrollPane.getBounds().getWidth(), containerHeight - 333);

	if (TabNavigationPanel.tabs != null) 
	    	TabNavigationPanel.tabs.setBounds((int)TabNavigationPanel.tabs.getBounds().getX(), (int)TabNavigationPanel.tabs.getBounds().getY(), (int)TabNavigationPanel.tabs.getBounds().getWidth(), windowLayout.mainBounds.height);

	// The split pane uses the frame height minus 315.
	if (ValueCheck.splitPane != null) 
		    	ValueCheck.splitPane.setBounds((int)ValueCheck.splitPane.getBounds().getX(), (int)ValueCheck.splitPane.getBounds().getY(), (int)ValueCheck.splitPane.getBounds().getWidth(), (int)containerHeight - 315);

	if (ReviewAndFinish.tabs != null)
	    	ReviewAndFinish.tabs.setBounds((int)ReviewAndFinish.tabs.getBounds().getX(), (int)ReviewAndFinish.tabs.getBounds().getY(), (int)ReviewAndFinish.tabs.getBounds().getWidth(), windowLayout.mainBounds.height);

	if (ExportToTaxCut.detailPanel != null) 
			ExportToTaxCut.detailPanel.setBounds((int)ExportToTaxCut.detailPanel.getBounds().getX(), (int)ExportToTaxCut.detailPanel.getBounds().getY(), (int)ExportToTaxCut.detailPanel.getBounds().getWidth(), windowLayout.mainBounds.height - 40);
	
	if (ExportToTaxCut.scrollPane != null) 
			ExportToTaxCut.scrollPane.setBounds((int)ExportToTaxCut.scrollPane.getBounds().getX(), (int)ExportToTaxCut.scrollPane.getBounds().getY(), (int)ExportToTaxCut.scrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 160);

	// Buttons and links along the bottom keep their width and height and move to mainBounds height
	// minus 82.
	if (ExportToTaxCut.nextButton != null) 
			ExportToTaxCut.nextButton.setBounds((int)ExportToTaxCut.nextButton.getBounds().getX(), windowLayout.mainBounds.height - 82,(int)ExportToTaxCut.nextButton.getBounds().getWidth(), (int)ExportToTaxCut.nextButton.getBounds().getHeight());

	if (ExportToTaxCut.confirmButton != null)
			ExportToTaxCut.confirmButton.setBounds((int)ExportToTaxCut.confirmButton.getBounds().getX(), windowLayout.mainBounds.height - 82,(int)ExportToTaxCut.confirmButton.getBounds().getWidth(), (int)ExportToTaxCut.confirmButton.getBounds().getHeight());

	if (ExportToTaxCut.readyPanel != null)
			ExportToTaxCut.readyPanel.setBounds((int)ExportToTaxCut.readyPanel.getBounds().getX(), (int)ExportToTaxCut.readyPanel.getBounds().getY(), (int)ExportToTaxCut.readyPanel.getBounds().getWidth(), windowLayout.mainBounds.height - 40);

	if (ExportToTaxCut.successPanel != null)
			ExportToTaxCut.successPanel.setBounds((int)ExportToTaxCut.successPanel.getBounds().getX(), (int)ExportToTaxCut.successPanel.getBounds().getY(), (int)ExportToTaxCut.successPanel.getBounds().getWidth(), windowLayout.mainBounds.height - 40);


	if (ExportToTaxCut.surveyPrompt != null)
		 ExportToTaxCut.surveyPrompt.setBounds((int)ExportToTaxCut.surveyPrompt.getBounds().getX(), windowLayout.mainBounds.height - 82,(int) ExportToTaxCut.surveyPrompt.getBounds().getWidth(), (int)ExportToTaxCut.surveyPrompt.getBounds().getHeight());

	if (ExportToTaxCut.surveyLink!= null)
		 ExportToTaxCut.surveyLink.setBounds((int)ExportToTaxCut.surveyLink.getBounds().getX(), windowLayout.mainBounds.height - 82,(int)ExportToTaxCut.surveyLink.getBounds().getWidth(),(int) ExportToTaxCut.surveyLink.getBounds().getHeight());

	
	if (Form8283Panel.formPanel != null)
			Form8283Panel.formPanel.setBounds((int)Form8283Panel.formPanel.getBounds().getX(), (int)Form8283Panel.formPanel.getBounds().getY(), (int)Form8283Panel.formPanel.getBounds().getWidth(), windowLayout.mainBounds.height - 40);

	if (Form8283Panel.scrollPane != null) {
					Form8283Panel.scrollPane.setBounds((int)Form8283Panel.scrollPane.getBounds().getX(), (int)Form8283Panel.scrollPane.getBounds().getY(), (int)Form8283Panel.scrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 150);
}
	
	if (Form8283Panel.surveyLabel!=null)
			 Form8283Panel.surveyLabel.setBounds((int)Form8283Panel.surveyLabel.getBounds().getX(), windowLayout.mainBounds.height - 82,(int)Form8283Panel.surveyLabel.getBounds().getWidth(), (int)Form8283Panel.surveyLabel.getBounds().getHeight());

	if (Form8283Panel.surveyLink!= null)
		 Form8283Panel.surveyLink.setBounds((int)Form8283Panel.surveyLink.getBounds().getX(), windowLayout.mainBounds.height - 82,(int)Form8283Panel.surveyLink.getBounds().getWidth(), (int)Form8283Panel.surveyLink.getBounds().getHeight());

	if (Form8283Panel.multiScrollPane != null)
			Form8283Panel.multiScrollPane.setBounds((int)Form8283Panel.multiScrollPane.getBounds().getX(), (int)Form8283Panel.multiScrollPane.getBounds().getY(), (int)Form8283Panel.multiScrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 150);

	if (Form8283Panel.continueButton!=null)
			Form8283Panel.continueButton.setBounds((int)Form8283Panel.continueButton.getBounds().getX(), windowLayout.mainBounds.height - 82,(int) Form8283Panel.continueButton.getBounds().getWidth(), (int)Form8283Panel.continueButton.getBounds().getHeight());
	

	if (Form8283Panel.submitButton != null)
		 Form8283Panel.submitButton.setBounds((int)Form8283Panel.submitButton.getBounds().getX(), windowLayout.mainBounds.height - 82,(int)Form8283Panel.submitButton.getBounds().getWidth(), (int)Form8283Panel.submitButton.getBounds().getHeight());


	// The reports pane takes mainBounds height minus 50 and its scroll pane minus 235.
	if (Reports.contentPanel != null) 
			Reports.contentPanel.setBounds((int)Reports.contentPanel.getBounds().getX(), (int)Reports.contentPanel.getBounds().getY(), (int)Reports.contentPanel.getBounds().getWidth(), windowLayout.mainBounds.height - 50);


	if (Reports.scrollPane != null)
			Reports.scrollPane.setBounds((int)Reports.scrollPane.getBounds().getX(), (int)Reports.scrollPane.getBounds().getY(), (int)Reports.scrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 235);
	}


	// Narrow pass: leftOffset stays 0 up to 806 pixels, so mainPanel sits at x 0. At 850 pixels it
	// is 44, and mainPanel moves to x 22. The rest repeats the wide pass for the same panels.
	if (containerWidth <= 900) {

				// Counts narrow resizes in a row and resets the wide count.
				smallWidthCount++;
				largeWidthCount = 0;

				if (containerWidth > 806)
					leftOffset = this.getWidth() - 806;

			mainPanel.setBounds(leftOffset/2, (int)mainPanel.getBounds().getY(), (int)mainPanel.getBounds().getWidth(), containerHeight);
			if (tabbedPane!=null)
			tabbedPane.setBounds((int)tabbedPane.getBounds().getX(), (int)tabbedPane.getBounds().getY(), windowLayout.mainBounds.width, windowLayout.mainBounds.height);

			if (DProUtility.getOsVersionCode() == 0) {
 					actionPanel.setBounds((int)actionPanel.getBounds().getX(),containerHeight -110, (int)actionPanel.getBounds().getWidth(), windowLayout.statusBounds.height);
	 		} else
 		 		actionPanel.setBounds((int)actionPanel.getBounds().getX(),containerHeight - 112, (int)actionPanel.getBounds().getWidth(), windowLayout.statusBounds.height);


			if (DProAccountSetup.welcomePanel!=null)
				DProAccountSetup.welcomePanel.setBounds((int)DProAccountSetup.welcomePanel.getBounds().getX(), (int)DProAccountSetup.welcomePanel.getBounds().getY(), (int)DProAccountSetup.welcomePanel.getBounds().getWidth(), windowLayout.mainBounds.height);

			if (DProAccountSetup.importPanel!=null)
				DProAccountSetup.importPanel.setBounds((int)DProAccountSetup.importPanel.getBounds().getX(), (int)DProAccountSetup.importPanel.getBounds().getY(), (int)DProAccountSetup.importPanel.getBounds().getWidth(), windowLayout.mainBounds.height);

			if (DProAccountSetup.setupPanel!=null)
				DProAccountSetup.setupPanel.setBounds((int)DProAccountSetup.setupPanel.getBounds().getX(), (int)DProAccountSetup.setupPanel.getBounds().getY(), (int)DProAccountSetup.setupPanel.getBounds().getWidth(), windowLayout.mainBounds.height);

	if (HomePanel.mainScrollPane!=null)
	HomePanel.mainScrollPane.setBounds((int)HomePanel.mainScrollPane.getBounds().getX(), (int)HomePanel.mainScrollPane.getBounds().getY(), (int)HomePanel.mainScrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 115);

 		if (PrintSheetPanel.scrollPane!=null)
			PrintSheetPanel.scrollPane.setBounds((int)PrintSheetPanel.scrollPane.getBounds().getX(), (int)PrintSheetPanel.scrollPane.getBounds().getY(), (int)PrintSheetPanel.scrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 167);



		if (TaxTipsPanel.treeScroll!=null)
			TaxTipsPanel.treeScroll.setBounds((int)TaxTipsPanel.treeScroll.getBounds().getX(), (int)TaxTipsPanel.treeScroll.getBounds().getY(), (int)TaxTipsPanel.treeScroll.getBounds().getWidth(), windowLayout.mainBounds.height - 144);

		
	if (ProfileTabsPanel.sharedTabs != null)
			ProfileTabsPanel.sharedTabs.setBounds((int)ProfileTabsPanel.sharedTabs.getBounds().getX(), (int)ProfileTabsPanel.sharedTabs.getBounds().getY(), (int)ProfileTabsPanel.sharedTabs.getBounds().getWidth(), windowLayout.mainBounds.height);


	if (NonCashPanel.contentPanel != null) {

		NonCashPanel.contentPanel.setBounds((int)NonCashPanel.contentPanel.getBounds().getX(), (int)NonCashPanel.contentPanel.getBounds().getY(), (int)NonCashPanel.contentPanel.getBounds().getWidth(), windowLayout.mainBounds.height - 60);
	}

		if (NonCashPanel.scrollPane!=null) {
	  	NonCashPanel.scrollPane.setBounds((int)NonCashPanel.scrollPane.getBounds().getX(), (int)NonCashPanel.scrollPane.getBounds().getY(), (int)NonCashPanel.scrollPane.getBounds().getWidth(), NonCashPanel.contentPanel.getHeight() - 90);
			NonCashPanel.scrollPane.getVerticalScrollBar().setValue(NonCashPanel.scrollPane.getVerticalScrollBar().getMaximum());
	}

	if (NonCashPanel.mainPanel != null)
 			NonCashPanel.mainPanel.setBounds((int)NonCashPanel.mainPanel.getBounds().getX(), (int)windowLayout.mainBounds.height - 175, (int)NonCashPanel.mainPanel.getBounds().getWidth(), (int)NonCashPanel.mainPanel.getBounds().getHeight());


	if (NonCashPanel.enabled) {

		if (NonCashPanel.detailPanel!=null) {
	  	NonCashPanel.detailPanel.setBounds((int)NonCashPanel.detailPanel.getBounds().getX(), NonCashPanel.baseHeight, (int)NonCashPanel.detailPanel.getBounds().getWidth(), 172);
						NonCashPanel.contentPanel.repaint();
				}

						if (NonCashPanel.bottomPanel != null)
							NonCashPanel.bottomPanel.setBounds((int)NonCashPanel.bottomPanel.getBounds().getX(), 142, (int)NonCashPanel.bottomPanel.getBounds().getWidth(), (int)NonCashPanel.bottomPanel.getBounds().getHeight());

						if (NonCashPanel.scrollPane != null)
								NonCashPanel.resizeLayout();

		if (NonCashPanel.scrollPane != null) {
				NonCashPanel.scrollPane.getVerticalScrollBar().setValue(NonCashPanel.scrollPane.getVerticalScrollBar().getMaximum());
			JScrollBar vertical = NonCashPanel.scrollPane.getVerticalScrollBar();
			vertical.setValue(vertical.getMaximum());
						NonCashPanel.contentPanel.repaint();
	
		}

	}
	else if (NonCashPanel.category == 999) {

					if (NonCashPanel.detailPanel != null) {
		NonCashPanel.detailPanel.setBounds((int)NonCashPanel.detailPanel.getBounds().getX(), (int)NonCashPanel.detailPanel.getBounds().getY(), (int)NonCashPanel.detailPanel.getBounds().getWidth(), 160);
			}

					if (NonCashPanel.readOnly) {
						if (NonCashPanel.bottomPanel != null)
							NonCashPanel.bottomPanel.setBounds((int)NonCashPanel.bottomPanel.getBounds().getX(), (int)windowLayout.mainBounds.height - 175, (int)NonCashPanel.bottomPanel.getBounds().getWidth(), (int)NonCashPanel.bottomPanel.getBounds().getHeight());
					} else {
						if (NonCashPanel.bottomPanel != null)
							NonCashPanel.bottomPanel.setBounds((int)NonCashPanel.bottomPanel.getBounds().getX(), 135, (int)NonCashPanel.bottomPanel.getBounds().getWidth(), (int)NonCashPanel.bottomPanel.getBounds().getHeight());
					}
				}
	else {
			if (NonCashPanel.detailPanel!=null) {
						NonCashPanel.detailPanel.setBounds((int)NonCashPanel.detailPanel.getBounds().getX(), (int)NonCashPanel.detailPanel.getBounds().getY(), (int)NonCashPanel.detailPanel.getBounds().getWidth(), windowLayout.mainBounds.height-150);
						NonCashPanel.contentPanel.repaint();
					}
					
					if (NonCashPanel.bulkPanel!=null)
						NonCashPanel.bulkPanel.setBounds((int)NonCashPanel.bulkPanel.getBounds().getX(), (int)NonCashPanel.bulkPanel.getBounds().getY(), (int)NonCashPanel.bulkPanel.getBounds().getWidth(), windowLayout.mainBounds.height-290);
					
					if (NonCashPanel.childScrollPane!=null) {
						NonCashPanel.childScrollPane.setBounds((int)NonCashPanel.childScrollPane.getBounds().getX(), (int)NonCashPanel.childScrollPane.getBounds().getY(), (int)NonCashPanel.childScrollPane.getBounds().getWidth(), windowLayout.mainBounds.height- 290);
						NonCashPanel.childScrollPane.getVerticalScrollBar().setValue(NonCashPanel.childScrollPane.getVerticalScrollBar().getMaximum());
					}
					
					if (NonCashPanel.bottomScrollPane!=null) 
							NonCashPanel.bottomScrollPane.setBounds((int)NonCashPanel.bottomScrollPane.getBounds().getX(), (int)NonCashPanel.bottomScrollPane.getBounds().getY(), (int)NonCashPanel.bottomScrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 315);
					if (NonCashPanel.bottomPanel!=null) 
							NonCashPanel.bottomPanel.setBounds((int)NonCashPanel.bottomPanel.getBounds().getX(), (int)windowLayout.mainBounds.height - 180, (int)NonCashPanel.bottomPanel.getBounds().getWidth(), (int)NonCashPanel.bottomPanel.getBounds().getHeight());
					if (NonCashPanel.scrollPane!=null) {
						NonCashPanel.scrollPane.getVerticalScrollBar().setValue(NonCashPanel.scrollPane.getVerticalScrollBar().getMaximum());
						JScrollBar vertical = NonCashPanel.scrollPane.getVerticalScrollBar();
						vertical.setValue(vertical.getMaximum());
						NonCashPanel.contentPanel.repaint();
				}
	}
	

	if (DonationPanel.donationListPanel != null)
	    	DonationPanel.donationListPanel.setBounds((int)DonationPanel.donationListPanel.getBounds().getX(), (int)DonationPanel.donationListPanel.getBounds().getY(), (int)DonationPanel.donationListPanel.getBounds().getWidth(), containerHeight - 333);

	if (DonationPanel.rowScrollPane!=null)
			DonationPanel.rowScrollPane.setBounds((int)DonationPanel.rowScrollPane.getBounds().getX(), (int)DonationPanel.rowScrollPane.getBounds().getY(), (int)DonationPanel.rowScrollPane.getBounds().getWidth(), containerHeight - 333);

	if (ExpensesAndMileagePanel.scrollContainer != null)
		ExpensesAndMileagePanel.scrollContainer.setBounds((int)ExpensesAndMileagePanel.scrollContainer.getBounds().getX(), (int)ExpensesAndMileagePanel.scrollContainer.getBounds().getY(), (int)ExpensesAndMileagePanel.scrollContainer.getBounds().getWidth(), containerHeight - 333);


	if (ExpensesAndMileagePanel.scrollPane != null)
	    	ExpensesAndMileagePanel.scrollPane.setBounds((int)ExpensesAndMileagePanel.scrollPane.getBounds().getX(), (int)ExpensesAndMileagePanel.scrollPane.getBounds().getY(), (int)ExpensesAndMileagePanel.scrollPane.getBounds().getWidth(), containerHeight - 333);

	// These two panes come later here than in the wide pass, but get the same
	// frame-height-minus-333 size.
	if (ManageCharitiesPanel.scrollPane!=null)
			ManageCharitiesPanel.scrollPane.setBounds((int)ManageCharitiesPanel.scrollPane.getBounds().getX(), (int)ManageCharitiesPanel.scrollPane.getBounds().getY(), (int)ManageCharitiesPanel.scrollPane.getBounds().getWidth(), containerHeight - 333);

	if (MedicalAndOtherPanel.scrollPane!=null)
			MedicalAndOtherPanel.scrollPane.setBounds((int)MedicalAndOtherPanel.scrollPane.getBounds().getX(), (int)MedicalAndOtherPanel.scrollPane.getBounds().getY(), (int)MedicalAndOtherPanel.scrollPane.getBounds().getWidth(), containerHeight - 333);

	if (ValueCheck.splitPane != null)
		    	ValueCheck.splitPane.setBounds((int)ValueCheck.splitPane.getBounds().getX(), (int)ValueCheck.splitPane.getBounds().getY(), (int)ValueCheck.splitPane.getBounds().getWidth(), (int)containerHeight - 315);

	if (TabNavigationPanel.tabs != null)
	    	TabNavigationPanel.tabs.setBounds((int)TabNavigationPanel.tabs.getBounds().getX(), (int)TabNavigationPanel.tabs.getBounds().getY(), (int)TabNavigationPanel.tabs.getBounds().getWidth(), windowLayout.mainBounds.height);

	if (ReviewAndFinish.tabs != null)
	    	ReviewAndFinish.tabs.setBounds((int)ReviewAndFinish.tabs.getBounds().getX(), (int)ReviewAndFinish.tabs.getBounds().getY(), (int)ReviewAndFinish.tabs.getBounds().getWidth(), windowLayout.mainBounds.height);

	if (ExportToTaxCut.detailPanel != null)
			ExportToTaxCut.detailPanel.setBounds((int)ExportToTaxCut.detailPanel.getBounds().getX(), (int)ExportToTaxCut.detailPanel.getBounds().getY(), (int)ExportToTaxCut.detailPanel.getBounds().getWidth(), windowLayout.mainBounds.height - 40);
	
	if (ExportToTaxCut.scrollPane != null)
			ExportToTaxCut.scrollPane.setBounds((int)ExportToTaxCut.scrollPane.getBounds().getX(), (int)ExportToTaxCut.scrollPane.getBounds().getY(), (int)ExportToTaxCut.scrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 160);

	if (ExportToTaxCut.nextButton != null)
			ExportToTaxCut.nextButton.setBounds((int)ExportToTaxCut.nextButton.getBounds().getX(), windowLayout.mainBounds.height - 82,(int) ExportToTaxCut.nextButton.getBounds().getWidth(), (int)ExportToTaxCut.nextButton.getBounds().getHeight());

	if (ExportToTaxCut.confirmButton != null)
			ExportToTaxCut.confirmButton.setBounds((int)ExportToTaxCut.confirmButton.getBounds().getX(), windowLayout.mainBounds.height - 82,(int) ExportToTaxCut.confirmButton.getBounds().getWidth(), (int)ExportToTaxCut.confirmButton.getBounds().getHeight());

	if (ExportToTaxCut.readyPanel != null)
			ExportToTaxCut.readyPanel.setBounds((int)ExportToTaxCut.readyPanel.getBounds().getX(), (int)ExportToTaxCut.readyPanel.getBounds().getY(), (int)ExportToTaxCut.readyPanel.getBounds().getWidth(), windowLayout.mainBounds.height - 40);

	if (ExportToTaxCut.successPanel != null)
			ExportToTaxCut.successPanel.setBounds((int)ExportToTaxCut.successPanel.getBounds().getX(), (int)ExportToTaxCut.successPanel.getBounds().getY(), (int)ExportToTaxCut.successPanel.getBounds().getWidth(), windowLayout.mainBounds.height - 40);


	if (ExportToTaxCut.surveyPrompt != null)
		 ExportToTaxCut.surveyPrompt.setBounds((int)ExportToTaxCut.surveyPrompt.getBounds().getX(), windowLayout.mainBounds.height - 82,(int) ExportToTaxCut.surveyPrompt.getBounds().getWidth(), (int)ExportToTaxCut.surveyPrompt.getBounds().getHeight());

	if (ExportToTaxCut.surveyLink!= null)
		 ExportToTaxCut.surveyLink.setBounds((int)ExportToTaxCut.surveyLink.getBounds().getX(), windowLayout.mainBounds.height - 82,(int)ExportToTaxCut.surveyLink.getBounds().getWidth(),(int) ExportToTaxCut.surveyLink.getBounds().getHeight());


	if (Form8283Panel.formPanel != null)
			Form8283Panel.formPanel.setBounds((int)Form8283Panel.formPanel.getBounds().getX(), (int)Form8283Panel.formPanel.getBounds().getY(), (int)Form8283Panel.formPanel.getBounds().getWidth(), windowLayout.mainBounds.height - 40);

	if (Form8283Panel.scrollPane != null)
			Form8283Panel.scrollPane.setBounds((int)Form8283Panel.scrollPane.getBounds().getX(), (int)Form8283Panel.scrollPane.getBounds().getY(), (int)Form8283Panel.scrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 150);
	
	if (Form8283Panel.surveyLabel!=null)
			 Form8283Panel.surveyLabel.setBounds((int)Form8283Panel.surveyLabel.getBounds().getX(), windowLayout.mainBounds.height - 82,(int)Form8283Panel.surveyLabel.getBounds().getWidth(), (int)Form8283Panel.surveyLabel.getBounds().getHeight());

	if (Form8283Panel.surveyLink!= null)
		 Form8283Panel.surveyLink.setBounds((int)Form8283Panel.surveyLink.getBounds().getX(), windowLayout.mainBounds.height - 82,(int)Form8283Panel.surveyLink.getBounds().getWidth(), (int)Form8283Panel.surveyLink.getBounds().getHeight());


	if (Form8283Panel.multiScrollPane != null)
			Form8283Panel.multiScrollPane.setBounds((int)Form8283Panel.multiScrollPane.getBounds().getX(), (int)Form8283Panel.multiScrollPane.getBounds().getY(), (int)Form8283Panel.multiScrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 150);

	if (Form8283Panel.continueButton != null)
			Form8283Panel.continueButton.setBounds((int)Form8283Panel.continueButton.getBounds().getX(), windowLayout.mainBounds.height - 82,(int) Form8283Panel.continueButton.getBounds().getWidth(), (int)Form8283Panel.continueButton.getBounds().getHeight());
	

	if (Form8283Panel.submitButton != null)
			Form8283Panel.submitButton.setBounds((int)Form8283Panel.submitButton.getBounds().getX(), windowLayout.mainBounds.height - 82,(int)Form8283Panel.submitButton.getBounds().getWidth(), (int)Form8283Panel.submitButton.getBounds().getHeight());

	if (Reports.contentPanel != null)
			Reports.contentPanel.setBounds((int)Reports.contentPanel.getBounds().getX(), (int)Reports.contentPanel.getBounds().getY(), (int)Reports.contentPanel.getBounds().getWidth(), windowLayout.mainBounds.height - 50);

	if (Reports.scrollPane != null)
			Reports.scrollPane.setBounds((int)Reports.scrollPane.getBounds().getX(), (int)Reports.scrollPane.getBounds().getY(), (int)Reports.scrollPane.getBounds().getWidth(), windowLayout.mainBounds.height - 235);
}

	// One repaint once all the bounds are set.
	this.repaint();
}

	/**
	 * Moves, shows and hides need no layout work; the ComponentListener interface requires the
	 * methods.
	 */
	public final void componentMoved(ComponentEvent e){
}

	public final void componentShown(ComponentEvent e){
}

	public final void componentHidden(ComponentEvent e){
}

//*********************************************************************************************//
//*************************** Accessors for helper classes ************************************//
//*********************************************************************************************//

	static final FileLock getInstanceLock() {
		// Package-private accessors give other classes in the package the lock objects without
		// making the fields public.
		return instanceLock;
	}

	static final FileChannel getLockChannel() {
		return lockChannel;
	}

	/**
	 * The totals labels are private to the frame and are handed out only through these two static
	 * accessors.
	 */
	static final JLabel getTotalDeductionsLabel(DPro pro) {
		return pro.totalDeductionsLabel;
	}

	static final JLabel getTaxSavingsLabel(DPro pro) {
		return pro.taxSavingsLabel;
	}

}//Class
