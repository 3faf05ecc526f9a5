/*
 * Runs an update in the background while the frame shows a wait cursor, then records which
 * reminder stage this was for the updater's mode. If the updater's autoUpdate flag is false, it
 * shows an info dialog, launches the application again and exits the JVM. Any exception is printed
 * and shown in a modal dialog.
 */
import java.awt.Cursor;

class AutoUpdateRunner implements Runnable {
	private final AutoUpdater updater;
	private final AutoUpdatePrepare prepare;
	
	AutoUpdateRunner(AutoUpdater updater_, AutoUpdatePrepare prepare) {
	        updater = updater_;
		this.prepare = prepare;
	}

        public final void run() {

	try {

	    // The finally block puts back the default cursor even when performUpdate throws.
	    AutoUpdater.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    try {
	        prepare.performUpdate();  
	    } finally {
	        AutoUpdater.getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    }
 
	    //record that we where here
	    switch(AutoUpdater.getMode(updater)){
	    // Modes 1 to 3 each mark their own reminder key with "1"; any other mode records nothing.
	    case 1:{
	      DProUtility.updateReminderStatus("first","1");
	      break;
	    }
	    case 2:{
	      DProUtility.updateReminderStatus("second","1");
	      break;
	    }
	    case 3:{
	      DProUtility.updateReminderStatus("third","1");
	      break;
	    }
	    default:{
	      break;
	    }
	    }
	  
	    System.out.println( "bCancel=;"+updater.autoUpdate );
	    if (updater.autoUpdate==false)
	    {
		new InfoDialog2(DPro.instance, false); 
		// On Mac the whole launch command array is run; elsewhere only its first element, split
		// into its arguments.
		if (System.getProperty("os.name").toLowerCase().lastIndexOf("mac") != -1)
	        {
		    Runtime.getRuntime().exec(AutoUpdater.getLaunchCommand(prepare.getApplicationPath()));
	        }
		else 
		{
		    // Only the first element of the launch command is used here, and splitCommand breaks
		    // it into program and arguments for exec.
		    String cmdLine = AutoUpdater.getLaunchCommand(prepare.getApplicationPath())[0];
		    Runtime rt=Runtime.getRuntime();
		    rt.exec(AutoUpdater.splitCommand(cmdLine));
		}
		System.exit(0);
		AutoUpdater.getDialog(updater).dispose();
	    } 
	    
	}
	catch(Exception exp) {
	    exp.printStackTrace();
	    new TitledMessageDialog(AutoUpdater.getFrame(),true,"AutoUpdate",exp.getMessage(),1) ;
	}
	}
    }
